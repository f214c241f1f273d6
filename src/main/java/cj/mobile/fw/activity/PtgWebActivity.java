/*
 * Opens a URL in an AdvancedWebView placed under a title bar with a progress bar. startWebActivity
 * puts the url and two flags into an intent and starts this activity. onCreate adds the web view,
 * reads the URL through WebHelper and sets up the title bar. It then requests the "WebManager"
 * entry from ClassLoaderRegistry with a WebHelper$1 built from the helper, this activity, the
 * title bar, the web view, the progress bar and the URL. Activity results and destruction are
 * passed to webHelper.webInterface while it is set, and both back paths ask the web view's
 * handleBack before closing.
 */
package cj.mobile.fw.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import ad.mobile.BarUtils;
import ad.mobile.ClassLoaderRegistry;
import ad.mobile.Names;
import ad.mobile.WebHelper;
import ad.mobile.WebHelper$1;
import cj.mobile.adsdk.lib.R;
import cj.mobile.adsdk.lib.helper.interfaces.WebInterface;
import cj.mobile.adsdk.lib.utils.Logger;
import cj.mobile.fw.widget.titlebar.PtgTitleBarWeb;
import cj.mobile.fw.widget.web.AdvancedWebView;

public class PtgWebActivity extends Activity {
    private WebHelper webHelper;
    private String url;
    private PtgTitleBarWeb titleBar;
    private AdvancedWebView webView;
    private ProgressBar progressBar;

    public static AdvancedWebView getWebView(PtgWebActivity activity) {
        return activity.webView;
    }

    public static void openUrl(Context context, String url) {
        startWebActivity(context, url, false, false);
    }

    public static void startWebActivity(Context context, String url, boolean isFullScreen, boolean isBlack) {
        try {
            Intent intent = new Intent(context, PtgWebActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as the application context
            // start this page. Any failure to start is swallowed, so callers get no error.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("url", url);
            intent.putExtra("isF", isFullScreen);
            intent.putExtra("isNf", isBlack);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // webInterface can still be null here if the registry callback has not assigned it yet, or
        // if onDestroy has already cleared it.
        if (webHelper != null && webHelper.webInterface != null) {
            webHelper.webInterface.oAr(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // webHelper is created only after the web view was added, so webView is non-null whenever
        // handleBack is reached. If handleBack returns false, the activity stays open.
        if (webHelper == null || webView.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // requestFeature must run before setContentView, which is why it comes first; a
            // failure only leaves the default title feature in place.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
        }

        //设置布局
        setContentView(R.layout.fw_activity_web);
        try {
            // If the web view cannot be built, the page finishes and returns before initData, so
            // webHelper stays null. Back presses then close normally, and the result and destroy
            // forwarding is skipped.
            webView = new AdvancedWebView(this);
            FrameLayout adWebViewContainer = findViewById(R.id.webContainer);
            adWebViewContainer.addView(webView, 0);
        } catch (Exception e) {
            Logger.e("PtgWebActivity", "webView create failed");
            if (!isFinishing()) {
                finish();
            }
            return;
        }

        //数据初始化
        initData();
        //标题栏初始化
        initTitleBar();
        //绑定webView和titleBar
        bindWebManager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The interface receives oDy once and the reference is dropped, so later result or destroy
        // calls find nothing to pass on.
        if (webHelper != null && webHelper.webInterface != null) {
            webHelper.webInterface.oDy();
            webHelper.webInterface = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initData() {
        webHelper = new WebHelper();
        url = WebHelper.getUrlFromIntent(getIntent());
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.ptgTitleBar);
        progressBar = findViewById(R.id.ptgProgressBar);
        if (titleBar.leftView != null) {
            // The title bar's left view is hidden; going back goes through onBackClick and
            // onBackPressed instead.
            titleBar.leftView.setVisibility(View.GONE);
        }
        BarUtils.getInstance();
        // The bar is given the window's status-bar height so it can reserve that space at the top.
        titleBar.setStatusBar(getWindow(), BarUtils.getStatusBarHeight(getWindow()));
        titleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.fw_white));
        titleBar.setTitleColor(Color.BLACK);
        titleBar.setOnClickListener(new PtgTitleBarWeb.OnTitleBarListener() {
            @Override
            public void onBackClick() {
                // Follows the same rule as onBackPressed but calls finish() directly; a missing
                // web view closes the page at once.
                if (getWebView(PtgWebActivity.this) == null || getWebView(PtgWebActivity.this).handleBack()) {
                    finish();
                }
            }

            @Override
            public void onMenuClick() {
            }

            @Override
            public void onCloseClick() {
                finish();
            }
        });
    }

    private void bindWebManager() {
        // Skips binding when initData never ran or the page is already closing.
        if (webHelper == null || isFinishing()) {
            return;
        }

        if (webView != null) {
            ClassLoaderRegistry.get(Names.get("WebManager"),
                    new WebHelper$1(webHelper, this, titleBar, webView, progressBar, url));
        }
    }
}
