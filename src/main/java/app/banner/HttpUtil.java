/*
 * Fetches a URL with a plain GET and returns the body as UTF-8 text, reading the whole stream into
 * memory through readStream.
 */
package app.banner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
    /**
     * 获取后台数据，默认编码utf-8
     */
    public static String fetchString(String urlStr) throws Exception {
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        // disconnect runs in finally, so the connection is released even when the request fails; a
        // timeout or an HTTP error status surfaces as an exception from getInputStream.
        try {
            InputStream inputStream = conn.getInputStream();
            byte[] data = readStream(inputStream);
            return new String(data,"utf-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * 将一个输入流中的数据全部读出，并且转化为byte数组
     * @param inputStream 输入流，返回二进制字节流
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        // Copies up to 1024 bytes per read until read returns -1 at end of stream.
        while ((len = inputStream.read(buffer)) != -1) {
            bout.write(buffer,0,len);
        }
        inputStream.close();
        return bout.toByteArray();
    }
}
