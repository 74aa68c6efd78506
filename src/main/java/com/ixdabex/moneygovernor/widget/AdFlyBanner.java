/*
 * A ViewPager with a row of indicator dots overlaid at the bottom centre; setImagesUrl rebuilds
 * both from a URL list. autoPlay reposts itself through the view's message queue. startAutoPlay
 * keeps at most one pending post and runs it only with two or more images. Attaching to the window
 * restarts the cycle and detaching stops it. Page changes recolour the dots through
 * onPageSelected.
 */
package com.ixdabex.moneygovernor.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ixdabex.moneygovernor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 首页轮播图。每 3 秒翻到下一张，末张之后回到第一张；点击回调图片在数据中的下标
 */
public class AdFlyBanner extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Delay in milliseconds between automatic page turns.
     */
    private static final long INTERVAL = 3000;

    private ViewPager viewPager;
    private LinearLayout points;
    private List<String> urls = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private boolean pointsVisible = true;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // Wraps with the modulo: with 3 images, item 2 becomes (2 + 1) % 3 = 0.
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.size());
            // Reschedules the next turn, which keeps the cycle running until callbacks are
            // removed.
            startAutoPlay();
        }
    };

    public AdFlyBanner(Context context) {
        this(context, null);
    }

    public AdFlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Pager added first so the dot row, added after, is drawn on top of it.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Raw pixels, not scaled by screen density.
        lp.bottomMargin = 12;
        addView(points, lp);
        // An empty adapter is set up front, so the pager has an adapter before any images arrive.
        viewPager.setAdapter(new BannerAdapter());
        viewPager.addOnPageChangeListener(this);
    }

    public void setPointsIsVisible(boolean visible) {
        pointsVisible = visible;
        points.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Replaces the images; the list is copied, so the caller may reuse its own.
     */
    public void setImagesUrl(List<String> imagesUrl) {
        urls = new ArrayList<>(imagesUrl);
        // A fresh adapter makes the pager drop the pages built from the previous list.
        viewPager.setAdapter(new BannerAdapter());
        // One dot per URL, each 16×16 px with 6 px on either side.
        points.removeAllViews();
        for (int i = 0; i < urls.size(); i++) {
            View point = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
            lp.setMargins(6, 0, 6, 0);
            points.addView(point, lp);
        }
        // Reapplies the stored visibility to the rebuilt row.
        setPointsIsVisible(pointsVisible);
        // The pager does not report its initial page to the listener, so the first dot is
        // highlighted by hand.
        onPageSelected(0);
        startAutoPlay();
    }

    private void startAutoPlay() {
        // Clearing any pending post first keeps a single autoPlay chain even when this is called
        // repeatedly.
        removeCallbacks(autoPlay);
        // With 0 or 1 image nothing is posted, which also keeps autoPlay from taking a modulo by
        // zero.
        if (urls.size() > 1) {
            postDelayed(autoPlay, INTERVAL);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the cycle so no page turns are posted to a view no longer on screen.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            // Opaque white for the current page, half-transparent white for the rest.
            points.getChildAt(i).setBackgroundColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Page count follows the current list, so click positions are indexes into urls.
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a listener set after the pages were built still
                    // applies.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            // Loads the image from the URL into the view, with icon_item shown while loading and
            // on failure.
            Glide.with(getContext()).load(urls.get(position))
                    .placeholder(R.mipmap.icon_item)
                    .error(R.mipmap.icon_item)
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are the ImageViews themselves, which is why isViewFromObject compares by
            // identity.
            container.removeView((View) object);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
