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
import java.nio.charset.Charset;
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
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.NoSuchPaddingException;

/**
 * Each instance plays one role, fixed by the constructor through the type of delegate. Every
 * method casts delegate to the type it needs, so calling a method meant for another role throws
 * ClassCastException.
 */
public final class ComponentHost implements MessageBus, EventStreamHandler, CameraListObserver, CallHandler,
        ChannelMessageHandler, ValueFlow, CipherEngineSource {
    public static ComponentHost instance;
    public static final HostSettings DEFAULT_SETTINGS = new HostSettings(0, false, false, 0, 0);
    public static final Object LOCK = new Object();
    public static final BuiltinInfoFactory EMPTY_INFO_FACTORY = new BuiltinInfoFactory(1);
    public static final EmptyInfoFactory EMPTY_LITE_INFO_FACTORY = new EmptyInfoFactory();
    public Object delegate;

    /**
     * kind picks the delegate. Any value not listed gets the datastore protobuf factory group.
     */
    public ComponentHost(int kind) {
        switch (kind) {
            case 3:
                {
                    LiteProtobuf runtime = LiteProtobuf.INSTANCE;
                    LiteInfoFactory[] factories = {LiteInfoFactories.GENERATED, EMPTY_LITE_INFO_FACTORY};
                    LiteFactoryGroup group = new LiteFactoryGroup(9, factories);
                    Charset charset = LiteInternal.UTF_8;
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
                {
                    EmptyValue empty = EmptyValue.INSTANCE;
                    delegate = empty;
                    return;
                }
            case 14:
                delegate = new LinkedHashMap<>();
                return;
            case 18:
                delegate = new HostState();
                return;
            case 24:
                {
                    QuirkList quirks = QuirkRegistry.QUIRKS;
                    delegate = (SmallDisplaySizeQuirk) QuirkRegistry.getAll().get(SmallDisplaySizeQuirk.class);
                    return;
                }
            default:
                {
                    InfoFactory descriptorFactory = ComponentHost.EMPTY_INFO_FACTORY;
                    ProtobufRuntime runtime = ProtobufRuntime.INSTANCE;
                    try {
                        // The descriptor factory is looked up reflectively. When the class or
                        // method is absent, or the call fails, EMPTY_INFO_FACTORY stays in its
                        // place.
                        descriptorFactory = (InfoFactory) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                                .getDeclaredMethod("getInstance", null).invoke(null, null);
                    } catch (Exception e) {
                        // Descriptor support is optional; keep the empty factory.
                    }
                    InfoFactory[] factories = {BuiltinInfoFactory.GENERATED, descriptorFactory};
                    CompositeInfoFactory composite = new CompositeInfoFactory();
                    composite.factories = factories;
                    Charset charset = ProtoInternal.UTF_8;
                    delegate = composite;
                    return;
                }
        }
    }

    /**
     * Lazily creates one shared host with no delegate. The method is synchronized so concurrent
     * first calls get the same instance.
     */
    public static synchronized ComponentHost getInstance() {
        if (instance == null) {
            instance = new ComponentHost();
        }
        return instance;
    }

    /** Returns the use case a feature needs when none of the given use cases provides it. */
    public static MissingUseCase findMissingUseCase(GroupableFeature feature, List useCases) {
        // Each flag is computed once so every feature type below can reuse it.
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
                // Stabilization in PREVIEW mode is met by any streaming use case, and ON needs
                // video capture. Any other mode needs nothing.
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
                Errors.noMatchingBranch();
                return null;
        }
        if (required != null) {
            return new MissingUseCase(required, feature);
        }
        return null;
    }

    /** Digits, '#' and '*'. */
    public static boolean isDialpadKey(int code) {
        // 48 to 57 are the ASCII codes of '0' to '9'; 35 is '#' and 42 is '*'.
        return 48 <= code && code <= 57 || code == 35 || code == 42;
    }

    public void writeMessage(int i, ByteSequence value) throws IOException {
        ((CodedOutput) this.delegate).writeBytes(i, value);
    }

    public void writeGroup(int i, Object value, MessageSchema schema) throws IOException {
        CodedOutput dVar = (CodedOutput) this.delegate;
        LiteMessage messagetype = (LiteMessage) value;
        // Wire types 3 and 4 are the protobuf start-group and end-group tags. Both carry the same
        // field number and must bracket the schema's output.
        dVar.writeTag(i, 3);
        schema.writeTo(messagetype, dVar.writer);
        dVar.writeTag(i, 4);
    }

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
        CameraRepository repository2 = provider.repository;
        if (repository2 == null) {
            return;
        }
        RemovalPolicy fallbackPolicy = provider.fallbackPolicy;
        if (fallbackPolicy == null) {
            return;
        }
        List cameraIds;
        if (cameras != null) {
            ArrayList ids = new ArrayList<>(CollectionUtils.sizeOrDefault(cameras));
            cameraIds = ids;
            for (CameraIdentifier it : (Iterable<CameraIdentifier>) cameras) {
                ids.add(it.getId());
            }
        } else {
            cameraIds = EmptyList.INSTANCE;
        }
        // Dry run: find the cameras in currentCameras that the factory would no longer report. If
        // the fallback policy rejects dropping them, the whole update is abandoned before the
        // factory changes.
        try {
            List currentCameras = ((CameraPresenceProvider) this.delegate).currentCameras;
            Iterable detectedCameras;
            if (((AtomicBoolean) cameraFactory.shutDown).get()) {
                detectedCameras = EmptyList.INSTANCE;
            } else {
                detectedCameras = IterableUtils.toList(cameraFactory.filterAvailable(cameraIds));
            }
            ArrayList list2 = new ArrayList<>(CollectionUtils.sizeOrDefault(detectedCameras));
            for (String id : (Iterable<String>) detectedCameras) {
                list2.add(CameraIdentifiers.create(id, null, null));
            }
            Set removedCameras = SetUtils.minus(IterableUtils.toSet(currentCameras), IterableUtils.toSet(list2));
            if (!removedCameras.isEmpty() && fallbackPolicy.rejectsRemoval(repository2.getCameras(), removedCameras)) {
                CameraLog.warn("CameraPresencePrvdr", "Camera removal update invalid. Aborting.");
                return;
            }
        } catch (Exception e) {
            CameraLog.warnWithError("CameraPresencePrvdr",
                    "Failed to interrogate camera factory. Falling back to full update.", e);
        }
        // If the factory itself fails, nothing has been changed yet, so returning leaves the
        // previous list in place.
        try {
            cameraFactory.updateCameras(cameraIds);
        } catch (Exception e2) {
            CameraLog.warnWithError("CameraPresencePrvdr",
                    "CameraFactory failed to update. The camera list may be stale until the next update.", e2);
            return;
        }
        Iterable updatedDetectedCameraIds = cameraFactory.getCameraIds();
        ArrayList updatedDetectedCameras = new ArrayList<>(CollectionUtils.sizeOrDefault(updatedDetectedCameraIds));
        for (String id : (Iterable<String>) updatedDetectedCameraIds) {
            updatedDetectedCameras.add(CameraIdentifiers.create(id, null, null));
        }
        // An unchanged list ends the update here, before any retry is cancelled or any listener is
        // called.
        if (updatedDetectedCameras.equals(((CameraPresenceProvider) this.delegate).currentCameras)) {
            return;
        }
        CameraPresenceProvider this2 = (CameraPresenceProvider) this.delegate;
        Iterable previousCameras = IterableUtils.toList(this2.currentCameras);
        if (updatedDetectedCameras.equals(previousCameras)) {
            return;
        }
        // Any retry scheduled earlier is cancelled once a changed list is about to be applied.
        // cancel(false) lets a retry that is already running finish.
        synchronized (this2.retryLock) {
            ScheduledFuture pendingRetry = this2.pendingRetry;
            if (pendingRetry != null) {
                CameraLog.debug("CameraPresencePrvdr", "Camera list updated. Cancelling any pending retries.");
                this2.pendingRetry.cancel(false);
                this2.pendingRetry = null;
            }
        }
        Set set = IterableUtils.toSet(previousCameras);
        Set set3 = IterableUtils.toSet(updatedDetectedCameras);
        // set9 holds cameras that appeared and set15 those that disappeared. For example, previous
        // {0, 1} and updated {1, 2} give set9 {2} and set15 {0}.
        Set set9 = SetUtils.minus(set3, set);
        Set set15 = SetUtils.minus(set, set3);
        ArrayList successfulListeners = new ArrayList<>();
        // The repository and listeners receive plain ids, not identifiers.
        ArrayList updatedDetectedCameras2 = new ArrayList<>(CollectionUtils.sizeOrDefault(updatedDetectedCameras));
        for (Object it2 : updatedDetectedCameras) {
            updatedDetectedCameras2.add(((CameraIdentifier) it2).getId());
        }
        // Order matters here. Removed cameras go first, then the repository, then each listener.
        // Only after all of them succeed is currentCameras replaced and the added cameras
        // registered. A listener that throws sends everything to the rollback below.
        try {
            for (Object removed : set15) {
                this2.removeCamera(((CameraIdentifier) removed).getId());
            }
            CameraRepository repositoryToUpdate = this2.repository;
            if (repositoryToUpdate != null) {
                CameraLog.debug("CameraPresencePrvdr", "Updating CameraRepository...");
                repositoryToUpdate.onCamerasChanged(updatedDetectedCameras2);
                successfulListeners.add(repositoryToUpdate);
                CameraLog.debug("CameraPresencePrvdr", "CameraRepository updated successfully.");
            }
            if (!this2.listeners.isEmpty()) {
                CameraLog.debug("CameraPresencePrvdr", "Updating " + this2.listeners.size() + " dependent listeners...");
                for (CameraListListener listener : (CopyOnWriteArrayList<CameraListListener>) this2.listeners) {
                    listener.onCamerasChanged(updatedDetectedCameras2);
                    successfulListeners.add(listener);
                }
            }
            this2.currentCameras = updatedDetectedCameras;
            for (Object added : set9) {
                this2.addCamera(((CameraIdentifier) added).getId());
            }
            this2.notifyCamerasChanged(set9, set15);
        } catch (Exception e3) {
            CameraLog.error("CameraPresencePrvdr", "A core module failed to update. Rolling back changes.", e3);
            ArrayList previousCameras2 = new ArrayList<>(CollectionUtils.sizeOrDefault(previousCameras));
            for (CameraIdentifier it3 : (Iterable<CameraIdentifier>) previousCameras) {
                previousCameras2.add(it3.getId());
            }
            // Undo the listeners that already applied the update, newest first.
            Iterator rollback = new ReversedList(successfulListeners).iterator();
            while (true) {
                ReversedIterator reversed = (ReversedIterator) rollback;
                if (!reversed.source.hasPrevious()) {
                    break;
                }
                CameraListListener listener2 = (CameraListListener) reversed.source.previous();
                try {
                    listener2.onCamerasChanged(previousCameras2);
                } catch (Exception e4) {
                    CameraLog.error("CameraPresencePrvdr", "Failed to rollback listener: " + listener2, e4);
                }
            }
            for (Object removed : set15) {
                this2.addCamera(((CameraIdentifier) removed).getId());
            }
            for (Object added : set9) {
                this2.removeCamera(((CameraIdentifier) added).getId());
            }
        }
    }

    @Override
    public void sendMessageWithReply(String value, IncomingHandler message, TaskQueueHandle reply) {
        ((DartMessageDispatcher) this.delegate).setHandler(value, message, reply);
    }

    @Override
    public void sendMessage(String value, IncomingHandler message) {
        ((DartMessageDispatcher) this.delegate).setHandler(value, message, null);
    }

    @Override
    public TaskQueueHandle getMessageCodec(TaskQueueSettings mSChannel) {
        return ((DartMessageDispatcher) this.delegate).makeTaskQueue(mSChannel);
    }

    @Override
    public Object getKey(String keyId) throws NoSuchAlgorithmException, NoSuchPaddingException {
        return ((EngineProvider) this.delegate).getInstance(keyId, null);
    }

    @Override
    public Object execute(Collector statement, ContinuationHandle completionHandler) {
        Object r = ((SharedHandle) this.delegate).collect(new CollectorAdapter(statement, 0), completionHandler);
        // The suspend marker is passed through so the caller suspends; a completed result becomes
        // Unit.
        if (r == SuspendMarker.COROUTINE_SUSPENDED) {
            return r;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public void sendBuffer(String value, ByteBuffer buffer) {
        ((DartMessageDispatcher) this.delegate).send(value, buffer, null);
    }

    @Override
    public void sendBuffer(String value, ByteBuffer buffer, ReplyCallback callback) {
        ((DartMessageDispatcher) this.delegate).send(value, buffer, callback);
    }

    @Override
    public void onAccessibilityMessage(Object message, CallbackHolder result) {
        DataHolder this$0 = (DataHolder) this.delegate;
        if ((MultiHolder) this$0.extra == null) {
            result.deliver(null);
            return;
        }
        HashMap hashMap = (HashMap) message;
        String type = (String) hashMap.get("type");
        HashMap data = (HashMap) hashMap.get("data");
        switch (type) {
            case "tooltip":
                {
                    String tooltipMessage = (String) data.get("message");
                    if (tooltipMessage != null) {
                        AccessibilityBridge embedder = (AccessibilityBridge) ((MultiHolder) this$0.extra).target;
                        // From API 28 on, a tooltip sends no event here.
                        if (Build.VERSION.SDK_INT >= 28) {
                            break;
                        }
                        // 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED.
                        AccessibilityEvent e = embedder.obtainAccessibilityEvent(0, 32);
                        e.getText().add(tooltipMessage);
                        embedder.sendAccessibilityEvent(e);
                    }
                    break;
                }
            case "announce":
                {
                    String str2 = (String) data.get("message");
                    if (str2 != null) {
                        MultiHolder sg1Var = (MultiHolder) this$0.extra;
                        // On API 36 and above the announcement is still made; a warning is logged
                        // as well.
                        if (Build.VERSION.SDK_INT >= 36) {
                            Log.w("AccessibilityBridge", "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)");
                        }
                        ((AccessibilityBridge) sg1Var.target).rootAccessibilityView.announceForAccessibility(str2);
                    }
                    break;
                }
            case "tap":
                {
                    Integer nodeId = (Integer) hashMap.get("nodeId");
                    if (nodeId != null) {
                        MultiHolder sg1Var2 = (MultiHolder) this$0.extra;
                        // 1 is AccessibilityEvent.TYPE_VIEW_CLICKED.
                        int accessibilityNodeId = nodeId.intValue();
                        ((AccessibilityBridge) sg1Var2.target).sendAccessibilityEvent(accessibilityNodeId, 1);
                    }
                    break;
                }
            case "focus":
                {
                    Integer nodeId3 = (Integer) hashMap.get("nodeId");
                    if (nodeId3 != null) {
                        MultiHolder sg1Var4 = (MultiHolder) this$0.extra;
                        // 8 is AccessibilityEvent.TYPE_VIEW_FOCUSED.
                        int accessibilityNodeId3 = nodeId3.intValue();
                        ((AccessibilityBridge) sg1Var4.target).sendAccessibilityEvent(accessibilityNodeId3, 8);
                    }
                    break;
                }
            case "longPress":
                {
                    Integer nodeId2 = (Integer) hashMap.get("nodeId");
                    if (nodeId2 != null) {
                        MultiHolder sg1Var3 = (MultiHolder) this$0.extra;
                        // 2 is AccessibilityEvent.TYPE_VIEW_LONG_CLICKED.
                        int accessibilityNodeId2 = nodeId2.intValue();
                        ((AccessibilityBridge) sg1Var3.target).sendAccessibilityEvent(accessibilityNodeId2, 2);
                    }
                    break;
                }
            default:
                break;
        }
        result.deliver(null);
    }

    public void onSessionEvent(SessionHandle session) {}

    public void cacheEvent(TimedEvent event) {
        Map map = (LinkedHashMap) this.delegate;
        long[] jArr = event.timestamps;
        // Events are keyed by their first timestamp, and an event without timestamps is dropped. A
        // later event with the same first timestamp does not replace the earlier one.
        if (jArr.length > 0 && !map.containsKey(jArr[0])) {
            map.put(event.timestamps[0], event);
        }
    }

    public HttpResult sendRequest(DataHolder requestData) throws IOException {
        CctBackend this$0 = (CctBackend) this.delegate;
        URL url2 = (URL) requestData.primary;
        TransportLog.debug("CctTransportBackend", "Making request to: %s", url2);
        HttpURLConnection urlConnection = (HttpURLConnection) url2.openConnection();
        urlConnection.setConnectTimeout(30000);
        urlConnection.setReadTimeout(this$0.readTimeout);
        urlConnection.setDoOutput(true);
        // Redirects are not followed here. A 301, 302 or 307 comes back below with the Location
        // URL for the caller.
        urlConnection.setInstanceFollowRedirects(false);
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("User-Agent", "datatransport/2.3.3 android/");
        urlConnection.setRequestProperty("Content-Encoding", "gzip");
        urlConnection.setRequestProperty("Content-Type", "application/json");
        urlConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str2 = (String) requestData.extra;
        if (str2 != null) {
            urlConnection.setRequestProperty("X-Goog-Api-Key", str2);
        }
        try (OutputStream stream = urlConnection.getOutputStream();
                GZIPOutputStream gzipStream = new GZIPOutputStream(stream)) {
            LockedHolder encrypter = this$0.encoderHolder;
            BatchedRequest fieldEncoding = (BatchedRequest) requestData.secondary;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
            EncoderConfig config = (EncoderConfig) encrypter.value;
            JsonEncoderContext context = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders,
                    config.fallbackEncoder, config.ignoreNullValues);
            context.add(fieldEncoding);
            context.close();
            context.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't open connection, returning with 500", e);
            return new HttpResult(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't encode request, returning with 400", e);
            return new HttpResult(400, null, 0L);
        }
        // getResponseCode sits outside the try, so an IOException while reading the status
        // propagates to the caller.
        int responseCode = urlConnection.getResponseCode();
        String names = StringHelpers.withPrefix(responseCode, "Status Code: ");
        Log.i("TransportRuntime.".concat("CctTransportBackend"), names);
        String names4 = "Content-Type: " + urlConnection.getHeaderField("Content-Type");
        Log.i("TransportRuntime.".concat("CctTransportBackend"), names4);
        String names6 = "Content-Encoding: " + urlConnection.getHeaderField("Content-Encoding");
        Log.i("TransportRuntime.".concat("CctTransportBackend"), names6);
        // Any other non-200 status returns with no redirect and a next-request delay of 0.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return new HttpResult(responseCode, null, 0L);
            }
            try (InputStream inputStream = urlConnection.getInputStream();
                    InputStream responseStream = "gzip".equals(urlConnection.getHeaderField("Content-Encoding"))
                            ? new GZIPInputStream(inputStream)
                            : inputStream) {
                long nextRequestMillis = LogResponseParser.parse(
                        new BufferedReader(new InputStreamReader(responseStream))).nextRequestMillis;
                return new HttpResult(responseCode, null, nextRequestMillis);
            }
        }
        String locationHeader = urlConnection.getHeaderField("Location");
        return new HttpResult(responseCode, new URL(locationHeader), 0L);
    }

    public ArrayList discoverRegistrars() {
        ArrayList healthCheckComponents = new ArrayList<>();
        Context context = (Context) this.delegate;
        BaseBundle metadata = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                // 128 is PackageManager.GET_META_DATA; without it metaData is null.
                ServiceInfo info = packageManager.getServiceInfo(new ComponentName(context,
                        MlKitComponentDiscoveryService.class), 128);
                if (info == null) {
                    Log.w("ComponentDiscovery",
                            String.valueOf(MlKitComponentDiscoveryService.class) + " has no service info.");
                } else {
                    metadata = info.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }
        List componentNames;
        // Several cases end here with an empty result rather than an error: a missing
        // PackageManager, missing service info, missing metadata, or an unknown component.
        if (metadata == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            componentNames = Collections.EMPTY_LIST;
        } else {
            ArrayList names = new ArrayList<>();
            componentNames = names;
            for (String next : metadata.keySet()) {
                // An entry counts only when its key carries the prefix and its value names the
                // registrar type.
                if ("com.google.firebase.components.ComponentRegistrar".equals(metadata.get(next))
                        && next.startsWith("com.google.firebase.components:")) {
                    // 31 is the length of "com.google.firebase.components:", so only the class
                    // name after the prefix is kept.
                    names.add(next.substring(31));
                }
            }
        }
        for (String str2 : (List<String>) componentNames) {
            healthCheckComponents.add(new ComponentEntry(0, str2));
        }
        return healthCheckComponents;
    }

    public OptionalResult getEmptyResult() {
        return null;
    }

    @Override
    public void onCancel(Object arguments) {
        ((EventSinkHolder) this.delegate).sink = null;
    }

    @Override
    public void onError(Throwable error) {
        CameraPresenceProvider this$0 = (CameraPresenceProvider) this.delegate;
        // Errors are ignored once the provider is inactive. Otherwise a refresh is requested if a
        // trigger is set.
        if (this$0.active.get()) {
            CameraLog.error("CameraPresencePrvdr", "Error from source camera presence observable. Triggering refresh.", error);
            RefreshTrigger trigger = this$0.refreshTrigger;
            if (trigger != null) {
                trigger.trigger();
            }
        }
    }

    @Override
    public void onListen(Object arguments, EventOutput events) {
        ((EventSinkHolder) this.delegate).sink = (QueuedEventOutput) events;
    }

    @Override
    public void onMethodCall(MethodInvocation call, CallResult result) {
        String str = call.method;
        // Only "check" is handled; it replies with the capabilities of the active network. Every
        // other method gets notImplemented.
        if ("check".equals(str)) {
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
     * Tries every subset of prioritizedFeatures from index priority on and returns the first
     * supported one. At each index it keeps the feature before trying without it. With prioritized
     * [A, B], the order tried is {A, B}, {A}, {B}, {}. The number of tries can double with each
     * prioritized feature.
     */
    public ResolutionResult resolveFeatureGroup(FeatureGroupRequest featureGroup, ArrayList prioritizedFeatures, int priority, List keptFeatures) {
        // Base case: the group's own features and those kept on this path are checked together.
        if (priority >= prioritizedFeatures.size()) {
            LinkedHashSet satisfiableFeatures = SetUtils.plus((Set) featureGroup.features, keptFeatures);
            CameraLog.debug("DefaultFeatureGroupResolver",
                    "getFeatureListResolvedByPriority: features = " + satisfiableFeatures + ", useCases = " + (List) featureGroup.useCases);
            ArrayList satisfiableFeatureNames = new ArrayList<>(CollectionUtils.sizeOrDefault(satisfiableFeatures));
            for (Object feature : satisfiableFeatures) {
                satisfiableFeatureNames.add(((GroupableFeature) feature).getFeatureType());
            }
            // A group may hold at most one feature of each type.
            for (Object name : IterableUtils.toList(IterableUtils.toMutableSet(satisfiableFeatureNames))) {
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
            for (Object feature : satisfiableFeatures) {
                GroupableFeature featureResolution6 = (GroupableFeature) feature;
                if (!featureResolution6.isSupportedBy(cameraInfoInternal, featureGroup)) {
                    CameraLog.debug("CameraInfoInternal", featureResolution6 + " is not supported.");
                    return Unsupported.INSTANCE;
                }
            }
            // A verification failure of either kind counts as unsupported rather than propagating.
            try {
                FeatureCombinationChecker.verify(cameraInfoInternal, featureGroup, cameraFeatureCombination);
            } catch (IllegalArgumentException | CameraAccessError e) {
                String tag = CameraLog.tagFor("CameraInfoInternal");
                if (CameraLog.isLoggable(3, tag)) {
                    Log.d(tag, "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e);
                }
                return Unsupported.INSTANCE;
            }
            return new Supported(new MultiHolder(1, satisfiableFeatures));
        }
        int nextPriority = priority + 1;
        List keptFeatures3 = IterableUtils.plus(keptFeatures, prioritizedFeatures.get(priority));
        ResolutionResult smashed2 = resolveFeatureGroup(featureGroup, prioritizedFeatures, nextPriority, keptFeatures3);
        if (smashed2 instanceof Supported) {
            return smashed2;
        }
        return resolveFeatureGroup(featureGroup, prioritizedFeatures, nextPriority, keptFeatures);
    }

    /**
     * A null listener stays null. A NumberKeyListener or an already wrapped listener is returned
     * unchanged; anything else is wrapped once.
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
     * Builds a fresh handle from the keyset builder on every call, holding both this host's
     * monitor and the holder's.
     */
    public synchronized SharedHandle createAead() throws GeneralSecurityException {
        LockedHolder holder = (LockedHolder) this.delegate;
        SharedHandle handle;
        synchronized (holder) {
            handle = SharedHandle.fromKeyset((Keyset) ((KeysetBuilder) holder.value).build());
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

    public void setEnabled(boolean enabled) {
        // Relies on the nested layout built by the TextFieldView constructor.
        EmojiWatcher watcher = (EmojiWatcher) ((CallbackHolder) ((ComponentHost) this.delegate).delegate).watcher;
        // Nothing happens when the state is unchanged. Otherwise the pending init callback is
        // unregistered under the registry's write lock before the flag flips. Enabling then
        // re-runs processing with the current load state.
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                EmojiRegistry emojiCompatInstance = EmojiRegistry.get();
                EmojiInitCallback initCallback = watcher.initCallback;
                Checks.requireNonNull(initCallback, "initCallback cannot be null");
                ReentrantReadWriteLock lock = emojiCompatInstance.initLock;
                lock.writeLock().lock();
                try {
                    emojiCompatInstance.initCallbacks.remove(initCallback);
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
     * Any kind other than 26 nests a second host of kind 26. That is the shape setEnabled expects:
     * a host whose delegate is a host holding a CallbackHolder.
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

    public ComponentHost(Object value) {
        delegate = value;
    }

    public ComponentHost(KeysetConfig config) {
        Context context = (Context) config.context;
        String keysetName = (String) config.keysetName;
        String prefFileName = (String) config.prefFileName;
        // A null keysetName throws.
        if (keysetName == null) {
            Failures.illegalArgument("keysetName cannot be null");
            throw null;
        }
        Context applicationContext = context.getApplicationContext();
        // Without prefFileName the default shared preferences are used; otherwise the named file
        // is opened in private mode (0).
        if (prefFileName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit();
        } else {
            applicationContext.getSharedPreferences(prefFileName, 0).edit();
        }
        delegate = (LockedHolder) config.keysetHolder;
    }

    public ComponentHost() {}
}
