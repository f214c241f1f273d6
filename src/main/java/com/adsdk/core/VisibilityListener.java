/*
 * Callback pair for a view being shown and then dismissed.
 */
package com.adsdk.core;

public interface VisibilityListener {
    void onDismiss();

    void onShow();
}
