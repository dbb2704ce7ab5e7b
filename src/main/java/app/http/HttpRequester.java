/*
 * Performs HTTP POST, GET and multipart upload requests on the TaskExecutor pool and hands each
 * outcome to a RequestCallback on the main thread. Each request method first checks the URL and
 * AdSettings.canRequest, then opens a connection on a worker thread. It follows 301 and 302
 * redirects by calling itself again while the instance's redirect count is below five. It finishes
 * through postResult, which queues a message for ResultHandler and reports timing to the optional
 * TimedRecord. With encryption on, POST bodies go through AesCipher, the URL gains a
 * version-and-hash query, and signing headers are added. downloadBitmap instead runs synchronously
 * on the caller's thread.
 */
package app.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.crypto.AesCipher;
import app.crypto.DesCipher;
import app.constants.CommonKeys;
import app.constants.ErrorStringKeys;
import app.plugin.SspSdk;
import app.stats.TimedRecord;

import com.youxiao.ssp.base.listener.RequestCallback;

import sdk.common.util.AdSettings;
import app.util.AppInfoUtil;
import app.util.Logger2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

public class HttpRequester {
    /**
     * Bound to the main looper, so every callback passed to postResult runs on the main thread
     * whichever worker produced the result.
     */
    public final ResultHandler mainHandler = new ResultHandler(Looper.getMainLooper());
    /**
     * Holds the most recently opened connection; each request and redirect overwrites it, and the
     * catch blocks in postInternal and getInternal disconnect whatever it holds at that moment.
     */
    public HttpURLConnection conn;
    /**
     * Counts followed redirects across all requests on this instance. Nothing in this class resets
     * it, so once five have been followed in total, every later 301 or 302 is reported as a
     * failure.
     */
    public int redirectCount = 0;
    /**
     * Created only by the int constructor; with the no-argument constructor it stays null, and all
     * timing and reporting steps are skipped.
     */
    public TimedRecord stats;

    public HttpRequester() {
    }

