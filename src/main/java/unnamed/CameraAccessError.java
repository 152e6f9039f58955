/*
 * Checked exception declared by camera checks such as FeatureCombinationChecker.verify.
 */
package unnamed;

public class CameraAccessError extends Exception {}
