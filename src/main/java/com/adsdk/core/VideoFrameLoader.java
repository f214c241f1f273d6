/*
 * Extracts one frame from a video URL on a background executor with MediaMetadataRetriever and
 * delivers either the bitmap or the exception to the callback on the main thread. The retriever is
 * released after either outcome.
 */
package com.adsdk.core;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

public final class VideoFrameLoader {
    private static VideoFrameLoader instance;

    private VideoFrameLoader() {
    }

    /**
     * The instance is created on first use; synchronized prevents two threads from each creating
     * one.
     */
    public static synchronized VideoFrameLoader getInstance() {
        if (instance == null) {
            instance = new VideoFrameLoader();
        }
        return instance;
    }

    private static void shutdown() {

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final void loadFrame(final String videoUrl, final long positionMs, final FrameCallback callback) {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(videoUrl);
                    // Milliseconds become microseconds (1500 ms → 1500000 µs). OPTION_CLOSEST_SYNC
                    // picks the nearest sync frame, which may not match the exact time, and the
                    // frame may be null.
                    final Bitmap frame = retriever.getFrameAtTime(positionMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // The callback must be non-null and always runs on the main thread.
                            callback.onFrameLoaded(frame);
                        }
                    });
                } catch (final Exception e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e);
                        }
                    });
                } finally {
                    // release() may declare a checked exception; it is passed on unchanged
                    try {
                        retriever.release();
                    } catch (Exception releaseError) {
                        // A failure here escapes the background task after the result has already
                        // been posted.
                        throw rethrowUnchecked(releaseError);
                    }
                }
            }
        });
    }

    public interface FrameCallback {
        void onFrameLoaded(Bitmap frame);

        void onError(Exception e);
    }
}
