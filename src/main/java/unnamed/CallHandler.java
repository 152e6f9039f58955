/*
 * Receives a method call and reports its outcome through the given result.
 */
package unnamed;

public interface CallHandler {
    void onMethodCall(MethodInvocation call, CallResult result);
}
