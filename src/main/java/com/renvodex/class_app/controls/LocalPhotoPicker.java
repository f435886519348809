/*
 * Shows the chosen local photos as a grid of equal square cells, followed by one add cell while
 * fewer photos than the limit are chosen. Tapping a photo cell opens a full-screen viewer on the
 * whole list, and tapping the add cell opens the image picker with the current list and limit.
 * Both are started for a result on the hosting Activity. The host must forward its activity
 * results to onActivityResult_2, which replaces the list with the returned one, rebuilds every
 * cell and notifies the change listener. The selection list is the one piece of shared state, and
 * getSelectedImageList hands out that same live list.
 */
package com.renvodex.class_app.controls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleDensityTools;
import cn.belriria.core.utils.SimpleRequestCodeMaker;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import com.bumptech.glide.Glide;
import com.renvodex.R;
import com.renvodex.class_app.drawerapp.BigPictureShowForLocalAlbumActivity;
import com.renvodex.class_app.local_image_picker.activity.LocalImagePickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class LocalPhotoPicker extends GridLayout {
    
    /**
     * Used when the layout gives no column count at styleable index 0.
     */
    private static final int DefaultColumnCount = 3;
    
    /**
     * Used when index 1 is absent. The limit decides whether the add cell appears and is passed on
     * to the picker.
     */
    private static final int DefaultMaxCount = 9;
    
    private int maxCount = DefaultMaxCount;
    
    /**
     * Backing list for the cells. It is cleared and refilled in place and never reassigned, so a
     * list returned earlier by getSelectedImageList sees every update.
     */
    @NonNull
    private final ArrayList<LocalPhoto> selectedImageList = new ArrayList<>();
    
    /**
     * Both request codes are made from this instance, with indexes 0 and 1, so onActivityResult_2
     * can tell its own results apart from the host's other requests.
     */
    private final int RequestCodeForPhotoPicker = SimpleRequestCodeMaker.requestCodeMaker(this, 0);
    
    private final int RequestCodeForPhotoShow = SimpleRequestCodeMaker.requestCodeMaker(this, 1);
    
    @Nullable
    private OnImagePickerChangeListener onImagePickerChangeListener;
    
    private OnAddImageButtonClickListener addImageButtonClickListener;
    
    public LocalPhotoPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Attributes are read by position: index 0 is the column count and index 1 is the maximum
        // count.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LocalPhotoPicker);
        
        try {
            int typedColumnCount = typedArray.getInt(0, DefaultColumnCount);
            setColumnCount(typedColumnCount);
            
            maxCount = typedArray.getInt(1, DefaultMaxCount);
            
            // The list is still empty here, so the first grid holds only the add cell, and only
            // when maxCount is above 0.
            loadCells();
        } catch (Exception e) {
        } finally {
            // Recycled on every path, including when reading an attribute fails.
            typedArray.recycle();
        }
    }
    
    /**
     * Rebuilds every child from scratch: one cell per selected photo in list order, then the
     * optional add cell. It runs after each change the view makes to the list.
     */
    private void loadCells() {
        removeAllViews();
        
        // The cell side is the screen width less 30dp, split in three. For example, a 1080px
        // screen where 30dp is 90px gives (1080 - 90) / 3 = 330px square cells.
        int cellWidth = (OtherTools.getScreenWidthPixels() - SimpleDensityTools.dpToPx(30.0F)) / 3;
        int cellHeight = cellWidth;
        
        for (int i = 0; i < selectedImageList.size(); i++) {
            View cell = LayoutInflater.from(getContext()).inflate(R.layout.cell_album, this, false);
            cell.getLayoutParams().width = cellWidth;
            cell.getLayoutParams().height = cellHeight;
            
            // An empty path, or a file no longer on disk, leaves the image unset, but the cell is
            // still added so child positions stay aligned with list indexes.
            if (!TextUtils.isEmpty(selectedImageList.get(i).getImage())) {
                File file = new File(selectedImageList.get(i).getImage());
                if (file.exists()) {
                    Glide.with(getContext()).load(file).into((ImageView) cell.findViewById(R.id.image));
                }
            }
            
            // The tag holds the list index, which is read back on click to choose the photo shown
            // first.
            cell.setTag(i);
            
            addView(cell);
            
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when isFastDoubleClick reports true, dropping the repeated
                    // tap.
                    if (FastDoubleClickTestTools.isFastDoubleClick()) {
                        return;
                    }
                    
                    try {
                        // The cast requires the view's context to be an Activity. This cell is the
                        // shared transition element, and the viewer's result comes back under
                        // RequestCodeForPhotoShow.
                        BigPictureShowForLocalAlbumActivity.gotoLocalPhotoShowActivityForResultAndSceneTransitionAnimation(
                                (Activity) getContext(),
                                RequestCodeForPhotoShow,
                                cell,
                                selectedImageList,
                                (Integer) v.getTag()
                        );
                    } catch (SimpleIllegalArgumentException e) {
                        // An argument error from launching the viewer is shown as a short toast
                        // instead of propagating.
                        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            });
        }
        
        // For example, with maxCount 9, eight photos give nine children including the add cell,
        // while nine photos give nine photo cells and no add cell.
        if (selectedImageList.size() < maxCount) {
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.cell_album, this, false);
            footerView.getLayoutParams().height = cellHeight;
            footerView.getLayoutParams().width = cellWidth;
            
            ImageView imageView = footerView.findViewById(R.id.image);
            // Stretches the add cell's image to the whole cell; the photo cells keep whatever
            // scale type the layout sets.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            
            addView(footerView);
            
            footerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastDoubleClickTestTools.isFastDoubleClick()) {
                        return;
                    }
                    
                    // The optional listener runs before the picker starts and cannot stop the
                    // launch.
                    if (addImageButtonClickListener != null) {
                        addImageButtonClickListener.onAddImageButtonClick();
                    }
                    
                    // The picker's result arrives under RequestCodeForPhotoPicker.
                    Intent intent = LocalImagePickerActivity.newActivityIntent(getContext(), selectedImageList, maxCount);
                    
                    ((Activity) getContext()).startActivityForResult(intent, RequestCodeForPhotoPicker);
                }
            });
        }
    }
    
    /**
     * Returns the live backing list, not a copy. Editing it directly does not rebuild the cells.
     */
    @NonNull
    public List<LocalPhoto> getSelectedImageList() {
        return selectedImageList;
    }
    
    public void setOnImagePickerChangeListener(@Nullable OnImagePickerChangeListener onImagePickerChangeListener) {
        this.onImagePickerChangeListener = onImagePickerChangeListener;
    }
    
    public void setAddImageButtonClickListener(OnAddImageButtonClickListener addImageButtonClickListener) {
        this.addImageButtonClickListener = addImageButtonClickListener;
    }
    
    /**
     * @param resultCode 对应{@link android.app.Activity#setResult(int, Intent)}的resultCode参数
     * @param data 对应{@link android.app.Activity#setResult(int, Intent)}的data参数
     */
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        // Returns true whenever the request code belongs to this view, even for a cancelled result
        // or one without data, so the host can stop dispatching. Only an OK result with data
        // changes the list.
        if (requestCode == RequestCodeForPhotoPicker) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                selectedImageList.clear();
                // The picker's result replaces the whole selection instead of adding to it.
                selectedImageList.addAll(LocalImagePickerActivity.getSelectedPhotoListFormActivityResultData(data));
                loadCells();
                
                if (onImagePickerChangeListener != null) {
                    onImagePickerChangeListener.onImagePickerChanged();
                }
            }
            
            return true;
        } else if (requestCode == RequestCodeForPhotoShow) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                selectedImageList.clear();
                
                // The viewer's list comes back under the PhotoList enum name used as the key. If
                // that extra is missing, the selection ends up empty, yet the cells are still
                // rebuilt and the listener still fires.
                ArrayList<LocalPhoto> albumShowChooseList = data.getParcelableArrayListExtra(BigPictureShowForLocalAlbumActivity.IntentExtraKeyEnum.PhotoList.name());
                if (albumShowChooseList != null) {
                    selectedImageList.addAll(albumShowChooseList);
                }
                
                loadCells();
                
                if (onImagePickerChangeListener != null) {
                    onImagePickerChangeListener.onImagePickerChanged();
                }
            }
            
            return true;
        }
        
        return false;
    }
    
    /**
     * Called from the add cell's click, before the picker is started.
     */
    public interface OnAddImageButtonClickListener {
        void onAddImageButtonClick();
    }
    
    /**
     * Called after an OK result has replaced the list and the cells have been rebuilt.
     */
    public interface OnImagePickerChangeListener {
        void onImagePickerChanged();
    }
    
}
