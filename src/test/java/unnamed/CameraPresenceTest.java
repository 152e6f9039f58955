/*
 * Drives camera-list updates and errors through ComponentHost into a CameraPresenceProvider. It
 * checks that the repository, the listeners, the current camera list and the id set stay in step.
 * setUp registers cameras 0, 1 and 2 with the Robolectric camera manager and applies an initial
 * update of 0 and 1, so every test starts there. The tests cover a normal update, an unknown id, a
 * throwing listener, an empty list and an inactive provider.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class CameraPresenceTest {
    /**
     * Every list a listener was given, in order; the last entry is what listeners heard most
     * recently.
     */
    private final List<List> heard = new ArrayList<>();
    private CameraPresenceProvider provider;
    private ComponentHost host;

    private static List<CameraIdentifier> cameras(String... ids) {
        List<CameraIdentifier> list = new ArrayList<>();
        for (String id : ids) {
            list.add(CameraIdentifiers.create(id, null, null));
        }
        return list;
    }

    /**
     * All four views must agree: repository ids, the last notification, the CameraIdentifier list
     * and the id set, the last one ignoring order.
     */
    private void assertState(List<String> ids) {
        assertEquals(ids, provider.repository.getCameras());
        assertEquals(ids, heard.get(heard.size() - 1));
        assertEquals(cameras(ids.toArray(new String[0])), provider.currentCameras);
        assertEquals(Set.copyOf(ids), provider.cameraIds);
    }

    @Before
    public void setUp() {
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Only these ids exist on the device, which is why unknownCameraIsLeftOut drops id 9.
        for (String id : new String[] {"0", "1", "2"}) {
            shadowOf(manager).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics());
        }
        provider = new CameraPresenceProvider(new CameraSourceFactory(manager), new CameraRepository(), new RemovalPolicy());
        provider.listeners.add(heard::add);
        host = new ComponentHost(provider);
        host.onCamerasUpdated(cameras("0", "1"));
    }

    @Test
    public void updateReachesRepositoryListenersAndProvider() {
        host.onCamerasUpdated(cameras("1", "2"));
        assertState(List.of("1", "2"));
    }

    @Test
    public void unknownCameraIsLeftOut() {
        // Id 9 is not among the device's cameras, so only 1 and 2 are applied.
        host.onCamerasUpdated(cameras("1", "9", "2"));
        assertState(List.of("1", "2"));
    }

    @Test
    public void failingListenerRollsEverythingBack() {
        // heard was added before this listener, so it records [1, 2] before this one throws; the
        // rollback then notifies [0, 1] again, giving three entries.
        provider.listeners.add(ids -> {
            throw new IllegalStateException("listener failed");
        });
        host.onCamerasUpdated(cameras("1", "2"));
        assertEquals(List.of(List.of("0", "1"), List.of("1", "2"), List.of("0", "1")), heard);
        assertState(List.of("0", "1"));
    }

    @Test
    public void removingEveryCameraIsRefused() {
        // An empty update is refused outright: no listener runs and the setup state stays.
        host.onCamerasUpdated(cameras());
        assertEquals(1, heard.size());
        assertState(List.of("0", "1"));
    }

    @Test
    public void inactiveProviderIgnoresUpdatesAndErrors() {
        // onError triggers a refresh only while the provider is active; once active is false, both
        // errors and updates are ignored.
        int[] refreshes = {0};
        provider.refreshTrigger = () -> refreshes[0]++;
        host.onError(new IllegalStateException("source failed"));
        assertEquals(1, refreshes[0]);
        provider.active.set(false);
        host.onError(new IllegalStateException("source failed"));
        host.onCamerasUpdated(cameras("1", "2"));
        assertEquals(1, refreshes[0]);
        assertState(List.of("0", "1"));
    }
}
