/*
 * Wraps a looping image banner inflated from a layout and feeds it a list of Banner objects. bind
 * turns the list into cover image URLs in the same order and installs a holder that loads each URL
 * with Glide. Page clicks are mapped back to the matching Banner for the outside listener. bind
 * also adds the page indicator when enabled and starts auto-turning; startTurning and stopTurning
 * let the owner pause and resume it.
 */
package com.renvodex.class_app.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.belriria.core.banner.Banner;
import cn.belriria.core.utils.FastDoubleClickTestTools;

import com.bumptech.glide.Glide;
import com.renvodex.R;
import com.renvodex.class_app.controls.convenientbanner.ConvenientBanner;
import com.renvodex.class_app.controls.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout {

    ConvenientBanner bannerImageLoop;
    private OnItemClickListener onItemClickListener;

    /**
     * Read from the hasPageIndicator XML attribute, which defaults to true; the one-argument
     * constructor keeps true.
     */
    private boolean hasPageIndicator = true;

    /**
     * Indicator images used by bind; setBannerPageIndicator replaces them for later binds as well.
     */
    private int[] bannerPageIndicator = new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused};

    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        hasPageIndicator = typedArray.getBoolean(R.styleable.BannerView_hasPageIndicator,true);
        typedArray.recycle();

        init(context);
    }

    private void init(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.hbx_control_banner, this, true);
        bannerImageLoop = v.findViewById(R.id.banner_imageLoop);
    }

    /**
     * A null list leaves the current pages and turning as they are.
     */
    public <T extends Banner> void bind(final List<T> dataSource) {
        if (dataSource == null) {
            return;
        }

        List<String> imageURLs = new ArrayList<>();
        for (T banner : dataSource) {
            imageURLs.add(banner.getCoverImageUrl());
        }

        // Turning is stopped before the pages are swapped and started again at the end, so a
        // rebind restarts the cycle.
        bannerImageLoop.stopTurning();
        bannerImageLoop.setPages(new CBViewHolderCreator<BannerImageHolderView>() {
            @Override
            public BannerImageHolderView createHolder() {
                return new BannerImageHolderView();
            }
        }, imageURLs).setOnItemClickListener(new com.renvodex.class_app.controls.convenientbanner.listener.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {

                // Taps that FastDoubleClickTestTools reports as a fast repeat are dropped before
                // they reach the listener.
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }

                if (onItemClickListener != null) {
                    // Page positions match dataSource indices because imageURLs was built in the
                    // same order.
                    onItemClickListener.onItemClick(dataSource.get(position));
                }
            }
        });
        if(hasPageIndicator){
            bannerImageLoop.setPageIndicator(bannerPageIndicator)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }

        // The same 3000 is passed here and in startTurning().
        bannerImageLoop.startTurning(3 * 1000);
    }

    public void startTurning() {
        bannerImageLoop.startTurning(3 * 1000);
    }

    public void stopTurning() {
        bannerImageLoop.stopTurning();
    }

    /**
     * Stored so later bind calls use it, and applied to the banner at once.
     */
    public void setBannerPageIndicator(int[] pageIndicator) {
        bannerPageIndicator = pageIndicator;
        bannerImageLoop.setPageIndicator(pageIndicator);
    }

    public void setIndicatorMarginBottom(int margin){
    	bannerImageLoop.setIndicatorMarginBottom(margin);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(Banner banner);
    }

    /**
     * createView makes one ImageView for a page, and UpdateUI loads that page's URL into it.
     */
    private class BannerImageHolderView implements com.renvodex.class_app.controls.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches the image to fill the view, ignoring its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {

            // A null or empty URL skips the load.
            if (!TextUtils.isEmpty(data)) {
                Glide.with(context).load(data).into(imageView);
            }

        }
    }

    public void show3Page(){
        bannerImageLoop.show3Page();
    }
}
