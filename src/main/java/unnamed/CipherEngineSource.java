/*
 * Supplies a cipher-related object for an algorithm name, failing with the standard crypto lookup
 * exceptions.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface CipherEngineSource {
    Object getKey(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
