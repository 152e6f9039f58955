/*
 * Single-method contract for running a flow against a Collector with a completion handle.
 */
package unnamed;

public interface ValueFlow {
    Object execute(Collector collector, ContinuationHandle completion);
}
