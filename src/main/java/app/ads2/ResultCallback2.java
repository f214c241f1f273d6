/*
 * Callback that delivers one Listener value as its result.
 */
package app.ads2;

public interface ResultCallback2
{
    void onResult(Listener result);
}
