/*
 * Lite info factory with no members of its own.
 */
package unnamed;

public final class EmptyInfoFactory implements LiteInfoFactory {}
