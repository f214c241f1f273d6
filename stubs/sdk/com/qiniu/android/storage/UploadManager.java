// Stand-in for Qiniu's uploader: uploads for real, to the address the upload token names (the local server: PUT <upload_url>/<key>, "Authorization: UpToken <token>").
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class UploadManager {
    private static final int CHUNK = 64 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public UploadManager(Configuration configuration) {
    }

    public void put(byte[] data, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        start(data, null, key, token, complete, options);
    }

    public void put(String filePath, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        put(new File(filePath), key, token, complete, options);
    }

    public void put(File file, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        start(null, file, key, token, complete, options);
    }

    private void start(final byte[] data, final File file, final String key, final String token,
                       final UpCompletionHandler complete, final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject body = null;
                try {
                    byte[] bytes = data != null ? data : readFile(file);
                    String uploadUrl = uploadUrl(token);
                    if (uploadUrl == null) {
                        info = new ResponseInfo(ResponseInfo.InvalidToken, "invalid token");
                    } else {
                        Object[] result = send(uploadUrl, bytes, key, token, options);
                        info = (ResponseInfo) result[0];
                        body = (JSONObject) result[1];
                    }
                } catch (IOException e) {
                    info = new ResponseInfo(file != null && !file.isFile() ? ResponseInfo.InvalidFile : ResponseInfo.NetworkError, e.toString());
                }
                final ResponseInfo finalInfo = info;
                final JSONObject finalBody = body;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (complete != null) complete.complete(key, finalInfo, finalBody);
                    }
                });
            }
        }).start();
    }

    /** The token is "<scheme>:<sign>:<base64url(policy JSON)>"; the policy names upload_url. */
    private static String uploadUrl(String token) {
        if (token == null) return null;
        String[] parts = token.split(":");
        if (parts.length < 3) return null;
        try {
            String json = new String(Base64.decode(parts[parts.length - 1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8);
            String url = new JSONObject(json).optString("upload_url", "");
            return url.isEmpty() ? null : url;
        } catch (Exception e) {
            return null;
        }
    }

    private Object[] send(String uploadUrl, byte[] bytes, final String key, String token, final UploadOptions options) throws IOException {
        String path = URLEncoder.encode(key == null ? "" : key, "UTF-8").replace("+", "%20").replace("%2F", "/");
        HttpURLConnection conn = (HttpURLConnection) new URL(uploadUrl.replaceAll("/+$", "") + "/" + path).openConnection();
        try {
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestProperty("Authorization", "UpToken " + token);
            conn.setRequestProperty("Content-Type", options != null && options.mimeType != null ? options.mimeType : "application/octet-stream");
            try (OutputStream out = conn.getOutputStream()) {
                for (int offset = 0; offset < bytes.length || offset == 0; offset += CHUNK) {
                    if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                        return new Object[]{new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user"), null};
                    }
                    int n = Math.min(CHUNK, bytes.length - offset);
                    out.write(bytes, offset, n);
                    final double percent = bytes.length == 0 ? 1.0 : (offset + n) / (double) bytes.length;
                    if (options != null && options.progressHandler != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                options.progressHandler.progress(key, percent);
                            }
                        });
                    }
                    if (bytes.length == 0) break;
                }
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
            JSONObject json = null;
            try {
                json = new JSONObject(text);
            } catch (Exception ignored) {
            }
            String error = code == 200 ? null : (json != null ? json.optString("error", text) : text);
            return new Object[]{new ResponseInfo(code, error), json};
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] readFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
