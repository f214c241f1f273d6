/*
 * Shows a rewarded video ad in portrait and hands its views to a reward-video implementation
 * loaded at run time. launchRewardVideo stores the AdInfo and AdSlot in AdManager's maps under the
 * AdInfo hash code. It then starts this activity or the landscape one, passing that key and the
 * screen type as extras. onCreate sets the portrait layout and asks ClassLoaderRegistry for the
 * implementation class, falling back to RewardVideoManager, then calls its it method with
 * rewardCallback. The callback binds the views in iV, returns them through its getters and routes
 * bPsd to onVideoCompleted; pause and resume are passed on only while the interface is set.
 */
package cj.mobile.fw.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ad.mobile.AdInfo;
import ad.mobile.AdManager;
import ad.mobile.ClassLoaderRegistry;
import ad.mobile.LoadCallback;
import ad.mobile.Names;
import ad.mobile.ViewUtils;
import cj.mobile.adsdk.lib.R;
import cj.mobile.adsdk.lib.helper.imp.RewardVideoManager;
import cj.mobile.adsdk.lib.helper.interfaces.RewardVideoCallback;
import cj.mobile.adsdk.lib.helper.interfaces.RewardVideoInterface;
import cj.mobile.adsdk.lib.model.AdSlot;
import cj.mobile.fw.component.reward.PtgRoundedImageView;
import cj.mobile.fw.component.videoplayer.NiceVideoPlayer;
import cj.mobile.fw.widget.PtgRoundLinearLayout;

import java.lang.reflect.Constructor;

