/*
 * Shows a download prompt with a title, a close icon and a confirm button, and reports the user's
 * choice to an optional DialogCallback. onCreate inflates the layout, then bindViews finds the
 * views and wires the clicks, then refreshTitle copies the public title field into the view. A
 * title set before the dialog is created stays in the field and appears once the views exist.
 */
package com.adsdk.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvalia.adsdk.lib.R;
import com.torvalia.ptgapi.component.widgets.PtgConfirmBtn;

/**
 * 下载提示弹窗
 */
public final class DownloadDialog extends BaseDialog {

    private TextView  titleView;
    private ImageView closeButton;
    private PtgConfirmBtn confirmButton;
    public String title;

    /**
     * One of these two methods fires per button click, after the dialog is dismissed.
     */
    public interface DialogCallback {
        void onConfirm();

        void onCancel();
    }

    public DialogCallback listener;

    private void setListener(DialogCallback listener) {
        this.listener = listener;
    }

    public DownloadDialog(Context context) {
        super(context, R.style.ptg_style_alert_dialog);
    }

    private void updateTitle(String title) {
        this.title = title;
        refreshTitle();
    }

    private void bindViews() {
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        closeButton = findViewById(R.id.ptg_close_iv);
        titleView = findViewById(R.id.ptg_title_tv);
        confirmButton = findViewById(R.id.ptg_continue_btn);

        // Both click handlers dismiss first and notify second; with a null listener the dialog
        // just closes.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public void refreshTitle() {
        // Before onCreate binds the views, titleView is null and the call does nothing; onCreate
        // calls it again after binding.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ptg_dialog_download);
        // A touch outside cancels the dialog without calling either listener method.
        setCanceledOnTouchOutside(true);

        // Must run after setContentView, because findViewById searches the layout inflated there.
        bindViews();
        refreshTitle();
    }

}
