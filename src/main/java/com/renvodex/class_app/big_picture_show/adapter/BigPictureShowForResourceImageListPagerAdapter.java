/*
 * Feeds a ViewPager with full-screen image pages in the same way as the plain big-picture adapter.
 * Unless it is told this is the last page, it also reports one extra page after the images. Real
 * positions get a GIF ImageView or a zoomable PhotoView loaded by Glide, with a spinner that hides
 * when loading ends; the extra trailing page shows only the spinning progress. Taps and long
 * presses go to two optional listeners. The list is held by reference, and getItemPosition reports
 * every page as gone, so all pages rebuild after each notifyDataSetChanged.
 */
package com.renvodex.class_app.big_picture_show.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.belriria.core.utils.DebugLog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renvodex.R;
import com.renvodex.class_app.controls.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图浏览Pager适配器 （非最后一页时多加一页）
 */
public class BigPictureShowForResourceImageListPagerAdapter extends PagerAdapter {
    private final String TAG = getClass().getSimpleName();
    private final Context context;
    private List<ImageModel> dataSource = new ArrayList<>();
    /**
     * When false, the adapter reports one more page than it has images, and that trailing page is
     * a loading page.
     */
    private boolean isLastPage = false;

    /**
     * Keeps the caller's list object itself rather than a copy; changeDataSource later clears and
     * refills that same object.
     */
    public BigPictureShowForResourceImageListPagerAdapter(Context context, List<ImageModel> dataSource, boolean isLastPage) {
        this.context = context;
        this.dataSource = dataSource;
        this.isLastPage = isLastPage;
    }

    /**
     * Only sets the flag, which getCount depends on, so the pager sees the new count only after a
     * notifyDataSetChanged, for instance through changeDataSource.
     */
    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }

    public void changeDataSource(List<ImageModel> dataSource) {
        this.dataSource.clear();
        this.dataSource.addAll(dataSource);
        this.notifyDataSetChanged();
    }

    private ImageModel getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public int getCount() {
        // Example: 3 images with isLastPage false gives 4 pages, and with isLastPage true it gives
        // 3.
        return dataSource.size() + (isLastPage ? 0 : 1);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public View instantiateItem(final ViewGroup container, int position) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.cell_photo_show_pager, container, false);
        ImageView imageView_gif = contentView.findViewById(R.id.gifView);
        PhotoView photoView = contentView.findViewById(R.id.photoView);

        RelativeLayout progress_layout = contentView.findViewById(R.id.progress_layout);
        ProgressWheel progressWheel = contentView.findViewById(R.id.progressWheel);
        // Every page starts with the spinner visible, including the extra trailing one, where
        // nothing ever hides it.
        progress_layout.setVisibility(View.VISIBLE);
        progressWheel.startSpinning();


        // Picks the real image pages: if isLastPage is true, every position is an image; otherwise
        // only the positions before the last one are. With 3 images and a count of 4, positions 0
        // to 2 pass (2+1 < 4) while position 3 fails (3+1 < 4 is false) and stays a loading page.
        // This means getItem is never called with an index equal to the list size.
        if (isLastPage || position + 1 < getCount()) {
            boolean isGif = getItem(position).isGif;
            String imageUrl = getItem(position).original;
            // Exactly one view is visible per image page, and the Glide target below uses the same
            // flag.
            if (isGif) {
                //显示gif图片，隐藏photoView
                photoView.setVisibility(View.GONE);
                //注册单击事件
                imageView_gif.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick();
                        }
                    }
                });
                imageView_gif.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onLongClickListener != null) {
                            onLongClickListener.onLongClick(v);
                        }
                        // Consumes the long press even when no listener is set, so no click
                        // follows it.
                        return true;
                    }
                });
            } else {
                //显示静态图片。隐藏gif
                imageView_gif.setVisibility(View.GONE);

                //监听photoView的单击事件
                photoView.setZoomable(true);
                // Taps on the zoomable image and outside it both report an item click, since
                // PhotoView takes the touches for zooming.
                photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float v, float v1) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick();
                        }
                    }

                    public void onOutsidePhotoTap() {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick();
                        }
                    }
                });
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onLongClickListener != null) {
                            onLongClickListener.onLongClick(v);
                        }
                        return true;
                    }
                });
            }
            Glide.with(context).load(imageUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // Failure reuses the success path with a null resource, so the spinner is
                    // hidden either way.
                    return onResourceReady(null, model, target, null, isFirstResource);
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // 加载结束(成功或失败)都收起进度
                    progress_layout.setVisibility(View.GONE);
                    progressWheel.stopSpinning();
                    // Returning false lets Glide still put the result or the error state into the
                    // target view.
                    return false;
                }
            }).into(isGif ? imageView_gif : photoView);
        }

        // Added for every position, loading page or image page, because the pager needs the
        // returned view inside the container.
        container.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //切记，返回contentView对象
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        DebugLog.e(TAG, "destroyItem --> position = " + position);
        container.removeView((View) object);
    }

    /**
     * 图片item的单击事件
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(@Nullable OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 单击事件
     */
    public interface OnItemClickListener {
        void onItemClick();
    }

    /**
     * 长按事件
     */
    private OnLongClickListener onLongClickListener;

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public interface OnLongClickListener {
        boolean onLongClick(View v);
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be recreated on notifyDataSetChanged. This is how the trailing
        // loading page turns into an image page once more images arrive, and how a count change
        // from setLastPage reaches the pages.
        return POSITION_NONE;
    }

    /**
     * isGif picks which view shows the image, and original is the URL that Glide loads.
     */
    public static class ImageModel {
        private final String thumbnail;
        private final String original;
        private final boolean isGif;

        public ImageModel(String thumbnail, String original, boolean isGif) {
            this.thumbnail = thumbnail;
            this.original = original;
            this.isGif = isGif;
        }
    }
}
