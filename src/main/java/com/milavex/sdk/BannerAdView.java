/*
 * Builds a banner ad inside a FrameLayout from the ad unit's creative. Video ads get a
 * VideoPlayerView with a cover image and a tracking listener. Everything else, including a missing
 * ad unit or a failed video setup, gets a center-cropped image loaded through ImageLoader. The
 * constructor stores the ad unit and close-button flag and then calls initViews, which a subclass
 * must override to assemble the layout from createAdContent, createButton, addCloseButton,
 * bindButtonClick and loadBlurredImage. Close and action clicks go to listeners that may be set at
 * any time. Video playback reports start, end and quarter-progress events through the ad unit's
 * session manager.
 */
package com.milavex.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.milavex.sdk.api.AdError;
import com.milavex.sdk.base.models.MilavexAdUnit;

/**
 * 横幅广告视图 - 根据广告素材智能判断图文还是视频布局
 */
public class BannerAdView extends FrameLayout {

    protected final MilavexAdUnit adUnit;
    protected final boolean showCloseButton;
    protected CloseListener closeListener;
    protected ButtonClickListener buttonClickListener;
    protected ImageView closeButton;
    /**
     * Set from the player when playback starts; it stays zero until then, which keeps progress
     * tracking switched off.
     */
    private int videoDuration;
    public interface ButtonClickListener {
        void onButtonClick();
    }
    public interface CloseListener {
        void onClose();
    }
    public BannerAdView(Context context, MilavexAdUnit adUnit,
                        boolean showCloseButton, AdSize adSize) {
        super(context);


        this.adUnit = adUnit;
        this.showCloseButton = showCloseButton;

        // 设置默认尺寸
        AdSize size = (adSize != null) ? adSize : AdSize.SIZE_320_50;

        // initViews runs while a subclass is still inside its super() call, before its own field
        // initializers, so an override can rely only on the fields assigned above.
        initViews();
    }
    /**
     * 获取广告单元
     */
    public MilavexAdUnit getAdUnit() {
        return adUnit;
    }

    /**
     * 获取图片URL
     */
    public String getImageUrl() {
        // Prefers the static image URL, then the video thumbnail, and returns null when neither is
        // non-empty or there is no ad unit; every image helper below skips loading in that case.
        if (adUnit == null) return null;

        // 优先使用图片URL
        String imageUrl = adUnit.getImage_url();
        if (!TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }

        // 其次使用视频封面
        String videoThumbUrl = adUnit.getVideoThumbUrl();
        if (!TextUtils.isEmpty(videoThumbUrl)) {
            return videoThumbUrl;
        }

        return null;
    }

    /**
     * 获取操作按钮文本
     */
    public String getActionText() {
        // Picks one of two fixed labels: the first for download-type interactions, the second for
        // every other case, including a null ad unit.
        if (adUnit != null && adUnit.downloadInteractionType()) {
            return "\u7acb\u5373\u4e0b\u8f7d";
        }
        return "\u7acb\u5373\u6253\u5f00";
    }

    /**
     * 初始化视图（由子类实现，基类本身不可直接使用）
     */

    public void initViews() {
        // Throws a NullPointerException, so construction fails unless a subclass overrides this
        // method.
        throw null;
    }
    /**
     * 创建操作按钮
     */

    public Button createButton() {
        Button button = new Button(getContext());
        return button;
    }
    /**
     * 添加关闭按钮
     */

