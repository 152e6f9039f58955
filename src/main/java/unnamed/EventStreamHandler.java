/*
 * Starts sending events to an output on listen and stops on cancel.
 */
package unnamed;

public interface EventStreamHandler {
    void onListen(Object arguments, EventOutput events);

    void onCancel(Object arguments);
}
