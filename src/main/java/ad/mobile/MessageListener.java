/*
 * Declares one callback that receives a single text message per call.
 */
package ad.mobile;

public interface MessageListener {

    void onMessage(String message);
}
