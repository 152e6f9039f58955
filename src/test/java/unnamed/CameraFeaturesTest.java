/*
 * Checks three camera paths on ComponentHost. The first is which use case each feature needs. The
 * second is how a prioritized feature list resolves against a supported set. The third is which
 * device models load the small-display quirk. The one-element use-case lists and the missing and
 * resolve helpers wrap the host calls, so each assertion reads as input and expected result.
 * Robolectric's ShadowBuild lets the last test change the reported model.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class CameraFeaturesTest {
    private static final List<UseCase> PREVIEW = List.of(new PreviewUseCase());
    private static final List<UseCase> CAPTURE = List.of(new ImageCaptureUseCase());
    private static final List<UseCase> ANALYSIS = List.of(new ImageAnalysisUseCase());
    private static final List<UseCase> VIDEO = List.of(new UseCase(UseCaseKind.VIDEO_CAPTURE));
    private final GroupableFeature fps = new GroupableFeature(FeatureType.FPS_RANGE);
    private final GroupableFeature range = new GroupableFeature(FeatureType.DYNAMIC_RANGE);

    /**
     * Turns the MissingUseCase result into its required text, or null when the given use cases
     * already meet the feature's needs.
     */
    private static String missing(GroupableFeature feature, List<UseCase> useCases) {
        MissingUseCase missing = ComponentHost.findMissingUseCase(feature, useCases);
        return missing == null ? null : missing.required;
    }

    private static String missing(FeatureType type, List<UseCase> useCases) {
        return missing(new GroupableFeature(type), useCases);
    }

    @Test
    public void findMissingUseCaseNamesWhatEachFeatureNeeds() {
        assertNull(missing(FeatureType.IMAGE_FORMAT, CAPTURE));
        assertEquals("IMAGE_CAPTURE", missing(FeatureType.IMAGE_FORMAT, PREVIEW));
        assertNull(missing(FeatureType.DYNAMIC_RANGE, VIDEO));
        assertEquals("PREVIEW or VIDEO_CAPTURE", missing(FeatureType.DYNAMIC_RANGE, ANALYSIS));
        assertNull(missing(FeatureType.FPS_RANGE, ANALYSIS));
        assertEquals("PREVIEW or VIDEO_CAPTURE or IMAGE_ANALYSIS", missing(FeatureType.FPS_RANGE, CAPTURE));
        assertNull(missing(FeatureType.RECORDING_QUALITY, VIDEO));
        assertEquals("VIDEO_CAPTURE", missing(FeatureType.RECORDING_QUALITY, PREVIEW));
        // Stabilization needs depend on the mode. PREVIEW is met by the same use cases as
        // FPS_RANGE, ON only by video capture, and OFF needs nothing even with an empty list.
        assertNull(missing(new StabilizationFeature(StabilizationMode.PREVIEW), ANALYSIS));
        assertEquals("PREVIEW or VIDEO_CAPTURE or IMAGE_ANALYSIS",
                missing(new StabilizationFeature(StabilizationMode.PREVIEW), CAPTURE));
        assertNull(missing(new StabilizationFeature(StabilizationMode.ON), VIDEO));
        assertEquals("VIDEO_CAPTURE", missing(new StabilizationFeature(StabilizationMode.ON), PREVIEW));
        assertNull(missing(new StabilizationFeature(StabilizationMode.OFF), List.of()));
    }

    /**
     * Resolves against a camera that reports the given supported features. groupFeatures are
     * required, prioritized features are tried in order, and the request always carries a single
     * preview use case. A Supported result is reduced to its target set so it compares directly
     * with Set.of.
     */
    private static Object resolve(Set supported, Set groupFeatures, GroupableFeature... prioritized) {
        ResolutionResult result = new ComponentHost(new CameraInfoSource(supported)).resolveFeatureGroup(
                new FeatureGroupRequest(groupFeatures, PREVIEW), new ArrayList<>(List.of(prioritized)), 0, List.of());
        return result instanceof Supported ? ((Supported) result).value.target : result;
    }

    @Test
    public void resolveFeatureGroupKeepsTheFirstSupportedSubset() {
        assertEquals(Set.of(fps, range), resolve(Set.of(fps, range), Set.of(), fps, range));
        assertEquals(Set.of(fps), resolve(Set.of(fps), Set.of(), fps, range));
        GroupableFeature otherFps = new GroupableFeature(FeatureType.FPS_RANGE);
        // A second FPS_RANGE feature is supported too, yet only fps survives, so a later feature
        // of a type already taken is not added.
        assertEquals(Set.of(fps), resolve(Set.of(fps, otherFps), Set.of(), fps, otherFps));
        GroupableFeature format = new GroupableFeature(FeatureType.IMAGE_FORMAT);
        // format is in the supported set yet dropped, while the later range still gets in, so one
        // rejection does not end the walk.
        assertEquals(Set.of(range), resolve(Set.of(format, range), Set.of(), format, range));
        GroupableFeature off = new StabilizationFeature(StabilizationMode.OFF);
        // The required off is kept while both unsupported prioritized features fall away.
        assertEquals(Set.of(off), resolve(Set.of(off), Set.of(off), fps, range));
        // A required feature that is not supported makes the whole request Unsupported rather than
        // an empty set.
        assertEquals(Unsupported.INSTANCE, resolve(Set.of(), Set.of(off)));
    }

    @Test
    public void smallDisplayQuirkLoadsOnlyOnItsDevices() {
        // Only a model on the quirk's device list gets SmallDisplaySizeQuirk as the delegate;
        // another model leaves it null.
        ShadowBuild.setModel("Redmi Note 8");
        assertTrue(new ComponentHost(24).delegate instanceof SmallDisplaySizeQuirk);
        ShadowBuild.setModel("Pixel 8");
        assertNull(new ComponentHost(24).delegate);
    }
}
