package unnamed;

public interface ValueFlow {
    Object execute(Collector statement, ContinuationHandle completionHandler);
}
