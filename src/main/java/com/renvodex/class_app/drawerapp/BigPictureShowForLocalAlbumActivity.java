/*
 * Shows local photos full screen in a swipeable pager, lets the user delete the current one, and
 * hands the remaining list back as the activity result. A caller starts it through the static
 * launcher, which packs the photos, the start index and a shared-element transition name into the
 * intent. onCreate unpacks these, builds the adapter from photoList and keeps the page counter in
 * step with the pager. photoList is the single source of data: deletes edit it, the adapter is
 * rebuilt from it, and setResult returns it when back is pressed or an image is tapped.
 */
package com.renvodex.class_app.drawerapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.utils.FastDoubleClickTestTools;
import cn.belriria.core.utils.local_photo_query.LocalPhoto;

import com.bumptech.glide.Glide;
import com.renvodex.R;
import com.renvodex.class_app.big_picture_show.BigPictureShowPagerAdapter;
import com.renvodex.class_app.controls.HackyViewPager;
import com.renvodex.class_app.controls.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

/**
 *  本地相册大图浏览界面.
 *
 *      1. 参数：List<LocalPhoto>
 *      2. 默认显示的图:   index
 *      3. 可删除图片, 返回时带回剩余的图片列表
 */
public class BigPictureShowForLocalAlbumActivity extends AppCompatActivity {
    private final String TAG = getClass().getSimpleName();


    /**
     * Names of the intent extras; each key is the constant's name(), and PhotoList is reused as
     * the key of the result intent.
     */
    public enum IntentExtraKeyEnum{
        /** {@link LocalPhoto} */
        PhotoList,

        DefaultCurrentItem,

        /** Activity的Shared Elements Transition元素名字 */
        SharedElementsName,
        ;
    }
    /**
     * Filled from the intent in onCreate and shortened by deletes; its size is the total shown in
     * the page counter.
     */
    private ArrayList<LocalPhoto> photoList;           /** 图片List */


    /**
     * Created while the activity is constructed on the main thread, so the delayed reveal posted
     * in onResume runs on the UI thread.
     */
    private Handler handler = new Handler();

    private BigPictureShowPagerAdapter adapter;

    @BindView(R.id.page_textView) TextView pageTextView;            /** xx/xx */
    @BindView(R.id.delete_button) Button deleteButton;
    @BindView(R.id.photoPager) HackyViewPager photoPager;
    @BindView(R.id.root_layout) RelativeLayout rootLayout;
    @BindView(R.id.progressWheel) ProgressWheel progressWheel;
    @BindView(R.id.progress_layout) RelativeLayout progressLayout;




    /**
     * 以场景过渡动画打开本界面, 结果通过 onActivityResult 返回.
     *
     * @param activity
     * @param requestCode
     * @param targetView 共享元素过渡的View
     * @param photoList
     * @param defaultCurrentItem
     * @throws SimpleIllegalArgumentException
     */
    public static void gotoLocalPhotoShowActivityForResultAndSceneTransitionAnimation(
            @NonNull Activity activity,
            int requestCode,
            @NonNull View targetView,
            @NonNull ArrayList<LocalPhoto> photoList,
            int defaultCurrentItem )
            throws SimpleIllegalArgumentException {
        // An empty list is refused as well as nulls, since the screen would have nothing to show
        // and the counter would read 1/0.
        if (activity == null || targetView == null || photoList == null || photoList.size() <= 0) {
            throw new SimpleIllegalArgumentException("入参 context/photoList 为空." );
        }

        // 这里我不通过资源文件, 我直接获取类的名字就可以了.

        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation( activity,
                targetView,
                activity.getClass().getSimpleName()
        );

        // The caller's simple class name is both the transition name in the options and the
        // SharedElementsName extra, so onCreate can give rootLayout the same name and the two
        // views can be matched for the animation.
        Intent intent = new Intent( activity, BigPictureShowForLocalAlbumActivity.class);
        intent.putExtra( IntentExtraKeyEnum.PhotoList.name(), photoList );
        intent.putExtra( IntentExtraKeyEnum.DefaultCurrentItem.name(), defaultCurrentItem );
        intent.putExtra( IntentExtraKeyEnum.SharedElementsName.name(), activity.getClass().getSimpleName() );
        // The result arrives in the caller's onActivityResult under requestCode, carrying the
        // remaining photos under the PhotoList key.
        ActivityCompat.startActivityForResult(
                activity,
                intent,
                requestCode,
                options.toBundle());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_big_picture_show_for_local_album);
        ButterKnife.bind(this);

