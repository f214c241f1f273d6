/*
 * Shows a feed ad with a title and one cover image through BaseFeedView; its code matches the
 * left-image variant, and only the inflated layout ptg_native_view_left_text sets the arrangement.
 * init looks up the views that setAd later fills, so it must come first. setAd hides the view,
 * binds the title and starts the cover load. A loaded image makes the view visible and calls
 * adCallback.onSuccess, and any failure calls onError with 50009.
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

public class NativeViewLeftText extends BaseFeedView
{
    private TextView titleText;
    private ImageView coverImage;

    public NativeViewLeftText(Context context)
    {
        super(context);
    }

    public NativeViewLeftText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NativeViewLeftText(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void init(Context context)
    {
        // The parent is null here, so the root's XML layout params are ignored and the addView
        // below sets match-parent width and wrap-content height.
        View layoutView = LayoutInflater.from(context).inflate(R.layout.ptg_native_view_left_text, null);
        rootView = layoutView.findViewById(R.id.ptgRootView);
        closeButton = layoutView.findViewById(R.id.ptgImgClose);
        coverLayout = layoutView.findViewById(R.id.ptgCoverLayout);
        coverLayout.setRatio(coverRatio);
        titleText = layoutView.findViewById(R.id.ptgTvTitle);
        coverImage = layoutView.findViewById(R.id.ptgImgCover);
        ImageView adLogo = layoutView.findViewById(R.id.ptg_sdk_ad_logo_iv);
        AdLogoHelper.bind(adLogo, 0);
        addView(layoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setAd(final AdData adData)
    {
        try
        {
            // Going GONE first keeps a half-filled view off screen; only a successful cover load
            // shows it again.
            setVisibility(View.GONE);

            BaseFeedView.bindTitle(adData, titleText);
            loadCover(adData, coverImage, coverLayout, new DownloadImageTask.Callback()
            {
                @Override
                public final void onError(Exception e)
                {
                    // The callback field is checked when the result arrives, so a listener set
                    // after setAd still receives it.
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
        catch (Exception e)
        {
            // Failures raised before the download finishes share code 50009 with download errors.
            if (adCallback != null)
            {
                adCallback.onError(50009, e);
            }
        }
    }
}
