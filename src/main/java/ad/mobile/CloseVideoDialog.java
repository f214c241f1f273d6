/*
 * Confirmation dialog with a close icon, a cancel button and a continue button; each of the three
 * dismisses the dialog and then forwards to the matching ActionListener method when a listener is
 * set. The title is held in a field and pushed into its text view by refreshTitle. onCreate calls
 * refreshTitle after the views are bound, so a title stored before the dialog was created still
 * appears.
 */
package ad.mobile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cj.mobile.fw.component.widgets.PtgConfirmBtn;

public final class CloseVideoDialog
        extends BaseDialog {
    public ActionListener listener;
    public String title;
    private ImageView closeImage;
    private TextView titleView;
    private TextView cancelButton;
    private PtgConfirmBtn confirmButton;

    
    private static void reserved() {
    }

    
    /**
     * Must run after setContentView, because all four views are looked up in the inflated layout;
     * onCreate keeps that order.
     */
    private void bindViews() {
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

        closeImage = findViewById(cj.mobile.adsdk.lib.R.id.ptg_close_iv);
        titleView = findViewById(cj.mobile.adsdk.lib.R.id.ptg_title_tv);
        cancelButton = findViewById(cj.mobile.adsdk.lib.R.id.ptg_cancel_btn);
        confirmButton = findViewById(cj.mobile.adsdk.lib.R.id.ptg_continue_btn);

        closeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is called, and a missing listener
                // only skips the callback.
                dismiss();
                if (getListener(CloseVideoDialog.this) != null) {
                    getListener(CloseVideoDialog.this).onClose();
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (getListener(CloseVideoDialog.this) != null) {
                    getListener(CloseVideoDialog.this).onCancel();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (getListener(CloseVideoDialog.this) != null) {
                    getListener(CloseVideoDialog.this).onConfirm();
                }
            }
        });
    }

    
    public void refreshTitle() {
        // Before onCreate the text view is null, so the title is only stored here and shown later
        // by onCreate.
        if (titleView != null) titleView.setText(title);
    }

    
    private void setTitle(String title) {
        this.title = title;
        refreshTitle();
    }

    
    public CloseVideoDialog(Context context) {
        super(context, cj.mobile.adsdk.lib.R.style.fw_style_alert_dialog);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cj.mobile.adsdk.lib.R.layout.fw_dialog_close_video);
        // Taps outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        bindViews();
        refreshTitle();
    }

    
    public interface ActionListener {
        
        void onConfirm();

        
        void onCancel();

        
        void onClose();
    }

    
    /**
     * Returns the public field as is; it is null when no listener was assigned, which every click
     * handler checks.
     */
    public static ActionListener getListener(CloseVideoDialog dialog) {
        return dialog.listener;
    }

    private void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
