/*
 * Shows a sheet that describes an app offered for download and controls that download.
 * handleIntent reads a serialized IDataFilter from the intent extras, draws the summary page
 * through showStep, and then finds or creates a matching BaseTask in the shared
 * AppDownloadManager. When the start mode allows, it also begins the task and registers this
 * activity as a download listener. Download callbacks are filtered by AppDownloadManager.matches
 * and posted to the WeakHandler2 as numbered messages, and onMessage uses them to refresh the
 * button and progress views. updateLayoutSize sizes the content panel, which grows from zero
 * height on creation and is animated back down on back, close and outside taps.
 */
package com.talnobex.insightvision.openadsdk.download;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.n_2;
import androidx.core.app.NotificationCompat;

import com.talnobex.AppDownloadManager;
import com.talnobex.appsdkdex.R;
import com.talnobex.insightvision.openadsdk.image.IImageCallBack;
import com.talnobex.insightvision.openadsdk.image.util.ImageConfig;
import com.talnobex.insightvision.openadsdk.utils.DimenUtil;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import ads.AppLauncher;
import ads.BaseTask;
import ads.BottomDialog;
import ads.ClickThrottle;
import ads.DownloadListener;
import ads.DownloadTask;
import ads.NetworkManager2;
import ads.ScreenMetrics;
import ads.StringDecoder;
import ads.TaskInfo;
import ads.UrlKeyGenerator;
import ads.ViewUtils;
import ads.WeakHandler2;

/**
 * Handles clicks for every bound view through one onClick, receives download callbacks as a
 * DownloadListener, and gets its own posted state messages through onMessage.
 */
public class DownloadAppActivity extends Activity implements View.OnClickListener, DownloadListener, WeakHandler2.MessageListener {

    public RelativeLayout rootPanel;
    public RelativeLayout contentPanel;
    public Context context;
    public TextView privacyDetailView;
    public TextView permissionDetailView;
    public WeakReference activityRef;
    public View closeView;
    public View topSeparatorView;
    public ScrollView scrollView;
    public RelativeLayout mainPanel;
    public ImageView appLogoView;
    public TextView appNameView;
    public TextView appDescView;
    public TextView appDetailView;
    public TextView functionDetailView;
    public View bottomSeparatorView;
    public LinearLayout bottomPanel;
    public TextView backLastStepView;
    public TextView normalAppDownloadView;
    public TextView titleView;
    /**
     * Panel size in pixels computed by updateLayoutSize; contentHeight is also the end value of
     * the expand animation and the start value of the collapse animation.
     */
    public int contentWidth = 0;
    public int contentHeight = 0;
    public WeakHandler2 handler;
    /**
     * Starts at -1 so the first showStep call always renders, whatever step the intent asks for.
     */
    public int currentStep = -1;
    /**
     * Set once the user accepts the mobile-data dialog, so that dialog is not shown again for the
     * rest of this activity's life.
     */
    public boolean mobileWarningShown = false;
    public RelativeLayout textDetailPanel;
    public TextView detailDescView;
    /**
     * Comes from the intent's start mode; when false the bottom download controls stay hidden and
     * handleIntent neither begins the task nor registers for callbacks.
     */
    public boolean autoStart = true;
    public ProgressBar progressBar;
    public TextView progressTextView;
    public HashMap reportParams = new HashMap();
    /**
     * Cache for the version, update time and developer text built on step 0, so going back to the
     * summary does not rebuild it.
     */
    public String descriptionText = "";
    public View barrierView;
    public IDataFilter dataFilter;
    /**
     * Last screen size seen by updateLayoutSize, used to skip relayout when a configuration change
     * leaves the size unchanged.
     */
    public int lastWidth;
    public int lastHeight;
    public IDownloadInfoFilter downloadInfo;
    public ValueAnimator expandAnimator;
    public ValueAnimator.AnimatorUpdateListener expandListener;
    public ValueAnimator collapseAnimator;
    public ValueAnimator.AnimatorUpdateListener collapseListener;
    public WebView webView;
    /**
     * Copy of the logo taken from the view's drawing cache and reused as the large icon on later
     * notification builders.
     */
    public Bitmap iconBitmap;
    public BaseTask downloadTask;

