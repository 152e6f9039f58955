/*
 * Marker type for the sink that a stream handler sends events to.
 */
package unnamed;

public interface EventOutput {}
