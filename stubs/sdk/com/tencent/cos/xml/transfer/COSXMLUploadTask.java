// Stand-in for COS's upload task: one PUT of the object to the upload address, with progress, result and cancel.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class COSXMLUploadTask {
    private static final int CHUNK = 64 * 1024;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PutObjectRequest request;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    private volatile boolean cancelled;

    COSXMLUploadTask(PutObjectRequest request) {
        this.request = request;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
    }

    public void cancel() {
        cancelled = true;
    }

    void start(final String uploadUrl, final String securityToken) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    byte[] bytes = request.data != null ? request.data : readAll(new FileInputStream(request.srcPath));
                    String url = uploadUrl.replaceAll("/+$", "") + "/" + request.cosPath;
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        conn.setRequestMethod("PUT");
                        conn.setDoOutput(true);
                        conn.setFixedLengthStreamingMode(bytes.length);
                        conn.setRequestProperty("x-cos-security-token", securityToken);
                        try (OutputStream out = conn.getOutputStream()) {
                            for (int offset = 0; offset < bytes.length; offset += CHUNK) {
                                if (cancelled) return;
                                int n = Math.min(CHUNK, bytes.length - offset);
                                out.write(bytes, offset, n);
                                final long done = offset + n;
                                final long total = bytes.length;
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        CosXmlProgressListener l = progressListener;
                                        if (l != null) l.onProgress(done, total);
                                    }
                                });
                            }
                        }
                        int code = conn.getResponseCode();
                        if (code / 100 == 2) {
                            final CosXmlResult result = new CosXmlResult(code, url);
                            post(result, null, null);
                        } else {
                            post(null, null, new CosXmlServiceException(code, conn.getResponseMessage()));
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    post(null, new CosXmlClientException(e), null);
                }
            }
        }).start();
    }

    private void post(final CosXmlResult result, final CosXmlClientException client, final CosXmlServiceException service) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CosXmlResultListener l = resultListener;
                if (l == null || cancelled) return;
                if (result != null) l.onSuccess(request, result);
                else l.onFail(request, client, service);
            }
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
