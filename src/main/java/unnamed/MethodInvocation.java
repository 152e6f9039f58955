/*
 * Names the method that a call asks for; it holds no arguments.
 */
package unnamed;

public final class MethodInvocation {
    public final String method;

    public MethodInvocation(String method) {
        this.method = method;
    }
}
