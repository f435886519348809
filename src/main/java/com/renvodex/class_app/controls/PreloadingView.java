/*
 * A full-area overlay that shows one of several states over content. While loading it shows a
 * spinning wheel; after an error it shows a refresh image that retries on tap; for no data or
 * deleted data it shows a fixed image with no tap action; it can also be hidden. It inflates its
 * layout into itself, binds its child views, applies optional background and refresh-image
 * attributes, and starts in the loading state. The host supplies the refresh callback, and a tap
 * switches back to loading before calling it. The original refresh handler and image are kept so
 * showError can restore what the other two states replaced.
 */
package com.renvodex.class_app.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.FastDoubleClickTestTools;

import com.renvodex.R;

public class PreloadingView extends NestedScrollView {
    
    private final String TAG = getClass().getSimpleName();
    
    @BindView(R.id.preloadingView_refresh_imageView)
    ImageView preloadingViewRefreshImageView;
    
    @BindView(R.id.preloadingView_progressWheel)
    ProgressWheel preloadingViewProgressWheel;
    
    @BindView(R.id.preloadingView_progressBar)
    RelativeLayout preloadingViewProgressBar;
    
    @BindView(R.id.preloadingView_rootView)
    RelativeLayout preloadingViewRootView;
    
    // Required constructors
    
    public PreloadingView(Context context) {
        super(context);
        
        // With no attributes, only the layout's defaults apply.
        initViews(context, null);
    }
    
    public PreloadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        initViews(context, attrs);
    }
    
    private void initViews(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(
                R.layout.control_preloading_view,
                this, true);
        // Binding must follow the inflate so that the ids resolve to the inflated children.
        ButterKnife.bind(this);
        
        // handle xml attrs
        if (attrs != null) {
            TypedArray typedArray = null;
            
            try {
                typedArray = context.obtainStyledAttributes(attrs, R.styleable.PreloadingView);
                
                // Index 0 may hold a drawable or a colour. A drawable is tried first, then a
                // colour; plain white counts as unset and keeps the layout's background.
                Drawable imageDrawable = typedArray.getDrawable(0);
                if (imageDrawable != null) {
                    preloadingViewRootView.setBackgroundDrawable(imageDrawable);
                } else {
                    int colorValue = typedArray.getColor(0, Color.WHITE);
                    if (colorValue != Color.WHITE) {
                        preloadingViewRootView.setBackgroundColor(colorValue);
                    }
                }
                
                // Index 1 replaces the refresh image before refreshImage is captured below, so
                // showError later restores the customised image.
                imageDrawable = typedArray.getDrawable(1);
                if (imageDrawable != null) {
                    preloadingViewRefreshImageView.setImageDrawable(imageDrawable);
                }
            } catch (Exception e) {
                // Attribute errors are logged and skipped, and the view still builds with its
                // defaults.
                DebugLog.e(TAG, e.getLocalizedMessage());
            } finally {
                if (typedArray != null) {
                    typedArray.recycle();
                }
            }
        }
        
        // An empty listener makes the overlay clickable, so it consumes taps instead of letting
        // them reach views beneath it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        
        // Captured once, after the attributes are applied.
        refreshImage = preloadingViewRefreshImageView.getDrawable();
        preloadingViewRefreshImageView.setOnClickListener(refreshImageOnClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }
                
                // Without a host callback, a tap does nothing, not even the switch to loading.
                if (refreshButtonOnClickListener != null) {
                    showLoading();
                    refreshButtonOnClickListener.onClick(v);
                }
            }
        });
        
        // Stretches the child to the viewport height so the overlay covers the whole area even
        // when its content is short.
        setFillViewport(true);
        // Each new instance starts visible and spinning.
        showLoading();
    }
    
    /**
     * Colours the inner root layout instead of the scroll view itself.
     */
    @Override
    public void setBackgroundColor(int color) {
        preloadingViewRootView.setBackgroundColor(color);
    }
    
    public void showLoading() {
        setVisibility(View.VISIBLE);
        
        preloadingViewProgressBar.setVisibility(View.VISIBLE);
        preloadingViewProgressWheel.startSpinning();
        // INVISIBLE keeps the refresh image's space in the layout. Unlike showError, this does not
        // restore the handler or image.
        preloadingViewRefreshImageView.setVisibility(View.INVISIBLE);
    }
    
    public void showError(String errorMessage) {
        setVisibility(View.VISIBLE);
        
        preloadingViewProgressBar.setVisibility(View.INVISIBLE);
        preloadingViewProgressWheel.stopSpinning();
        preloadingViewRefreshImageView.setVisibility(View.VISIBLE);
        // The no-data and deleted states replace the refresh handler and image; an error puts
        // them back so a tap retries.
        preloadingViewRefreshImageView.setOnClickListener(refreshImageOnClickListener);
        preloadingViewRefreshImageView.setImageDrawable(refreshImage);
    }
    
    public void showDataIsDeleted() {
        setVisibility(View.VISIBLE);
        
        preloadingViewProgressBar.setVisibility(View.INVISIBLE);
        preloadingViewProgressWheel.stopSpinning();
        preloadingViewRefreshImageView.setVisibility(View.VISIBLE);
        // The refresh handler and image are replaced here. showError restores them.
        preloadingViewRefreshImageView.setOnClickListener(null);
        preloadingViewRefreshImageView.setImageResource(R.mipmap.ic_launcher);
    }
    
    /**
     * Behaves like showDataIsDeleted: the tap handler and image are replaced until showError
     * restores them.
     */
    public void showNoData() {
        setVisibility(View.VISIBLE);
        
        preloadingViewProgressBar.setVisibility(View.INVISIBLE);
        preloadingViewProgressWheel.stopSpinning();
        preloadingViewRefreshImageView.setVisibility(View.VISIBLE);
        preloadingViewRefreshImageView.setOnClickListener(null);
        preloadingViewRefreshImageView.setImageResource(R.mipmap.ic_launcher);
    }
    
    public void hide() {
        // GONE removes the overlay from layout entirely.
        hide(View.GONE);
    }
    
    /**
     * @param visibility 只接受{@link View#GONE}和{@link View#INVISIBLE}
     */
    public void hide(int visibility) {
        setVisibility(visibility);
        // Stops the wheel so it does not keep spinning while hidden.
        preloadingViewProgressWheel.stopSpinning();
    }
    
    public boolean isLoading() {
        // True only while both the overlay and its wheel container are visible. Any other state
        // method, or hide, makes this false.
        return getVisibility() == View.VISIBLE &&
                preloadingViewProgressBar.getVisibility() == View.VISIBLE;
    }
    
    @Nullable
    private OnClickListener refreshButtonOnClickListener;
    
    /** The refresh image's own handler and image, put back by showError. */
    private OnClickListener refreshImageOnClickListener;
    private Drawable refreshImage;
    
    public void setRefreshButtonOnClickListener(OnClickListener l) {
        // The listener is read on each tap, so it can be set or replaced at any time.
        this.refreshButtonOnClickListener = l;
    }
    
}
