/*
 * Holds the Executor behind a task queue handle, fixed at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class TaskQueueHandle {
    public final Executor executor;

    public TaskQueueHandle(Executor executor) {
        this.executor = executor;
    }
}
