/*
 * Wraps the list of log requests that the JSON encoder writes under one member name.
 */
package unnamed;

import java.util.List;

public final class BatchedRequest {
    public final List logRequests;

    public BatchedRequest(List logRequests) {
        this.logRequests = logRequests;
    }
}
