/*
 * Task queue settings with a single serial flag, fixed at construction.
 */
package unnamed;

public final class TaskQueueSettings {
    public final boolean serial;

    public TaskQueueSettings(boolean serial) {
        this.serial = serial;
    }
}
