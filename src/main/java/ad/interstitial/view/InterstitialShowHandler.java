/*
 * Builds and shows an interstitial ad once its material is ready, running on the looper passed in.
 * While the shared InterstitialAdImpl reports its material as not ready, each message adds 100 ms
 * to a wait counter and posts another message. Once it is ready, a single pass checks orientation
 * and host, refreshes the cached download state, inflates the full-screen or dialog layout, and
 * stores its child views back into the ad. The same pass then sizes the containers, builds a
 * blurred background, wires in video or image content and shows a dialog. All state lives in
 * InterstitialAdImpl fields that this handler reads and writes, so ad methods such as bindAppInfo,
 * initShake and bindCta run only after the fields they follow are assigned. Every ready pass,
 * whether it shows the ad or fails, ends with onShowHandled; the timeout path ends with
 * stopLoading and a failure report instead.
 */
package ad.interstitial.view;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AdConstants;
import app.util.ContextHolder;
import app.util.DisplayUtil;
import app.util.DownloadNames;
import app.util.ImageLoader;

import ads.ui.ExceptionFormatter;
import ads.ui.StringBuilderFactory;

import f0.ErrorReporter;
import g1.DownloadDbHelper;
import g1.DownloadRecord;
import g1.FileUtils;
import u0.MediaLoader;
import z0.BitmapUtils;

import com.seldenix.ssp.ad.R;
import com.seldenix.ssp.ad.bean.Material;
import com.seldenix.ssp.ad.impl.interstitial.InterstitialAdImpl;
import com.seldenix.ssp.ad.template.SAAllianceContainerView;
import com.seldenix.ssp.ad.video.PlayerCallback;
import com.seldenix.ssp.ad.video.VideoController;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Handler tied to one InterstitialAdImpl; delayed re-posts go through the ad's showHandler field
 * rather than through this instance directly.
 */
public class InterstitialShowHandler extends Handler {
    /**
     * Shared mutable state: the handler writes view references, sizes and flags into this object
     * without any locking.
     */
    public final InterstitialAdImpl ad;

    /**
     * Because handleMessage inflates views and shows a dialog, the looper must belong to the
     * thread that owns the activity's views, normally the main looper.
     */
    public InterstitialShowHandler(InterstitialAdImpl interstitialAdImpl, Looper looper) {
        super(looper);
        this.ad = interstitialAdImpl;
    }

