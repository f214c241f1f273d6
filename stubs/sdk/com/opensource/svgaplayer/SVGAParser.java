// Stand-in for SVGAPlayer's parser (the library is not served here): downloads the animation file and hands it over; nothing is decoded.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(final URL url, final ParseCompletion callback, final PlayCallback playCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                try {
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    try {
                        if (conn.getResponseCode() / 100 == 2) {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            try (InputStream in = conn.getInputStream()) {
                                byte[] buf = new byte[8192];
                                int n;
                                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                            }
                            entity = new SVGAVideoEntity(out.toByteArray());
                        }
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception ignored) {
                }
                final SVGAVideoEntity result = entity;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) callback.onComplete(result);
                        else callback.onError();
                    }
                });
            }
        }).start();
    }
}