    /**
     * Portrait is assumed when resources or configuration are missing, and also when orientation
     * equals 1, the Configuration portrait value. Any other orientation gets the fixed 5895 flag
     * set instead of the stable-layout flag.
     */
    public final void updateSystemUiVisibility() {
        Resources resources = getResources();
        boolean portrait = !(resources != null && getResources().getConfiguration() != null && getResources().getConfiguration().orientation != 1);
        int uiOptions = portrait ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 5895;
        Window window = getWindow();
        if (window == null) return;
        View decorView = window.getDecorView();
        if (decorView == null) return;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Switches the sheet between page 0 (summary with logo, name, title and details) and pages 1
     * to 3 (introduction, permissions, privacy). A repeated request for the current page does
     * nothing, so showStep(0) twice does not reload the icon. Step values outside 0 to 3 fall
     * through to the text page with an empty title and description.
     */
    public final void showStep(int step) {
        if (currentStep == step) return;
        // The bottom download bar follows autoStart on every page change, so it is hidden on all
        // pages when the start mode did not allow a download.
        ViewUtils.setViewsVisibility(autoStart, bottomPanel, bottomSeparatorView);
        currentStep = step;
        String desc = "";
        String title = "";
        if (step == 0) {
            titleView.setText(StringDecoder.decode(""));
            ViewUtils.setViewsVisibility(true, mainPanel, scrollView);
            if (webView != null)
                ViewUtils.setViewsVisibility(false, textDetailPanel, webView, backLastStepView);
            String iconUrl = downloadInfo.getAppIconUrl();
            appLogoView.setVisibility(View.VISIBLE);
            ImageConfig config = new ImageConfig.Builder(context).url(iconUrl).build();
            // The callback holds the activity only weakly and drops the result once the activity
            // is gone or finishing, so a slow image load cannot write into a dead screen.
            NetworkManager2.getInstance().imageLoader.load(config, new IImageCallBack() {
                private final WeakReference activityRef = new WeakReference(DownloadAppActivity.this);

                @Override
                public final void onSuccess(Bitmap bitmap) {
                    Activity activity = (Activity) activityRef.get();
                    if (activity != null && !activity.isFinishing())
                        appLogoView.setImageBitmap(bitmap);
                }

                @Override
                public final void onFailure(String err) {
                    Activity activity = (Activity) activityRef.get();
                    if (activity != null && !activity.isFinishing())
                        appLogoView.setImageBitmap(null);
                }
            });
            appNameView.setText(downloadInfo.getAppName());
            String looktext = dataFilter.getTitle();
            appDescView.setText(looktext);
            ViewUtils.setViewsVisibility(!TextUtils.isEmpty(looktext), appDescView);
            // The cached text wins. Otherwise each non-empty field adds a label, the value and a
            // newline, and the trailing newline is trimmed. For example, version and developer set
            // but no update time gives two lines.
            if (!TextUtils.isEmpty(descriptionText)) {
                title = descriptionText;
            } else {
                IDownloadInfoFilter info = downloadInfo;
                if (info != null) {
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(downloadInfo.getAppVersion())) {
                        sb.append(StringDecoder.decode(""));
                        sb.append(downloadInfo.getAppVersion());
                        sb.append("\n");
                    }
                    if (!TextUtils.isEmpty(downloadInfo.getAppUpdateTime())) {
                        sb.append(StringDecoder.decode(""));
                        sb.append(downloadInfo.getAppUpdateTime());
                        sb.append("\n");
                    }
                    if (!TextUtils.isEmpty(downloadInfo.getAppDeveloperName())) {
                        sb.append(StringDecoder.decode(""));
                        sb.append(downloadInfo.getAppDeveloperName());
                        sb.append("\n");
                    }
                    title = sb.toString();
                    title = title.trim();
                    descriptionText = title;
                }
            }
            appDetailView.setText(title);
            ViewUtils.setViewsVisibility(!TextUtils.isEmpty(title), appDetailView);
            scrollView.scrollTo(0, 0);
            return;
        } else if (step == 1) {
            // Pages 1 to 3 only choose a title and a description here; the shared code below
            // decides whether that description is shown as text or loaded into the web view.
            title = StringDecoder.decode("");
            desc = downloadInfo.getAppIntroduction();
        } else if (step == 2) {
            title = StringDecoder.decode("");
            desc = downloadInfo.getAppPermissionInfo();
        } else if (step == 3) {
            title = StringDecoder.decode("");
            desc = downloadInfo.getAppPrivacyUrl();
        }
        // Permission and privacy details given as links open in the web view
        if ((step == 2 || step == 3) && desc != null && desc.startsWith(StringDecoder.decode(""))) {
            // clearView drops the previous page so a newly opened link does not briefly show old
            // content.
            if (webView != null) webView.clearView();
            if (webView != null)
                ViewUtils.setViewsVisibility(true, backLastStepView, webView);
            ViewUtils.setViewsVisibility(false, scrollView);
            if (webView != null && !TextUtils.isEmpty(desc)) {
                // The web view is detached from any current parent first because ViewGroup.addView
                // throws when the child already has a parent, and the view may already sit in
                // contentPanel from an earlier page.
                if (webView.getParent() instanceof ViewGroup)
                    ((ViewGroup) webView.getParent()).removeView(webView);
                contentPanel.addView(webView);
                webView.loadUrl(desc);
            }
        } else {
            ViewUtils.setViewsVisibility(true, textDetailPanel, scrollView, backLastStepView);
            if (webView != null) ViewUtils.setViewsVisibility(false, mainPanel, webView);
            titleView.setText(title);
            // A null description leaves the previous text in detailDescView rather than clearing
            // it.
            if (desc != null) detailDescView.setText(desc);
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Posts a download state code to the handler, and onMessage then does the view work. The arg
     * fields carry the values given, but onMessage reads progress from the task info rather than
     * from them.
     */
    public final void sendStateMessage(final int what, int arg1, int arg2) {
        Message msg = handler.obtainMessage(what);
        msg.arg1 = arg1;
        msg.arg2 = arg2;
        msg.obj = null;
        handler.sendMessage(msg);
    }

    /**
     * Order matters here: dataFilter and downloadInfo must be set before showStep, which reads
     * both, and the task must exist before begin and the listener registration. A null intent, a
     * missing or wrong-typed filter, missing download info or no task each close the activity.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }
        Bundle extras = intent.getExtras();
        Serializable filter = extras.getSerializable(StringDecoder.decode(""));
        String startModeStr = StringDecoder.decode("");
        // autoStart is true only when the start-mode extra equals the decoded constant. When the
        // extra is absent, the decoded default is compared instead.
        autoStart = startModeStr.equals(extras.getString(StringDecoder.decode(""), StringDecoder.decode("")));
        // The page to open first; 0 (summary) when the extra is absent.
        int initStep = extras.getInt(StringDecoder.decode(""), 0);
        if (!(filter instanceof IDataFilter)) {
            finish();
            return;
        }
        dataFilter = (IDataFilter) filter;
        downloadInfo = dataFilter.getDownloadInfo();
        if (downloadInfo == null) {
            finish();
            return;
        }
        showStep(initStep);
        AppDownloadManager manager = AppDownloadManager.getInstance();
        IDataFilter currentFilter = dataFilter;
        BaseTask task;
        if (currentFilter != null && currentFilter.getDownloadInfo() != null) {
            IDownloadInfoFilter info = currentFilter.getDownloadInfo();
            task = null;
            // Reuse the first task already registered for this download
            for (BaseTask existing : (List<BaseTask>) manager.tasks) {
                // The task == null test keeps the first match, so later duplicates in
                // manager.tasks are ignored.
                if (AppDownloadManager.matches(existing.getTaskInfo(), info) && task == null) {
                    task = existing;
                }
            }
            // A new task gets its download URL and the key derived from it, is wired to the
            // manager's shared listener and added to manager.tasks, has its status reset to 0, and
            // the manager's listener is told it started. This lets a later open of the same
            // download reuse the task.
            if (task == null) {
                task = new DownloadTask();
                TaskInfo taskInfo = new TaskInfo();
                IDownloadInfoFilter newInfo = currentFilter.getDownloadInfo();
                taskInfo.urlKey = UrlKeyGenerator.generateKey(taskInfo.downloadUrl = newInfo.getDownloadUrl());
                manager.currentDownloadInfo = newInfo;
                task.setTaskInfo(taskInfo).setListener(manager.downloadListener).init();
                manager.tasks.add(task);
                if (info != null && !TextUtils.isEmpty(info.getPackageName())) {
                    task.getTaskInfo().packageName = info.getPackageName();
                }
                task.getTaskInfo().setStatus(0);
                manager.downloadListener.onDownloadStarted(task.getTaskInfo());
            } else if (info != null && !TextUtils.isEmpty(info.getPackageName())) {
                task.getTaskInfo().packageName = info.getPackageName();
            }
            // The download type is copied for both reused and new tasks, so a reused task takes
            // the type of the latest intent.
            task.getTaskInfo().downloadType = currentFilter.getDownloadInfo().getDownloadType();
        } else {
            task = null;
        }
        downloadTask = task;
        if (downloadTask == null) {
            finish();
            return;
        }
        // Without autoStart the sheet is informational only: the task is not begun, no listener is
        // added and descriptionText keeps its cached value.
        if (!autoStart) return;
        downloadTask.begin();
        updateDownloadButton();
        AppDownloadManager listenerManager = AppDownloadManager.getInstance();
        // The contains check stops a repeated onNewIntent from adding this activity twice, which
        // would make every callback post its messages twice.
        if (!listenerManager.listeners.contains(this))
            listenerManager.listeners.add(this);
        // Clearing the cache makes the next showStep(0) rebuild the details text from the current
        // download info.
        descriptionText = null;
    }

    /**
     * States are checked in a fixed order: installed, paused, running, then completed or idle. A
     * running task switches to the progress bar and text. The other states show the plain button
     * with a label for that state. On the running path the button label is still reset to the
     * default, but the button is hidden.
     */
    public final void updateDownloadButton() {
        if (downloadTask == null) return;
        String btnText = StringDecoder.decode("");
        if (downloadTask.isInstalled()) {
            btnText = StringDecoder.decode("");
            ViewUtils.setViewsVisibility(true, normalAppDownloadView);
            ViewUtils.setViewsVisibility(false, progressBar, progressTextView);
        } else if (downloadTask.isPaused()) {
            btnText = StringDecoder.decode("");
            ViewUtils.setViewsVisibility(true, normalAppDownloadView);
            ViewUtils.setViewsVisibility(false, progressBar, progressTextView);
        } else if (downloadTask.isRunning()) {
            updateProgressDisplay();
        } else {
            if (downloadTask.isCompleted())
                btnText = StringDecoder.decode("");
            ViewUtils.setViewsVisibility(true, normalAppDownloadView);
            ViewUtils.setViewsVisibility(false, progressBar, progressTextView);
        }
        normalAppDownloadView.setText(btnText);
    }

    public final void updateProgressDisplay() {
        if (downloadTask == null) return;
        if (downloadTask.getTaskInfo() == null) return;
        // The (int) cast truncates, so a progress of 42.7 would show 42. ProgressBar's default
        // maximum is 100, which matches a percent value.
        int percent = (int) downloadTask.getTaskInfo().progress;
        progressBar.setProgress(percent);
        progressTextView.setText(new StringBuilder(StringDecoder.decode("")).append(percent).append(StringDecoder.decode("")).toString());
        ViewUtils.setViewsVisibility(false, normalAppDownloadView);
        ViewUtils.setViewsVisibility(true, progressBar, progressTextView);
    }

    /**
     * Lays out the content panel for the current screen size. Landscape, for example 2400x1080:
     * width is min(2400, dp2px(375)) and height is min(864, dp2px(500)), and the barrier is
     * hidden. Portrait, for example 1080x2400: full width 1080, height 2400 * 0.55 = 1320, and the
     * barrier is shown. When isInit is true the height is left alone, because the expand animation
     * drives it up from zero.
     */
    public final void updateLayoutSize(boolean isInit) {
        updateSystemUiVisibility();
        int screenW = ScreenMetrics.getScreenWidth(context);
        int screenH = ScreenMetrics.getScreenHeight(context);
        StringDecoder.decode("");
        new StringBuilder(StringDecoder.decode("")).append(screenW).append(StringDecoder.decode("")).append(screenH);
        // An unchanged size returns early, so repeated configuration changes at the same size cost
        // nothing.
        if (screenW == lastWidth && screenH == lastHeight) return;
        lastWidth = screenW;
        lastHeight = screenH;
        contentHeight = (int) (((float) screenH) * 0.7f);
        NetworkManager2.isTestMode();
        int usableW = lastWidth, usableH = lastHeight;
        if (usableW > usableH) {
            contentWidth = Math.min(usableW, DimenUtil.dp2px(context, 375));
            contentHeight = Math.min((int) (((float) lastHeight) * 0.8f), DimenUtil.dp2px(context, 500));
            ViewUtils.setViewsVisibility(false, barrierView);
        } else {
            contentWidth = usableW;
            contentHeight = (int) (((float) usableH) * 0.55f);
            ViewUtils.setViewsVisibility(true, barrierView);
        }
        ViewGroup.LayoutParams lp = contentPanel.getLayoutParams();
        lp.width = contentWidth;
        if (!isInit) lp.height = contentHeight;
        contentPanel.setLayoutParams(lp);
    }

    /**
     * Animates the panel from contentHeight to 0 over 300 ms. The listener is created once and
     * reused, so repeated back taps share it. Whether the activity finishes at the end depends on
     * the mode string the listener was given.
     */
    public final void collapseContent() {
        collapseAnimator = ValueAnimator.ofInt(contentHeight, 0);
        collapseAnimator.setDuration(300L);
        if (collapseListener == null)
        collapseListener = new HeightAnimatorListener(this, StringDecoder.decode(""));
        collapseAnimator.addUpdateListener(collapseListener);
        collapseAnimator.start();
    }

    @Override
    public final void onDownloadPrepared(TaskInfo taskInfo) {
        // Each callback first checks that the task is the one for this sheet, because the manager
        // sends every task's events to all registered listeners.
        if (!AppDownloadManager.matches(taskInfo, downloadInfo)) return;
        sendStateMessage(102, 0, 0);
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (downloadInfo == null) return;
        AppDownloadManager manager = AppDownloadManager.getInstance();
        final String url = downloadInfo.getDownloadUrl();
        final String appName = downloadInfo.getAppName();
        // The logo bitmap is copied out of the drawing cache before the cache is turned off, since
        // the cached bitmap belongs to the view. It is kept in iconBitmap for later calls.
        Bitmap bitmap = iconBitmap;
        if (bitmap == null && appLogoView != null) {
            appLogoView.setDrawingCacheEnabled(true);
            Bitmap cache = appLogoView.getDrawingCache();
            if (cache != null) iconBitmap = cache.copy(Bitmap.Config.ARGB_8888, false);
            appLogoView.setDrawingCacheEnabled(false);
            bitmap = iconBitmap;
        }
        // A notification builder is prepared for this download under the same URL key used for the
        // task. It starts with an indeterminate bar, priority -1, a single alert and no
        // auto-cancel. No builder is stored when the URL is empty.
        if (!TextUtils.isEmpty(url)) {
            String key = UrlKeyGenerator.generateKey(url);
            NotificationCompat.Builder p = new NotificationCompat.Builder(NetworkManager2.getApplication(),
                    AppDownloadManager.getChannelId()).setSmallIcon(NetworkManager2.getApplication().getApplicationInfo().icon)
                    .setContentTitle(appName).setPriority(-1).setProgress(0, 0, true)
                    .setOnlyAlertOnce(true).setAutoCancel(false);
            if (bitmap != null) p.setLargeIcon(bitmap);
            manager.notificationBuilders.put(key, p);
        }
    }

    @Override
    public final void onDownloadProgress(TaskInfo taskInfo, final long downloaded, final long total) {
        if (!AppDownloadManager.matches(taskInfo, downloadInfo)) return;
        // The byte counts are cast to int for the message fields.
        sendStateMessage(100, (int) downloaded, (int) total);
    }

    @Override
    public final void onDownloadPaused(TaskInfo taskInfo, final boolean isManual) {
        if (!AppDownloadManager.matches(taskInfo, downloadInfo)) return;
        StringDecoder.decode("");
        new StringBuilder(StringDecoder.decode("")).append(isManual);
        sendStateMessage(104, 0, 0);
    }

    @Override
    public final void onDownloadFailed(TaskInfo taskInfo, final boolean isManual, final long downloaded, final String error) {
        if (!AppDownloadManager.matches(taskInfo, downloadInfo)) return;
        sendStateMessage(103, 0, 0);
        StringDecoder.decode("");
        new StringBuilder(StringDecoder.decode("")).append(isManual).append(StringDecoder.decode("")).append(downloaded)
                .append(StringDecoder.decode("")).append(error);
    }

    @Override
    public final void onDownloadCancelled(TaskInfo taskInfo) {
        if (!AppDownloadManager.matches(taskInfo, downloadInfo)) return;
        // A cancelled download closes the sheet through message 105 after a 100 ms delay; messages
        // still pending are dropped in onDestroy.
        handler.sendEmptyMessageDelayed(105, 100L);
    }

    @Override
    public final void onDownloadStarted(TaskInfo taskInfo) {
        if (!AppDownloadManager.matches(taskInfo, downloadInfo)) return;
        StringDecoder.decode("");
        new StringBuilder(StringDecoder.decode("")).append(taskInfo);
    }

    @Override
    public final void onDownloadInstalled(TaskInfo taskInfo) {
        if (!AppDownloadManager.matches(taskInfo, downloadInfo)) return;
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onBackPressed() {
        collapseContent();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Taps on the dimmed root area and on the close view both collapse the sheet and report.
        if (id == R.id.rootPanel) {
            collapseContent();
            reportDownloadParams(dataFilter);
            return;
        }
        if (id == R.id.functionDetail) {
            showStep(1);
            return;
        }
        if (id == R.id.permissionDetail) {
            showStep(2);
            return;
        }
        if (id == R.id.privacyDetail) {
            showStep(3);
            return;
        }
        BaseTask task;
        // Main button handling: a paused task resumes; an installed app is launched by package
        // name, or a toast is shown when no package name is known. Otherwise the network is
        // checked before the task is restarted.
        if (id == R.id.normalAppDownload) {
            if ((task = downloadTask) == null) return;
            if (downloadTask.isPaused()) {
                downloadTask.start();
            } else if (downloadTask.isInstalled()) {
                String pkgName = null;
                if (dataFilter != null && dataFilter.getDownloadInfo() != null)
                    pkgName = dataFilter.getDownloadInfo().getPackageName();
                if (!TextUtils.isEmpty(pkgName)) {
                    AppLauncher.launch(context, pkgName);
                } else {
                    new Toast(context);
                    Toast.makeText(NetworkManager2.getApplication(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                }
            } else {
                ConnectivityManager cm = (ConnectivityManager) NetworkManager2.getApplication().getSystemService(StringDecoder.decode(""));
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // With no active or connected network, only a toast is shown and nothing is
                // reported.
                if (netInfo == null || !netInfo.isConnected()) {
                    new Toast(context);
                    Toast.makeText(NetworkManager2.getApplication(), StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    ConnectivityManager connectMgr = (ConnectivityManager) NetworkManager2.getApplication().getSystemService(StringDecoder.decode(""));
                    if (connectMgr != null) {
                        NetworkInfo activeInfo = connectMgr.getActiveNetworkInfo();
                        // Ask before downloading over mobile data
                        if (activeInfo != null && activeInfo.getType() == 0 && !mobileWarningShown && !downloadTask.isCompleted()) {
                            reportDownloadParams(dataFilter);
                            final BottomDialog dialog = new BottomDialog(this, StringDecoder.decode(""));
                            dialog.titleView.setText(StringDecoder.decode(""));
                            dialog.messageView.setText(StringDecoder.decode(""));
                            dialog.noButton.setText(StringDecoder.decode(""));
                            dialog.yesButton.setText(StringDecoder.decode(""));
                            dialog.noButton.setOnClickListener(new View.OnClickListener() {
                                public final void onClick(View v) {
                                    reportDownloadParams(dataFilter);
                                    dialog.dismiss();
                                }
                            });
                            dialog.yesButton.setOnClickListener(new View.OnClickListener() {
                                public final void onClick(View v) {
                                    reportDownloadParams(dataFilter);
                                    mobileWarningShown = true;
                                    if (downloadTask != null) downloadTask.start();
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                            return;
                        }
                    }
                    // On Wi-Fi or other non-mobile networks, or once mobile use was accepted, the
                    // task is restarted at once.
                    reportDownloadParams(dataFilter);
                    downloadTask.restart();
                    return;
                }
            }
            // Reached after the paused and installed branches so those taps are reported too.
            reportDownloadParams(dataFilter);
            return;
        }
        if (id == R.id.backLastStep) {
            showStep(0);
            return;
        }
        if (id == R.id.novel_banner_ad_close) {
            collapseContent();
            reportDownloadParams(dataFilter);
            return;
        }
        if (id == R.id.downloadProgressText && downloadTask != null) {
            // Ignore taps that come within 500 ms of the previous one
            long now = System.currentTimeMillis();
            if (now - ClickThrottle.lastClickTime < 500L) return;
            ClickThrottle.lastClickTime = now;
            boolean isRunning = downloadTask.isRunning();
            StringDecoder.decode("");
            // Tapping the progress text toggles the task: a running task pauses, and any other
            // state restarts it.
            if (isRunning) {
                StringDecoder.decode("");
                downloadTask.pause();
                reportDownloadParams(dataFilter);
                return;
            }
            StringDecoder.decode("");
            downloadTask.restart();
            reportDownloadParams(dataFilter);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // The relayout is posted with a 100 ms delay as message 106 rather than run inside the
        // callback.
        handler.sendEmptyMessageDelayed(106, 100L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean notchSupported;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fanti_activity_download_app);
        // The application context is stored for image loading, sizing and toasts, so those do not
        // hold the activity.
        context = NetworkManager2.getApplication();
        handler = new WeakHandler2(this);
        rootPanel = (RelativeLayout) findViewById(R.id.rootPanel);
        contentPanel = (RelativeLayout) findViewById(R.id.contentPanel);
        titleView = (TextView) findViewById(R.id.title);
        closeView = findViewById(R.id.novel_banner_ad_close);
        topSeparatorView = findViewById(R.id.topSeparator);
        scrollView = (ScrollView) findViewById(R.id.scrollContent);
        mainPanel = (RelativeLayout) findViewById(R.id.mainPanel);
        appLogoView = (ImageView) findViewById(R.id.appLogo);
        appNameView = (TextView) findViewById(R.id.appName);
        appDescView = (TextView) findViewById(R.id.appDesc);
        appDetailView = (TextView) findViewById(R.id.appDetail);
        functionDetailView = (TextView) findViewById(R.id.functionDetail);
        privacyDetailView = (TextView) findViewById(R.id.privacyDetail);
        permissionDetailView = (TextView) findViewById(R.id.permissionDetail);
        textDetailPanel = (RelativeLayout) findViewById(R.id.textDetail);
        detailDescView = (TextView) findViewById(R.id.detailDesc);
        activityRef = new WeakReference(this);
        // The web view is built in code with the activity as its context. It stays hidden until a
        // permission or privacy link needs it.
        webView = new WebView((Context) activityRef.get());
        // Width -1 is MATCH_PARENT. Rules 3 and 2 are RelativeLayout BELOW and ABOVE, which
        // stretch the web view between the top and bottom separators.
        RelativeLayout.LayoutParams webLp = new RelativeLayout.LayoutParams(-1, 0);
        webLp.addRule(3, R.id.topSeparator);
        webLp.addRule(2, R.id.bottomSeparator);
        webView.setVisibility(View.GONE);
        webView.setLayoutParams(webLp);
        WebSettings webSettings = webView.getSettings();
        // Setting failures are swallowed so a WebView that rejects one setting still gets created.
        try {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(false);
            webSettings.setNeedInitialFocus(true);
            webSettings.setMixedContentMode(0);
        } catch (Exception e) {
        }
        String channelUa = NetworkManager2.getChannel();
        if (!TextUtils.isEmpty(channelUa)) webSettings.setUserAgentString(channelUa);
        // Returning true for every URL keeps the web view on the loaded page; links clicked inside
        // it do not navigate.
        webView.setWebViewClient(new WebViewClient() {
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.setBackgroundResource(R.color.fanti_ykn_elevated_primary_background);
        webView.loadUrl(StringDecoder.decode(""));
        bottomSeparatorView = findViewById(R.id.bottomSeparator);
        bottomPanel = (LinearLayout) findViewById(R.id.bottomPanel);
        backLastStepView = (TextView) findViewById(R.id.backLastStep);
        normalAppDownloadView = (TextView) findViewById(R.id.normalAppDownload);
        progressBar = (ProgressBar) findViewById(R.id.downloadProgressBar);
        progressTextView = (TextView) findViewById(R.id.downloadProgressText);
        barrierView = findViewById(R.id.barrier);
        // All these views share onClick, which tells them apart by view id.
        ViewUtils.bindClickListeners(this, this.rootPanel, this.functionDetailView, this.permissionDetailView, this.privacyDetailView, this.normalAppDownloadView, this.backLastStepView, this.closeView, this.contentPanel,this.progressTextView);
        // Layout must run before the expand animator is built, because the animator's end value is
        // contentHeight.
        updateLayoutSize(true);
        expandAnimator = ValueAnimator.ofInt(0, contentHeight);
        expandAnimator.setDuration(300L);
        if (expandListener == null) {
            expandListener = new HeightAnimatorListener(this, StringDecoder.decode(""));
        }
        expandAnimator.addUpdateListener(expandListener);
        expandAnimator.start();
        // The intent is handled after the views and the web view exist, since showStep and
        // updateDownloadButton write into them.
        handleIntent(getIntent());
        Window window = getWindow();
        // The window attribute change is applied only on API 28 and above.
        notchSupported = Build.VERSION.SDK_INT >= 28;
        if (notchSupported) {
            WindowManager.LayoutParams lp = window.getAttributes();
            n_2.a(lp, 1);
            window.setAttributes(lp);
        }
        updateSystemUiVisibility();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed first so no more download callbacks reach this instance.
        AppDownloadManager.getInstance().listeners.remove(this);
        contentPanel.removeView(webView);
        // The web view is detached, stopped, paused and destroyed, and then the field is nulled.
        // Later calls that check webView for null skip it.
        if (webView != null) {
            webView.evaluateJavascript(StringDecoder.decode(""), null);
            webView.stopLoading();
            webView.onPause();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        ValueAnimator anim = collapseAnimator;
        // Both animators are cancelled and stripped of listeners so no height update runs after
        // destroy.
        if (anim != null) {
            anim.cancel();
            collapseAnimator.removeAllUpdateListeners();
            collapseAnimator = null;
        }
        anim = expandAnimator;
        if (anim != null) {
            anim.cancel();
            expandAnimator.removeAllUpdateListeners();
            expandAnimator = null;
        }
        if (handler != null) {
            // Passing null removes every pending message and callback, including delayed 105 and
            // 106 messages.
            handler.removeCallbacksAndMessages(null);
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Dispatches the codes posted by the download callbacks: 100 and 102 refresh progress, 101 and
     * 103 refresh the button, 104 sets the progress text to a fixed label, 105 finishes and 106
     * relayouts. Unknown codes are ignored.
     */
    @Override
    public final void onMessage(Message msg) {
        if (msg == null) return;
        int what = msg.what;
        switch (what) {
            case 100:
            case 102:
                updateProgressDisplay();
                return;
            case 101:
            case 103:
                updateDownloadButton();
                return;
            case 104:
                progressTextView.setText(StringDecoder.decode(""));
                return;
            case 105:
                finish();
                return;
            case 106:
                updateLayoutSize(false);
                return;
            default:
                return;
        }
    }

    /**
     * Fills reportParams only while the field is null; once a map exists, later calls return
     * without change. Extra parameters are added after the URL and package entries, so they
     * replace any matching keys, and the download type is put last.
     */
    public final void reportDownloadParams(IDataFilter dataFilter) {
        if (dataFilter == null) return;
        if (reportParams == null) {
            reportParams = new HashMap();
            IDownloadInfoFilter downloadInfo = dataFilter.getDownloadInfo();
            if (downloadInfo != null) {
                reportParams.put(StringDecoder.decode(""), downloadInfo.getDownloadUrl());
                reportParams.put(StringDecoder.decode(""), downloadInfo.getPackageName());
                HashMap extraParams = dataFilter.getReportParamsMap();
                if (extraParams != null) {
                    reportParams.putAll(extraParams);
                }
                reportParams.put(StringDecoder.decode(""), downloadInfo.getDownloadType());
            }
        }
    }

    /**
     * Applies each animated value as the content panel's height. The activity is held weakly so a
     * running animator does not keep it alive.
     */
    public static final class HeightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
        public final WeakReference activityRef;
        public String mode;

        public HeightAnimatorListener(DownloadAppActivity activity, String mode) {
            activityRef = new WeakReference(activity);
            this.mode = mode;
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            DownloadAppActivity act = (DownloadAppActivity) activityRef.get();
            // Updates are dropped once the activity is finishing, so the closing animation cannot
            // touch the layout afterwards.
            if (act == null || act.isFinishing()) return;
            int newHeight = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams lp = act.contentPanel.getLayoutParams();
            lp.height = newHeight;
            act.contentPanel.setLayoutParams(lp);
            // Closing animation ends the activity once the panel is nearly collapsed
            if (StringDecoder.decode("").equals(mode) && newHeight < 10) {
                act.finish();
            }
        }
    }
}