    /**
     * The message's what and arguments are never read, so any message triggers either one full
     * show attempt or one polling step.
     */
    @Override // android.os.Handler
    public void handleMessage(Message message) {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        super.handleMessage(message);
        InterstitialAdImpl interstitialAdImpl = this.ad;
        // Not ready falls through to the polling code at the end; ready runs the whole show once
        // and then returns.
        if (interstitialAdImpl.materialReady) {
            Activity activity = interstitialAdImpl.activity;
            // leaving this block early skips the remaining view setup once the activity is gone
            show:
            {
                // Orientation values follow Configuration (1 portrait, 2 landscape). If the device
                // rotated between load and show, the show fails with 100006 instead of laying out
                // for the wrong shape, and later branches can rely on orientation being 1 or 2.
                if (activity.getResources().getConfiguration().orientation != interstitialAdImpl.orientation) {
                    int level = AdConstants.logLevel;
                    interstitialAdImpl.reportFailure("Show failure", 100006, "2", "orientation is different");
                } else {
                    int level = AdConstants.logLevel;
                    // Only hostRef is null-checked here; the activity taken from the ad is what
                    // gets wrapped in a fresh weak reference and used for every context lookup
                    // below.
                    if (interstitialAdImpl.hostRef == null) {
                        interstitialAdImpl.reportFailure("Show failure", 100006, "2", "activity is null");
                    } else {
                        interstitialAdImpl.activityRef = new WeakReference<>(activity);
                        Context context = ContextHolder.getContext(interstitialAdImpl.activityRef);
                        // The download state is refreshed only when the material has a deeplink;
                        // otherwise apkDownloaded keeps whatever value it already had. Within this
                        // block, only interactionType 1 with a context and a non-empty deeplink
                        // consults the download database, and every other case records false.
                        if (interstitialAdImpl.material.getDeeplink() != null) {
                            String deeplink = interstitialAdImpl.material.getDeeplink();
                            boolean downloaded;
                            if (interstitialAdImpl.interactionType == 1 && context != null && deeplink != null && !deeplink.isEmpty()) {
                                // Directory under the external cache where the record's file name
                                // is resolved to a file on disk.
                                String downloadDir = context.getExternalCacheDir() + "/nmssp_download/";
                                String url = interstitialAdImpl.material.getDeeplink();
                                interstitialAdImpl.downloadKey = DownloadNames.fromUrl(url);
                                DownloadDbHelper dbHelper = new DownloadDbHelper(context);
                                try {
                                    SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                                    // Looks up the record keyed by the deeplink URL. Traced
                                    // outcomes: downloadedLength 0 gives false; 5000 of 5000 bytes
                                    // sets downloadState to 2 and gives true; a partial 3000 of
                                    // 5000 gives false.
                                    DownloadRecord record = dbHelper.query(writableDatabase, url);
                                    if (record.downloadedLength > 0) {
                                        File file = new File(downloadDir, record.fileName);
                                        try {
                                            // Handles a record that claims bytes while the file on
                                            // disk is empty. The record's length is reset to 0 and
                                            // written back, so the next check sees the first
                                            // outcome above, and the result is false.
                                            if (FileUtils.sizeOf(file) == 0L) {
                                                record.downloadedLength = 0;
                                                dbHelper.update(writableDatabase, record);
                                                downloaded = false;
                                            } else if (record.downloadedLength == record.totalLength) {
                                                interstitialAdImpl.downloadState = 2;
                                                downloaded = true;
                                            } else {
                                                downloaded = false;
                                            }
                                        } catch (Exception e) {
                                            // An error while reading the file size is reported and
                                            // treated as not downloaded.
                                            new ErrorReporter().report(0, 0, "004", "NMInterstitialAdImpl 007: " + e.getMessage(), e);
                                            downloaded = false;
                                        }
                                    } else {
                                        downloaded = false;
                                    }
                                } catch (Exception e) {
                                    // Errors opening or querying the database are reported the
                                    // same way, so a database failure leaves apkDownloaded false
                                    // but does not stop the show.
                                    new ErrorReporter().report(0, 0, "004", ExceptionFormatter.format(e, StringBuilderFactory.create("NMInterstitialAdImpl 008: ")), e);
                                    downloaded = false;
                                }
                            } else {
                                downloaded = false;
                            }
                            interstitialAdImpl.apkDownloaded = downloaded;
                        }
                        // Base width in dp for the size math below: 320 × 9 / 16 = 180 dp, which
                        // is the landscape dialog width for layoutStyle 0 and the content height
                        // for horizontal material in landscape layoutStyle 1.
                        interstitialAdImpl.baseWidthDp = 320;
                        View shownView = null;
                        // showType "1" inflates the full-screen layout and "2" the dialog layout,
                        // while in landscape both use createLandscapeView. For any other value
                        // adView is left as it was, and only a null adView fails the check below.
                        if (interstitialAdImpl.showType.equals("1")) {
                            if (interstitialAdImpl.orientation == 2) {
                                // Here showContainer is whatever createLandscapeView left in the
                                // ad. Its params must be LinearLayout.LayoutParams or the cast
                                // throws, and its width is forced to 393 dp.
                                interstitialAdImpl.adView = interstitialAdImpl.createLandscapeView();
                                ((LinearLayout.LayoutParams) interstitialAdImpl.showContainer.getLayoutParams()).width = DisplayUtil.dpToPxScaled(activity, 393.0f);
                                interstitialAdImpl.showContainer.setLayoutParams((LinearLayout.LayoutParams) interstitialAdImpl.showContainer.getLayoutParams());
                            } else {
                                Context inflateContext = ContextHolder.getContext(interstitialAdImpl.activityRef);
                                // If the context is gone or inflation returns null, shownView
                                // stays null, adView is set to null, and the show fails below with
                                // "view is null".
                                if (inflateContext == null) {
                                    int currentLevel = AdConstants.logLevel;
                                } else {
                                    // Inflated with no parent, so the root is not attached to
                                    // anything here.
                                    View view = LayoutInflater.from(inflateContext).inflate(R.layout.layout_nmssp_ad_interstitial_fullscreen, (ViewGroup) null, false);
                                    if (view == null) {
                                        int currentLevel = AdConstants.logLevel;
                                    } else {
                                        SAAllianceContainerView sAAllianceContainerView = (SAAllianceContainerView) view.findViewById(R.id.sa_alliance_container_view);
                                        if (sAAllianceContainerView != null) {
                                            // The container implementation is handed over only
                                            // when this layout actually contains the alliance
                                            // container view.
                                            sAAllianceContainerView.setImpl(interstitialAdImpl.containerImpl);
                                        }
                                        // Each lookup stores a child view into the ad so that
                                        // later ad methods and the sizing code can reach it; an id
                                        // missing from the layout leaves that field null.
                                        interstitialAdImpl.imageContent = (ImageView) view.findViewById(R.id.xml_interstitial_iv_gif_content);
                                        interstitialAdImpl.videoContent = (FrameLayout) view.findViewById(R.id.xml_interstitial_video_content);
                                        ImageView imageView = (ImageView) view.findViewById(R.id.xml_interstitial_iv_video_end);
                                        interstitialAdImpl.closeCountdown = (TextView) view.findViewById(R.id.xml_interstitial_tv_close_cd);
                                        interstitialAdImpl.logoView = (ImageView) view.findViewById(R.id.xml_interstitial_iv_logo);
                                        interstitialAdImpl.audioSwitchContainer = (FrameLayout) view.findViewById(R.id.xml_interstitial_iv_audio_switch);
                                        interstitialAdImpl.sixElementContainer = (FrameLayout) view.findViewById(R.id.xml_interstitial_fl_six_element_container);
                                        // logoView is dereferenced here, so the full-screen layout
                                        // must contain the logo id or this line throws.
                                        interstitialAdImpl.logoView.setOnClickListener(null);
                                        interstitialAdImpl.ctaLayout = (LinearLayout) view.findViewById(R.id.cta);
                                        interstitialAdImpl.appIcon = (ImageView) view.findViewById(R.id.xml_interstitial_iv_app_icon);
                                        interstitialAdImpl.appName = (TextView) view.findViewById(R.id.xml_interstitial_tv_app_name);
                                        interstitialAdImpl.appIntro = (TextView) view.findViewById(R.id.xml_interstitial_tv_app_intro);
                                        interstitialAdImpl.contentContainer = (RelativeLayout) view.findViewById(R.id.xml_interstitial_rl_show_container);
                                        // Called after the icon, name and intro fields are
                                        // assigned from this layout, so those fields already point
                                        // at this layout's views when bindAppInfo runs.
                                        interstitialAdImpl.bindAppInfo();
                                        interstitialAdImpl.showContainer = (FrameLayout) view.findViewById(R.id.xml_interstitial_fl_show_container);
                                        interstitialAdImpl.bottomShakeLayout = (LinearLayout) view.findViewById(R.id.ll_nm_reward_video_bottom_shake);
                                        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.xml_interstitial_fl_shake_container);
                                        interstitialAdImpl.shakeContainer = frameLayout;
                                        // 0 and 8 are View.VISIBLE and View.GONE. Shake setup
                                        // receives the inflate context only when shake is enabled;
                                        // otherwise the container is removed from layout.
                                        if (interstitialAdImpl.shakeEnabled) {
                                            frameLayout.setVisibility(0);
                                            interstitialAdImpl.initShake(inflateContext);
                                        } else {
                                            frameLayout.setVisibility(8);
                                        }
                                        shownView = view;
                                    }
                                }
                                // adView is assigned even when shownView is null, which clears any
                                // view from an earlier pass.
                                interstitialAdImpl.adView = shownView;
                            }
                        } else if (interstitialAdImpl.showType.equals("2")) {
                            if (interstitialAdImpl.orientation == 2) {
                                interstitialAdImpl.adView = interstitialAdImpl.createLandscapeView();
                            } else {
                                Context inflateContext = ContextHolder.getContext(interstitialAdImpl.activityRef);
                                if (inflateContext == null) {
                                    int currentLevel = AdConstants.logLevel;
                                } else {
                                    // Unlike the full-screen layout, the dialog layout also
                                    // supplies the express view, progress bar, app info bar and
                                    // app info container, which the portrait layoutStyle 1 sizing
                                    // below dereferences.
                                    View view2 = LayoutInflater.from(inflateContext).inflate(R.layout.layout_nmssp_ad_interstitial_dialog, (ViewGroup) null, false);
                                    if (view2 == null) {
                                        int currentLevel = AdConstants.logLevel;
                                    } else {
                                        SAAllianceContainerView sAAllianceContainerView2 = (SAAllianceContainerView) view2.findViewById(R.id.sa_alliance_container_view);
                                        if (sAAllianceContainerView2 != null) {
                                            sAAllianceContainerView2.setImpl(interstitialAdImpl.containerImpl);
                                        }
                                        interstitialAdImpl.imageContent = (ImageView) view2.findViewById(R.id.xml_interstitial_iv_gif_content);
                                        interstitialAdImpl.videoContent = (FrameLayout) view2.findViewById(R.id.xml_interstitial_video_content);
                                        ImageView imageView2 = (ImageView) view2.findViewById(R.id.xml_interstitial_iv_video_end);
                                        interstitialAdImpl.closeCountdown = (TextView) view2.findViewById(R.id.xml_interstitial_tv_close_cd);
                                        interstitialAdImpl.logoView = (ImageView) view2.findViewById(R.id.xml_interstitial_iv_logo);
                                        interstitialAdImpl.audioSwitchContainer = (FrameLayout) view2.findViewById(R.id.xml_interstitial_iv_audio_switch);
                                        interstitialAdImpl.sixElementContainer = (FrameLayout) view2.findViewById(R.id.xml_interstitial_fl_six_element_container);
                                        interstitialAdImpl.expressShowView = (FrameLayout) view2.findViewById(R.id.express_show_view);
                                        interstitialAdImpl.showContainer = (FrameLayout) view2.findViewById(R.id.xml_interstitial_fl_show_container);
                                        interstitialAdImpl.progressBarContainer = (FrameLayout) view2.findViewById(R.id.fl_progressBar);
                                        interstitialAdImpl.appInfoBar = (FrameLayout) view2.findViewById(R.id.fl_app_info_bar);
                                        interstitialAdImpl.contentContainer = (RelativeLayout) view2.findViewById(R.id.xml_interstitial_rl_show_container);
                                        interstitialAdImpl.ctaLayout = (LinearLayout) view2.findViewById(R.id.cta);
                                        interstitialAdImpl.shakeContainer = (FrameLayout) view2.findViewById(R.id.xml_interstitial_fl_shake_container);
                                        interstitialAdImpl.bottomShakeLayout = (LinearLayout) view2.findViewById(R.id.ll_nm_reward_video_bottom_shake);
                                        FrameLayout frameLayout2 = (FrameLayout) view2.findViewById(R.id.xml_interstitial_fl_shake_container);
                                        interstitialAdImpl.shakeContainer = frameLayout2;
                                        if (interstitialAdImpl.shakeEnabled) {
                                            frameLayout2.setVisibility(0);
                                            // Same shake handling as the full-screen branch: the
                                            // shake is initialised only when enabled, and
                                            // otherwise the container is set to View.GONE.
                                            interstitialAdImpl.initShake(inflateContext);
                                        } else {
                                            frameLayout2.setVisibility(8);
                                        }
                                        interstitialAdImpl.appInfoContainer = (FrameLayout) view2.findViewById(R.id.xml_interstitial_fl_app_info);
                                        interstitialAdImpl.appIcon = (ImageView) view2.findViewById(R.id.xml_interstitial_iv_app_icon);
                                        interstitialAdImpl.appName = (TextView) view2.findViewById(R.id.xml_interstitial_tv_app_name);
                                        interstitialAdImpl.appIntro = (TextView) view2.findViewById(R.id.xml_interstitial_tv_app_intro);
                                        // As in the full-screen branch, the app info fields are
                                        // all assigned before bindAppInfo runs.
                                        interstitialAdImpl.bindAppInfo();
                                        shownView = view2;
                                    }
                                }
                                interstitialAdImpl.adView = shownView;
                            }
                        }
                        // bindCta runs for every branch, including landscape views and the
                        // null-view case, before adView is checked.
                        interstitialAdImpl.bindCta(interstitialAdImpl.activity, interstitialAdImpl.ctaLayout);
                        // A null adView ends the pass as a show failure, and onShowHandled still
                        // runs after the labelled block.
                        if (interstitialAdImpl.adView == null) {
                            int currentLevel = AdConstants.logLevel;
                            interstitialAdImpl.reportFailure("Show failure", 100006, "2", "view is null");
                        } else {
                            // For interactionType 1, a MediaLoader fills sixElementContainer. The
                            // builder configures it first, then its loader receives the activity,
                            // the material and a MediaLoadCallback bound to this ad before
                            // build(). A failure is reported as "006" and the show continues
                            // without it.
                            if (interstitialAdImpl.interactionType == 1) {
                                try {
                                    MediaLoader.MediaLoaderBuilder mediaLoaderBuilder = new MediaLoader.MediaLoaderBuilder().configure(interstitialAdImpl.sixElementContainer, 1, DisplayUtil.isLandscape(activity), 31);
                                    Material material = interstitialAdImpl.material;
                                    MediaLoader mediaLoader = mediaLoaderBuilder.loader;
                                    mediaLoader.activity = activity;
                                    mediaLoader.material = material;
                                    mediaLoader.callback = new MediaLoadCallback(interstitialAdImpl);
                                    mediaLoaderBuilder.build();
                                } catch (Exception e) {
                                    e.getMessage();
                                    int currentLevel = AdConstants.logLevel;
                                    new ErrorReporter().report(0, 0, "004", ExceptionFormatter.format(e, StringBuilderFactory.create("NMInterstitialAdImpl 006: ")), e);
                                }
                            } else {
                                // For other interaction types the container is hidden (View.GONE)
                                // when the layout has one.
                                FrameLayout frameLayout3 = interstitialAdImpl.sixElementContainer;
                                if (frameLayout3 != null) {
                                    frameLayout3.setVisibility(8);
                                }
                            }
                            // roundCorners becomes true only for non-horizontal material in the
                            // dialog ("2") with layoutStyle 0, with cornerMode 2 in portrait and 3
                            // in landscape. Horizontal material still sets cornerMode (3 for a
                            // landscape dialog, 2 for a portrait dialog with style 0) but leaves
                            // roundCorners false.
                            boolean roundCorners;
                            if (interstitialAdImpl.horizontalMaterial && (interstitialAdImpl.horizontalImage || interstitialAdImpl.isVideo)) {
                                if (interstitialAdImpl.orientation == 2 && interstitialAdImpl.showType.equals("2")) {
                                    interstitialAdImpl.cornerMode = 3;
                                } else if (interstitialAdImpl.orientation == 1 && interstitialAdImpl.showType.equals("2") && interstitialAdImpl.layoutStyle == 0) {
                                    interstitialAdImpl.cornerMode = 2;
                                }
                                roundCorners = false;
                            } else if (interstitialAdImpl.layoutStyle == 0 && interstitialAdImpl.showType.equals("2") && interstitialAdImpl.orientation == 1) {
                                interstitialAdImpl.cornerMode = 2;
                                roundCorners = true;
                            } else if (interstitialAdImpl.orientation == 2 && interstitialAdImpl.layoutStyle == 0 && interstitialAdImpl.showType.equals("2")) {
                                interstitialAdImpl.cornerMode = 3;
                                roundCorners = true;
                            } else {
                                if (interstitialAdImpl.layoutStyle == 1 && interstitialAdImpl.orientation == 2 && interstitialAdImpl.showType.equals("2")) {
                                    interstitialAdImpl.cornerMode = 3;
                                }
                                roundCorners = false;
                            }
                            VideoController videoController = interstitialAdImpl.videoController;
                            // Clipping applies only to video with a controller, roundCorners true
                            // and cornerMode not -1. The radius is 8 dp converted by dpToPxScaled,
                            // the mode is passed to RoundOutlineProvider, and setClipToOutline
                            // makes the player layout clip its drawing to that outline.
                            if (videoController != null && roundCorners && interstitialAdImpl.isVideo && interstitialAdImpl.cornerMode != -1) {
                                float radius = DisplayUtil.dpToPxScaled(activity, 8.0f);
                                int mode = interstitialAdImpl.cornerMode;
                                int currentLevel = AdConstants.logLevel;
                                if (mode != -1) {
                                    videoController.playerLayout.setOutlineProvider(new RoundOutlineProvider(radius, mode));
                                    videoController.playerLayout.setClipToOutline(true);
                                }
                            }
                            // Container widths by case: a landscape dialog with style 0 gets 180
                            // dp (320 × 9 / 16); a landscape dialog with another style gets 320
                            // dp, plus a 180 dp content height for horizontal images or material.
                            // The landscape cases need LinearLayout.LayoutParams on showContainer,
                            // or the cast throws.
                            if (interstitialAdImpl.orientation == 2 && interstitialAdImpl.showType.equals("2")) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) interstitialAdImpl.showContainer.getLayoutParams();
                                if (interstitialAdImpl.layoutStyle == 0) {
                                    layoutParams.width = DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, ((interstitialAdImpl.baseWidthDp * 1.0f) * 9.0f) / 16.0f);
                                    interstitialAdImpl.showContainer.setLayoutParams(layoutParams);
                                } else {
                                    layoutParams.width = DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, interstitialAdImpl.baseWidthDp);
                                    interstitialAdImpl.showContainer.setLayoutParams(layoutParams);
                                    if ((interstitialAdImpl.horizontalImage && !interstitialAdImpl.isVideo) || interstitialAdImpl.horizontalMaterial) {
                                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) interstitialAdImpl.contentContainer.getLayoutParams();
                                        layoutParams2.height = DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, (interstitialAdImpl.baseWidthDp * 9) / 16.0f);
                                        interstitialAdImpl.contentContainer.setLayoutParams(layoutParams2);
                                    }
                                }
                            } else if (interstitialAdImpl.layoutStyle == 1 && interstitialAdImpl.orientation == 1 && interstitialAdImpl.showType.equals("2")) {
                                // A portrait dialog with style 1 uses fixed sizes. The express
                                // view is 252 × 387 dp, showContainer is a 252 dp square with a
                                // 135 dp bottom margin, and the app info bar is 252 × 135 dp, so
                                // 252 + 135 = 387 fills the express view height. These params are
                                // FrameLayout.LayoutParams and are changed in place.
                                FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) interstitialAdImpl.expressShowView.getLayoutParams();
                                layoutParams3.width = DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, 252.0f);
                                layoutParams3.height = DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, 387.0f);
                                FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) interstitialAdImpl.showContainer.getLayoutParams();
                                layoutParams4.width = DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, 252.0f);
                                layoutParams4.height = DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, 252.0f);
                                layoutParams4.setMargins(0, 0, 0, DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, 135.0f));
                                FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) interstitialAdImpl.appInfoBar.getLayoutParams();
                                layoutParams5.width = DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, 252.0f);
                                layoutParams5.height = DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, 135.0f);
                                FrameLayout.LayoutParams layoutParams6 = (FrameLayout.LayoutParams) interstitialAdImpl.progressBarContainer.getLayoutParams();
                                layoutParams6.width = DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, 240.0f);
                                layoutParams6.height = DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, 32.0f);
                                layoutParams6.setMargins(0, 0, 0, DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, 20.0f));
                                // Gravity 81 is Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL (80 |
                                // 1), placing the 240 × 32 dp progress bar 20 dp above the bottom
                                // edge.
                                layoutParams6.gravity = 81;
                                ((FrameLayout.LayoutParams) interstitialAdImpl.appInfoContainer.getLayoutParams()).height = DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, 83.0f);
                                ((FrameLayout.LayoutParams) interstitialAdImpl.appIntro.getLayoutParams()).setMarginEnd(DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, 6.0f));
                            } else if (interstitialAdImpl.showType.equals("1") && interstitialAdImpl.orientation == 2) {
                                // A full-screen landscape showContainer is again given a width of
                                // 393 dp, matching the value set when its view was created.
                                LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) interstitialAdImpl.showContainer.getLayoutParams();
                                layoutParams7.width = DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, 393.0f);
                                interstitialAdImpl.showContainer.setLayoutParams(layoutParams7);
                            }
                            // Pixel size for the content and video. A width and height of 0 mean
                            // no size is applied, and the layout's own sizes stay in effect.
                            int videoHeight;
                            int videoWidth;
                            int baseSize;
                            float scaled;
                            // First case: horizontal material, or a horizontal still image, in any
                            // layout except a portrait dialog with style 1.
                            if ((interstitialAdImpl.horizontalMaterial || (interstitialAdImpl.horizontalImage && !interstitialAdImpl.isVideo)) && (interstitialAdImpl.layoutStyle != 1 || interstitialAdImpl.orientation != 1 || !interstitialAdImpl.showType.equals("2"))) {
                                int widthPx;
                                if (interstitialAdImpl.showType.equals("2")) {
                                    if (interstitialAdImpl.layoutStyle != 1) {
                                        // P is the pixel value for 320 dp in landscape or 480 dp
                                        // in portrait, and the width is 9/16 of P. For example, P
                                        // = 960 gives a width of 540 and a height of 303 (303.75
                                        // truncated by the int cast).
                                        baseSize = interstitialAdImpl.orientation == 2 ? DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, interstitialAdImpl.baseWidthDp) : DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, 480.0f);
                                        scaled = baseSize * 9.0f / 16.0f;
                                    } else {
                                        // A dialog with style 1 uses the full 320 dp pixel value
                                        // as the width. For example, 640 gives a width of 640 and
                                        // a height of 360.
                                        widthPx = DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, interstitialAdImpl.baseWidthDp);
                                        scaled = widthPx;
                                    }
                                    videoWidth = (int) scaled;
                                    videoHeight = (int) (scaled * 9.0f / 16.0f);
                                } else if (!interstitialAdImpl.showType.equals("1")) {
                                    videoHeight = 0;
                                    videoWidth = 0;
                                } else {
                                    // Full-screen width is the screen width in portrait or 393 dp
                                    // in landscape, with a 16:9 height; for example, 1080 gives
                                    // 607.
                                    widthPx = interstitialAdImpl.orientation == 1 ? interstitialAdImpl.activity.getResources().getDisplayMetrics().widthPixels : DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, 393.0f);
                                    scaled = widthPx;
                                    videoWidth = (int) scaled;
                                    videoHeight = (int) (scaled * 9.0f / 16.0f);
                                }
                            } else if ((!interstitialAdImpl.horizontalMaterial || (!interstitialAdImpl.horizontalImage && !interstitialAdImpl.isVideo)) && (interstitialAdImpl.layoutStyle != 1 || interstitialAdImpl.orientation != 1 || !interstitialAdImpl.showType.equals("2"))) {
                                if (interstitialAdImpl.showType.equals("1") && interstitialAdImpl.orientation == 2) {
                                    // In landscape the screen height drives the box; for example,
                                    // a height of 1080 gives a width of 607 (9720 / 16 in integer
                                    // division).
                                    videoHeight = interstitialAdImpl.activity.getResources().getDisplayMetrics().heightPixels;
                                    videoWidth = (videoHeight * 9) / 16;
                                } else if (interstitialAdImpl.showType.equals("1") && interstitialAdImpl.orientation == 1) {
                                    // In portrait the screen width drives the box; for example, a
                                    // width of 1080 gives a height of 1920.
                                    videoWidth = interstitialAdImpl.activity.getResources().getDisplayMetrics().widthPixels;
                                    videoHeight = (videoWidth * 16) / 9;
                                } else {
                                    videoHeight = 0;
                                    videoWidth = 0;
                                }
                            } else if (interstitialAdImpl.orientation == 1 && interstitialAdImpl.layoutStyle == 1 && interstitialAdImpl.showType.equals("2")) {
                                videoHeight = 0;
                                videoWidth = 0;
                            } else {
                                baseSize = interstitialAdImpl.orientation == 2 ? DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, interstitialAdImpl.baseWidthDp) : DisplayUtil.dpToPxScaled(interstitialAdImpl.activity, 480.0f);
                                scaled = baseSize * 9.0f / 16.0f;
                                videoWidth = (int) scaled;
                                videoHeight = (int) (scaled * 9.0f / 16.0f);
                            }
                            // Applied only when both values are non-zero. The video controller (if
                            // any) and contentContainer receive the same pixel size, and
                            // contentContainer's params must be RelativeLayout.LayoutParams.
                            if (videoWidth != 0 && videoHeight != 0) {
                                VideoController videoController2 = interstitialAdImpl.videoController;
                                if (videoController2 != null) {
                                    videoController2.setVideoSize(videoWidth, videoHeight);
                                }
                                RelativeLayout.LayoutParams layoutParams8 = (RelativeLayout.LayoutParams) interstitialAdImpl.contentContainer.getLayoutParams();
                                layoutParams8.width = videoWidth;
                                layoutParams8.height = videoHeight;
                                interstitialAdImpl.contentContainer.setLayoutParams(layoutParams8);
                            }
                            // Background source: a frame from captureFrame(1L) when a video
                            // controller exists; otherwise a copy of the still image.
                            VideoController videoController3 = interstitialAdImpl.videoController;
                            if (videoController3 != null) {
                                interstitialAdImpl.backgroundBitmap = videoController3.captureFrame(1L);
                            } else {
                                Bitmap bitmap = interstitialAdImpl.imageBitmap;
                                if (bitmap != null) {
                                    // Same-size ARGB_8888 copy drawn through a clamped bitmap
                                    // shader, with Paint flag 1 being ANTI_ALIAS_FLAG and a corner
                                    // radius of 0, so the whole image is reproduced.
                                    interstitialAdImpl.backgroundBitmap = Bitmap.createBitmap(bitmap.getWidth(), interstitialAdImpl.imageBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(interstitialAdImpl.backgroundBitmap);
                                    Paint paint = new Paint(1);
                                    Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                                    paint.setShader(new BitmapShader(interstitialAdImpl.imageBitmap, tileMode, tileMode));
                                    canvas.drawRoundRect(new RectF(0.0f, 0.0f, interstitialAdImpl.imageBitmap.getWidth(), interstitialAdImpl.imageBitmap.getHeight()), 0.0f, 0.0f, paint);
                                }
                            }
                            // If there is no controller and imageBitmap is null, backgroundBitmap
                            // is not reassigned above, so the blur with radius 40 runs on whatever
                            // value the field held before.
                            interstitialAdImpl.backgroundBitmap = BitmapUtils.blur(interstitialAdImpl.backgroundBitmap, 40.0f);
                            FrameLayout frameLayout4 = interstitialAdImpl.showContainer;
                            if (frameLayout4 != null) {
                                // The blurred bitmap becomes showContainer's background, when that
                                // container exists.
                                frameLayout4.setBackground(new BitmapDrawable(interstitialAdImpl.backgroundBitmap));
                            }
                            // Video path: the image view is hidden, then the controller's views
                            // are placed into their containers.
                            if (interstitialAdImpl.isVideo) {
                                ImageView imageView3 = interstitialAdImpl.imageContent;
                                if (imageView3 != null) {
                                    imageView3.setVisibility(8);
                                }
                                VideoController videoController4 = interstitialAdImpl.videoController;
                                if (videoController4 == null) {
                                    int currentLevel = AdConstants.logLevel;
                                } else {
                                    try {
                                        FrameLayout frameLayout5 = interstitialAdImpl.audioSwitchContainer;
                                        if (frameLayout5 != null) {
                                            // removeAllViews runs before each addView, so a
                                            // repeated pass replaces children instead of stacking
                                            // duplicates. The audio switch view is created by the
                                            // controller's viewFactory with a PlayerCallback that
                                            // wraps a MaterialCollectedEvent for this ad.
                                            frameLayout5.removeAllViews();
                                            interstitialAdImpl.audioSwitchContainer.addView(videoController4.viewFactory.createView(new PlayerCallback(videoController4, new MaterialCollectedEvent(interstitialAdImpl))));
                                        }
                                        FrameLayout frameLayout6 = interstitialAdImpl.videoContent;
                                        // The texture view is added only when both it and the
                                        // video container exist.
                                        if (frameLayout6 != null && interstitialAdImpl.videoController.textureView != null) {
                                            frameLayout6.removeAllViews();
                                            interstitialAdImpl.videoContent.addView(interstitialAdImpl.videoController.textureView);
                                        }
                                    } catch (Exception e) {
                                        // Any exception here, such as Android's
                                        // IllegalStateException when a child still has another
                                        // parent, is reported as "005", and the show continues
                                        // without the video views.
                                        e.getMessage();
                                        int currentLevel = AdConstants.logLevel;
                                        new ErrorReporter().report(0, 0, "004", ExceptionFormatter.format(e, StringBuilderFactory.create("NMInterstitialAdImpl 005: ")), e);
                                    }
                                }
                            } else if (interstitialAdImpl.imageContent != null) {
                                // Image path: the video and audio switch containers are
                                // dereferenced without checks, so they must exist whenever
                                // imageContent does.
                                interstitialAdImpl.videoContent.setVisibility(8);
                                interstitialAdImpl.audioSwitchContainer.setVisibility(8);
                                interstitialAdImpl.imageContent.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                // CENTER_CROP is used only for a landscape dialog with style 1 and
                                // a non-horizontal image; every other case uses FIT_CENTER.
                                if (interstitialAdImpl.layoutStyle == 1 && interstitialAdImpl.showType.equals("2") && !interstitialAdImpl.horizontalImage && interstitialAdImpl.orientation == 2) {
                                    interstitialAdImpl.imageContent.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                } else {
                                    interstitialAdImpl.imageContent.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                }
                                // A non-empty imageUrl is loaded through ImageLoader with the weak
                                // activity reference; otherwise the cached bitmap is set directly,
                                // and a failure is reported as "004". imageUrl must not be null.
                                if (interstitialAdImpl.imageUrl.length() > 0) {
                                    ImageLoader.loadImage(interstitialAdImpl.activityRef, interstitialAdImpl.imageContent, interstitialAdImpl.imageUrl, 0.7f);
                                } else {
                                    try {
                                        interstitialAdImpl.imageContent.setImageBitmap(interstitialAdImpl.imageBitmap);
                                    } catch (Exception e) {
                                        new ErrorReporter().report(0, 0, "004", ExceptionFormatter.format(e, StringBuilderFactory.create("NMInterstitialAdImpl 004: ")), e);
                                    }
                                }
                            }
                            // adView must contain express_show_view; otherwise findViewById
                            // returns null and the next call throws. The attached
                            // ViewLocationListener records the view's window position and a
                            // timestamp on layout.
                            final View expressView = interstitialAdImpl.adView.findViewById(R.id.express_show_view);
                            expressView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLocationListener(interstitialAdImpl, expressView));
                            // Feature 1 is Window.FEATURE_NO_TITLE, and touches outside do not
                            // dismiss the dialog. The dialog is stored in the ad before
                            // setupWindow, which runs only when a window exists.
                            NoBackDialog noBackDialog = new NoBackDialog(interstitialAdImpl, activity);
                            noBackDialog.requestWindowFeature(1);
                            noBackDialog.setCanceledOnTouchOutside(false);
                            interstitialAdImpl.dialog = noBackDialog;
                            if (noBackDialog.getWindow() != null) {
                                interstitialAdImpl.setupWindow(interstitialAdImpl.dialog.getWindow(), activity, interstitialAdImpl.showType);
                            }
                            // Re-checks the activity immediately before show. A finishing or
                            // destroyed activity, or any exception thrown by show(), reports
                            // 100006 and breaks out to onShowHandled, which skips view
                            // registration.
                            try {
                                if (activity.isFinishing()) {
                                    interstitialAdImpl.reportFailure("Show failure", 100006, "2", "activity is null");
                                    break show;
                                } else if (activity.isDestroyed()) {
                                    interstitialAdImpl.reportFailure("Show failure", 100006, "2", "activity is null");
                                    break show;
                                } else {
                                    interstitialAdImpl.dialog.show();
                                }
                            } catch (Exception e) {
                                new ErrorReporter().report(0, 0, "004", ExceptionFormatter.format(e, StringBuilderFactory.create("NMInterstitialAdImpl 003: ")), e);
                                interstitialAdImpl.reportFailure("Show failure", 100006, "2", String.valueOf(e.getMessage()));
                                break show;
                            }
                            // Registration happens only after a successful show. An attach-state
                            // listener goes on adView, and the show view is chosen in order:
                            // express_show_view, then fallbackContainer, then adView itself.
                            View adView = interstitialAdImpl.adView;
                            adView.addOnAttachStateChangeListener(new AttachStateListener(interstitialAdImpl, adView));
                            View clickView = adView.findViewById(R.id.express_show_view);
                            if (clickView != null) {
                                interstitialAdImpl.registerShowView(clickView);
                            } else {
                                View view3 = interstitialAdImpl.fallbackContainer;
                                if (view3 != null) {
                                    interstitialAdImpl.registerShowView(view3);
                                } else {
                                    interstitialAdImpl.registerShowView(adView);
                                }
                            }
                            // onViewShown is the last step of a successful pass and receives the
                            // root ad view.
                            interstitialAdImpl.onViewShown(interstitialAdImpl.adView);
                        }
                    }
                }
            }
            // Reached after every ready pass, including the show failures and the break exits
            // above.
            this.ad.onShowHandled();
            return;
        }
        // poll every 100 ms until the material is ready, give up after 4 s
        int waited = interstitialAdImpl.waitedMillis + 100;
        interstitialAdImpl.waitedMillis = waited;
        // Assuming waitedMillis starts at 0, the 40th not-ready message brings it to 4000 and
        // polling stops. A video ad first gets notifyVideoError with empty strings and the host
        // reference, then loading stops and failure 100006 is reported with category "1", not the
        // "2" used by show failures.
        if (waited >= 4000) {
            if (interstitialAdImpl.isVideo) {
                interstitialAdImpl.notifyVideoError("", "", interstitialAdImpl.hostRef);
            }
            this.ad.stopLoading();
            this.ad.reportFailure("素材加载超时", 100006, "1", "加载超时导致素材不可用");
        } else {
            // Posts message 0 through the ad's showHandler after 100 ms, so each poll consumes one
            // message.
            interstitialAdImpl.showHandler.sendEmptyMessageDelayed(0, 100L);
        }
    }
}
