/*
 * Decrypts Base64 text with AES, using the bytes of the key string as the key. It returns the
 * plain text with &quot; entities turned back into double quotes.
 */
package mediation.ads;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * <pre>
 *     @desc : aes ciphertext utility class
 * </pre>
 */
public class AesUtil {

    public static String decryptAes(String dataString, String key) {
        if (TextUtils.isEmpty(dataString)) {
            return "";
        }
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES/ECB/PKCS7PADDING");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] bytes = cipher.doFinal(Base64.decode(dataString, Base64.DEFAULT));
            String result = new String(bytes, "utf-8");
            return result.replaceAll("&quot;", "\"");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return "";
    }

}
