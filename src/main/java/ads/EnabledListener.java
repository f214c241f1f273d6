/*
 * Callback interface that receives a single boolean enabled state.
 */
package ads;

public interface EnabledListener {
    void onEnabledChanged(boolean isEnabled);
}
