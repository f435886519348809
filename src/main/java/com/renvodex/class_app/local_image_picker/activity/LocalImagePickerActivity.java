/*
 * Lets the user pick up to a capped number of local photos from a grid, filtered by album, and
 * returns the picked list as the activity result. onCreate reads the cap and the prior selection,
 * wires every listener, and then loadLocalPhotos fills the static photo list and album map from a
 * query callback. The selection lives in the static lastTimeSelectedPhotoList, which grid ticks,
 * preview results and the complete button all read and write. Whatever list the grid shows keeps
 * the selected photos at its front. The preview screen is opened for a result and either replaces
 * the selection or finishes this screen with its list.
 */
package com.renvodex.class_app.local_image_picker.activity;

import android.content.Context;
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.core.utils.SimpleRequestCodeMaker;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;
import cn.belriria.core.utils.local_photo_query.SimpleLocalPhotoAndGifQueryTools;

import com.renvodex.R;
import com.renvodex.class_app.local_image_picker.adapter.LocalImageAlbumListAdapter;
import com.renvodex.class_app.local_image_picker.adapter.LocalImagePickerAdapter;
import com.renvodex.class_app.local_photo_picker.PhotoAlbumListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalImagePickerActivity extends AppCompatActivity {
    
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Every photo from the last query, in query order. It backs the "all photos" album entry and
     * is the fallback when a clicked album name is not a key of albumList. It is static, so every
     * instance shares it and each query refills it.
     */
    private static final List<LocalPhoto> photoList = new ArrayList<>();
    /**
     * Album name to that album's photos, copied from the query result. Its keys become the panel
     * entries after the "all photos" entry.
     */
    private final Map<String, List<LocalPhoto>> albumList = new HashMap<>();
    /**
     * The current selection, shared statically with getLastTimeSelectedPhotoList. onCreate clears
     * and refills it, and the complete button returns it as it stands.
     */
    private static ArrayList<LocalPhoto> lastTimeSelectedPhotoList = new ArrayList<>();
    /**
     * Matched in onActivityResult so that only results coming back from the preview screen are
     * handled.
     */
    private final int RequestCodeForPhotoPreview = SimpleRequestCodeMaker.requestCodeMaker(this, 1);
    /**
     * Start index in the preview when it is opened from the preview button rather than from a grid
     * tile.
     */
    private final int PHOTO_DEFAULT_CURRENT_ITEM = 0;
    private int maxSelectedCount;
    /**
     * Cap used when the launch intent carries no MaxSelectedCount extra.
     */
    private final int MAX_SELECTED_NUMBER = 9;
    /**
     * Null until an album entry is clicked. Here it is only read by the lifecycle log lines.
     */
    private String photoAlbumName;
    private LocalImageAlbumListAdapter photoAlbumListViewAdapter;
    /**
     * Static so that getCurrentListDataSource can reach it. Each onCreate replaces it.
     */
    private static LocalImagePickerAdapter photoGridViewAdapter;
    
    /**
     * A null list becomes an empty one so the extra is always present, because onCreate passes the
     * extra to addAll. maxSelectedCount is stored unchecked.
     */
    public static Intent newActivityIntent(Context context, ArrayList<LocalPhoto> selectedPhotoList, int maxSelectedCount) {
        if (selectedPhotoList == null) {
            selectedPhotoList = new ArrayList<>();
        }
        Intent intent = new Intent(context, LocalImagePickerActivity.class);
        intent.putExtra(IntentExtraKeyEnum.SelectedPhotoList.name(), selectedPhotoList);
        intent.putExtra(IntentExtraKeyEnum.MaxSelectedCount.name(), maxSelectedCount);
        return intent;
    }
    
    /**
     * The annotated view fields are filled by ButterKnife.bind in onCreate and must not be used
     * before it.
     */
    @BindView(R.id.atlas_name_checkBox)
    CheckBox atlasNameCheckBox;
    @BindView(R.id.cancel_button)
    TextView cancelButton;
    @BindView(R.id.complete_button)
    TextView completeButton;
    @BindView(R.id.photo_gridView)
    GridView photoGridView;
    @BindView(R.id.photo_album_listView)
    ListView photoAlbumListView;
    @BindView(R.id.photo_album_list_layout)
    RelativeLayout photoAlbumListLayout;
    @BindView(R.id.preview_button)
    TextView previewButton;
    @BindView(R.id.selected_image_count_textView)
    TextView selectedImageCountTextView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_image_picker);
        ButterKnife.bind(this);
    
        DebugLog.e(TAG, "onCreate");
        
        maxSelectedCount = getIntent().getIntExtra(IntentExtraKeyEnum.MaxSelectedCount.name(), MAX_SELECTED_NUMBER);
        // Clear first, because the static list would otherwise still hold the previous screen's
        // selection. A recreated screen takes back the selection it saved, not the launch one.
        lastTimeSelectedPhotoList.clear();
        lastTimeSelectedPhotoList.addAll(savedInstanceState == null
                ? getIntent().<LocalPhoto>getParcelableArrayListExtra(IntentExtraKeyEnum.SelectedPhotoList.name())
                : savedInstanceState.<LocalPhoto>getParcelableArrayList(IntentExtraKeyEnum.SelectedPhotoList.name()));
        // Restored photos are marked ticked so the grid draws them checked. Later matching against
        // queried photos goes through contains and removeAll, which compare by equals.
        for (LocalPhoto localPhoto : lastTimeSelectedPhotoList) {
            localPhoto.setIsChecked(true);
        }
        
        // Shows the count before any photo loads. For example, 2 restored photos with the default
        // cap read "2/9".
        updateCompleteButtonStateAndSelectedImageCount();
        
        // showPhotoAlbumList compares this label text with each entry name to decide which entry
        // is highlighted.
        atlasNameCheckBox.setText("所有照片");
        
        // The checkbox state drives the album panel: checked slides it in, unchecked slides it
        // out.
        atlasNameCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    showPhotoAlbumList();
                } else {
                    dismissPhotoAlbumList();
                }
            }
        });
        
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a second tap that comes too soon, so the screen does not finish twice.
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }
                
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        
        completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }
                
                Intent intent = new Intent();
                intent.putExtra(IntentExtraKeyEnum.SelectedPhotoList.name(), lastTimeSelectedPhotoList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected there is nothing to preview, so the tap is ignored.
                if (lastTimeSelectedPhotoList.isEmpty()) {
                    return;
                }
                try {
                    LocalImagePreviewActivity.gotoLocalImagePreviewActivityForResult(
                            LocalImagePickerActivity.this,
                            RequestCodeForPhotoPreview,
                            maxSelectedCount,
                            PHOTO_DEFAULT_CURRENT_ITEM);
                } catch (SimpleIllegalArgumentException e) {
                    // A failure from the preview launcher is shown to the user as a toast with its
                    // message.
                    Toast.makeText(LocalImagePickerActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    
        photoAlbumListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Clicking an album picks its photo list, moves the selected photos to the front, shows
        // that list in the grid, closes the panel and highlights only the clicked entry.
        photoAlbumListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                photoAlbumName = photoAlbumListViewAdapter.getItem(position).getPhotoAlbumName();
                List<LocalPhoto> dataList;
                // The "all photos" entry normally has no key in albumList, so it falls through to
                // photoList.
                if (albumList.containsKey(photoAlbumName)) {
                    dataList = albumList.get(photoAlbumName);
                } else {
                    dataList = photoList;
                }
                // Move already selected photos to the front of the album
                List<LocalPhoto> tempList = new ArrayList<>();
                for (LocalPhoto localPhoto : dataList) {
                    // Each photo's ticked flag is reset from the selection, because flags can be
                    // stale from another album or a preview result.
                    localPhoto.setIsChecked(lastTimeSelectedPhotoList.contains(localPhoto));
                    if (localPhoto.isChecked()) {
                        tempList.add(localPhoto);
                    }
                }
                // The stored list is reordered in place. For example, [A, B, C] with C selected
                // becomes [C, A, B], and it stays that way in albumList or photoList.
                dataList.removeAll(tempList);
                dataList.addAll(0, tempList);
                photoGridViewAdapter.changeDataSource(dataList);
                atlasNameCheckBox.setText(photoAlbumName);
                // Unchecking fires the checkbox listener, which plays the dismiss animation.
                atlasNameCheckBox.setChecked(false);
                for (PhotoAlbumListModel albumListModel : photoAlbumListViewAdapter.getDataSource()) {
                    if (albumListModel.equals(photoAlbumListViewAdapter.getItem(position))) {
                        albumListModel.setIsSelected(true);
                    } else {
                        albumListModel.setIsSelected(false);
                    }
                }
                photoAlbumListViewAdapter.notifyDataSetChanged();
            }
        });
        photoAlbumListViewAdapter = new LocalImageAlbumListAdapter(this);
        photoAlbumListView.setAdapter(photoAlbumListViewAdapter);
        
        photoAlbumListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                atlasNameCheckBox.setChecked(false);
            }
        });
        
        // The adapter asks this callback whether the cap is reached. With the default cap and 9
        // photos selected it returns true.
        photoGridViewAdapter = new LocalImagePickerAdapter(this, maxSelectedCount, new LocalImagePickerAdapter.OnMaxSelectedStateListener() {
            @Override
            public boolean isAlreadyMaxSelectedNumber() {
                return lastTimeSelectedPhotoList.size() >= maxSelectedCount;
            }
        });
        photoGridViewAdapter.setOnCheckedChangeListener(new LocalImagePickerAdapter.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(LocalPhoto photo, boolean isChecked) {
                // A photo already in the selection is not added twice, so the count cannot pass
                // one entry per photo.
                if (isChecked) {
                    if (!lastTimeSelectedPhotoList.contains(photo)) {
                        photo.setIsChecked(true);
                        lastTimeSelectedPhotoList.add(photo);
                    }
                } else {
                    lastTimeSelectedPhotoList.remove(photo);
                }
                photoGridViewAdapter.notifyDataSetChanged();
                updateCompleteButtonStateAndSelectedImageCount();
            }
        });
        // Opens the preview at the tapped grid index, with a shared-element transition from the
        // tapped view.
        photoGridViewAdapter.setOnImageClickListener(new LocalImagePickerAdapter.OnImageClickListener() {
            @Override
            public void onClick(LocalPhoto localPhoto, View view, int position) {
                try {
                    LocalImagePreviewActivity.gotoLocalImagePreviewActivityForResultAndSceneTransitionAnimation(
                            LocalImagePickerActivity.this,
                            RequestCodeForPhotoPreview,
                            view,
                            maxSelectedCount,
                            position,
                            false);
                } catch (SimpleIllegalArgumentException e) {
                    Toast.makeText(LocalImagePickerActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        photoGridView.setAdapter(photoGridViewAdapter);
        // Both stay disabled until the query callback enables them, so the album panel never opens
        // before photoList is filled.
        atlasNameCheckBox.setEnabled(false);
        previewButton.setEnabled(false);
        loadLocalPhotos();
    }
    
    private void showPhotoAlbumList() {
        photoAlbumListLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.photo_album_show);
        photoAlbumListView.startAnimation(animation);
        // The panel is rebuilt on every opening so that the counts match the current selection.
        List<PhotoAlbumListModel> albumListModelList = new ArrayList<>();
        // The cover comes from photoList.get(0). This is reachable only with photos loaded,
        // because the checkbox is enabled only when photoList is not empty. The selected count
        // here is the whole selection.
        albumListModelList.add(new PhotoAlbumListModel(
                photoList.get(0).getImage(),
                "所有照片",
                photoList.size(),
                lastTimeSelectedPhotoList.size(),
                atlasNameCheckBox.getText().equals("所有照片")
        ));
        // HashMap key order is unspecified, so album entries after the first can change order
        // between openings.
        for (String albumName : albumList.keySet()) {
            List<LocalPhoto> innerAlbumList = albumList.get(albumName);
            List<LocalPhoto> selectedInAlbum = new ArrayList<>(innerAlbumList);
            // Intersects the album with the selection by equals. For example, an album of 5 photos
            // with 2 of them selected yields an entry with count 5 and 2 selected.
            selectedInAlbum.retainAll(lastTimeSelectedPhotoList);
            albumListModelList.add(new PhotoAlbumListModel(
                    innerAlbumList.get(0).getImage(),
                    albumName,
                    innerAlbumList.size(),
                    selectedInAlbum.size(),
                    atlasNameCheckBox.getText().equals(albumName)));
        }
        photoAlbumListViewAdapter.changeDataSource(albumListModelList);
    }
    
    /**
     * The layout is hidden only in onAnimationEnd, so the list can slide out visibly before it
     * disappears.
     */
    private void dismissPhotoAlbumList() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.photo_album_dismiss);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            
            }
    
            @Override
            public void onAnimationEnd(Animation animation) {
                photoAlbumListLayout.setVisibility(View.GONE);
            }
    
            @Override
            public void onAnimationRepeat(Animation animation) {
        
            }
        });
        photoAlbumListView.startAnimation(animation);
    }
    
    private void loadLocalPhotos() {
        SimpleLocalPhotoAndGifQueryTools
                .getInstance
                .queryLocalPhoto(new SimpleLocalPhotoAndGifQueryTools.OnLocalPhotoQueryListener() {
                    @Override
                    public void onQueryComplete(List<LocalPhoto> localPhotoAlbum, Map<String, List<LocalPhoto>> localPhotoAlbumMap) {
                        // photoList is filled before the reorder below, so it keeps query order
                        // while the grid list puts the selection first.
                        photoList.clear();
                        photoList.addAll(localPhotoAlbum);
                        albumList.clear();
                        albumList.putAll(localPhotoAlbumMap);
                        // Equal query entries are replaced by the selection's own ticked
                        // instances. For example, a query of [A, B, C] with selection [C] shows
                        // [C, A, B].
                        localPhotoAlbum.removeAll(lastTimeSelectedPhotoList);
                        localPhotoAlbum.addAll(0, lastTimeSelectedPhotoList);
                        photoGridViewAdapter.changeDataSource(localPhotoAlbum);
                        atlasNameCheckBox.setEnabled(!photoList.isEmpty());
                        previewButton.setEnabled(true);
                    }
                });
    }
    
    /**
     * Complete and preview are enabled only with at least one photo selected. The counter reads
     * selected over cap, for example "3/9".
     */
    private void updateCompleteButtonStateAndSelectedImageCount() {
        completeButton.setText("完成");
        completeButton.setEnabled(lastTimeSelectedPhotoList.size() > 0);
        previewButton.setEnabled(lastTimeSelectedPhotoList.size() > 0);
        selectedImageCountTextView.setText(lastTimeSelectedPhotoList.size() + "/" + maxSelectedCount);
    }
    
    /**
     * Enum names serve as extra keys for the launch intent, the result intent and the saved state.
     */
    public enum IntentExtraKeyEnum {
        SelectedPhotoList,
        MaxSelectedCount,
    }
    
    /**
     * Copies the returned selection into a new list. A result intent without the extra makes
     * addAll throw a NullPointerException.
     */
    public static List<LocalPhoto> getSelectedPhotoListFormActivityResultData(Intent data) {
        List<LocalPhoto> photoList = new ArrayList<>();
        photoList.addAll(data.<LocalPhoto>getParcelableArrayListExtra(IntentExtraKeyEnum.SelectedPhotoList.name()));
        return photoList;
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A copy, because onCreate clears the static list before reading this one back.
        outState.putParcelableArrayList(IntentExtraKeyEnum.SelectedPhotoList.name(), new ArrayList<>(lastTimeSelectedPhotoList));
    }
    
    @Override
    public void onResume() {
        super.onResume();
        DebugLog.e(TAG, "onResume" + photoAlbumName);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        DebugLog.e(TAG, "onPause" + photoAlbumName);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        DebugLog.e(TAG, "onStart" + photoAlbumName);
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
        DebugLog.e(TAG, "onRestart" + photoAlbumName);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        DebugLog.e(TAG, "onStop" + photoAlbumName);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.e(TAG, "onDestroy" + photoAlbumName);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.e(TAG, "onActivityResult" + photoAlbumName);
        // Only preview results are handled, and only RESULT_OK with data changes anything.
        if (requestCode == RequestCodeForPhotoPreview) {
            switch (resultCode) {
                case RESULT_OK: {
                    if (data != null) {
                        boolean isCompleted = data.getBooleanExtra(LocalImagePreviewActivity.IntentExtraKeyEnum.IsCompleted.name(), false);
                        ArrayList<LocalPhoto> previewSelectedPhotoList = (ArrayList<LocalPhoto>) data.getSerializableExtra(LocalImagePreviewActivity.IntentExtraKeyEnum.SelectedPhotoList.name());
                        for (LocalPhoto localPhoto : previewSelectedPhotoList) {
                            // The preview's list is marked ticked, because these instances replace
                            // the grid's own entries below.
                            localPhoto.setIsChecked(true);
                        }
                        // A completed preview ends this screen as well, returning the preview's
                        // list directly instead of lastTimeSelectedPhotoList.
                        if (isCompleted) {
                            Intent intent = new Intent();
                            intent.putExtra(IntentExtraKeyEnum.SelectedPhotoList.name(), previewSelectedPhotoList);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            List<LocalPhoto> currentListDataSourceReference = photoGridViewAdapter.getDataSource();
                            if (currentListDataSourceReference != null) {
                                // Clears every tick in the grid's list first, so photos dropped in
                                // the preview show as unticked.
                                for (LocalPhoto photo : currentListDataSourceReference) {
                                    photo.setIsChecked(false);
                                }
                                lastTimeSelectedPhotoList.clear();
                                lastTimeSelectedPhotoList.addAll(previewSelectedPhotoList);
                                // removeAll matches by equals, so the grid's own entries for
                                // reselected photos are replaced by the checked instances from
                                // previewSelectedPhotoList.
                                currentListDataSourceReference.removeAll(lastTimeSelectedPhotoList);
                                currentListDataSourceReference.addAll(0, lastTimeSelectedPhotoList);
                                photoGridViewAdapter.notifyDataSetChanged();
                                updateCompleteButtonStateAndSelectedImageCount();
                            }
                        }
                    }
                    break;
                }
                case RESULT_CANCELED:
                    break;
            }
        }
    }
    
    public static List<LocalPhoto> getCurrentListDataSource() {
        // Returns an empty list when the grid has no data yet.
        return photoGridViewAdapter.getDataSource() == null ? new ArrayList<LocalPhoto>() : photoGridViewAdapter.getDataSource();
    }
    
    public static List<LocalPhoto> getLastTimeSelectedPhotoList() {
        // Returns the live static list, so a caller's changes alter this screen's selection.
        return lastTimeSelectedPhotoList;
    }
}
