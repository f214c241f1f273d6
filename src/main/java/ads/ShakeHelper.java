/*
 * Singleton that reacts to shake events. ShakeActionListener filters each ActionEvent by its
 * action string and calls onShake. onShake logs, vibrates when vibrateEnabled is set, notifies the
 * ShakeCallback held weakly in listener, and then calls sensorHelper.b(). The fields are public
 * and set from outside; context must be set before vibrateEnabled is turned on, because onShake
 * reads it without a null check.
 */
package ads;

import android.content.Context;
import android.os.Vibrator;

import com.talnobex.insightvision.openadsdk.shake.ActionEvent;
import com.talnobex.insightvision.openadsdk.shake.AdSensorHelper;

import java.lang.ref.WeakReference;

public final class ShakeHelper {

    public static final ShakeHelper instance = new ShakeHelper();

    public static ShakeHelper getInstance() {
        return instance;
    }

    public Context context;

    public TaskConfig config;

    /**
     * Weak, so the helper does not keep the callback alive; onShake skips it once it has been
     * collected.
     */
    public WeakReference listener;

    public AdSensorHelper sensorHelper;

    public boolean vibrateEnabled = false;

    public static final class ShakeActionListener implements ActionListener {

        public final ShakeHelper helper;

        public ShakeActionListener(ShakeHelper shakeHelper) {
            this.helper = shakeHelper;
        }

        @Override
        public final void onAction(ActionEvent actionEvent) {
            // Only events whose action equals this single decoded string trigger onShake; all
            // others are ignored.
            if (StringDecoder.decrypt("BeTfotpsIfmqfs;00PO`TIBLF").equals(actionEvent.getAction()))
                ShakeHelper.onShake(this.helper);
        }
    }

    public static void onShake(ShakeHelper shakeHelper) {
        AdLog.logDebugMessage(StringDecoder.decrypt("TiblfNbobhfs"), StringDecoder.decrypt("\u7488\u5e41\u7488\u9a27\u6412"));
        if (shakeHelper.vibrateEnabled) {
            Vibrator vibrator = (Vibrator) shakeHelper.context.getSystemService(StringDecoder.decrypt("wjcsbups"));
            // Pattern {0, 300} means no delay and then one 300 ms vibration; a repeat index of -1
            // plays it once.
            if ((vibrator != null) && (vibrator.hasVibrator()))
                vibrator.vibrate(new long[]{0L, 300L}, -1);
        }
        // The referent is cast to ShakeCallback, so listener must hold only that type.
        if ((shakeHelper.listener != null) && (shakeHelper.listener.get() != null))
            ((ShakeCallback) shakeHelper.listener.get()).onShake();
        if (shakeHelper.sensorHelper != null)
            shakeHelper.sensorHelper.b();
    }
}
