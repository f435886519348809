/*
 * A RelativeLayout that inflates a layout holding a ConvenientBanner and shows one page per Banner
 * image. bind converts a list of Banner objects into cover URLs and hands them to the banner as
 * pages drawn by the inner holder with Glide. It then restarts auto-turning. A page tap is mapped
 * by position back to the matching Banner and passed to the listener set through
 * setOnItemClickListener. The XML attribute hasPageIndicator, read once at construction, decides
 * whether bind installs the indicator images.
 */
package cn.belriria.controls.banner_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.belriria.controls.R;
import com.renvodex.class_app.controls.convenientbanner.ConvenientBanner;
import cn.belriria.controls.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import cn.belriria.controls.bigkoo.convenientbanner.holder.Holder;
import cn.belriria.core.banner.Banner;
import cn.belriria.core.utils.FastDoubleClickTestTools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends RelativeLayout {
    /**
     * Filled by init from the inflated layout; every public method uses it, so both constructors
     * must call init.
     */
    ConvenientBanner bannerImageLoop;      //轮播图控件容器
    /**
     * 是否有 图片的页码条
     */
    private boolean hasPageIndicator = true;
    /**
     * banner页的 页码 图片资源id数组
     */
    private int[] bannerPageIndicator = {R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused};
    /**
     * 轮播图 OnItemClickListener
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Code-only constructor, so hasPageIndicator keeps its default true.
     */
    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // hasPageIndicator falls back to true when the XML attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerView);
        hasPageIndicator = a.getBoolean(R.styleable.BannerView_hasPageIndicator, true);
        // Recycle the TypedArray once its single value is read.
        a.recycle();

        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true, the inflated layout is added under this view and the search
        // starts from it.
        bannerImageLoop = (ConvenientBanner) LayoutInflater.from(context)
                .inflate(R.layout.idolplaycontrol_control_banner, this, true)
                .findViewById(R.id.banner_imageLoop);
    }

    /**
     * URLs keep the order of dataSource, so page i maps back to dataSource.get(i). A null list
     * returns without touching the banner. An empty list still resets the pages and restarts
     * turning.
     */
    public <T extends Banner> void bind(final List<T> dataSource) {
        if (dataSource == null) {
            return;
        }
        List<String> coverImageUrls = new ArrayList<>();
        for (T banner : dataSource) {
            // A null URL is still added so indexes stay aligned; the holder skips loading it.
            coverImageUrls.add(banner.getCoverImageUrl());
        }

        // Turning is stopped before the pages are replaced and restarted at the end, so every bind
        // ends with turning at 3000.
        bannerImageLoop.stopTurning();
        bannerImageLoop
                .setPages(new CBViewHolderCreator<BannerImageHolderView>() {
                    @Override
                    public BannerImageHolderView createHolder() {
                        return new BannerImageHolderView();
                    }
                }, coverImageUrls)
                .setOnItemClickListener(new cn.belriria.controls.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Taps reported as a fast double click are dropped.
                        if (FastDoubleClickTestTools.isFastDoubleClick()) {
                            return;
                        }

                        if (onItemClickListener != null) {
                            // The dataSource from this bind call is captured, so the Banner
                            // matches the shown page. The listener field is read at tap time, so
                            // it may be set before or after bind.
                            onItemClickListener.onItemClick(dataSource.get(position));
                        }
                    }
                });
        // When false, no indicator is set here, though setBannerPageIndicator can still set one
        // later.
        if (hasPageIndicator) {
            bannerImageLoop
                    .setPageIndicator(bannerPageIndicator)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
        // Same value that startTurning() uses.
        bannerImageLoop.startTurning(3000);
    }

    /**
     * 开始自动翻页
     */
    public void startTurning() {
        bannerImageLoop.startTurning(3000);
    }

    /**
     * 停止自动翻页
     */
    public void stopTurning() {
        bannerImageLoop.stopTurning();
    }

    /**
     * 设置banner页码的图片资源
     *
     * @param bannerPageIndicator int[]
     */
    public void setBannerPageIndicator(int[] bannerPageIndicator) {
        // Stored so that a later bind reapplies it when hasPageIndicator is true.
        this.bannerPageIndicator = bannerPageIndicator;
        // Applied at once, whatever hasPageIndicator holds.
        bannerImageLoop.setPageIndicator(bannerPageIndicator);
    }

    /**
     * 设置 pageIndicator 距离底部的高度
     */
    public void setIndicatorMarginBottom(int indicatorMarginBottom) {
        bannerImageLoop.setIndicatorMarginBottom(indicatorMarginBottom);
    }

    /**
     * 设置轮播图片的 OnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 轮播图片容器
     */
    private class BannerImageHolderView implements Holder<String> {
        /**
         * Set in createView and reused by UpdateUI, so createView must run first on each holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // A null or empty URL loads nothing and leaves the view as it was.
            if (!TextUtils.isEmpty(data)) {
                // Glide centre-crops, cross-fades in, and keeps both the source and transformed
                // images in the disk cache.
                Glide.with(context).load(data).centerCrop().transition(DrawableTransitionOptions.withCrossFade()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            }
        }
    }

    /**
     * 轮播图区域的 onItemClick 回调, 参数 banner, 包含了当前 item 需要的数据
     */
    public interface OnItemClickListener {
        /**
         * Receives the base type Banner; cast it if bind was given a subtype.
         */
        void onItemClick(Banner banner);
    }
}
