/*
 * Shows a feed ad with a title, a source image and either a video or a cover image, chosen by
 * adData.isVideo(). init fills the inherited rootView, closeButton, coverLayout, coverImage and
 * videoView fields plus its own title and source views, and gives the video view the cover's
 * coverRatio. setAd hides the view, binds the title, loads the source image and starts one media
 * load. Only the media load's callback controls visibility and adCallback.
 */
package com.torvalia.ptgapi.component.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsdk.core.AdData;
import com.adsdk.core.AdLogoHelper;
import com.torvalia.adsdk.lib.R;
import com.torvalia.adsdk.lib.utils.img.DownloadImageTask;

public class NativeViewTopImage extends BaseFeedView
{
    private TextView titleText;
    private ImageView sourceImage;

    public NativeViewTopImage(Context context)
    {
        super(context);
    }

    public NativeViewTopImage(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NativeViewTopImage(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void init(Context context)
    {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.ptg_native_view_top_image, null);
        rootView = layoutView.findViewById(R.id.ptgRootView);
        closeButton = layoutView.findViewById(R.id.ptgImgClose);
        coverLayout = layoutView.findViewById(R.id.ptgCoverLayout);
        coverLayout.setRatio(coverRatio);
        titleText = layoutView.findViewById(R.id.ptgTvTitle);
        // sourceImage is specific to this variant; coverImage and videoView below are inherited
        // fields.
        sourceImage = layoutView.findViewById(R.id.ptgImgSource);
        coverImage = layoutView.findViewById(R.id.ptgImgCover);
        videoView = layoutView.findViewById(R.id.ptgVideoView);
        // The same coverRatio as the cover container keeps the media area at one shape for video
        // and image ads.
        videoView.setVideoRatio(coverRatio);
        ImageView adLogo = layoutView.findViewById(R.id.ptg_sdk_ad_logo_iv);
        AdLogoHelper.bind(adLogo, 0);
        addView(layoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setAd(final AdData adData)
    {
        try
        {
            // Stays GONE until the media load reports onLoad; the source image alone never makes
            // it visible.
            setVisibility(View.GONE);

            BaseFeedView.bindTitle(adData, titleText);
            // The source load has no callback, so its failure goes unreported and does not block
            // onSuccess.
            loadSource(adData, sourceImage);

            // Exactly one media path runs per ad; both report the same onSuccess or onError(50009)
            // to the listener.
            if (adData.isVideo())
            {
                loadVideo(adData, coverRatio, new DownloadImageTask.Callback()
                {
                    @Override
                    public final void onError(Exception e)
                    {
                        if (adCallback != null)
                        {
                            adCallback.onError(50009, e);
                        }
                    }

                    @Override
                    public final void onLoad(Bitmap bitmap)
                    {
                        setVisibility(View.VISIBLE);

                        if (adCallback != null)
                        {
                            adCallback.onSuccess();
                        }
                    }
                });
            }
            else
            {
                loadCover(adData, coverImage, coverLayout, new DownloadImageTask.Callback()
                {
                    @Override
                    public final void onError(Exception e)
                    {
                        if (adCallback != null)
                        {
                            adCallback.onError(50009, e);
                        }
                    }

                    @Override
                    public final void onLoad(Bitmap bitmap)
                    {
                        setVisibility(View.VISIBLE);

                        if (adCallback != null)
                        {
                            adCallback.onSuccess();
                        }
                    }
                });
            }
        }
        catch (Exception e)
        {
            // Exceptions thrown while binding or starting a load, including the source load, are
            // reported with code 50009.
            if (adCallback != null)
            {
                adCallback.onError(50009, e);
            }
        }

    }
}
