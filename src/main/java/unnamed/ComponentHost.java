/*
 * Holds one untyped delegate object and exposes many unrelated operations on it. Each operation
 * casts the delegate to the type it needs, so an instance supports only the methods that match
 * what its constructor stored. The constructors pick the delegate from a kind code, a text field,
 * a keyset config or a raw value. The larger operations reconcile a detected camera list with its
 * listeners and roll back on failure, post a gzip-compressed JSON batch over HTTP, and route
 * accessibility messages to the Flutter accessibility bridge. Others pick the highest-priority
 * supportable camera feature group by recursive search and read component registrar names from
 * service metadata. Smaller methods forward Dart channel calls, protobuf writes, event sinks and
 * keyset building to the delegate.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.BaseBundle;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;

import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import io.flutter.view.AccessibilityBridge;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.NoSuchPaddingException;

public final class ComponentHost implements MessageBus, EventStreamHandler, CameraListObserver, CallHandler,
        ChannelMessageHandler, ValueFlow, CipherEngineSource {
    /**
     * Shared instance created lazily by getInstance; it is built with the no-argument constructor,
     * so its delegate is null.
     */
    public static ComponentHost instance;
    public static final HostSettings DEFAULT_SETTINGS = new HostSettings(0, false, false, 0, 0);
    public static final Object LOCK = new Object();
    /**
     * Fallback used by the default constructor branch when the descriptor factory cannot be loaded
     * by reflection.
     */
    public static final BuiltinInfoFactory EMPTY_INFO_FACTORY = new BuiltinInfoFactory(1);
    /**
     * Second entry, after the generated factories, in the lite factory group built for kind 3.
     */
    public static final EmptyInfoFactory EMPTY_LITE_INFO_FACTORY = new EmptyInfoFactory();
    /**
     * Set only by the constructors and never reassigned in this class. Each method casts it to its
     * own expected type, so calling a method on an instance built for another purpose throws
     * ClassCastException.
     */
    public Object delegate;

    /**
     * Chooses the delegate from the kind code: 3 gives a lite factory group and 6 an atomic
     * counter at zero. 8 gives a copy-on-write list, 11 the shared empty value, 14 an
     * insertion-ordered map (the one cacheEvent fills), 18 a fresh HostState and 24 the registry
     * entry for SmallDisplaySizeQuirk. Every other value gives a composite info factory.
     */
    public ComponentHost(int kind) {
        switch (kind) {
            case 3:
                {
                    // Generated factories come first so they are consulted before the empty
                    // fallback.
                    LiteInfoFactory[] factories = {LiteInfoFactories.GENERATED, EMPTY_LITE_INFO_FACTORY};
                    LiteFactoryGroup group = new LiteFactoryGroup(9, factories);
                    delegate = group;
                    return;
                }
            case 6:
                delegate = new AtomicInteger(0);
                return;
            case 8:
                delegate = new CopyOnWriteArrayList<>();
                return;
            case 11:
                delegate = EmptyValue.INSTANCE;
                return;
            case 14:
                delegate = new LinkedHashMap<>();
                return;
            case 18:
                delegate = new HostState();
                return;
            case 24:
                delegate = QuirkRegistry.getAll().get(SmallDisplaySizeQuirk.class);
                return;
            default:
                {
                    InfoFactory descriptorFactory = ComponentHost.EMPTY_INFO_FACTORY;
                    try {
                        // Looks the descriptor factory up by class name and calls its static
                        // getInstance with no receiver and no arguments. Any failure, such as the
                        // class being absent, keeps the empty fallback chosen above.
                        descriptorFactory = (InfoFactory) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                                .getDeclaredMethod("getInstance", null).invoke(null, null);
                    } catch (Exception e) {
                        // Descriptor support is optional; keep the empty factory.
                    }
                    // The generated factory is listed first, so it takes precedence over the
                    // descriptor or empty factory.
                    InfoFactory[] factories = {BuiltinInfoFactory.GENERATED, descriptorFactory};
                    CompositeInfoFactory composite = new CompositeInfoFactory();
                    composite.factories = factories;
                    delegate = composite;
                    return;
                }
        }
    }

    /**
     * Synchronizing the whole method means concurrent first calls still create a single instance.
     */
    public static synchronized ComponentHost getInstance() {
        if (instance == null) {
            instance = new ComponentHost();
        }
        return instance;
    }

    /** Returns the use case a feature needs when none of the given use cases provides it. */
    public static MissingUseCase findMissingUseCase(GroupableFeature feature, List useCases) {
        // Four scans of the same list set one flag each: image capture present, preview or video
        // present, any streaming case (preview, image analysis or video) present, and video
        // present. Each scan stops at its first match, and an empty list leaves every flag false.
        boolean hasImageCapture = false;
        if (useCases == null || !useCases.isEmpty()) {
            for (UseCase useCase : (List<UseCase>) useCases) {
                if (useCase instanceof ImageCaptureUseCase) {
                    hasImageCapture = true;
                    break;
                }
            }
        }
        boolean hasPreviewOrVideo = false;
        if (useCases == null || !useCases.isEmpty()) {
            for (UseCase useCase : (List<UseCase>) useCases) {
                if (useCase instanceof PreviewUseCase || UseCaseTypes.isVideoCapture(useCase)) {
                    hasPreviewOrVideo = true;
                    break;
                }
            }
        }
        boolean hasStreamingUseCase = false;
        if (useCases == null || !useCases.isEmpty()) {
            for (UseCase useCase : (List<UseCase>) useCases) {
                if (useCase instanceof PreviewUseCase || useCase instanceof ImageAnalysisUseCase
                        || UseCaseTypes.isVideoCapture(useCase)) {
                    hasStreamingUseCase = true;
                    break;
                }
            }
        }
        boolean hasVideoCapture = false;
        if (useCases == null || !useCases.isEmpty()) {
            for (UseCase useCase : (List<UseCase>) useCases) {
                if (UseCaseTypes.isVideoCapture(useCase)) {
                    hasVideoCapture = true;
                    break;
                }
            }
        }
        // Starts as the readable names of the use cases the feature needs and is cleared to null
        // when a matching one is present. For FPS_RANGE with only an image capture case,
        // hasStreamingUseCase is false, so the names joined by " or " remain and are returned in a
        // MissingUseCase.
        String required;
        switch (feature.getFeatureType()) {
            case IMAGE_FORMAT:
                required = UseCaseKind.IMAGE_CAPTURE.toString();
                if (hasImageCapture) {
                    required = null;
                }
                break;
            case DYNAMIC_RANGE:
                required = UseCaseKind.PREVIEW + " or " + UseCaseKind.VIDEO_CAPTURE;
                if (hasPreviewOrVideo) {
                    required = null;
                }
                break;
            case FPS_RANGE:
                required = UseCaseKind.PREVIEW + " or " + UseCaseKind.VIDEO_CAPTURE + " or " + UseCaseKind.IMAGE_ANALYSIS;
                if (hasStreamingUseCase) {
                    required = null;
                }
                break;
            case VIDEO_STABILIZATION:
                // Stabilization depends on its mode: PREVIEW mode accepts any streaming case, ON
                // needs video capture, and any other mode needs nothing.
                switch (((StabilizationFeature) feature).mode) {
                    case PREVIEW:
                        required = UseCaseKind.PREVIEW + " or " + UseCaseKind.VIDEO_CAPTURE + " or "
                                + UseCaseKind.IMAGE_ANALYSIS;
                        if (hasStreamingUseCase) {
                            required = null;
                        }
                        break;
                    case ON:
                        required = UseCaseKind.VIDEO_CAPTURE.toString();
                        if (hasVideoCapture) {
                            required = null;
                        }
                        break;
                    default:
                        required = null;
                        break;
                }
                break;
            case RECORDING_QUALITY:
                required = UseCaseKind.VIDEO_CAPTURE.toString();
                if (hasVideoCapture) {
                    required = null;
                }
                break;
            default:
                // Feature types without a branch are reported through noMatchingBranch, and null
                // is returned if that call returns.
                Errors.noMatchingBranch();
                return null;
        }
        // A null result means the given use cases already cover the feature.
        if (required != null) {
            return new MissingUseCase(required, feature);
        }
        return null;
    }

    /** Digits, '#' and '*'. */
    public static boolean isDialpadKey(int code) {
        // Compares against character codes: '0' to '9' are 48 to 57, '#' is 35 and '*' is 42. So
        // isDialpadKey(35) is true and isDialpadKey(65) is false.
        return '0' <= code && code <= '9' || code == '#' || code == '*';
    }

    /**
     * Forwards to the CodedOutput delegate, which writes the bytes under the given field number.
     */
    public void writeMessage(int fieldNumber, ByteSequence value) throws IOException {
        ((CodedOutput) this.delegate).writeBytes(fieldNumber, value);
    }

    public void writeGroup(int fieldNumber, Object value, MessageSchema schema) throws IOException {
        CodedOutput output = (CodedOutput) this.delegate;
        LiteMessage message = (LiteMessage) value;
        // Wraps the message between a start-group tag (wire type 3) and an end-group tag (wire
        // type 4) with the same field number, as the protobuf group encoding requires. Writing the
        // body before the start tag or omitting the end tag would leave a reader unable to find
        // where the group ends.
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, output.writer);
        output.writeTag(fieldNumber, 4);
    }

    /**
     * Reconciles the provider's known cameras with a new list of identifiers in three phases.
     * First a pre-check lets the fallback policy veto removals, then the camera factory is
     * updated, and then the factory's resulting list is propagated to the repository and
     * listeners, with rollback on failure. It returns early without changes when the provider is
     * inactive, when the factory, repository or policy is unset, when the factory update throws,
     * or when the resulting list equals the current one.
     */
    @Override
    public void onCamerasUpdated(Object data) {
        Iterable cameras = (List) data;
        if (!((CameraPresenceProvider) this.delegate).active.get()) {
            return;
        }
        CameraPresenceProvider provider = (CameraPresenceProvider) this.delegate;
        CameraSourceFactory cameraFactory = provider.cameraFactory;
        if (cameraFactory == null) {
            return;
        }
        CameraRepository repository = provider.repository;
        if (repository == null) {
            return;
        }
        RemovalPolicy fallbackPolicy = provider.fallbackPolicy;
        if (fallbackPolicy == null) {
            return;
        }
        List cameraIds;
        // A null input is treated as an empty id list, which reports every current camera as gone.
        if (cameras != null) {
            ArrayList ids = new ArrayList<>(CollectionUtils.sizeOrDefault(cameras));
            cameraIds = ids;
            for (CameraIdentifier camera : (Iterable<CameraIdentifier>) cameras) {
                ids.add(camera.getId());
            }
        } else {
            cameraIds = EmptyList.INSTANCE;
        }
        // The pre-check compares the current cameras with those the factory would accept from the
        // new ids. If any would disappear and the policy rejects that removal, the whole update is
        // abandoned. Errors while probing are only logged, and the full update proceeds anyway.
        try {
            List currentCameras = provider.currentCameras;
            Iterable detectedCameras;
            // A shut-down factory reports no available cameras, so every current camera counts as
            // removed.
            if (cameraFactory.shutDown.get()) {
                detectedCameras = EmptyList.INSTANCE;
            } else {
                detectedCameras = IterableUtils.toList(cameraFactory.filterAvailable(cameraIds));
            }
            ArrayList detectedIdentifiers = new ArrayList<>(CollectionUtils.sizeOrDefault(detectedCameras));
            for (String id : (Iterable<String>) detectedCameras) {
                detectedIdentifiers.add(CameraIdentifiers.create(id, null, null));
            }
            Set removedCameras = SetUtils.minus(IterableUtils.toSet(currentCameras), IterableUtils.toSet(detectedIdentifiers));
            if (!removedCameras.isEmpty() && fallbackPolicy.rejectsRemoval(repository.getCameras(), removedCameras)) {
                CameraLog.warn("CameraPresencePrvdr", "Camera removal update invalid. Aborting.");
                return;
            }
        } catch (Exception e) {
            CameraLog.warnWithError("CameraPresencePrvdr",
                    "Failed to interrogate camera factory. Falling back to full update.", e);
        }
        try {
            cameraFactory.updateCameras(cameraIds);
        } catch (Exception e) {
            CameraLog.warnWithError("CameraPresencePrvdr",
                    "CameraFactory failed to update. The camera list may be stale until the next update.", e);
            return;
        }
        // Reads back the factory's own id list after the update, which may differ from the ids
        // passed in, and rebuilds identifiers from it with no extra attributes.
        Iterable updatedDetectedCameraIds = cameraFactory.getCameraIds();
        ArrayList updatedDetectedCameras = new ArrayList<>(CollectionUtils.sizeOrDefault(updatedDetectedCameraIds));
        for (String id : (Iterable<String>) updatedDetectedCameraIds) {
            updatedDetectedCameras.add(CameraIdentifiers.create(id, null, null));
        }
        // An unchanged list ends the call before any retry is cancelled or anyone is notified.
        if (updatedDetectedCameras.equals(provider.currentCameras)) {
            return;
        }
        // A list snapshot taken before any mutation; it feeds both the diff below and the
        // rollback.
        Iterable previousCameras = IterableUtils.toList(provider.currentCameras);
        if (updatedDetectedCameras.equals(previousCameras)) {
            return;
        }
        // A fresh list supersedes any scheduled retry. The retry is cancelled without interrupting
        // it and cleared under the retry lock.
        synchronized (provider.retryLock) {
            ScheduledFuture pendingRetry = provider.pendingRetry;
            if (pendingRetry != null) {
                CameraLog.debug("CameraPresencePrvdr", "Camera list updated. Cancelling any pending retries.");
                provider.pendingRetry.cancel(false);
                provider.pendingRetry = null;
            }
        }
        Set previousSet = IterableUtils.toSet(previousCameras);
        Set updatedSet = IterableUtils.toSet(updatedDetectedCameras);
        // For example, previous {0, 1} and updated {1, 2} give addedCameras {2} and removedCameras {0}.
        Set addedCameras = SetUtils.minus(updatedSet, previousSet);
        Set removedCameras = SetUtils.minus(previousSet, updatedSet);
        // Records, in order, each listener that applied the new list, so that only those are
        // rolled back.
        ArrayList successfulListeners = new ArrayList<>();
        ArrayList updatedCameraIds = new ArrayList<>(CollectionUtils.sizeOrDefault(updatedDetectedCameras));
        for (Object camera : updatedDetectedCameras) {
            updatedCameraIds.add(((CameraIdentifier) camera).getId());
        }
        try {
            // Forward order: remove vanished cameras, update the repository, update each listener,
            // store the new list, add new cameras, then notify. An exception at any step jumps to
            // the rollback.
            for (Object removed : removedCameras) {
                provider.removeCamera(((CameraIdentifier) removed).getId());
            }
            CameraRepository repositoryToUpdate = provider.repository;
            if (repositoryToUpdate != null) {
                CameraLog.debug("CameraPresencePrvdr", "Updating CameraRepository...");
                repositoryToUpdate.onCamerasChanged(updatedCameraIds);
                successfulListeners.add(repositoryToUpdate);
                CameraLog.debug("CameraPresencePrvdr", "CameraRepository updated successfully.");
            }
            if (!provider.listeners.isEmpty()) {
                CameraLog.debug("CameraPresencePrvdr", "Updating " + provider.listeners.size() + " dependent listeners...");
                for (CameraListListener listener : provider.listeners) {
                    listener.onCamerasChanged(updatedCameraIds);
                    successfulListeners.add(listener);
                }
            }
            provider.currentCameras = updatedDetectedCameras;
            for (Object added : addedCameras) {
                provider.addCamera(((CameraIdentifier) added).getId());
            }
            provider.notifyCamerasChanged(addedCameras, removedCameras);
        } catch (Exception e) {
            // Rollback rebuilds the previous ids, replays them to the listeners that succeeded,
            // re-adds removed cameras and removes added ones. A listener that fails during
            // rollback is logged, and the others still run.
            CameraLog.error("CameraPresencePrvdr", "A core module failed to update. Rolling back changes.", e);
            ArrayList previousCameraIds = new ArrayList<>(CollectionUtils.sizeOrDefault(previousCameras));
            for (CameraIdentifier camera : (Iterable<CameraIdentifier>) previousCameras) {
                previousCameraIds.add(camera.getId());
            }
            // Undo the listeners that already applied the update, newest first.
            Iterator rollback = new ReversedList(successfulListeners).iterator();
            while (rollback.hasNext()) {
                CameraListListener listener = (CameraListListener) rollback.next();
                try {
                    listener.onCamerasChanged(previousCameraIds);
                } catch (Exception rollbackError) {
                    CameraLog.error("CameraPresencePrvdr", "Failed to rollback listener: " + listener, rollbackError);
                }
            }
            // Inverse of the forward step: cameras removed earlier are added back, then cameras
            // added are removed.
            for (Object removed : removedCameras) {
                provider.addCamera(((CameraIdentifier) removed).getId());
            }
            for (Object added : addedCameras) {
                provider.removeCamera(((CameraIdentifier) added).getId());
            }
        }
    }

    /**
     * Despite the method name, this registers the handler for the channel on the given task queue
     * with the dispatcher; nothing is sent.
     */
    @Override
    public void sendMessageWithReply(String channel, IncomingHandler handler, TaskQueueHandle taskQueue) {
        ((DartMessageDispatcher) this.delegate).setHandler(channel, handler, taskQueue);
    }

    /**
     * Same registration as above, with no task queue.
     */
    @Override
    public void sendMessage(String channel, IncomingHandler handler) {
        ((DartMessageDispatcher) this.delegate).setHandler(channel, handler, null);
    }

    /**
     * Asks the dispatcher to create a task queue for the settings; no codec is involved.
     */
    @Override
    public TaskQueueHandle getMessageCodec(TaskQueueSettings settings) {
        return ((DartMessageDispatcher) this.delegate).makeTaskQueue(settings);
    }

    @Override
    public Object getKey(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Returns the engine for the algorithm from the provider delegate, passing null as the
        // second argument.
        return ((EngineProvider) this.delegate).getInstance(algorithm, null);
    }

    /**
     * Collects the shared handle through an adapter. The suspension marker is passed back so the
     * caller suspends, and any other result completes with the unit value.
     */
    @Override
    public Object execute(Collector collector, ContinuationHandle completion) {
        Object r = ((SharedHandle) this.delegate).collect(new CollectorAdapter(collector, 0), completion);
        if (r == SuspendMarker.COROUTINE_SUSPENDED) {
            return r;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Sends the buffer without a reply callback.
     */
    @Override
    public void sendBuffer(String channel, ByteBuffer buffer) {
        ((DartMessageDispatcher) this.delegate).send(channel, buffer, null);
    }

    @Override
    public void sendBuffer(String channel, ByteBuffer buffer, ReplyCallback callback) {
        ((DartMessageDispatcher) this.delegate).send(channel, buffer, callback);
    }

    /**
     * The message map's "type" selects the action. Tooltip and announce read "message" from the
     * nested "data" map, while tap, focus and longPress read "nodeId" from the top-level map. With
     * no bridge holder set, the reply is null and nothing else happens; otherwise the reply is
     * null after the action, and unknown types do nothing.
     */
    @Override
    public void onAccessibilityMessage(Object message, CallbackHolder result) {
        DataHolder holder = (DataHolder) this.delegate;
        if (holder.extra == null) {
            result.deliver(null);
            return;
        }
        HashMap messageMap = (HashMap) message;
        String type = (String) messageMap.get("type");
        HashMap data = (HashMap) messageMap.get("data");
        switch (type) {
            case "tooltip":
                {
                    String tooltipMessage = (String) data.get("message");
                    if (tooltipMessage != null) {
                        AccessibilityBridge embedder = (AccessibilityBridge) ((MultiHolder) holder.extra).target;
                        // On API 28 and above no event is sent for a tooltip. Below it, a
                        // window-state-changed event on node 0 carries the tooltip text.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            break;
                        }
                        AccessibilityEvent e = embedder.obtainAccessibilityEvent(0,
                                AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                        e.getText().add(tooltipMessage);
                        embedder.sendAccessibilityEvent(e);
                    }
                    break;
                }
            case "announce":
                {
                    String announcement = (String) data.get("message");
                    if (announcement != null) {
                        MultiHolder bridgeHolder = (MultiHolder) holder.extra;
                        // Level 36 and above only adds a warning; the announcement is made on
                        // every level.
                        if (Build.VERSION.SDK_INT >= 36) {
                            Log.w("AccessibilityBridge", "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)");
                        }
                        ((AccessibilityBridge) bridgeHolder.target).rootAccessibilityView.announceForAccessibility(announcement);
                    }
                    break;
                }
            case "tap":
                {
                    Integer nodeId = (Integer) messageMap.get("nodeId");
                    if (nodeId != null) {
                        MultiHolder bridgeHolder = (MultiHolder) holder.extra;
                        ((AccessibilityBridge) bridgeHolder.target).sendAccessibilityEvent(nodeId,
                                AccessibilityEvent.TYPE_VIEW_CLICKED);
                    }
                    break;
                }
            case "focus":
                {
                    Integer nodeId = (Integer) messageMap.get("nodeId");
                    if (nodeId != null) {
                        MultiHolder bridgeHolder = (MultiHolder) holder.extra;
                        ((AccessibilityBridge) bridgeHolder.target).sendAccessibilityEvent(nodeId,
                                AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                    break;
                }
            case "longPress":
                {
                    Integer nodeId = (Integer) messageMap.get("nodeId");
                    if (nodeId != null) {
                        MultiHolder bridgeHolder = (MultiHolder) holder.extra;
                        ((AccessibilityBridge) bridgeHolder.target).sendAccessibilityEvent(nodeId,
                                AccessibilityEvent.TYPE_VIEW_LONG_CLICKED);
                    }
                    break;
                }
            default:
                break;
        }
        result.deliver(null);
    }

    public void onSessionEvent(SessionHandle session) {}

    /**
     * Keeps the first event seen for each first timestamp and ignores events with no timestamps.
     * For example, two events whose timestamps both start with 100 leave only the earlier one in
     * the map.
     */
    public void cacheEvent(TimedEvent event) {
        Map map = (LinkedHashMap) this.delegate;
        long[] timestamps = event.timestamps;
        if (timestamps.length > 0 && !map.containsKey(timestamps[0])) {
            map.put(event.timestamps[0], event);
        }
    }

    /**
     * Posts a batched request as gzip-compressed JSON to the URL in requestData.primary, with the
     * optional API key from requestData.extra. Redirects are not followed: a 301, 302 or 307
     * returns the code with the Location URL. A 200 returns the next-request delay parsed from the
     * body, and any other code returns just the code.
     */
    public HttpResult sendRequest(DataHolder requestData) throws IOException {
        CctBackend backend = (CctBackend) this.delegate;
        URL url = (URL) requestData.primary;
        TransportLog.debug("CctTransportBackend", "Making request to: %s", url);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        urlConnection.setConnectTimeout(30000);
        urlConnection.setReadTimeout(backend.readTimeout);
        urlConnection.setDoOutput(true);
        urlConnection.setInstanceFollowRedirects(false);
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("User-Agent", "datatransport/2.3.3 android/");
        urlConnection.setRequestProperty("Content-Encoding", "gzip");
        urlConnection.setRequestProperty("Content-Type", "application/json");
        urlConnection.setRequestProperty("Accept-Encoding", "gzip");
        // The API key header is added only when a key is supplied.
        String apiKey = (String) requestData.extra;
        if (apiKey != null) {
            urlConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try (OutputStream stream = urlConnection.getOutputStream();
                GZIPOutputStream gzipStream = new GZIPOutputStream(stream)) {
            LockedHolder encoderHolder = backend.encoderHolder;
            BatchedRequest batchedRequest = (BatchedRequest) requestData.secondary;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
            EncoderConfig config = (EncoderConfig) encoderHolder.value;
            JsonEncoderContext context = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders,
                    config.fallbackEncoder, config.ignoreNullValues);
            context.add(batchedRequest);
            // Closing the context and flushing the writer pushes the buffered JSON into the gzip
            // stream before try-with-resources closes it and writes the gzip trailer.
            context.close();
            context.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            // Connection failures become a synthetic 500 result instead of an exception. This
            // catch comes before the IOException one because ConnectException and
            // UnknownHostException are themselves IOExceptions.
            Log.e("TransportRuntime.CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new HttpResult(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
        } catch (EncodingException | IOException e) {
            // Any other encoding or I/O failure while writing becomes a synthetic 400 result.
            Log.e("TransportRuntime.CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new HttpResult(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
        }
        // Errors while reading the status after the body was sent are not caught here and
        // propagate to the caller.
        int responseCode = urlConnection.getResponseCode();
        Log.i("TransportRuntime.CctTransportBackend", StringHelpers.withPrefix(responseCode, "Status Code: "));
        Log.i("TransportRuntime.CctTransportBackend", "Content-Type: " + urlConnection.getHeaderField("Content-Type"));
        Log.i("TransportRuntime.CctTransportBackend",
                "Content-Encoding: " + urlConnection.getHeaderField("Content-Encoding"));
        if (responseCode != HttpURLConnection.HTTP_MOVED_TEMP && responseCode != HttpURLConnection.HTTP_MOVED_PERM
                && responseCode != 307) {
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return new HttpResult(responseCode, null, 0L);
            }
            // The body is decompressed only when the response declares gzip content encoding.
            try (InputStream inputStream = urlConnection.getInputStream();
                    InputStream responseStream = "gzip".equals(urlConnection.getHeaderField("Content-Encoding"))
                            ? new GZIPInputStream(inputStream)
                            : inputStream) {
                // Only the nextRequestMillis field of the parsed response is used.
                long nextRequestMillis = LogResponseParser.parse(
                        new BufferedReader(new InputStreamReader(responseStream))).nextRequestMillis;
                return new HttpResult(responseCode, null, nextRequestMillis);
            }
        }
        String locationHeader = urlConnection.getHeaderField("Location");
        // The Location header is returned as a URL alongside the redirect code.
        return new HttpResult(responseCode, new URL(locationHeader), 0L);
    }

    /**
     * Reads the metadata of the ML Kit discovery service declared for the app and returns one
     * ComponentEntry per registrar class named there. A missing package manager, missing service
     * info or unknown package each yields an empty list after a warning.
     */
    public ArrayList discoverRegistrars() {
        ArrayList registrars = new ArrayList<>();
        Context context = (Context) this.delegate;
        BaseBundle metadata = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                // Without GET_META_DATA, metaData is null.
                ServiceInfo info = packageManager.getServiceInfo(new ComponentName(context,
                        MlKitComponentDiscoveryService.class), PackageManager.GET_META_DATA);
                if (info == null) {
                    Log.w("ComponentDiscovery",
                            MlKitComponentDiscoveryService.class + " has no service info.");
                } else {
                    metadata = info.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }
        List componentNames;
        if (metadata == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            componentNames = Collections.EMPTY_LIST;
        } else {
            ArrayList names = new ArrayList<>();
            componentNames = names;
            // Only keys that start with the components prefix and map to the ComponentRegistrar
            // marker count. substring(31) drops that 31-character prefix, so a key
            // "com.google.firebase.components:a.B" gives "a.B".
            for (String next : metadata.keySet()) {
                if ("com.google.firebase.components.ComponentRegistrar".equals(metadata.get(next))
                        && next.startsWith("com.google.firebase.components:")) {
                    names.add(next.substring(31));
                }
            }
        }
        for (String name : (List<String>) componentNames) {
            registrars.add(new ComponentEntry(0, name));
        }
        return registrars;
    }

    public OptionalResult getEmptyResult() {
        return null;
    }

    /**
     * Clears the sink stored by onListen.
     */
    @Override
    public void onCancel(Object arguments) {
        ((EventSinkHolder) this.delegate).sink = null;
    }

    /**
     * Errors from the presence source are ignored while the provider is inactive. Otherwise they
     * are logged and, if a refresh trigger is set, a refresh is requested.
     */
    @Override
    public void onError(Throwable error) {
        CameraPresenceProvider provider = (CameraPresenceProvider) this.delegate;
        if (provider.active.get()) {
            CameraLog.error("CameraPresencePrvdr", "Error from source camera presence observable. Triggering refresh.", error);
            RefreshTrigger trigger = provider.refreshTrigger;
            if (trigger != null) {
                trigger.trigger();
            }
        }
    }

    /**
     * Stores the events output as the sink; it must be a QueuedEventOutput or the cast throws.
     */
    @Override
    public void onListen(Object arguments, EventOutput events) {
        ((EventSinkHolder) this.delegate).sink = (QueuedEventOutput) events;
    }

    /**
     * Only the "check" method is handled: it reads the capabilities of the active network and
     * replies with the list describeCapabilities builds from them. Every other method replies
     * notImplemented.
     */
    @Override
    public void onMethodCall(MethodInvocation call, CallResult result) {
        String method = call.method;
        if ("check".equals(method)) {
            ConnectivityManager connectivityManager = (ConnectivityManager) ((MultiHolder) this.delegate).target;
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            ArrayList status = MultiHolder.describeCapabilities(capabilities);
            ((CallResultImpl) result).success(status);
            return;
        }
        ((CallResultImpl) result).notImplemented();
    }

    public FeatureHost getFeatureHost() {
        return (FeatureHost) this.delegate;
    }

    /**
     * Searches subsets of prioritizedFeatures depth-first from index priority onward, trying each
     * feature included before excluded, so the first Supported result favours earlier features.
     * For [A, B] the subsets are tried in the order {A, B}, {A}, {B}, {}, each combined with the
     * group's required features. With n prioritized features this is up to 2^n checks.
     */
    public ResolutionResult resolveFeatureGroup(FeatureGroupRequest featureGroup, ArrayList prioritizedFeatures, int priority, List keptFeatures) {
        if (priority >= prioritizedFeatures.size()) {
            // Base case: the group's own features plus the kept ones, in insertion order without
            // repeats.
            LinkedHashSet satisfiableFeatures = SetUtils.plus(featureGroup.features, keptFeatures);
            CameraLog.debug("DefaultFeatureGroupResolver",
                    "getFeatureListResolvedByPriority: features = " + satisfiableFeatures + ", useCases = " + featureGroup.useCases);
            ArrayList satisfiableFeatureNames = new ArrayList<>(CollectionUtils.sizeOrDefault(satisfiableFeatures));
            for (Object feature : satisfiableFeatures) {
                satisfiableFeatureNames.add(((GroupableFeature) feature).getFeatureType());
            }
            // A group may hold at most one feature of each type.
            for (Object name : IterableUtils.toList(IterableUtils.toMutableSet(satisfiableFeatureNames))) {
                // For each distinct type, gathers the features of that type; two FPS_RANGE
                // entries, for instance, make the whole combination Unsupported.
                FeatureType dupFeatureName = (FeatureType) name;
                ArrayList dupFeatures = new ArrayList<>();
                for (Object feature : satisfiableFeatures) {
                    if (((GroupableFeature) feature).getFeatureType() == dupFeatureName) {
                        dupFeatures.add(feature);
                    }
                }
                if (dupFeatures.size() > 1) {
                    return Unsupported.INSTANCE;
                }
            }
            CameraInfoSource cameraInfoInternal = (CameraInfoSource) this.delegate;
            MultiHolder cameraFeatureCombination = new MultiHolder(1, satisfiableFeatures);
            // Each feature must be supported on its own before the combination as a whole is
            // checked.
            for (Object feature : satisfiableFeatures) {
                GroupableFeature groupableFeature = (GroupableFeature) feature;
                if (!groupableFeature.isSupportedBy(cameraInfoInternal, featureGroup)) {
                    CameraLog.debug("CameraInfoInternal", groupableFeature + " is not supported.");
                    return Unsupported.INSTANCE;
                }
            }
            try {
                // verify signals an unsupported combination by throwing. Those exceptions are
                // logged at debug level, only when loggable, and turned into Unsupported.
                FeatureCombinationChecker.verify(cameraInfoInternal, featureGroup, cameraFeatureCombination);
            } catch (IllegalArgumentException | CameraAccessError e) {
                String tag = CameraLog.tagFor("CameraInfoInternal");
                if (CameraLog.isLoggable(Log.DEBUG, tag)) {
                    Log.d(tag, "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
                }
                return Unsupported.INSTANCE;
            }
            return new Supported(new MultiHolder(1, satisfiableFeatures));
        }
        // Includes prioritizedFeatures[priority] first and falls back to excluding it only when
        // the included branch is not Supported.
        int nextPriority = priority + 1;
        List keptWithFeature = IterableUtils.plus(keptFeatures, prioritizedFeatures.get(priority));
        ResolutionResult withFeature = resolveFeatureGroup(featureGroup, prioritizedFeatures, nextPriority, keptWithFeature);
        if (withFeature instanceof Supported) {
            return withFeature;
        }
        return resolveFeatureGroup(featureGroup, prioritizedFeatures, nextPriority, keptFeatures);
    }

    /**
     * Returns null, number key listeners and already wrapped listeners unchanged and wraps any
     * other listener in EmojiKeyListenerWrapper, so a listener is never wrapped twice.
     */
    public KeyListener wrapKeyListener(KeyListener existingListener) {
        if (!(existingListener instanceof NumberKeyListener)) {
            if (existingListener instanceof EmojiKeyListenerWrapper) {
                return existingListener;
            }
            if (existingListener == null) {
                return null;
            }
            if (existingListener instanceof NumberKeyListener) {
                return existingListener;
            }
            return new EmojiKeyListenerWrapper(existingListener);
        }
        return existingListener;
    }

    /**
     * Holds both this object's monitor and the holder's while building. Concurrent calls therefore
     * build one at a time, and the build does not overlap other code synchronizing on the same
     * holder.
     */
    public synchronized SharedHandle createAead() throws GeneralSecurityException {
        LockedHolder holder = (LockedHolder) this.delegate;
        SharedHandle handle;
        synchronized (holder) {
            handle = SharedHandle.fromKeyset(((KeysetBuilder) holder.value).build());
        }
        return handle;
    }

    public UUID getUuid() {
        return UuidConstants.DEFAULT_UUID;
    }

    public int getPriority() {
        return 1;
    }

    public void onSessionClosed(SessionHandle session) {}

    /**
     * Expects a delegate that is itself a ComponentHost wrapping a CallbackHolder, as the text
     * field constructor builds. Does nothing when the state is unchanged. Otherwise it removes any
     * registered init callback under the registry's write lock, stores the flag, and on enabling
     * reprocesses the text with the registry's current load state.
     */
    public void setEnabled(boolean enabled) {
        EmojiWatcher watcher = ((CallbackHolder) ((ComponentHost) this.delegate).delegate).watcher;
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                EmojiRegistry registry = EmojiRegistry.get();
                EmojiInitCallback initCallback = watcher.initCallback;
                Checks.requireNonNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = registry.initLock;
                lock.writeLock().lock();
                try {
                    registry.initCallbacks.remove(initCallback);
                } finally {
                    lock.writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            if (enabled) {
                EmojiWatcher.process(watcher.editText, EmojiRegistry.get().getLoadState());
            }
        }
    }

    /**
     * Kind 26 stores a CallbackHolder for the view; any other kind nests a kind-26 host, which is
     * the shape setEnabled casts through.
     */
    public ComponentHost(TextFieldView view, int kind) {
        switch (kind) {
            case 26:
                delegate = new CallbackHolder(view);
                return;
            default:
                delegate = new ComponentHost(view, 26);
                return;
        }
    }

    /**
     * Stores any value as the delegate; that value decides which methods can be called.
     */
    public ComponentHost(Object value) {
        delegate = value;
    }

    /**
     * A null keyset name is reported through illegalArgument. The config's keyset holder becomes
     * the delegate that createAead builds from.
     */
    public ComponentHost(KeysetConfig config) {
        Context context = (Context) config.context;
        String keysetName = (String) config.keysetName;
        String prefFileName = (String) config.prefFileName;
        if (keysetName == null) {
            Failures.illegalArgument("keysetName cannot be null");
        }
        // Preferences are opened on the application context rather than the context passed in.
        Context applicationContext = context.getApplicationContext();
        // Without prefFileName the default shared preferences are used; otherwise the named file
        // is opened in private mode.
        if (prefFileName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        } else {
            applicationContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit();
        }
        delegate = (LockedHolder) config.keysetHolder;
    }

    /**
     * Leaves the delegate null; getInstance uses this constructor.
     */
    public ComponentHost() {}
}
