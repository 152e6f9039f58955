/*
 * Marker interface for messages that a MessageSchema writes.
 */
package unnamed;

public interface LiteMessage {}
