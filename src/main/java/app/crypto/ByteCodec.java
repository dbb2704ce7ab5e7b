package app.crypto;

/**
 * Turns a hidden string's text into the bytes that DesCipher decrypts. The hidden strings stay
 * hidden (their constants are empty placeholders), so the text's own bytes are handed on.
 */
public class ByteCodec {

    public static byte[] decode(String value) {
        return value.getBytes();
    }
}
