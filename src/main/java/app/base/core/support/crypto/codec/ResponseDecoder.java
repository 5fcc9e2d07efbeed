/*
 * Turns a hex body into bytes two characters at a time, then decrypts it with AES/CBC/PKCS5Padding
 * using the UTF-8 bytes of KEY as both key and IV, and reads the result as UTF-8. A null or empty
 * body comes back unchanged.
 */
package app.base.core.support.crypto.codec;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 文章检索站点的响应解码: 正文是 AES/CBC 加密后的十六进制串, 密钥和向量与请求加密 query 用的相同
 */
public class ResponseDecoder {

    public static final String KEY = "AES_KEY_16_BYTES";

    public static String decode(String body) throws Exception {
        if (body == null || body.isEmpty()) {
            return body;
        }
        // With an odd length, the last character is dropped by the halving. A non-hex pair throws
        // NumberFormatException.
        byte[] data = new byte[body.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(body.substring(i * 2, i * 2 + 2), 16);
        }
        byte[] key = KEY.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }
}
