/*
 * Shows a feed ad with a title and three cover images side by side on BaseFeedView. init gives all
 * three cover containers the same coverRatio and looks up the image views that setAd fills. setAd
 * starts one load per image index, and only the first load carries a callback. So image 0 alone
 * decides whether the view becomes visible and whether adCallback hears onSuccess or
 * onError(50009).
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

public class NativeViewThreeImages extends BaseFeedView
{
    private TextView titleText;
    private ImageView coverImage1, coverImage2, coverImage3;

    public NativeViewThreeImages(Context context)
    {
        super(context);
    }

    public NativeViewThreeImages(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NativeViewThreeImages(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void init(Context context)
    {
        View layoutView = LayoutInflater.from(context).inflate(R.layout.ptg_native_view_three_image, null);
        rootView = layoutView.findViewById(R.id.ptgRootView);
        closeButton = layoutView.findViewById(R.id.ptgImgClose);

        // coverLayout, coverLayout2 and coverLayout3 are inherited fields; each gets coverRatio,
        // so the three tiles share one aspect.
        coverLayout = layoutView.findViewById(R.id.ptgCoverLayout1);
        coverLayout.setRatio(coverRatio);
        coverLayout2 = layoutView.findViewById(R.id.ptgCoverLayout2);
        coverLayout2.setRatio(coverRatio);
        coverLayout3 = layoutView.findViewById(R.id.ptgCoverLayout3);
        coverLayout3.setRatio(coverRatio);
        titleText = layoutView.findViewById(R.id.ptgTvTitle);
        coverImage1 = layoutView.findViewById(R.id.ptgImgCover1);
        coverImage2 = layoutView.findViewById(R.id.ptgImgCover2);
        coverImage3 = layoutView.findViewById(R.id.ptgImgCover3);
        ImageView adLogo = layoutView.findViewById(R.id.ptg_sdk_ad_logo_iv);
        AdLogoHelper.bind(adLogo, 0);

        addView(layoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setAd(final AdData adData)
    {
        try
        {
            // Hidden until image 0 loads; the state of images 1 and 2 has no effect on visibility.
            setVisibility(View.GONE);

            // This variant alone passes a third argument, true, to bindTitle.
            BaseFeedView.bindTitle(adData, titleText, true);
            // Index 0 is the only load with a callback, so its success shows the view and calls
            // onSuccess, and its failure calls onError(50009).
            loadCoverAt(adData, 0, coverImage1, coverLayout, new DownloadImageTask.Callback()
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

            // A null callback means a failure at index 1 or 2 is never reported and the view still
            // appears once image 0 loads.
            loadCoverAt(adData, 1, coverImage2, coverLayout2, null);
            loadCoverAt(adData, 2, coverImage3, coverLayout3, null);
        }
        catch (Exception e)
        {
            // If loading index 1 or 2 throws after index 0 has started, onError fires here and the
            // pending index 0 load may still call onSuccess later.
            if (adCallback != null)
            {
                adCallback.onError(50009, e);
            }
        }
    }
}
