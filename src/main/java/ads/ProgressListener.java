/*
 * Callback that receives an integer progress value.
 */
package ads;

public interface ProgressListener {
    void onProgress(int progress);
}
