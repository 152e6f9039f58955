/*
 * Result of one HTTP send: the status code, a redirect URL, and the server's requested wait in
 * milliseconds.
 */
package unnamed;

import java.net.URL;

public final class HttpResult {
    public final int code;
    public final URL redirect;
    public final long nextRequestMillis;

    public HttpResult(int code, URL redirect, long nextRequestMillis) {
        this.code = code;
        this.redirect = redirect;
        this.nextRequestMillis = nextRequestMillis;
    }
}
