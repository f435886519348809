/*
 * A GridLayout control that shows the photos chosen so far as square cells, plus an add cell that
 * opens LocalImagePickerActivity. The selected list is the single piece of state.
 * setSelectedImageList, a cell's delete button and onActivityResult_2 each change it and then call
 * loadCells, which throws away every child and rebuilds the grid from the list. Picking happens in
 * another Activity, so the host Activity must pass its onActivityResult calls to
 * onActivityResult_2, which recognises its own request code. Deletions and activity results are
 * reported to the OnImagePickerChangeListener; setSelectedImageList does not report.
 */
package com.renvodex.class_app.local_image_picker.controls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.SimpleDensityTools;
import cn.belriria.core.utils.SimpleRequestCodeMaker;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import com.renvodex.R;
import com.renvodex.class_app.local_image_picker.activity.LocalImagePickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * loadCells owns the children: any view added from outside is removed by removeAllViews on the
 * next rebuild.
 */
public class LocalImagePicker extends GridLayout {
    //默认显示列数
    private static final int DefaultColumnCount = 3;
    //默认最大允许选择图片数量
    private static final int DefaultMaxCount = 9;

    //最多允许选择的图片数量
    private int maxCount = DefaultMaxCount;

    //图片变化的监听事件
    private OnImagePickerChangeListener onImagePickerChangeListener;

    //被选中的图片集合
    private final ArrayList<LocalPhoto> selectedImageList = new ArrayList<>();

    //选择本地图片的请求码
    private final int RequestCodeForLocalImagePicker = SimpleRequestCodeMaker.requestCodeMaker(this, 0);



