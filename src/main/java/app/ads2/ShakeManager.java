/*
 * Reacts to shake events through a single shared manager. ShakeEventListener compares each event's
 * action with a decrypted constant and, on a match, calls triggerShake. triggerShake logs,
 * vibrates briefly if vibrateEnabled is true, notifies the weakly held ShakeReceiver, and then
 * passes control to the sensor helper when one is set. context must be set before vibration is
 * enabled, because triggerShake uses it without a null check.
 */
package app.ads2;

import android.content.Context;
import android.os.Vibrator;

import com.talnobex.insightvision.openadsdk.shake.ActionEvent;
import com.talnobex.insightvision.openadsdk.shake.AdSensorHelper;

import java.lang.ref.WeakReference;

/**
 * 摇一摇单例管理器。
 *
 * <p>处理震动反馈和摇动事件分发。</p>
 */
public final class ShakeManager {

    public static final ShakeManager INSTANCE = new ShakeManager();

    public Context context;
    public boolean vibrateEnabled = false;

    public static ShakeManager getInstance() {
        return INSTANCE;
    }

    public AdSensorHelper sensor;
    /**
     * Held weakly so the manager does not keep the receiver alive; once the receiver is collected,
     * shakes are no longer forwarded.
     */
    public WeakReference<ShakeReceiver> listener;
    public NetworkConfig observer;

    public static final class ShakeEventListener implements ActionListener {
        public final ShakeManager manager;

        public ShakeEventListener(ShakeManager manager) {
            this.manager = manager;
        }

        @Override
        public void onAction(ActionEvent event) {
            String shakeAction = StringDecryptor.decrypt("BeTfotpsIfmqfs;00PO`TIBLF");
            String action = event.getAction();
            if (shakeAction.equals(action)) {
                ShakeManager.triggerShake(manager);
            }
        }
    }

    public static void triggerShake(ShakeManager shakeManager) {
        Logger2.logDebug(StringDecryptor.decrypt("TiblfNbobhfs"), StringDecryptor.decrypt("\u7488\u5e41\u7488\u9a27\u6412"));
        if (shakeManager.vibrateEnabled) {
            Vibrator vibrator = (Vibrator) shakeManager.context.getSystemService(StringDecryptor.decrypt("wjcsbups"));
            if (vibrator != null && vibrator.hasVibrator()) {
                // The pattern waits 0 ms and then vibrates for 300 ms; repeat index -1 plays it
                // once.
                vibrator.vibrate(new long[]{0, 300}, -1);
            }
        }
        if (shakeManager.listener != null && shakeManager.listener.get() != null) {
            shakeManager.listener.get().onShake();
        }
        if (shakeManager.sensor != null) {
            shakeManager.sensor.b();
        }
    }

}