public class PtgRewardVideoPortraitActivity extends PtgBaseVideoActivity {
    /**
     * Null until the ClassLoaderRegistry callback in onCreate sets it, and set back to null in
     * onVideoCompleted after oD, so lifecycle methods must null-check it before passing anything
     * on.
     */
    private RewardVideoInterface rewardVideoInterface;
    /*奖励视频回调*/
    private final RewardVideoCallback rewardCallback = new RewardVideoCallback() {
        /*获取奖励视频播放器的容器*/
        @Override
        public final FrameLayout gVrc() {
            // Each getter returns the activity's current field, so it yields null for any view
            // that iV has not yet assigned.
            return videoContainer;
        }

        /*获取奖励视频页面的封面图*/
        @Override
        public final ImageView gC() {
            return coverImage;
        }

        /*获取奖励视频关闭按钮*/
        @Override
        public final PtgRoundLinearLayout gTcl() {
            return closeLayout;
        }

        /*获取奖励视频的显示倒计时的控件*/
        @Override
        public final TextView gTcd() {
            return topCountdown;
        }

        /*获取奖励视频的静音按钮*/
        @Override
        public final ImageView gTm() {
            return topMute;
        }

        /*获取奖励视频的播放器*/
        @Override
        public final NiceVideoPlayer gNv() {
            return videoPlayer;
        }

        /*获取奖励视频的底部栏*/
        @Override
        public final LinearLayout gBb() {
            return bottomBar;
        }

        /*获取奖励视频底部栏的标题*/
        @Override
        public final TextView gBbt() {
            return bottomBarTitle;
        }

        /*获取奖励视频底部栏的副标题*/
        @Override
        public final TextView gBbst() {
            return bottomBarSubtitle;
        }

        /*获取奖励视频底部栏的图标*/
        @Override
        public final PtgRoundedImageView gBbi() {
            return bottomBarIcon;
        }

        /*获取奖励视频的根布局*/
        @Override
        public final FrameLayout gRv() {
            return rewardRoot;

        }

        /*获取奖励视频的动作按钮*/
        @Override
        public final TextView gRad() {
            return downloadText;
        }

        /*获取奖励视频的奖励图标*/
        @Override
        public final ImageView gRi() {
            return rewardIcon;
        }

        /*获取奖励视频的摇一摇按钮*/
        @Override
        public final LinearLayout gSl() {
            return shakeLayout;
        }

        /*获取奖励视频页面的应用信息容器*/
        @Override
        public final LinearLayout gAl() {
            return appLayout;
        }

        /*获取应用信息的公司*/
        @Override
        public final TextView gAct() {
            return appCompanyText;
        }

        /*获取应用信息的版本*/
        @Override
        public final TextView gAvt() {
            return appVersionText;
        }

        /*获取应用信息的功能*/
        @Override
        public final TextView gAft() {
            return appFunctionText;
        }

        /*获取应用信息的权限*/
        @Override
        public final TextView gAat() {
            return appAuthorityText;
        }

        /*获取应用信息的隐私*/
        @Override
        public final TextView gApt() {
            return appPrivacyText;
        }

        /*获取奖励视频结束页面容器*/
        @Override
        public final LinearLayout gFl() {
            return finishedLayout;
        }

        /*获取奖励视频结束页面的广告图标*/
        @Override
        public final PtgRoundedImageView gFai() {
            return finishedAdIcon;
        }

        /*获取奖励视频结束页面的广告标题*/
        @Override
        public final TextView gFt() {
            return finishedTitle;
        }

        /*获取奖励视频结束页面的广告副标题*/
        @Override
        public final TextView gFst() {
            return finishedSubtitle;
        }

        /*获取奖励视频结束页面的应用信息容器*/
        @Override
        public final LinearLayout gFal() {
            return finishedAppLayout;
        }

        /*获取奖励视频结束页面的应用公司*/
        @Override
        public final TextView gFact() {
            return finishedAppCompanyText;
        }

        /*获取奖励视频结束页面的应用版本*/
        @Override
        public final TextView gFavt() {
            return finishedAppVersionText;
        }

        /*获取奖励视频结束页面的应用功能*/
        @Override
        public final TextView gFaft() {
            return finishedAppFunctionText;
        }

        /*获取奖励视频结束页面的应用权限*/
        @Override
        public final TextView gFaat() {
            return finishedAppAuthorityText;
        }

        /*获取奖励视频结束页面的应用隐私*/
        @Override
        public final TextView gFapt() {
            return finishedAppPrivacyText;
        }

        /*获取奖励视频结束页面的动作按钮*/
        @Override
        public final TextView getFdd() {
            return finishedDownloadText;
        }

        /*获取奖励视频结束页面的摇一摇按钮*/
        @Override
        public final LinearLayout gFsl() {
            return finishedShakeLayout;
        }

        /*获取奖励视频的加载进度条*/
        @Override
        public final ProgressBar gRpl() {
            return loadingProgress;
        }

        @Override
        public final void bPsd() {
            // Delegates to onVideoCompleted, which runs the superclass handling and then decides
            // whether to finish this page.
            onVideoCompleted();
        }

        /*初始化视图*/
        @Override
        public final void iV() {
            // These lookups only succeed once initPortraitLayout has set the content view;
            // onCreate does that before it even requests the reward-video implementation.
            rewardRoot = findViewById(R.id.ptg_reward_root);
            loadingProgress = findViewById(R.id.ptg_reward_playable_loading);
            coverImage = findViewById(R.id.ptg_cover);
            videoContainer = findViewById(R.id.ptg_video_reward_container);
            closeLayout = findViewById(R.id.ptg_close_layout);
            rewardIcon = findViewById(R.id.ptg_reward_icon);
            topCountdown = findViewById(R.id.ptg_top_countdown);
            topMute = findViewById(R.id.ptg_top_mute);
            videoPlayer = findViewById(R.id.ptgVideoNiceVideoPlayer);
            bottomBar = findViewById(R.id.ptg_bottom_bar);
            bottomBarIcon = findViewById(R.id.ptg_bottom_bar_icon);
            bottomBarTitle = findViewById(R.id.ptg_bottom_bar_title);
            bottomBarSubtitle = findViewById(R.id.ptg_bottom_bar_subtitle);
            appLayout = findViewById(R.id.ptg_app_layout);
            appCompanyText = findViewById(R.id.ptg_app_company_tv);
            appVersionText = findViewById(R.id.ptg_app_version_tv);
            appFunctionText = findViewById(R.id.ptg_app_function_tv);
            appAuthorityText = findViewById(R.id.ptg_app_authority_tv);
            appPrivacyText = findViewById(R.id.ptg_app_privacy_tv);
            downloadText = findViewById(R.id.ptg_reward_ad_download);
            shakeLayout = findViewById(R.id.ptg_shake_layout);
            finishedLayout = findViewById(R.id.ptg_finished_layout);
            finishedAdIcon = findViewById(R.id.ptg_finished_ad_icon);
            finishedTitle = findViewById(R.id.ptg_finished_title);
            finishedSubtitle = findViewById(R.id.ptg_finished_subtitle);
            finishedAppLayout = findViewById(R.id.ptg_finished_app_layout);
            finishedAppCompanyText = findViewById(R.id.ptg_finished_app_company_tv);
            finishedAppVersionText = findViewById(R.id.ptg_finished_app_version_tv);
            finishedAppFunctionText = findViewById(R.id.ptg_finished_app_function_tv);
            finishedAppAuthorityText = findViewById(R.id.ptg_finished_app_authority_tv);
            finishedAppPrivacyText = findViewById(R.id.ptg_finished_app_privacy_tv);
            finishedDownloadText = findViewById(R.id.ptg_finished_download);
            finishedDownloadText = findViewById(R.id.ptg_finished_download);
            finishedShakeLayout = findViewById(R.id.ptg_finished_shake_layout);
            // Both logo containers hold a child with the same id ptg_sdk_ad_logo_iv, so each is
            // looked up inside its own container. Any exception, such as a missing container, is
            // swallowed; the views bound above stay bound and the logos keep their layout
            // visibility.
            try {
                LinearLayout barADLogoContainer = findViewById(R.id.bar_logo_layout);
                LinearLayout endADLogoContainer = findViewById(R.id.end_logo_layout);
                ImageView barADLogoIV = barADLogoContainer.findViewById(R.id.ptg_sdk_ad_logo_iv);
                ImageView endADLogoIV = endADLogoContainer.findViewById(R.id.ptg_sdk_ad_logo_iv);
                ViewUtils.setLogoVisibility(barADLogoIV, View.VISIBLE);
                ViewUtils.setLogoVisibility(endADLogoIV, View.VISIBLE);
            } catch (Exception ignored) {
            }
        }

    };

