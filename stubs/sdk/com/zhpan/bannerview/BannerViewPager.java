// Stand-in for BannerViewPager (the library is not served here): a ViewPager2 of the adapter's pages with auto-play, page clicks and side reveal.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {
    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private static final long INTERVAL = 3000;

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private boolean playing;
    private int revealWidth;
    private int pageMargin;
    private float pageScale = 1f;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            int current = viewPager.getCurrentItem();
            if (count > 1 && (canLoop || current + 1 < count)) viewPager.setCurrentItem((current + 1) % count, true);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> bannerAdapter) {
        adapter = bannerAdapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public List<T> getData() {
        return adapter.getData();
    }

    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) adapter.pageClickListener = listener;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean enable) {
        autoPlay = enable;
        if (!enable) stopLoop();
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean loop) {
        canLoop = loop;
        return this;
    }

    public BannerViewPager<T> setRevealWidth(int width) {
        revealWidth = width;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int margin) {
        pageMargin = margin;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        return this;
    }

    public BannerViewPager<T> setPageStyle(int pageStyle, float scale) {
        pageScale = scale;
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item, false);
    }

    public void create() {
        create(null);
    }

    public void create(List<T> data) {
        if (adapter == null) throw new IllegalArgumentException("You must set adapter for BannerViewPager");
        adapter.pageClickListener = pageClickListener;
        viewPager.setAdapter(adapter);
        if (revealWidth > 0 || pageMargin > 0) {
            View child = viewPager.getChildAt(0);
            if (child instanceof RecyclerView) {
                int side = revealWidth + pageMargin;
                child.setPadding(side, 0, side, 0);
                ((RecyclerView) child).setClipToPadding(false);
            }
            viewPager.setOffscreenPageLimit(1);
        }
        viewPager.setPageTransformer(new ViewPager2.PageTransformer() {
            private final MarginPageTransformer margin = new MarginPageTransformer(pageMargin);

            @Override
            public void transformPage(@NonNull View page, float position) {
                margin.transformPage(page, position);
                float scale = pageScale + (1f - pageScale) * (1f - Math.min(1f, Math.abs(position)));
                page.setScaleY(scale);
            }
        });
        if (data != null) refreshData(data);
        else startLoop();
    }

    public void refreshData(List<? extends T> list) {
        if (adapter == null) return;
        stopLoop();
        adapter.setData(list);
        if (viewPager.getAdapter() == null) viewPager.setAdapter(adapter);
        startLoop();
    }

    public void startLoop() {
        if (playing || !autoPlay || adapter == null || adapter.getItemCount() <= 1) return;
        playing = true;
        handler.postDelayed(next, INTERVAL);
    }

    public void stopLoop() {
        playing = false;
        handler.removeCallbacks(next);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
    }
}
