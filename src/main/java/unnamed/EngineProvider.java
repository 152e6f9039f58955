/*
 * Looks up a JCE Cipher by transformation name, from the given provider or, when it is null, from
 * the platform's provider list.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class EngineProvider {
    /** A null provider leaves the choice to the platform. */
    public Cipher getInstance(String algorithm, Provider provider)
            throws NoSuchAlgorithmException, NoSuchPaddingException {
        return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
    }
}
