/*
 * The three stabilization settings a StabilizationFeature can carry.
 */
package unnamed;

public enum StabilizationMode {
    OFF,
    PREVIEW,
    ON
}
