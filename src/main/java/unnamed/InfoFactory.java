/*
 * Marker interface for info factories such as BuiltinInfoFactory.
 */
package unnamed;

public interface InfoFactory {}
