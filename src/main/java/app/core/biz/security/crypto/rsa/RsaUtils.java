package app.core.biz.security.crypto.rsa;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with a Base64 (X.509) public key. Text is processed in blocks of the key's size, so it may be
 * longer than one block.
 */
public class RsaUtils {

    public static PublicKey getPublicKey(String base64Key) throws Exception {
        byte[] encoded = Base64.decode(base64Key, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    /**
     * Encrypts the UTF-8 text with an initialised cipher (PKCS#1 padding takes 11 bytes of each block)
     * and returns it in Base64.
     */
    public static String encrypt(Cipher cipher, String text) throws Exception {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(doFinal(cipher, data, cipher.getOutputSize(0) - 11), Base64.NO_WRAP);
    }

    /**
     * Decrypts Base64 text with an initialised cipher into UTF-8 text.
     */
    public static String decrypt(Cipher cipher, String text) throws Exception {
        byte[] data = Base64.decode(text, Base64.DEFAULT);
        return new String(doFinal(cipher, data, cipher.getOutputSize(0)), StandardCharsets.UTF_8);
    }

    public static byte[] doFinal(Cipher cipher, byte[] data, int blockSize) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }
}