        //  1
        photoList = getIntent().getParcelableArrayListExtra(IntentExtraKeyEnum.PhotoList.name());
        // Defaults to 0 when the extra is missing, so the first photo is shown.
        int defaultCurrentItem = getIntent().getIntExtra(IntentExtraKeyEnum.DefaultCurrentItem.name(), 0);


        //  2
        adapter = new BigPictureShowPagerAdapter(BigPictureShowForLocalAlbumActivity.this);
        // Tapping an image closes the screen through onBackPressed, so the edited list is still
        // returned; taps reported as fast double clicks are dropped.
        adapter.setOnItemClickListener(new BigPictureShowPagerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }
                onBackPressed();
            }
        });
        photoPager.setAdapter(adapter);

        // This listener is registered before the default item is set, so opening at a non-zero
        // index fires onPageSelected and rewrites the counter. The direct update just before
        // covers index 0, where no page change happens. For example, with 5 photos opened at index
        // 2, the text goes from 1/5 to 3/5.
        photoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateCurrentItemInfoView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // 3
        changeAdapterDataSource();

        // 5
        updateCurrentItemInfoView();

        // 4
        photoPager.setCurrentItem(defaultCurrentItem);


        // 6
        progressWheel.startSpinning();


        // 7  Activity Transition
        if (getIntent().hasExtra(IntentExtraKeyEnum.SharedElementsName.name())) {
            // Applies the launcher's name to the root layout, the receiving end of the
            // shared-element transition; without the extra, no transition name is set.
            ViewCompat.setTransitionName(
                    rootLayout,
                    getIntent().getStringExtra(IntentExtraKeyEnum.SharedElementsName.name()
                    )
            );
        }


    }




    /**
     * 用 photoList 重建适配器数据源
     */
    private void changeAdapterDataSource() {
        // Each LocalPhoto becomes one ImageModel with its image in both of the first two slots and
        // false in the third. The adapter receives a fresh list, not photoList itself, so any
        // later change to photoList needs another call here.
        List<BigPictureShowPagerAdapter.ImageModel> list = new ArrayList<>();

        for (LocalPhoto p: photoList) {
            list.add(new BigPictureShowPagerAdapter.ImageModel(
                    p.getImage(),
                    p.getImage(),
                    false));
        }


        adapter.changeDataSource(list);
    }


    /**
     *  更新显示    1 / 9
     */
    private void updateCurrentItemInfoView() {
        // Shows the 1-based position over the total; for example, current item 0 of 9 photos gives
        // 1/9.
        pageTextView.setText((photoPager.getCurrentItem() + 1) + "/" + photoList.size());
    }


    @OnClick( R.id.delete_button)
    public void deleteButtonOnClick(View view) {

        // Removes the photo at the pager's 0-based position, which matches its index in photoList.
        photoList.remove(photoPager.getCurrentItem());

        // Deleting the last photo closes the screen, and the caller gets an empty list as the
        // result.
        if (photoList.size() <= 0) {
            onBackPressed();
        } else {
            // Otherwise the adapter is rebuilt from the shortened list and the counter is
            // recomputed; for example, 4 photos become 3 and the total reads /3.
            changeAdapterDataSource();

            updateCurrentItemInfoView();
        }
    }



    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed starts finishing the activity, or the
        // caller would not get the edited list.
        setResult();
        super.onBackPressed();

        // Hides the counter and delete button once closing has started.
        pageTextView.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
    }


    /** 设置返回数据变化 */
    private void setResult() {

        Intent intent = new Intent();
        intent.putExtra(
                IntentExtraKeyEnum.PhotoList.name(),
                photoList
        );

        setResult(Activity.RESULT_OK, intent);
    }


    /**
     * Each resume posts the reveal again: after 500 ms the progress layout is hidden, its wheel
     * stopped and the pager shown, so the spinner started in onCreate covers the first half
     * second.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 500毫秒后隐藏进度View, 显示图片
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
                progressWheel.stopSpinning();
                photoPager.setVisibility(View.VISIBLE);

            }
        }, 500);

    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache, which is shared across the app and not limited to this
        // screen's images.
        Glide.get(this).clearMemory();
    }
}
