/*
 * Marker interface for lite info factories.
 */
package unnamed;

public interface LiteInfoFactory {}