    /*奖励视频回调*/
    public static RewardVideoCallback getRewardCallback(PtgRewardVideoPortraitActivity Activity) {
        return Activity.rewardCallback;
    }

    /**
     * The chained assignment returns the newly stored interface, so callers can use the result
     * directly.
     */
    public static RewardVideoInterface setRewardVideoInterface(PtgRewardVideoPortraitActivity Activity, RewardVideoInterface rewardVideoInterface) {
        return Activity.rewardVideoInterface = rewardVideoInterface;
    }

    public static RewardVideoInterface getRewardVideoInterface(PtgRewardVideoPortraitActivity Activity) {
        return Activity.rewardVideoInterface;
    }

    /*启动竖屏/横屏视频广告页*/
    public static void launchRewardVideo(Activity currentActivity, AdInfo ai, AdSlot adSlot) {
        // Returns without starting anything if any argument is null; no entry is stored in
        // AdManager.
        if (currentActivity == null || ai == null || adSlot == null) {
            return;
        }
        /*获取当前对应广告详情的横竖屏*/
        int screenType = getScreenType(ai);

        AdManager adManager = AdManager.getInstance();
        /*绑定广告详情*/
        synchronized (adManager.adInfos) {
            // The key is the decimal string of ai.hashCode(). The same string goes into the AdSlot
            // map and into the VIDEO_ADVERT_ID extra, so one key reaches both the ad details and
            // its slot.
            adManager.adInfos.put(String.valueOf(ai.hashCode()), ai);
        }
        /*绑定广告位*/
        synchronized (adManager.adInfos) {
            adManager.adSlots.put(String.valueOf(ai.hashCode()), adSlot);
        }

        Intent secondaryActivityIntent;
        // 0 selects this portrait page; any other value, for example 1, opens
        // PtgRewardVideoLandscapeActivity. getScreenType returns 0 when playInfo is missing, so
        // such ads open in portrait.
        if (screenType == 0) {
            secondaryActivityIntent = new Intent(currentActivity, PtgRewardVideoPortraitActivity.class);
        } else {
            secondaryActivityIntent = new Intent(currentActivity, PtgRewardVideoLandscapeActivity.class);
        }
        secondaryActivityIntent.putExtra("VIDEO_ADVERT_ID", String.valueOf(ai.hashCode()));
        secondaryActivityIntent.putExtra("VIDEO_SCREEN_TYPE", screenType);
        currentActivity.startActivity(secondaryActivityIntent);
    }

