/*
 * Marker type for the completion handle passed along with an emitted value.
 */
package unnamed;

public interface ContinuationHandle {}
