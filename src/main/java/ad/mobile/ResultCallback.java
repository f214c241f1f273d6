/*
 * Reports one outcome: plain success, or failure with a code and exception.
 */
package ad.mobile;

public interface ResultCallback {
    void onSuccess();
    void onFailure(int errCode, Exception exception);
}
