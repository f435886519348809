/*
 * Shows a list of pages in a ViewPager, built from the creator's Holders, with a row of indicator
 * images along the bottom. setPages installs a fresh adapter and rebuilds the indicators, and
 * every page change refreshes which indicator shows the current image. Automatic turning is one
 * Runnable on a main-thread Handler that moves one page ahead and re-posts itself. startTurning,
 * stopTurning, touch events and window attach and detach all post or remove that same Runnable.
 * turning says whether it should run now, and canTurn says whether it should resume after a touch.
 */
package com.renvodex.class_app.controls.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvodex.class_app.controls.convenientbanner.holder.CBViewHolderCreator;
import com.renvodex.class_app.controls.convenientbanner.holder.Holder;
import com.renvodex.class_app.controls.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图控件: 一个 ViewPager 加底部的页码条. 每页的 View 由 CBViewHolderCreator 创建的 Holder 生成,
 * startTurning 之后用 Handler 定时翻到下一页, 最后一页之后回到第一页. 手指按下时暂停, 抬起后继续.
 */
public class ConvenientBanner extends RelativeLayout {

    /**
     * The only choice. setPageIndicatorAlign adds the horizontal centering rule for it.
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    /**
     * Uses the main looper, so turningTask and its page changes run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private CBViewHolderCreator<?> holderCreator;
    /**
     * Starts empty, so the count and indicator code works before setPages. setPages stores the
     * caller's list itself.
     */
    private List<?> dataList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * 页码图片, [0] 普通, [1] 当前页; 为 null 时不显示页码条.
     */
    private int[] pageIndicatorId;

    /**
     * The interval in ms, kept so that a touch release and a reattach can post again with the same
     * delay.
     */
    private long autoTurningTime;
    /**
     * true while the task should be scheduled. Touch down and stopTurning clear it.
     */
    private boolean turning;
    /**
     * startTurning 之后为 true, stopTurning 之后为 false; 触摸时只暂停, 不改变它.
     */
    private boolean canTurn;

    private final Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            // With zero or one page the chain stops: the task neither moves nor posts again, while
            // turning stays true.
            if (turning && dataList.size() > 1) {
                // Wraps to the first page. With 3 pages, item 2 goes to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % dataList.size());
                // Posting itself again keeps exactly one pending task. removeCallbacks anywhere
                // else ends the chain.
                handler.postDelayed(this, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The pager is added first, so the indicator row added after it draws on top.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        // 10 dp above the bottom edge, until setIndicatorMarginBottom replaces it with a pixel
        // value.
        indicatorParams.bottomMargin = dpToPx(10);
        addView(indicatorLayout, indicatorParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step with both swipes and automatic turns.
                updateIndicator();
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator<?> holderCreator, List<?> dataList) {
        this.holderCreator = holderCreator;
        this.dataList = dataList;
        // A new adapter on each call makes the pager build its pages again from the new list.
        viewPager.setAdapter(new BannerPagerAdapter());
        // The indicators were built for the old list, so if images were already set they are
        // rebuilt for the new page count.
        if (pageIndicatorId != null) {
            setPageIndicator(pageIndicatorId);
        }
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 每页一个圆点, 当前页用 pageIndicatorId[1], 其余用 pageIndicatorId[0].
     */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        // Stored so that setPages can rebuild the row later. The dot count follows the current
        // dataList, so calling this before setPages creates no dots.
        this.pageIndicatorId = pageIndicatorId;
        indicatorLayout.removeAllViews();
        for (int i = 0; i < dataList.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            // 4 dp on each side gives an 8 dp gap between neighboring dots.
            pointView.setPadding(dpToPx(4), 0, dpToPx(4), 0);
            indicatorLayout.addView(pointView);
        }
        updateIndicator();
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        // Only adds the rule. Any other value leaves the params unchanged.
        if (align == PageIndicatorAlign.CENTER_HORIZONTAL) {
            params.addRule(CENTER_HORIZONTAL);
        }
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    /**
     * Takes pixels, unlike the dp-based default set in the constructor.
     */
    public void setIndicatorMarginBottom(int indicatorMarginBottom) {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        params.bottomMargin = indicatorMarginBottom;
        indicatorLayout.setLayoutParams(params);
    }

    /**
     * 开始自动翻页, 已经在翻页时按新的间隔重新开始.
     *
     * @param autoTurningTime 翻页间隔, 毫秒
     */
    public void startTurning(long autoTurningTime) {
        // Stopping first removes any pending task, so two never run at once. It also clears
        // canTurn, which the next line sets again.
        stopTurning();
        canTurn = true;
        turning = true;
        this.autoTurningTime = autoTurningTime;
        // The first turn waits one full interval instead of happening at once.
        handler.postDelayed(turningTask, autoTurningTime);
    }

    public void stopTurning() {
        canTurn = false;
        turning = false;
        handler.removeCallbacks(turningTask);
    }

    /**
     * 一屏显示三页: 当前页居中, 左右露出前后两页的一部分.
     */
    public void show3Page() {
        // Both the banner and the pager must stop clipping, so the neighbor pages drawn into the
        // padding stay visible.
        setClipChildren(false);
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);
        // The 40 dp padding on each side is where the neighbors show, and 10 dp separates the
        // pages.
        viewPager.setPadding(dpToPx(40), 0, dpToPx(40), 0);
        viewPager.setPageMargin(dpToPx(10));
        // Keeps up to three pages created on each side of the current one.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // 手指按下时暂停翻页, 但保留 canTurn, 抬起后继续
            turning = false;
            handler.removeCallbacks(turningTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && canTurn) {
            // Restarts with the stored interval, so the next turn comes a full interval after
            // release. After stopTurning, canTurn is false and a release does not restart.
            startTurning(autoTurningTime);
        }
        // Events are always passed on, so the pager still receives the swipe.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending task without clearing turning, so onAttachedToWindow can resume it.
        handler.removeCallbacks(turningTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if turning was true at detach. A banner detached while a finger was down
        // stays paused until the next release.
        if (turning) {
            handler.removeCallbacks(turningTask);
            handler.postDelayed(turningTask, autoTurningTime);
        }
    }

    private void updateIndicator() {
        if (pageIndicatorId == null) {
            return;
        }
        // The child at the current item's index gets pageIndicatorId[1]. With item 2 of 4 pages,
        // the images used are [0], [0], [1], [0].
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(pageIndicatorId[i == viewPager.getCurrentItem() ? 1 : 0]);
        }
    }

    private int dpToPx(float dp) {
        // Truncates toward zero, so 10 dp at density 2.625 gives 26 px, not 26.25.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads dataList on each call. A changed list has to go through setPages again, which
            // installs a fresh adapter.
            return dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the view itself, because instantiateItem returns the view.
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // 每页一个新的 Holder, 它记住自己创建的 View
            Holder<Object> holder = (Holder<Object>) holderCreator.createHolder();
            // createView runs before UpdateUI, so the holder already has its view when it fills it
            // with this position's item.
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), position, dataList.get(position));
            // The listener field is read at click time, so a listener set after the page exists
            // still gets clicks. position is the adapter index.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            // The view is added to the container here, as PagerAdapter requires of
            // instantiateItem.
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the view returned by instantiateItem, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