    public void addCloseButton() {
        // Without the flag nothing is added and closeButton stays null.
        if (!showCloseButton) return;

        closeButton = new ImageView(getContext());

        // 设置关闭图标
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setScaleType(ImageView.ScaleType.CENTER);
        // Semi-transparent black; the alpha byte 0x80 is about half opacity.
        closeButton.setBackgroundColor(0x80000000);
        closeButton.setPadding(DisplayUtils.dpToPx(2), DisplayUtils.dpToPx(2), DisplayUtils.dpToPx(2), DisplayUtils.dpToPx(2));

        // An 18dp square pinned to the top-left corner, inset 4dp from the top and left edges,
        // with 2dp padding around the icon.
        LayoutParams params = new LayoutParams(DisplayUtils.dpToPx(18), DisplayUtils.dpToPx(18));
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.setMargins(DisplayUtils.dpToPx(4), DisplayUtils.dpToPx(4), 0, 0);

        addView(closeButton, params);

        // closeListener is read at click time, so a listener set after this call still receives
        // the event.
        closeButton.setOnClickListener(v -> {
            if (closeListener != null) {
                closeListener.onClose();
            }
        });
    }
    /**
     * 创建视频广告布局
     */
    private View createVideoView(int imageWidth, int imageHeight) {
        try {
            // 创建视频播放器
            VideoPlayerView videoPlayer = new VideoPlayerView(getContext());
            // The second argument comes from isAutoPlay, which returns true.
            videoPlayer.configure(true, isAutoPlay());

            // 获取视频URL和标题
            String videoUrl = adUnit.getVideo_url();
            String title = adUnit.getTitle();

            // An empty video URL, like any exception thrown below, yields the plain image view
            // instead of a player.
            if (TextUtils.isEmpty(videoUrl)) {
                AdLog.warn("BannerView Video URL is empty, fallback to image");
                return createImageView(imageWidth, imageHeight);
            }

            // 设置封面图片
            try {
                // The cover uses the same image-then-thumbnail choice as getImageUrl. Any failure
                // here is swallowed so the player is still returned.
                String coverImageUrl = getImageUrl();
                if (!TextUtils.isEmpty(coverImageUrl) && videoPlayer.getCoverView() != null) {
                    ImageLoader.with(getContext()).load(coverImageUrl).into(videoPlayer.getCoverView());
                }
            } catch (Throwable t) {
                // 封面设置失败不影响视频播放
            }

            // 绑定视频事件
            bindVideoListener(videoPlayer);

            // 加载视频
            videoPlayer.load(videoUrl, title);
            videoPlayer.setAutoStart(true);

            // The player is returned once loading has been requested; its events arrive later
            // through the listener bound above.
            return videoPlayer;

        } catch (Exception e) {
            AdLog.error("BannerView Failed to create video view, fallback to image" , e);
            // 回退到图片显示
            return createImageView(imageWidth, imageHeight);
        }
    }

