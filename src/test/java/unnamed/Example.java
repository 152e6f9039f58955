/*
 * Builds two ComponentHost instances and prints what each produces. The first writes field 1 with
 * three bytes to a buffer, and the buffer is printed as hex. The second answers a "check" method
 * call using the Robolectric connectivity manager, and its reply is printed.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Makes hosts the way a caller does and prints what two roles give. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new ComponentHost(new CodedOutput(out)).writeMessage(1, new ByteSequence(new byte[] {1, 2, 3}));
        StringBuilder hex = new StringBuilder();
        // Each byte becomes two uppercase hex digits and a space, and trim drops the final space,
        // so bytes 10 and 3 print as "0A 03".
        for (byte b : out.toByteArray()) {
            hex.append(String.format("%02X ", b));
        }
        System.out.println("writeMessage(1, {1, 2, 3}) wrote: " + hex.toString().trim());

        Object manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        CallResultImpl result = new CallResultImpl();
        // The MultiHolder wraps the platform ConnectivityManager, so "check" reports the active
        // network's transports.
        new ComponentHost(new MultiHolder(0, (ConnectivityManager) manager)).onMethodCall(new MethodInvocation("check"), result);
        System.out.println("onMethodCall(\"check\") replied: " + result.value);
    }
}
