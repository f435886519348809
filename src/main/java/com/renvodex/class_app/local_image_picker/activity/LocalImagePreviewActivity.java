/*
 * Shows a swipeable full-screen preview of local photos, lets the user tick or untick each one,
 * and returns the ticked photos to the calling activity. The two static launchers fill the static
 * photoList before starting the activity, and onCreate reads that same list, so a launcher must
 * run first. Ticks are written straight onto the isChecked flag of the LocalPhoto objects in
 * photoList, and both the pager's page-change callback and the check icon go through
 * updateCurrentImageInfoView, which recounts the selection by scanning photoList. The back key and
 * the done button both go through setResult, which sends IsCompleted and the ticked photos back
 * with RESULT_OK.
 */
package com.renvodex.class_app.local_image_picker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import com.bumptech.glide.Glide;
import com.renvodex.R;
import com.renvodex.class_app.big_picture_show.BigPictureShowPagerAdapter;
import com.renvodex.class_app.controls.HackyViewPager;
import com.renvodex.class_app.controls.ProgressWheel;
import com.renvodex.class_app.controls.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于在 LocalImagePickerActivity 的基础上, 预览原图.
 * 注: 被预览的数据源(图片列表) 来自 LocalImagePickerActivity.{@link LocalImagePickerActivity#getCurrentListDataSource()} 或 {@link LocalImagePickerActivity#getLastTimeSelectedPhotoList()}.
 * <p>
 * <p>调用者传入共享元素时, 使用共享元素动画(SharedElement) 进入/退出.
 */
public class LocalImagePreviewActivity extends AppCompatActivity {
    /**
     * Intent extra keys: String.valueOf on a constant gives its name, which is the key both the
     * launcher and onCreate use, so renaming a constant changes the key on both sides.
     */
    public enum  IntentExtraKeyEnum{
        PhotoList,
        DefaultCurrentItem,      //value = Integer ;指定进入本 Activity 时应该显示的图片,
        SharedElementsName,
        MaxSelectedNumber,      //value = Integer ;  允许用户选择的最多照片数量.
        IsCompleted,
        SelectedPhotoList,
    }

    /**
     * Fallback for onCreate when the MaxSelectedNumber extra is absent.
     */
    private static final int MAX_SELECTED_NUMBER = 9;      //允许用户选择的最多照片数量 默认值.

    private final String TAG = getClass().getSimpleName();
    /**
     * Static so the launchers can hand the list over without putting it in the Intent; it is
     * shared by every instance, and onCreate iterates it, so it must be set before the activity
     * starts.
     */
    private static List<LocalPhoto> photoList;
    private BigPictureShowPagerAdapter adapter;
    /**
     * Created with the activity on the main thread; used only for the delayed reveal posted in
     * onResume.
     */
    private Handler handler = new Handler();
    private int maxSelectedNumber;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.photoPager)
    HackyViewPager photoPager;
    @BindView(R.id.progressWheel)
    ProgressWheel progressWheel;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.icon_check)
    ImageView iconCheck;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;


    /** isNeedSetDataSource 为 false 时, 数据源取 LocalImagePickerActivity 中当前维护的 photoList  */
    public static void gotoLocalImagePreviewActivityForResultAndSceneTransitionAnimation(
            @NonNull Activity context,
            int requestCode,
            @NonNull View sharedElement,
            int maxSelectedNumber,
            int defaultCurrentItem,
            boolean isNeedSetDataSource) throws SimpleIllegalArgumentException {
        // Only 0 is rejected here; a negative maxSelectedNumber passes this check.
        if (context == null || maxSelectedNumber == 0){
            throw new SimpleIllegalArgumentException("入参 context  / maxSelectedNumber 为空.");
        }

        // When true, the caller has already filled photoList, as
        // gotoLocalImagePreviewActivityForResult does, so it is left untouched.
        if (!isNeedSetDataSource){
            photoList = LocalImagePickerActivity.getCurrentListDataSource();
        }
        Intent intent = new Intent(context, LocalImagePreviewActivity.class);
        intent.putExtra(String.valueOf(IntentExtraKeyEnum.DefaultCurrentItem), defaultCurrentItem);
        intent.putExtra(String.valueOf(IntentExtraKeyEnum.MaxSelectedNumber), maxSelectedNumber);
        // The transition name is the caller's simple class name; onCreate gives the same string to
        // rootLayout so the two views pair up. Without a shared element no SharedElementsName
        // extra is written, and onCreate skips the transition name.
        if (sharedElement != null){
            intent.putExtra(String.valueOf(IntentExtraKeyEnum.SharedElementsName), context.getClass().getSimpleName());
            context.startActivityForResult(intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(context, sharedElement, context.getClass().getSimpleName()).toBundle());
        }else{
            context.startActivityForResult(intent, requestCode);
        }
    }


    /** 以上次已选中的照片作为被预览的数据源(photoList), 跳转预览图片.   本类会返回给调用者 结果值*/
    public static void gotoLocalImagePreviewActivityForResult(@NonNull Activity context, int requestCode, int maxSelectedNumber, int defaultCurrentItem) throws SimpleIllegalArgumentException {
        // The list is set first, then true is passed so the launcher does not overwrite it, and
        // null for the shared element so the activity starts without a scene transition.
        photoList = LocalImagePickerActivity.getLastTimeSelectedPhotoList();
        gotoLocalImagePreviewActivityForResultAndSceneTransitionAnimation(context, requestCode, null, maxSelectedNumber, defaultCurrentItem, true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_image_preview);
        ButterKnife.bind(this);
        DebugLog.e(TAG, "onCreate");
        // Defaults to 0, which opens the first photo.
        int defaultCurrentItem = getIntent().getIntExtra(String.valueOf(IntentExtraKeyEnum.DefaultCurrentItem), 0);
        maxSelectedNumber = getIntent().getIntExtra(String.valueOf(IntentExtraKeyEnum.MaxSelectedNumber), MAX_SELECTED_NUMBER);

        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() { //左上角的返回键
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titleBar.setOnRightButtonClickListener(new View.OnClickListener() { //右上角的完成键.
            @Override
            public void onClick(View v) {
                // The done button reports IsCompleted=true, while back reports false; both return
                // RESULT_OK along with the ticked photos.
                setResult(true);
                finish();
            }
        });

        adapter = new BigPictureShowPagerAdapter(this, (List) photoList);
        photoPager.setAdapter(adapter);
        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCurrentImageInfoView();
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });

        // The adapter gets its ImageModel list, the title and check icon are set for item 0, and
        // then setCurrentItem jumps to defaultCurrentItem; when that differs from 0, the
        // page-change listener above runs onPageSelected and refreshes the info again.
        changeAdapterDataSource();
        updateCurrentImageInfoView();
        photoPager.setCurrentItem(defaultCurrentItem);

        // Keeps spinning until the runnable posted in onResume stops it 500 ms later.
        progressWheel.startSpinning();

        iconCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is blocked once the ticked count reaches the limit, but unticking the
                // current photo is always allowed. For example, with a maximum of 9 and 9 ticked,
                // tapping an unticked photo shows the toast, while tapping a ticked one drops the
                // count to 8.
                if (getSelectedLocalPhotos().size() >= maxSelectedNumber && !photoList.get(photoPager.getCurrentItem()).isChecked()){
                    Toast.makeText(LocalImagePreviewActivity.this, "最多可添加" + maxSelectedNumber + "张照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                photoList.get(photoPager.getCurrentItem()).setIsChecked(!photoList.get(photoPager.getCurrentItem()).isChecked());
                updateCurrentImageInfoView();
            }
        });

        if (getIntent().hasExtra(String.valueOf(IntentExtraKeyEnum.SharedElementsName))){ //只要调用者 传了 sharedElementName, 就判定为 共享元素动画有意义.
            ViewCompat.setTransitionName(rootLayout, getIntent().getStringExtra(String.valueOf(IntentExtraKeyEnum.SharedElementsName)));
        }
    }



    /** 跟 photoList 保持同步 */
    private void changeAdapterDataSource(){
        // Builds one ImageModel per photo in the same order, so pager position i maps to photoList
        // index i; getImage() is passed for both image arguments.
        List<BigPictureShowPagerAdapter.ImageModel> bigPictureShowDataSourceList = new ArrayList<>();
        for (LocalPhoto model : photoList){
            bigPictureShowDataSourceList.add(new BigPictureShowPagerAdapter.ImageModel(model.getImage(), model.getImage(), false));
        }
        adapter.changeDataSource(bigPictureShowDataSourceList);
    }


    /** 更新  '当前序号/总数量' 的显示, '完成'的 用户已选数量, 以及当前照片的勾选标记.  */
    private void updateCurrentImageInfoView(){
        // The pager index is 0-based, so index 2 of 10 shows "3/10". The get() call needs a
        // non-empty photoList.
        titleBar.setTitle((photoPager.getCurrentItem() + 1) + "/" + photoList.size());
        titleBar.setRightButtonText("完成(" + getSelectedLocalPhotos().size() + ")");
        iconCheck.setSelected(photoList.get(photoPager.getCurrentItem()).isChecked());
    }

    @Override
    public void onBackPressed() {
        DebugLog.e(TAG, "onBackPressed");
        // The result is set before super.onBackPressed() finishes the activity, so the caller
        // receives it.
        setResult(false);
        super.onBackPressed();
        iconCheck.setVisibility(View.GONE);
    }

    /** 产生相关结果值. 用于被调用者拿取*/
    private void setResult(boolean isCompleted){
        Intent intent = new Intent();
        intent.putExtra(String.valueOf(IntentExtraKeyEnum.IsCompleted), isCompleted);
        // An ArrayList has no dedicated overload here, so it goes through putExtra(String,
        // Serializable).
        intent.putExtra(String.valueOf(IntentExtraKeyEnum.SelectedPhotoList), getSelectedLocalPhotos());
        setResult(RESULT_OK, intent);
    }

    /** 获取已经被用户勾选中的照片们. 用于返回给 调用者. */
    private ArrayList<LocalPhoto> getSelectedLocalPhotos(){
        // Scans the whole list in order each time; this runs on every page change and tap, and
        // once per result.
        ArrayList<LocalPhoto> result = new ArrayList<>();
        for (LocalPhoto model : photoList){
            if (model.isChecked()){
                result.add(model);
            }
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.e(TAG, "onResume");

        // Posted on every onResume, so the progress layout is hidden and the pager shown 500 ms
        // after each resume, not only the first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
                progressWheel.stopSpinning();
                photoPager.setVisibility(View.VISIBLE);
            }
        },500);
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.e(TAG, "onPause");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DebugLog.e(TAG, "onDestroy");
        // Glide.get returns the process-wide instance, so this clears Glide's whole memory cache,
        // not only this screen's images.
        Glide.get(this).clearMemory();
    }
}
