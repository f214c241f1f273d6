/*
 * Callback that receives progress as a single integer value.
 */
package app.ads2;

public interface ProgressListener {
    void onProgress(int percent);
}
