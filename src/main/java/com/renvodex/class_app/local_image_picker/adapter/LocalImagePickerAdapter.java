/*
 * Fills a grid of local photos. Each cell is a square one third of the screen wide, with a cover
 * that shows when the photo is ticked. Tick state lives on LocalPhoto.isChecked. Before a new
 * tick, the adapter asks the required OnMaxSelectedStateListener whether the limit is reached,
 * then reports the change to an optional OnCheckedChangeListener; image taps go to an optional
 * OnImageClickListener along with the position.
 */
package com.renvodex.class_app.local_image_picker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.utils.OtherTools;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;
import cn.belriria.core.views.SimpleBaseAdapterEx;

import com.bumptech.glide.Glide;
import com.renvodex.R;

public class LocalImagePickerAdapter extends SimpleBaseAdapterEx<LocalPhoto, LocalImagePickerAdapter.ViewHolder> {
    private OnCheckedChangeListener onCheckedChangeListener;
    private OnImageClickListener onImageClickListener;
    private OnMaxSelectedStateListener maxSelectedStateListener;
    /**
     * Used only in the toast text; whether the limit is reached is decided by
     * maxSelectedStateListener.
     */
    private int maxSelectedCount;          //最多可选数量.
    /**
     * Computed once when the adapter is created, with integer division: a 1080 px wide screen
     * gives 360 px cells.
     */
    int cellWidth = OtherTools.getScreenWidthPixels() / 3;

    public LocalImagePickerAdapter(Context context, int maxSelectedCount, OnMaxSelectedStateListener maxSelectedStateListener) throws IllegalArgumentException {
        super(context);
        // Every check-icon tap calls this listener, so it cannot be null.
        if (maxSelectedStateListener == null){
            throw new IllegalArgumentException("入参 maxSelectedStateListener 不能为空.");
        }
        this.maxSelectedStateListener = maxSelectedStateListener;
        this.maxSelectedCount = maxSelectedCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent, R.layout.cell_local_image_picker, ViewHolder.class);
    }


    @Override
    public void initializeViews(final ViewHolder viewHolder, final LocalPhoto dataModel, final int position) {
        //因为 ViewHolder 会被复用, 所以这里得设置所有情况.
        ViewGroup.LayoutParams params = viewHolder.image.getLayoutParams();
        // Changes the existing LayoutParams in place, so image and cover are both cellWidth
        // squares.
        params.height = cellWidth;
        params.width = cellWidth;

        params = viewHolder.cover.getLayoutParams();
        params.height = cellWidth;
        params.width = cellWidth;

        changeCellUIByCheckState(viewHolder, dataModel.isChecked());
        Glide.with(getContext()).load(dataModel.getImage()).into(viewHolder.image);

        // A new listener is set on every bind, so a reused cell's icon acts on this row's
        // dataModel, not the previous one.
        viewHolder.iconCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks only new ticks at the limit; unticking a ticked photo always goes
                // through.
                if (maxSelectedStateListener.isAlreadyMaxSelectedNumber() && !dataModel.isChecked()){
                    Toast.makeText(getContext(), "最多可添加" + maxSelectedCount + "张照片", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The model is flipped first, then the cover, then the listener is told the new
                // state.
                dataModel.setIsChecked(!dataModel.isChecked());
                changeCellUIByCheckState(viewHolder, dataModel.isChecked());
                if (onCheckedChangeListener != null){
                    onCheckedChangeListener.onCheckedChanged(dataModel, dataModel.isChecked());
                }
            }
        });

        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageClickListener != null){
                    onImageClickListener.onClick(dataModel, v, position);
                }
            }
        });

        // Set on every bind, so a reused cell does not keep the GIF badge from an earlier photo.
        viewHolder.gifIcon.setVisibility(dataModel.isGif() ? View.VISIBLE : View.GONE);

    }

    private void changeCellUIByCheckState(ViewHolder viewHolder, boolean isChecked){
        if (isChecked){
            viewHolder.cover.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the cover in the layout while hiding it.
            viewHolder.cover.setVisibility(View.INVISIBLE);
        }
    }

    static class ViewHolder {
        @BindView(R.id.image) ImageView image;
        @BindView(R.id.cover) ImageView cover;
        @BindView(R.id.icon_check) ImageView iconCheck;
        @BindView(R.id.gif_icon) ImageView gifIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCheckedChangeListener{
        void onCheckedChanged(LocalPhoto imageModel, boolean isChecked);
    }

    /**
     * Asked on each check-icon tap; returning true blocks new ticks but not unticks.
     */
    public interface OnMaxSelectedStateListener{
        boolean isAlreadyMaxSelectedNumber();
    }

    public interface OnImageClickListener{
        /**
         * Receives the tapped view and the adapter position, for example to open the preview at
         * that index.
         */
        void onClick(LocalPhoto dataModel, View v, int position);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
    }
}