    /*获取横竖屏类型*/
    private static int getScreenType(AdInfo ai) {
        if (ai != null && ai.playInfo != null) {
            return ai.playInfo.screenType;
        }
        return 0;
    }

    public void initPortraitLayout() {
        // Orientation is locked before the layout is inflated, so the portrait layout is built for
        // a portrait window.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.fw_activity_reward_video_portrait);
    }

    @Override
    public final void onVideoCompleted() {
        super.onVideoCompleted();
        // With an interface present, the page closes only when cB() returns true. In that case oD
        // is called and the field is cleared, so onPause and onResume stop passing calls on. When
        // cB() is false the page stays open. Without an interface the page simply finishes. The
        // isFinishing checks prevent a second finish call.
        if (rewardVideoInterface != null) {
            if (rewardVideoInterface.cB()) {
                /*销毁*/
                rewardVideoInterface.oD();
                rewardVideoInterface = null;
                /*关闭当前页面*/
                if (!isFinishing()) {
                    finish();
                }
            }
        } else {
            /*关闭当前页面*/
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent secondaryActivityIntent = getIntent();
        // Only a fresh launch with an intent builds the ad. A recreation with saved state finishes
        // at once, because neither the views' binding nor the interface is restored from the
        // bundle.
        if (savedInstanceState == null && secondaryActivityIntent != null) {
            /*获取横竖屏类型*/
            int screenType = secondaryActivityIntent.getIntExtra("VIDEO_SCREEN_TYPE", 0);
            /*初始化竖屏布局*/
            initPortraitLayout();

            /*获取奖励视频的实例*/
            ClassLoaderRegistry.get(Names.get("RewardVideoManager"), new LoadCallback() {
                @Override
                public final void onLoad(Object o) {
                    // The loaded class is created through its public no-argument constructor. A
                    // null class, or any exception from reflection or from the cast to
                    // RewardVideoInterface, falls back to a built-in RewardVideoManager, so it is
                    // always called on a non-null interface.
                    Class<?> cls = (Class<?>) o;
                    try {
                        if (cls != null) {
                            Constructor<?> constructor = cls.getConstructor();
                            setRewardVideoInterface(PtgRewardVideoPortraitActivity.this,
                                    (RewardVideoInterface) constructor.newInstance());
                        } else {
                            setRewardVideoInterface(PtgRewardVideoPortraitActivity.this, new RewardVideoManager());
                        }
                    } catch (Exception e) {
                        setRewardVideoInterface(PtgRewardVideoPortraitActivity.this, new RewardVideoManager());
                    }
                    /*奖励视频初始化*/
                    getRewardVideoInterface(PtgRewardVideoPortraitActivity.this).it(PtgRewardVideoPortraitActivity.this,
                            getRewardCallback(PtgRewardVideoPortraitActivity.this));
                }
            });
        } else {
            finish();
        }
    }

    /**
     * The empty body disables the back key; the page closes only through finish() calls such as
     * those in onVideoCompleted.
     */
    @Override
    public void onBackPressed() {
        /*屏蔽返回键*/
    }

    @Override
    public void onPause() {
        super.onPause();
        // Before onLoad has set the interface, or after onVideoCompleted has cleared it, nothing
        // is passed on.
        if (this.rewardVideoInterface != null) {
            this.rewardVideoInterface.oP();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.rewardVideoInterface != null) {
            // rewardCallback is handed over again on each resume, so the implementation gets the
            // same view accessors as in the first setup.
            this.rewardVideoInterface.oR(rewardCallback);
        }
    }
}
