package app.ads2;

import com.talnobex.insightvision.openadsdk.shake.ActionEvent;

public interface ActionListener {
    void onAction(ActionEvent actionEvent);
}
