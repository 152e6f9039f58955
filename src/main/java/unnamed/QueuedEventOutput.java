/*
 * Event output with no members of its own.
 */
package unnamed;

public final class QueuedEventOutput implements EventOutput {}
