/*
 * Single-method callback that hands over one AdEvent as its result.
 */
package ads;

public interface Callback2 {
    void onResult(AdEvent event);
}
