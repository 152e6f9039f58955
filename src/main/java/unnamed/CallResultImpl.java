/*
 * Success stores the value, and notImplemented clears the flag, which starts out true, so a fresh
 * result reads as implemented with a null value.
 */
package unnamed;

/** Keeps the answer to a call, for the channel to send back. */
public final class CallResultImpl implements CallResult {
    public Object value;
    public boolean implemented = true;

    public void success(Object value) {
        this.value = value;
    }

    public void notImplemented() {
        implemented = false;
    }
}
