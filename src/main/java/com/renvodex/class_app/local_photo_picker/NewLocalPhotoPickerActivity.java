/*
 * A single-photo picker screen. onStart queries local photos and GIFs, fills the full list and a
 * map from album name to photos, and shows all photos in the grid. The title checkbox is enabled
 * only once at least one photo exists, and it slides the album list in or out; picking an album
 * shows that album's photos and renames the title. Tapping a photo opens
 * BigPictureShowForLocalPhotoPopupWindow, whose choose button returns that photo as RESULT_OK
 * under the SelectedPhoto extra, which callers read with getSelectedPhotoFormActivityResultData.
 * Back closes an open preview before it leaves the screen.
 */
package com.renvodex.class_app.local_photo_picker;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;
import cn.belriria.core.utils.local_photo_query.SimpleLocalPhotoAndGifQueryTools;

import com.renvodex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewLocalPhotoPickerActivity extends AppCompatActivity {

    private final String TAG = getClass().getSimpleName();

    /*==========================================================================================
    Enum define
    ========================================================================================*/
    public enum IntentExtraKeyEnum {
        /*图片数据*/
        SelectedPhoto
    }

    /*==========================================================================================
    View define
    ========================================================================================*/
    @BindView(R.id.left_button)
    TextView leftButton;
    @BindView(R.id.titlebar_background)
    ImageView titlebarBackground;
    @BindView(R.id.photo_album_listView)
    ListView photoAlbumListView;
    @BindView(R.id.photo_album_list_layout)
    RelativeLayout photoAlbumListLayout;
    @BindView(R.id.photo_gridView)
    GridView photoGridView;
    @BindView(R.id.title_checkBox)
    CheckBox titleCheckBox;
    @BindView(R.id.popupwindow_show_mark)
    View popupwindowShowMark;

    //图片相册列表适配器
    private NewPhotoAlbumListAdapter photoAlbumListViewAdapter;

    //图片列表适配器
    private NewLocalPhotoPickerAdapter photoGridViewAdapter;

    //本地图片列表
    private final List<LocalPhoto> photoList = new ArrayList<>();

    //图片相册列表，每一个元素都由 "相册名称" 与 "相片列表" 组成
    private final Map<String, List<LocalPhoto>> albumList = new HashMap<>();

    //图片大图显示弹窗
    private BigPictureShowForLocalPhotoPopupWindow popupWindow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_local_photo_picker);
        ButterKnife.bind(this);

        titleCheckBox.setText("选择照片");
        // Checking the title opens the album list and unchecking closes it. Other code closes the
        // list by calling setChecked(false), which runs this listener.
        titleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked) {
                    showPhotoAlbumList();
                } else {
                    dismissPhotoAlbumList();
                }
            }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果快速点击，则终止执行
                if(FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }

                // Finishes without setResult, so the caller receives RESULT_CANCELED.
                finish();
            }
        });

        photoAlbumListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        photoAlbumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The album is looked up by the name on the clicked row; a name that is not a key
                // in albumList falls back to the full photo list.
                String photoAlbumName = photoAlbumListViewAdapter.getItem(position).getPhotoAlbumName();
                List<LocalPhoto> selectedPhotoAlbum;
                if(albumList.containsKey(photoAlbumName)) {
                    selectedPhotoAlbum = albumList.get(photoAlbumName);
                } else {
                    selectedPhotoAlbum = photoList;
                }

                List<LocalPhoto> temp = new ArrayList<>();
                for(LocalPhoto localPhoto : selectedPhotoAlbum) {
                    temp.add(localPhoto);
                }
                selectedPhotoAlbum.removeAll(temp);
                selectedPhotoAlbum.addAll(0, temp);

                //展示列表
                photoGridViewAdapter.changeDataSource(selectedPhotoAlbum);
                //更新标题文字
                titleCheckBox.setText(photoAlbumName);
                //关闭图片相册列表
                titleCheckBox.setChecked(false);
                //设置选中状态
                for(PhotoAlbumListModel photoAlbumListModel : photoAlbumListViewAdapter.getDataSource()) {
                    // Marks only the row equal to the clicked item as selected and clears the
                    // others; notifyDataSetChanged then redraws the list.
                    if(photoAlbumListModel.equals(photoAlbumListViewAdapter.getItem(position))) {
                        photoAlbumListModel.setIsSelected(true);
                    } else {
                        photoAlbumListModel.setIsSelected(false);
                    }
                }

                photoAlbumListViewAdapter.notifyDataSetChanged();
            }
        });

        // The adapters are created here but filled later: the album adapter in showPhotoAlbumList
        // and the grid adapter in the query callback.
        photoAlbumListViewAdapter = new NewPhotoAlbumListAdapter(this);
        photoAlbumListView.setAdapter(photoAlbumListViewAdapter);

        photoAlbumListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the list's container closes the list by unchecking the title, which
                // runs dismissPhotoAlbumList.
                titleCheckBox.setChecked(false);
            }
        });

        photoGridViewAdapter = new NewLocalPhotoPickerAdapter(this);
        photoGridViewAdapter.setOnPhotoClickListener(new NewLocalPhotoPickerAdapter.OnPhotoClickListener() {
            @Override
            public void onClick(final LocalPhoto localPhoto) {
                // A new popup is built for each tap and kept in popupWindow, so onBackPressed can
                // close it.
                popupWindow = new BigPictureShowForLocalPhotoPopupWindow(NewLocalPhotoPickerActivity.this, localPhoto, new BigPictureShowForLocalPhotoPopupWindow.OnChooseButtonClickListener() {
                    @Override
                    public void onChooseButtonClick() {
                        //如果快速点击，则终止执行
                        if(FastDoubleClickTestTools.isFastDoubleClick()) {
                            return;
                        }
                        Intent intent = new Intent();
                        // The LocalPhoto travels as a Parcelable extra, keyed by the enum
                        // constant's name.
                        intent.putExtra(IntentExtraKeyEnum.SelectedPhoto.name(), localPhoto);
                        setResult(RESULT_OK, intent);
                        // Calling setResult before finish is what delivers RESULT_OK and the photo
                        // to the caller.
                        finish();
                    }
                });
                popupWindow.show(popupwindowShowMark);
            }
        });
        photoGridView.setAdapter(photoGridViewAdapter);

        // The title stays disabled until loadLocalPhotos finds at least one photo, so the album
        // list cannot open while albumList is still empty.
        titleCheckBox.setEnabled(false);
    }


    /***********************************************************************************

     ** 函数名称  showPhotoAlbumList

     ** 功能描述  显示图片相册列表
     ***********************************************************************************/
    private void showPhotoAlbumList() {
        // The container is made visible before the slide-in starts, so the animation can be seen.
        photoAlbumListLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.photo_album_show);
        photoAlbumListView.startAnimation(animation);

        List<PhotoAlbumListModel> photoAlbumList = new ArrayList<>();
        // Album rows are rebuilt from the map each time the list opens. HashMap iteration gives no
        // fixed album order, and each album's first photo becomes its cover, so every album list
        // needs at least one photo.
        for(String albumName : albumList.keySet()) {
            List<LocalPhoto> photos = albumList.get(albumName);
            photoAlbumList.add(new PhotoAlbumListModel(photos.get(0).getImage(), albumName, photos.size()));
        }
        photoAlbumListViewAdapter.changeDataSource(photoAlbumList);
    }


    /***********************************************************************************

     ** 函数名称  dismissPhotoAlbumList

     ** 功能描述  消失图片相册列表
     ***********************************************************************************/
    private void dismissPhotoAlbumList() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.photo_album_dismiss);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The container is hidden only when the slide-out ends; hiding it right away would
                // cut the animation short.
                photoAlbumListLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        photoAlbumListView.startAnimation(animation);
    }


    /***********************************************************************************

     ** 函数名称  loadLocalPhotos

     ** 功能描述  加载本地图片
     ***********************************************************************************/
    private void loadLocalPhotos() {
        // The callback replaces both collections instead of appending, so repeated loads do not
        // duplicate photos or albums.
        SimpleLocalPhotoAndGifQueryTools.getInstance.queryLocalPhoto(new SimpleLocalPhotoAndGifQueryTools.OnLocalPhotoQueryListener() {
            @Override
            public void onQueryComplete(List<LocalPhoto> photoList, Map<String, List<LocalPhoto>> albumList) {
                NewLocalPhotoPickerActivity.this.photoList.clear();
                NewLocalPhotoPickerActivity.this.photoList.addAll(photoList);
                NewLocalPhotoPickerActivity.this.albumList.clear();
                NewLocalPhotoPickerActivity.this.albumList.putAll(albumList);

                // After each reload the grid shows all photos again, whichever album was chosen
                // before.
                photoGridViewAdapter.changeDataSource(photoList);
                titleCheckBox.setEnabled(!NewLocalPhotoPickerActivity.this.photoList.isEmpty());
            }
        });
    }


    /***********************************************************************************

     ** 函数名称  getSelectedPhotoFormActivityResultData

     ** 功能描述  获取被选中的图片数据

     ** 输入参数  intent
     ** 返回结果  LocalPhoto
     ***********************************************************************************/
    public static LocalPhoto getSelectedPhotoFormActivityResultData(Intent intent) {
        // Returns null when the extra is absent; the intent itself must not be null.
        return intent.getParcelableExtra(IntentExtraKeyEnum.SelectedPhoto.name());
    }


    /***********************************************************************************

     ** 函数名称  onResume

     ** 功能描述  onResume
     ***********************************************************************************/
    @Override
    public void onResume() {
        super.onResume();
    }


    /***********************************************************************************

     ** 函数名称  onPause

     ** 功能描述  onPause
     ***********************************************************************************/
    @Override
    public void onPause() {
        super.onPause();
    }


    /***********************************************************************************

     ** 函数名称  onStart

     ** 功能描述  onStart
     ***********************************************************************************/
    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart rather than onCreate refreshes the photos each time the screen
        // becomes visible again.
        loadLocalPhotos();
    }


    /***********************************************************************************

     ** 函数名称  onStop

     ** 功能描述  onStop
     ***********************************************************************************/
    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Because the popup is not focusable, Back arrives here. An open preview is closed first, and
     * only a second Back leaves the screen.
     */
    @Override
    public void onBackPressed() {
        //关闭大图预览弹窗
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
