/*
 * Covers ComponentHost's key roles and its flow role. It fetches a cipher by transformation name
 * and builds keyset handles from a builder whose key list the test edits between calls. It also
 * runs a SharedHandle's list through a collector that may suspend partway.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeysAndFlowsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void getKeyGivesTheNamedCipher() throws Exception {
        ComponentHost host = new ComponentHost(new EngineProvider());
        // A known transformation yields a Cipher with that algorithm, and an unknown name throws
        // NoSuchAlgorithmException.
        assertEquals("AES/GCM/NoPadding", ((Cipher) host.getKey("AES/GCM/NoPadding")).getAlgorithm());
        assertThrows(NoSuchAlgorithmException.class, () -> host.getKey("NoSuchCipher"));
    }

    @Test
    public void createAeadBuildsANewHandleFromTheCurrentKeys() throws GeneralSecurityException {
        KeysetBuilder builder = new KeysetBuilder(new ArrayList<>(List.of("k1")));
        // A null and a named preferences file must behave alike. Each handle captures the
        // builder's keys at call time, so removing k2 afterwards still leaves second with k1 and
        // k2.
        for (String prefFileName : new String[] {null, "keys"}) {
            ComponentHost host = new ComponentHost(new KeysetConfig(context, "set", prefFileName, new LockedHolder(builder)));
            SharedHandle first = host.createAead();
            builder.keys.add("k2");
            SharedHandle second = host.createAead();
            builder.keys.remove("k2");
            assertNotSame(first, second);
            assertEquals(List.of("k1"), ((Keyset) first.value).keys);
            assertEquals(List.of("k1", "k2"), ((Keyset) second.value).keys);
        }
        // An empty key list fails with GeneralSecurityException only at createAead, while a null
        // keyset name fails already in the constructor.
        LockedHolder empty = new LockedHolder(new KeysetBuilder(new ArrayList<>()));
        assertThrows(GeneralSecurityException.class,
                () -> new ComponentHost(new KeysetConfig(context, "set", null, empty)).createAead());
        assertThrows(IllegalArgumentException.class, () -> new ComponentHost(new KeysetConfig(context, null, null, empty)));
    }

    @Test
    public void executeHandsValuesOnUntilTheCollectorSuspends() {
        ComponentHost host = new ComponentHost(new SharedHandle(List.of("a", "b", "c")));
        List<Object> seen = new ArrayList<>();
        // The lambda returns add's true and never the marker, so all three values pass and the
        // result is UnitValue.INSTANCE.
        assertSame(UnitValue.INSTANCE, host.execute((value, completion) -> seen.add(value), null));
        assertEquals(List.of("a", "b", "c"), seen);
        seen.clear();
        // Returning the marker on "b" stops before "c" and passes the marker back as the result.
        Object result = host.execute((value, completion) -> {
            seen.add(value);
            return "b".equals(value) ? SuspendMarker.COROUTINE_SUSPENDED : null;
        }, null);
        assertSame(SuspendMarker.COROUTINE_SUSPENDED, result);
        assertEquals(List.of("a", "b"), seen);
    }
}
