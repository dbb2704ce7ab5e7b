/*
 * Decrypts stored values with DES using the transformation held in DES_TRANSFORMATION. The static
 * block builds the shared key and IV spec once when the class loads, and each decrypt call creates
 * its own Cipher from them. Any failure is logged and becomes the empty string.
 */
package app.crypto;

import app.util.Logger2;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {

    // key placeholder
    public static final byte[] DES_KEY = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    public static final byte[] DES_TRANSFORMATION = {0x44, 0x45, 0x53, 0x2f, 0x43, 0x42, 0x43, 0x2f, 0x50, 0x4b, 0x43, 0x53, 0x35, 0x50, 0x61, 0x64, 0x64, 0x69, 0x6e, 0x67};
    public static final byte[] DES_IV = {0x12, 0x34, 0x56, 0x78, (byte) 0x90, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF};
    public static final byte[] DES_ALGORITHM = {68, 69, 83};
    public static final byte[] CHARSET_NAME = {85, 84, 70, 45, 56};

    /**
     * Both stay null if the static setup throws; every decrypt call then fails inside its try and
     * returns the empty string.
     */
    public static AlgorithmParameterSpec ivSpec = null;
    public static Key secretKey = null;

    static {
        try {
            DESKeySpec keySpec = new DESKeySpec(DES_KEY);
            ivSpec = new IvParameterSpec(DES_IV);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(new String(DES_ALGORITHM));
            secretKey = keyFactory.generateSecret(keySpec);
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
    }

    public static String decrypt(byte[] value) {
        String result;

        if (value != null && value.length > 0) {
            // The bytes become text through the platform default charset and go to the String
            // overload; null or zero-length input gives the empty string without touching the
            // cipher.
            result = decrypt(new String(value));
        } else {
            result = "";
        }

        return result;
    }

    public static String decrypt(String value) {
        String result = "";
        try {
            Cipher cipher = Cipher.getInstance(new String(DES_TRANSFORMATION));
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);

            // ByteCodec.decode turns the text into the ciphertext bytes that doFinal expects.
            byte[] byteData = ByteCodec.decode(value);
            byte[] normalData = cipher.doFinal(byteData);
            // The plaintext is read back in the charset named by CHARSET_NAME, not the platform
            // default.
            result = new String(normalData, new String(CHARSET_NAME));
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return result;
    }

}
