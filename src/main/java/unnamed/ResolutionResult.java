/*
 * Common type for feature-group resolution outcomes, implemented by Supported and Unsupported.
 */
package unnamed;

public interface ResolutionResult {}