    /**
     * 创建图片视图，也用作视频加载失败时的降级方案
     */
    private ImageView createImageView(int imageWidth, int imageHeight) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String imageUrl = getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.with(getContext()).load(imageUrl).into(imageView);
        }

        return imageView;
    }
    /**
     * 创建广告内容视图 - 统一入口方法
     */
    public View createAdContent(int width, int height) {
        // A missing ad unit still produces an image view, left blank because getImageUrl returns
        // null, so callers never receive null.
        if (adUnit == null) {
            return createImageView(width, height);
        }

        // Video takes precedence if the unit reports both types, and any other creative type falls
        // back to an image.
        if (adUnit.isVideoAd()) {
            return createVideoView(width, height);
        } else if (adUnit.isImageAd()) {
            return createImageView(width, height);
        } else {
            // 默认返回图片视图
            return createImageView(width, height);
        }
    }
    /**
     * 创建封面图片视图
     */
    public ImageView createCoverView(int imageWidth, int imageHeight) {
        // Loads the same way as createImageView but is public, for layouts that need a separate
        // cover image.
        ImageView coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        String imageUrl = getImageUrl();
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.with(getContext()).load(imageUrl).into(coverView);
        }

        return coverView;
    }

    private boolean isAutoPlay() {
        return true; // 默认自动播放
    }

    /**
     * 设置按钮样式（默认不做处理）
     */
    public void styleButton(Button actionButton) {
    }
    /**
     * 绑定按钮点击事件
     */
    public void bindButtonClick(View clickableView, Button actionButton) {
        // buttonClickListener is read at click time, so it may be set after binding.
        actionButton.setOnClickListener(v -> {
            if (buttonClickListener != null) {
                buttonClickListener.onButtonClick();
            }
        });
    }
    /**
     * 加载模糊背景图片
     */
    public void loadBlurredImage(ImageView imageView) {
        try {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl) && imageView != null) {
                // The callback blurs the loaded bitmap with radius 20 and dims it to 60% opacity.
                // If blurring throws, the unblurred bitmap is shown at the same 60%. Load errors
                // are ignored and leave the view unchanged.
                ImageLoader.with(getContext()).load(imageUrl, new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onLoaded(Bitmap bitmap) {
                        try {
                            Bitmap blurredBitmap = BlurUtils.blur(getContext(), bitmap, 20f);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            imageView.setImageBitmap(blurredBitmap);
                            imageView.setAlpha(0.6f);
                        } catch (Throwable t) {
                            // 如果模糊处理失败，直接显示原图
                            imageView.setImageBitmap(bitmap);
                            imageView.setAlpha(0.6f);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // 加载模糊背景失败不影响主要功能
                    }
                });
            }
        } catch (Throwable t) {
            // 模糊背景加载失败不影响主要功能
        }
    }

    // 设置按钮点击监听器
    public void setButtonClickListener(ButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    // 设置关闭监听器
    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    private void bindVideoListener(VideoPlayerView videoPlayer) {
        videoPlayer.setVideoEventListener(new VideoEventListener() {
            @Override
            public void onVideoLoad() {
                // 视频加载完成
            }

            @Override
            public void onVideoStart() {
                // The duration is read on each start and truncated to int. It drives the progress
                // milestones below.
                videoDuration = (int) videoPlayer.getDuration();
                // Without a session manager the start event is dropped, but the duration above is
                // still recorded.
                if (adUnit.getSessionManager() == null) {
                    return;
                }
                adUnit.getSessionManager().track(adUnit,"video_play_start");
            }

            @Override
            public void onVideoPause() {
                // 视频暂停
            }

            @Override
            public void onVideoResume() {
                // 视频恢复
            }

            @Override
            public void onVideoRestart() {
                // 视频重新开始
            }

            @Override
            public void onVideoCompleted() {
                // End tracking is skipped when there is no session manager.
                if (adUnit.getSessionManager() == null) {
                    return;
                }
                adUnit.getSessionManager().track(adUnit,"video_play_end");
            }

            @Override
            public void onVideoError(AdError adError) {
                // 视频播放错误
            }

            @Override
            public void onProgressUpdate(long currentPosition, long totalDuration) {
                // Milestones divide by videoDuration from onVideoStart rather than totalDuration,
                // so nothing is reported until playback has started with a positive duration.
                if(videoDuration>0&&adUnit!=null){
                    double currentProgress = (float)currentPosition / videoDuration;
                    // The else-if chain reports at most one milestone per update, highest first.
                    // For example, with duration 20000 and position 16000 the ratio is 0.8 and the
                    // three-quarter event fires; the next update at 0.85 fires the half event, and
                    // the one after fires the quarter event.
                    if (currentProgress >= 0.75 && !threeQuartersReported) {
                        // Returning before the flag is set means this milestone is tried again on
                        // a later update.
                        if (adUnit.getSessionManager() == null) {
                            return;
                        }
                        threeQuartersReported = true;
                        // 上报视频3/4播放进度
                        adUnit.getSessionManager().track(adUnit, "play_three_quarters");
                    } else if (currentProgress >= 0.5 && !halfReported) {
                        if (adUnit.getSessionManager() == null) {
                            return;
                        }
                        halfReported = true;
                        // 上报视频1/2播放进度
                        adUnit.getSessionManager().track(adUnit, "play_two_quarters");
                    } else if (currentProgress >= 0.25 && !quarterReported) {
                        if (adUnit.getSessionManager() == null) {
                            return;
                        }
                        quarterReported = true;
                        // 上报视频1/4播放进度
                        adUnit.getSessionManager().track(adUnit, "play_one_quarters");
                    }
                }
            }

            // These flags belong to this listener instance, so each player reports each milestone
            // at most once.
            private boolean threeQuartersReported = false;
            private boolean halfReported = false;
            private boolean quarterReported = false;
        });
    }
}
