package app.download;

import android.webkit.MimeTypeMap;

/** The file-name ending of a MIME type, such as ".apk", or "" when none is known. */
public class NameEncoder {

    public static String encode(String mimeType) {
        String extension = mimeType == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        return extension == null ? "" : "." + extension;
    }
}
