/*
 * AES string encryption and decryption, with Base64 text as the encrypted form. Key, algorithm,
 * transformation, IV and charset are each produced once, when the class loads, by passing stored
 * values through DesCipher.decrypt, so both methods depend on that DES setup. Each call builds a
 * fresh Cipher from those values, and any failure yields the empty string.
 */
package app.crypto;

import android.text.TextUtils;
import android.util.Base64;

import app.constants.CommonKeys;

import app.util.Logger2;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static final String AES_KEY = DesCipher.decrypt(CommonKeys.AES_KEY);
    public static final String AES_ALGORITHM = DesCipher.decrypt(CommonKeys.AES_ALGORITHM);
    public static final String AES_TRANSFORMATION = DesCipher.decrypt(CommonKeys.AES_TRANSFORMATION);
    public static final String AES_IV = DesCipher.decrypt(CommonKeys.AES_IV);
    public static final String CHARSET_NAME = DesCipher.decrypt(CommonKeys.CHARSET);


    public static String decrypt(String value) {
        if (TextUtils.isEmpty(value) ){
            return "";
        }

        try {
            // Key and IV bytes come from the decrypted strings through the platform default
            // charset, not CHARSET_NAME.
            byte[] rawKey = AES_KEY.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, AES_ALGORITHM);
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            IvParameterSpec iv = new IvParameterSpec(AES_IV.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            // Input must be Base64 text; its decoded bytes are the ciphertext, and the plaintext
            // is rebuilt with CHARSET_NAME.
            byte[] encrypted = Base64.decode(value, Base64.DEFAULT);
            return new String(cipher.doFinal(encrypted),CHARSET_NAME);
        } catch (Exception e) {
            // Errors are only logged, so a failure returns the same empty string as an empty input
            // and callers cannot tell the two apart.
            Logger2.error(e.getMessage());
        }
        return "";
    }

    public static String encrypt(String value) {
        if (TextUtils.isEmpty(value) ){
            return "";
        }

        try {
            byte[] rawKey = AES_KEY.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, AES_ALGORITHM);
            Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
            IvParameterSpec iv = new IvParameterSpec(AES_IV.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(value.getBytes(CHARSET_NAME));
            // NO_WRAP keeps the Base64 output on one line with no inserted line breaks.
            return new String(Base64.encode(encrypted, Base64.NO_WRAP), CHARSET_NAME);
        } catch (Exception e) {
            Logger2.error(e.getMessage());
        }
        return "";
    }


}
