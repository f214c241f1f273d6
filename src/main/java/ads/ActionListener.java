package ads;

import com.talnobex.insightvision.openadsdk.shake.ActionEvent;

public interface ActionListener {
    void onAction(ActionEvent event);
}
