/*
 * Shows a feed ad with a title over either a video or a cover image, chosen per ad by
 * adData.isVideo(). init inflates the layout, fills the inherited rootView, closeButton,
 * coverLayout, coverImage and videoView fields and gives both media areas the same coverRatio.
 * setAd hides the view, binds the title and starts one of the two loads. Both paths use identical
 * callbacks, so a listener sees the same onSuccess or onError(50009) whatever the media type.
 */
package com.torvalia.ptgapi.component.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.adsdk.core.AdData;
import com.adsdk.core.AdLogoHelper;
import com.torvalia.adsdk.lib.R;
import com.torvalia.adsdk.lib.utils.img.DownloadImageTask;

public class NativeViewTextFloat extends BaseFeedView
{
    private TextView titleText;

    public NativeViewTextFloat(Context context)
    {
        super(context);
    }

    public NativeViewTextFloat(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NativeViewTextFloat(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void init(Context context)
    {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.ptg_native_view_text_float, null);
        rootView = layoutView.findViewById(R.id.ptgRootView);
        closeButton = layoutView.findViewById(R.id.ptgImgClose);
        coverLayout = layoutView.findViewById(R.id.ptgCoverLayout);
        coverLayout.setRatio(coverRatio);
        titleText = layoutView.findViewById(R.id.ptgTvTitle);
        // coverImage and videoView are inherited; giving the video view the same coverRatio as the
        // cover container keeps both media paths at the same proportions.
        coverImage = layoutView.findViewById(R.id.ptgImgCover);
        videoView = layoutView.findViewById(R.id.ptgVideoView);
        videoView.setVideoRatio(coverRatio);
        // Passes bottom-right gravity to the video view's setSoundGravity; only this variant sets
        // it.
        videoView.setSoundGravity(Gravity.BOTTOM | Gravity.RIGHT);
        ImageView adLogo = layoutView.findViewById(R.id.ptg_sdk_ad_logo_iv);
        AdLogoHelper.bind(adLogo, 0);
        addView(layoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setAd(final AdData adData)
    {
        try
        {
            // Hidden until the chosen media reports onLoad, so a failed load leaves the view GONE.
            setVisibility(View.GONE);

            BaseFeedView.bindTitle(adData, titleText);

            // Only one branch runs: video ads never touch coverImage, and image ads never start
            // loadVideo.
            if (adData.isVideo())
            {
                // The video load also reports through DownloadImageTask.Callback, so success is
                // signalled by onLoad with a Bitmap just as in the image path.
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
            // Exceptions thrown while binding or starting either load report code 50009, the same
            // as a failed download.
            if (adCallback != null)
            {
                adCallback.onError(50009, e);
            }
        }
    }
}
