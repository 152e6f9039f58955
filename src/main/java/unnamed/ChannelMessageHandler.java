/*
 * Handles an accessibility message and answers through the given CallbackHolder.
 */
package unnamed;

public interface ChannelMessageHandler {
    void onAccessibilityMessage(Object message, CallbackHolder result);
}
