package unnamed;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface CipherEngineSource {
    Object getKey(String keyId) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