    public HttpRequester(int type) {
        stats = new TimedRecord();
        stats.setType(type);
    }

    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.contains("://")) {
            if (url.contains("//")) {
                url = "http:" + url;
            } else {
                url = "http://" + url;
            }
        }
        return url;
    }

    // Appends a query built from the SDK version and a hash of the body plus version
    public static String buildUrl(String url, String value) {
        url = normalizeUrl(url);
        // The value argument is overwritten, so the body itself never appears in the URL. The
        // DES-decrypted format is given the fixed version and a hash of the body joined with that
        // version.
        value = String.format(Locale.CHINA, DesCipher.decrypt(CommonKeys.VERSION_QUERY_FORMAT), "4.5.0", AppInfoUtil.hash(value + "4.5.0"));
        if (url.contains("?")) {
            return url + "&" + value;
        } else {
            return url + "?" + value;
        }
    }

    /**
     * Encryption here still depends on AppInfoUtil.isEncryptEnabled(); this overload only fixes
     * the User-Agent flag to true.
     */
    public void postEncrypted(String url, String value, RequestCallback callback) {
        postWithFlag(url, value, true, callback);
    }

    /**
     * Plain POST, never encrypted, with no signing headers and no User-Agent headers.
     */
    public void post(String url, String value, RequestCallback callback) {
        postInternal(url, value, false, false, callback);
    }

    public void postWithFlag(String url, String value, boolean withUserAgent, RequestCallback callback) {
        // The encryption switch is read fresh on every call, including each redirect hop made from
        // postInternal.
        postInternal(url, value, AppInfoUtil.isEncryptEnabled(), withUserAgent, callback);
    }

    public void postInternal(String url, String value, final boolean isEncrypt, final boolean includeUserAgent, final RequestCallback callback) {
        // A redirect hop re-enters here through postWithFlag and restamps the start, so the
        // reported duration covers only the last hop.
        if (stats != null) {
            stats.setStartTime(System.currentTimeMillis());
        }
        // Validation failures go through the same main-thread callback path as network failures,
        // so callers see them as an ordinary failed() call rather than an exception.
        if (TextUtils.isEmpty(url)) {
            String msg = DesCipher.decrypt(CommonKeys.EMPTY_URL_ERROR);
            postResult(0, msg, callback);
            Logger2.error(msg);
            return;
        }
        if (!AdSettings.canRequest()) {
            String msg = DesCipher.decrypt(CommonKeys.REQUEST_UNAVAILABLE_ERROR);
            postResult(0, msg, callback);
            Logger2.error(msg);
            return;
        }
        // The network work runs on a TaskExecutor pool thread, so this method returns before the
        // request starts.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The encrypted text is the request body and also the input to the URL hash
                    // and the signature, so all three must come from the same postValue.
                    String postValue = isEncrypt ? AesCipher.encrypt(value) : value;
                    String fullUrl = isEncrypt ? buildUrl(url, postValue) : normalizeUrl(url);

                    if (fullUrl.startsWith(DesCipher.decrypt(CommonKeys.HTTPS_PREFIX))) {
                        conn = (HttpsURLConnection) new URL(fullUrl).openConnection();
                    } else {
                        conn = (HttpURLConnection) new URL(fullUrl).openConnection();
                    }

                    conn.setRequestMethod(DesCipher.decrypt(CommonKeys.METHOD_POST));
                    // Connect and read each time out after five seconds; a timeout throws and ends
                    // in the catch block's failure callback.
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setUseCaches(false);

                    String uid = SspSdk.getUid();
                    // The timestamp (milliseconds since the epoch) and the nonce are fresh for
                    // each attempt, so a redirect hop is signed anew rather than reusing them.
                    String timestamp = Calendar.getInstance().getTimeInMillis() + "";
                    String nonce = UUID.randomUUID().toString();

                    // The JSON content type is sent even when the body is Base64 ciphertext.
                    conn.setRequestProperty("Content-Type", "application/json");

                    if (isEncrypt) {
                        conn.setRequestProperty(DesCipher.decrypt(ErrorStringKeys.UID_HEADER), uid);
                        // The signature hashes a DES-decrypted format filled with body, nonce,
                        // timestamp and uid in that order; the timestamp and nonce headers below
                        // carry the same values that went into it.
                        String data = String.format(DesCipher.decrypt(ErrorStringKeys.SIGN_FORMAT), postValue, nonce, timestamp, uid);
                        conn.setRequestProperty(DesCipher.decrypt(ErrorStringKeys.SIGN_HEADER), AppInfoUtil.hash(data));
                        conn.setRequestProperty(DesCipher.decrypt(ErrorStringKeys.TIMESTAMP_HEADER), timestamp);
                        conn.setRequestProperty(DesCipher.decrypt(ErrorStringKeys.NONCE_HEADER), nonce);
                        conn.setRequestProperty(DesCipher.decrypt(ErrorStringKeys.EXTRA_HEADER), DesCipher.decrypt(CommonKeys.EXTRA_HEADER_VALUE));
                    }

                    if (includeUserAgent) {
                        conn.setRequestProperty("User-Agent", AppInfoUtil.getUserAgent());
                        // X-Requested-With is sent with an empty value whenever the custom
                        // User-Agent is sent.
                        conn.setRequestProperty("X-Requested-With", "");
                    }

                    // Output must be enabled before getOutputStream is called, or that call
                    // throws.
                    conn.setDoOutput(true);

                    OutputStream os = conn.getOutputStream();
                    // Body bytes use the platform default charset, unlike AesCipher, which uses
                    // its configured charset.
                    byte[] input = postValue.getBytes();
                    os.write(input);

                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream is = conn.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(is));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        // readLine drops line terminators, so a multi-line body reaches the
                        // callback joined into a single line.
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        br.close();
                        // If decryption fails, AesCipher returns the empty string, and this still
                        // reports success with an empty message.
                        String responseValue = isEncrypt ? AesCipher.decrypt(sb.toString()) : sb.toString();
                        postResult(1, responseValue, callback);
                    } else if (conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                        // The limit is checked before the Location header, so a sixth redirect on
                        // this instance fails with the response-code message even when a Location
                        // is present.
                        if (redirectCount >= 5) {
                            String errorMsg = DesCipher.decrypt(CommonKeys.RESPONSE_CODE_ERROR) + conn.getResponseCode();
                            postResult(0, errorMsg, callback);
                            return;
                        }
                        String location = conn.getHeaderField("Location");
                        if (!TextUtils.isEmpty(location)) {
                            redirectCount++;
                            // The original plaintext value is passed on, so the next hop encrypts,
                            // hashes and signs it again; whether to encrypt is re-read rather than
                            // taken from isEncrypt.
                            postWithFlag(location, value, includeUserAgent, callback);
                        } else {
                            postResult(0, DesCipher.decrypt(CommonKeys.RESPONSE_CODE_ERROR) + conn.getResponseCode(), callback);
                        }
                    } else {
                        String errorMsg = DesCipher.decrypt(CommonKeys.RESPONSE_CODE_ERROR) + conn.getResponseCode();
                        postResult(0, errorMsg, callback);
                    }
                    os.close();
                } catch (Exception e) {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    // The exception message is appended to the DES-decrypted prefix, so a null
                    // message shows as the text "null".
                    postResult(0, DesCipher.decrypt(CommonKeys.POST_ERROR) + e.getMessage(), callback);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs synchronously on the calling thread and never calls a callback; every failure,
     * including a body BitmapFactory cannot decode, returns null. On Android, network access on
     * the main thread throws, which ends here as a logged null.
     */
    public Bitmap downloadBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Unlike the asynchronous methods, this never touches stats, so downloads record no
        // timing.
        if (!AdSettings.canRequest()) {
            String msg = DesCipher.decrypt(CommonKeys.REQUEST_UNAVAILABLE_ERROR);
            Logger2.error(msg);
            return null;
        }

        try {
            String fullUrl = normalizeUrl(url);

            if (fullUrl.startsWith(DesCipher.decrypt(CommonKeys.HTTPS_PREFIX))) {
                conn = (HttpsURLConnection) new URL(fullUrl).openConnection();
            } else {
                conn = (HttpURLConnection) new URL(fullUrl).openConnection();
            }

            conn.setRequestMethod(DesCipher.decrypt(CommonKeys.METHOD_GET));
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.connect();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();
                conn.disconnect();
                return bitmap;
            } else if (conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM ||
                    conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                // Shares redirectCount with the other methods, so redirects followed by earlier
                // requests count against this limit.
                if (redirectCount >= 5) {
                    String errorMsg = DesCipher.decrypt(CommonKeys.RESPONSE_CODE_ERROR) + conn.getResponseCode();
                    Logger2.error(errorMsg);
                    return null;
                }
                String location = conn.getHeaderField("Location");
                if (!TextUtils.isEmpty(location)) {
                    redirectCount++;
                    // Recurses on the same thread; a 301 or 302 without a Location header falls
                    // through to return null without logging.
                    return downloadBitmap(location);
                }
            } else {
                String errorMsg = DesCipher.decrypt(CommonKeys.RESPONSE_CODE_ERROR) + conn.getResponseCode();
                Logger2.error(errorMsg);
            }
        } catch (Exception e) {
            String errorMsg = DesCipher.decrypt(CommonKeys.BITMAP_ERROR) + e.getMessage();
            Logger2.error(errorMsg);
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Plain GET without the User-Agent headers.
     */
    public void get(String url, RequestCallback callback) {
        getInternal(url, false, callback);
    }

    public void getInternal(String url, final boolean includeUserAgent, final RequestCallback callback) {
        if (stats != null) {
            stats.setStartTime(System.currentTimeMillis());
        }
        if (TextUtils.isEmpty(url)) {
            String msg = DesCipher.decrypt(CommonKeys.EMPTY_URL_ERROR);
            postResult(0, msg, callback);
            Logger2.error(msg);
            return;
        }
        if (!AdSettings.canRequest()) {
            String msg = DesCipher.decrypt(CommonKeys.REQUEST_UNAVAILABLE_ERROR);
            postResult(0, msg, callback);
            Logger2.error(msg);
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String postUrl = normalizeUrl(url);
                    if (postUrl.startsWith(DesCipher.decrypt(CommonKeys.HTTPS_PREFIX))) {
                        conn = (HttpsURLConnection) new URL(postUrl).openConnection();
                    } else {
                        conn = (HttpURLConnection) new URL(postUrl).openConnection();
                    }
                    conn.setRequestMethod(DesCipher.decrypt(CommonKeys.METHOD_GET));
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    if (includeUserAgent) {
                        conn.setRequestProperty("User-Agent", AppInfoUtil.getUserAgent());
                        conn.setRequestProperty("X-Requested-With", "");
                    }
                    conn.connect();
                    // 204 No Content also counts as success; an empty body is reported as success
                    // with the empty string.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK || conn.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
                        BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String line = null;
                        while ((line = br.readLine()) != null) {
                            sb.append(line);
                        }
                        br.close();
                        postResult(1, sb.length() > 0 ? sb.toString() : "", callback);
                    } else if (conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                        if (redirectCount >= 5) {
                            String errorMsg = DesCipher.decrypt(CommonKeys.RESPONSE_CODE_ERROR) + conn.getResponseCode();
                            postResult(0, errorMsg, callback);
                            return;
                        }
                        String location = conn.getHeaderField("Location");
                        if (!TextUtils.isEmpty(location)) {
                            redirectCount++;
                            // Called on the worker thread, it re-checks the URL and canRequest,
                            // restarts the stats clock and queues a new task with the same
                            // User-Agent choice.
                            getInternal(location, includeUserAgent, callback);
                        } else {
                            postResult(0, DesCipher.decrypt(CommonKeys.RESPONSE_CODE_ERROR) + conn.getResponseCode(), callback);
                        }
                    } else {
                        String errorMsg = DesCipher.decrypt(CommonKeys.RESPONSE_CODE_ERROR) + conn.getResponseCode();
                        postResult(0, errorMsg, callback);
                    }
                } catch (Exception e) {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    String errorMsg = DesCipher.decrypt(CommonKeys.GET_ERROR) + e.getMessage();
                    postResult(0, errorMsg, callback);
                    Logger2.error(errorMsg);
                }
            }
        });
    }

    /**
     * Sends params as text form fields and then each file as a binary part named "file", in one
     * multipart body. An empty URL or a null or empty file list fails at once through the
     * callback, and both are checked before canRequest.
     */
    public void upload(String url, final Map<String, String> params, final List<File> srcFileList, final RequestCallback callback) {
        if (stats != null) {
            stats.setStartTime(System.currentTimeMillis());
        }
        if (TextUtils.isEmpty(url)) {
            String msg = DesCipher.decrypt(CommonKeys.EMPTY_URL_ERROR);
            postResult(0, msg, callback);
            Logger2.error(msg);
            return;
        }
        if (srcFileList == null || srcFileList.isEmpty()) {
            String errorMsg = DesCipher.decrypt(ErrorStringKeys.EMPTY_FILES_ERROR);
            postResult(0, errorMsg, callback);
            Logger2.error(errorMsg);
            return;
        }
        if (!AdSettings.canRequest()) {
            String msg = DesCipher.decrypt(CommonKeys.REQUEST_UNAVAILABLE_ERROR);
            postResult(0, msg, callback);
            Logger2.error(msg);
            return;
        }
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The random boundary makes a clash with field values or file bytes unlikely;
                    // the same string must appear in the Content-Type header and in every
                    // delimiter.
                    String BOUNDARY = UUID.randomUUID().toString();
                    String CONTENT_TYPE = "multipart/form-data";
                    String CHARSET = "UTF-8";
                    String PREFIX = "--";
                    String end = "\r\n";
                    String targetUrl = normalizeUrl(url);
                    if (targetUrl.startsWith(DesCipher.decrypt(CommonKeys.HTTPS_PREFIX))) {
                        conn = (HttpsURLConnection) new URL(targetUrl).openConnection();
                    } else {
                        conn = (HttpURLConnection) new URL(targetUrl).openConnection();
                    }
                    conn.setReadTimeout(5000);
                    conn.setDoInput(true);
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setRequestMethod(DesCipher.decrypt(CommonKeys.METHOD_POST));
                    conn.setRequestProperty("connection", "keep-alive");
                    conn.setRequestProperty("Charsert", CHARSET);
                    conn.setRequestProperty(
                            "Content-Type",
                            CONTENT_TYPE + ";boundary=" + BOUNDARY);
                    DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                    if (params != null && !params.isEmpty()) {
                        StringBuilder sb = new StringBuilder();
                        // The opening delimiter is built once and written before every field. Each
                        // entry k=v yields "--B" CRLF, the disposition line naming k with CRLF, a
                        // blank CRLF line, then v and CRLF, where B is the boundary.
                        sb.append(PREFIX);
                        sb.append(BOUNDARY);
                        sb.append(end);
                        byte[] sbBytes = sb.toString().getBytes();
                        for (Map.Entry<String, String> entry : params.entrySet()) {
                            StringBuilder sbParams = new StringBuilder();
                            sbParams.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(end);
                            sbParams.append(end);

                            sbParams.append(entry.getValue()).append(end);

                            byte[] paramsBytes = sbParams.toString().getBytes();
                            dos.write(sbBytes);
                            dos.write(paramsBytes);
                        }
                    }

                    // Each file part repeats the delimiter and carries the file's name. It is
                    // streamed in 1024-byte chunks and ends with CRLF before the next delimiter.
                    for (File file : srcFileList) {
                        StringBuilder sbFiles = new StringBuilder();
                        sbFiles.append(PREFIX);
                        sbFiles.append(BOUNDARY);
                        sbFiles.append(end);
                        sbFiles.append("Content-Disposition: form-data; name=\"file\"; filename=\"")
                                .append(file.getName()).append("\"").append(end);
                        sbFiles.append("Content-Type: application/octet-stream; charset=")
                                .append(CHARSET).append(end);
                        sbFiles.append("Content-Transfer-Encoding: binary").append(end);
                        sbFiles.append(end);
                        byte[] filesBytes = sbFiles.toString().getBytes();
                        dos.write(filesBytes);
                        InputStream is = new FileInputStream(file);
                        byte[] buffer = new byte[1024];
                        int len = 0;
                        while ((len = is.read(buffer)) != -1) {
                            dos.write(buffer, 0, len);
                        }
                        is.close();
                        dos.write(end.getBytes());
                    }
                    // The closing delimiter "--B--" with CRLF marks the end of the multipart body,
                    // telling the server that the last part is complete.
                    StringBuilder sbEnd = new StringBuilder();
                    sbEnd.append(PREFIX);
                    sbEnd.append(BOUNDARY);
                    sbEnd.append(PREFIX);
                    sbEnd.append(end);

                    byte[] sbEndBytes = sbEnd.toString().getBytes();
                    dos.write(sbEndBytes);
                    dos.flush();

                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream input = conn.getInputStream();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        int next;
                        // The response is buffered byte by byte and decoded as UTF-8 only once
                        // complete, so multi-byte characters are never split.
                        while ((next = input.read()) != -1) {
                            bytes.write(next);
                        }
                        String result = bytes.toString(CHARSET);
                        postResult(1, result, callback);
                    } else if (conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM || conn.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
                        if (redirectCount >= 5) {
                            String errorMsg = DesCipher.decrypt(CommonKeys.RESPONSE_CODE_ERROR) + conn.getResponseCode();
                            postResult(0, errorMsg, callback);
                            return;
                        }
                        String location = conn.getHeaderField("Location");
                        if (!TextUtils.isEmpty(location)) {
                            redirectCount++;
                            // The redirect re-sends the whole body, every file included, to the
                            // new location.
                            upload(location, params, srcFileList, callback);
                        } else {
                            postResult(0, DesCipher.decrypt(CommonKeys.RESPONSE_CODE_ERROR) + conn.getResponseCode(), callback);
                        }
                    } else {
                        String errorMsg = DesCipher.decrypt(CommonKeys.RESPONSE_CODE_ERROR) + conn.getResponseCode();
                        postResult(0, errorMsg, callback);
                    }
                    dos.close();
                    conn.disconnect();
                } catch (Exception e) {
                    postResult(0, DesCipher.decrypt(ErrorStringKeys.UPLOAD_ERROR) + e.getMessage(), callback);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * what is 1 for success and 0 for failure, matching ResultHandler's cases. The message is only
     * queued, so the callback runs later on the main thread, while the stats report happens here
     * on the posting thread once per posted result.
     */
    private void postResult(int what, String value, RequestCallback callback) {
        ResultHolder holder = new ResultHolder();
        holder.message = value;
        holder.callback = callback;
        Message msg = mainHandler.obtainMessage(what, holder);
        mainHandler.sendMessage(msg);

        if (stats != null) {
            stats.setStatus(what == 1 ? 1 : 0);
            stats.setEndTime(System.currentTimeMillis());
            stats.report();
        }
    }
}
