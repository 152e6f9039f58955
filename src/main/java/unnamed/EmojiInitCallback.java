/*
 * Marker type for emoji initialization callbacks, which EmojiRegistry keeps in a list.
 */
package unnamed;

public interface EmojiInitCallback {}