    /**
     * This is the constructor used when the control is inflated from XML. Attributes come from the
     * LocalPhotoPicker styleable, and 3 columns and 9 photos apply when an attribute is absent.
     */
    public LocalImagePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LocalPhotoPicker);
        try {
            //属性下标 0：列数；1：最大允许选择图片数量
            this.setColumnCount(ta.getInt(0, DefaultColumnCount));
            this.maxCount = ta.getInt(1, DefaultMaxCount);
        } catch (Exception e) {
        } finally {
            // The finally block returns the TypedArray even when reading fails; a swallowed
            // exception leaves the default for any value not yet read.
            ta.recycle();
        }
    }

    /**
     * Rebuilds the whole grid from selectedImageList. It must run after every change to the list,
     * because each cell holds its index rather than a live link to the list.
     */
    private void loadCells() {
        this.removeAllViews();

        // Cell side length is the screen width minus 36dp, split three ways. For example, at
        // 1080px wide where 36dp is 108px, (1080 - 108) / 3 gives 324px square cells.
        int cellSize = OtherTools.getScreenWidthPixels() - SimpleDensityTools.dpToPx(36);
        cellSize = cellSize / 3;

        for(int i = 0; i < selectedImageList.size(); i++) {
            LocalImagePickerCell cell = new LocalImagePickerCell(this.getContext());
            GridLayout.LayoutParams layoutParams = new LayoutParams(new ViewGroup.LayoutParams(cellSize, cellSize));
            // Cells in the first and second column of each row get a 3dp right gap, and every cell
            // gets a 3dp top gap. The third column has no right gap, so the row ends flush.
            if((i % 3) == 0) {
                layoutParams.rightMargin = SimpleDensityTools.dpToPx(3);
                layoutParams.topMargin = SimpleDensityTools.dpToPx(3);
            } else if((i % 3) == 1) {
                layoutParams.rightMargin = SimpleDensityTools.dpToPx(3);
                layoutParams.topMargin = SimpleDensityTools.dpToPx(3);
            } else {
                layoutParams.topMargin = SimpleDensityTools.dpToPx(3);
            }
            cell.setLayoutParams(layoutParams);
            cell.bind(selectedImageList.get(i));
            // Each cell captures its own position. The value stays correct because every deletion
            // rebuilds all cells with fresh indexes.
            final int position = i;
            cell.setOnDeleteImageButtonClickListener(new LocalImagePickerCell.OnDeleteImageButtonClickListener() {
                @Override
                public void onClick() {
                    // remove(int) drops the photo by index and shifts later photos left. The
                    // listener sees the list after the removal, then the grid is rebuilt.
                    selectedImageList.remove(position);
                    if(onImagePickerChangeListener != null) {
                        onImagePickerChangeListener.onImagePickerChanged(selectedImageList);
                    }
                    loadCells();
                }
            });
            cell.setTag(i);
            this.addView(cell);
        }

        // The add cell appears only when there are fewer than maxCount photos and at least one
        // photo. With maxCount 9 and 9 photos it is left out, so no more can be added.
        if(selectedImageList.size() < maxCount) {
            if(selectedImageList.size() > 0) {
                LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
                // The add cell reuses the photo cell layout, inflated without attaching so the
                // layout params set below take effect; its delete button and GIF badge are hidden
                // further down.
                View newCell = layoutInflater.inflate(R.layout.cell_local_image_picker_album, this, false);
                TextView deleteButton = newCell.findViewById(R.id.delete_button);
                ImageView gifIcon = newCell.findViewById(R.id.gif_icon);
                LayoutParams layoutParams = new LayoutParams(new ViewGroup.LayoutParams(cellSize, cellSize));
                layoutParams.topMargin = SimpleDensityTools.dpToPx(3);
                newCell.setLayoutParams(layoutParams);
                newCell.getLayoutParams().height = cellSize;
                newCell.getLayoutParams().width = cellSize;
                ImageView image = newCell.findViewById(R.id.image);
                image.setScaleType(ImageView.ScaleType.FIT_XY);

                this.addView(newCell);

                newCell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //如果快速点击，则终止执行
                        if(FastDoubleClickTestTools.isFastDoubleClick()) {
                            return;
                        }
                        gotoLocalPhotoPickerActivity();
                    }
                });

                deleteButton.setVisibility(View.GONE);
                gifIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The view's Context must be an Activity because of the cast below. The result is delivered to
     * that Activity, not to this view.
     */
    public void gotoLocalPhotoPickerActivity() {
        Intent intent = LocalImagePickerActivity.newActivityIntent(this.getContext(), selectedImageList, maxCount);
        ((Activity)this.getContext()).startActivityForResult(intent, RequestCodeForLocalImagePicker);
    }


    /***********************************************************************************

     ** 函数名称  getSelectedImageList

     ** 功能描述  获取选中图片列表
     ***********************************************************************************/
    public List<LocalPhoto> getSelectedImageList() {
        // Returns the live internal list, not a copy. Changes made through it skip both loadCells
        // and the listener.
        return selectedImageList;
    }


    /***********************************************************************************

     ** 函数名称  setSelectedImageList

     ** 功能描述  设置选中图片列表
     ***********************************************************************************/
    public void setSelectedImageList(List<LocalPhoto> selectedImageList) {
        // The entries are copied, so later edits to the caller's list do not reach the picker. A
        // null argument fails in addAll before the grid is touched.
        this.selectedImageList.clear();
        this.selectedImageList.addAll(selectedImageList);
        loadCells();
    }


    /***********************************************************************************

     ** 函数名称  setOnImagePickerChangeListener

     ** 功能描述  设置图片选择器变化监听事件

     ** 输入参数  onImagePickerChangeListener
     ***********************************************************************************/
    public void setOnImagePickerChangeListener(OnImagePickerChangeListener onImagePickerChangeListener) {
        // May be null; every notify site checks for null first.
        this.onImagePickerChangeListener = onImagePickerChangeListener;
    }

    public interface OnImagePickerChangeListener {
        /**
         * Receives the picker's own list object, so changes the listener makes to it alter the
         * selection.
         */
        void onImagePickerChanged(ArrayList<LocalPhoto> selectedImageList);
    }


    /***********************************************************************************

     ** 函数名称  onActivityResult_2

     ** 功能描述  页面返回事件，由Page的onActivityResult回调

     ** 输入参数  requestCode
     **         resultCode
     **         data
     **
     ** 返回结果  true：当前Control处理了该事件；或者false：该RequestCode不属于当前Control；
     ***********************************************************************************/
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        // Returns true for its own request code even when the user cancelled or no data came back;
        // in that case the selection is left unchanged.
        if(requestCode == RequestCodeForLocalImagePicker) {
            if(resultCode == Activity.RESULT_OK && data != null) {
                selectedImageList.clear();
                // The returned list replaces the previous selection entirely rather than being
                // appended to it.
                selectedImageList.addAll(LocalImagePickerActivity.getSelectedPhotoListFormActivityResultData(data));
                // The grid is rebuilt before the listener fires, so a listener that inspects child
                // views sees the new cells.
                loadCells();
                if(onImagePickerChangeListener != null) {
                    onImagePickerChangeListener.onImagePickerChanged(selectedImageList);
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
