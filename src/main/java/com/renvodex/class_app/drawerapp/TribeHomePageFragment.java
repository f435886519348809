/*
 * Shows a collapsing header image above a three-tab ViewPager of room list, event and image list
 * pages. onCreateView inflates the layout and keeps the Unbinder, and onViewCreated loads the
 * header, rebuilds the page list, tags each tab with its TabIndexEnum and installs the adapter and
 * page listener. currentPagerItemPosition is shared by the tab click listener, the page listener
 * and setCurrentItem. changeTabPageUIByPosition marks the tab at a position as selected and clears
 * the other two, and onDestroyView unbinds the views.
 */
package com.renvodex.class_app.drawerapp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvodex.R;
import com.renvodex.class_app.event_list.EventFragment;
import com.renvodex.class_app.file_list.TribeImageListFragment;
import com.renvodex.class_app.room_list.RoomListFragment;

import java.util.ArrayList;
import java.util.List;

public class TribeHomePageFragment extends Fragment {
    private static final String TAG = "ResourceSubjectAllResourceActivity";
    private static final int PUSH_ON_STATUS_BAR_CHANGE_COLOR_HEIGHT = 200;
    @BindView(R.id.top_imageView)
    ImageView topImageView;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.image_view_textView)
    TextView roomListTabTextView;
    @BindView(R.id.event_view_textView)
    TextView eventTabTextView;
    @BindView(R.id.video_textView)
    TextView fileTabTextView;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;
    /**
     * Kept on the fragment instance, so after the view is rebuilt the last selected page is
     * restored at the end of onViewCreated.
     */
    private int currentPagerItemPosition = 0;
    /**
     * Page order must match TabIndexEnum indexes: room list at 0, event at 1, images at 2. If one
     * newInstance call throws, that page is skipped and the pages after it each move down one
     * index.
     */
    private List<Fragment> viewPagerDataSource = new ArrayList<>();
    private View.OnClickListener headerTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag comes from onViewCreated. Tapping the tab already shown does not move the
            // pager, and any other tab calls setCurrentItem, which fires onPageSelected and so
            // updates the tab highlight.
            TabIndexEnum tabIndex = (TabIndexEnum) v.getTag();
            if (TribeHomePageFragment.this.currentPagerItemPosition == tabIndex.getIndex()) {
                TribeHomePageFragment.this.viewPagerDataSource.get(tabIndex.getIndex());
            } else {
                TribeHomePageFragment.this.viewPager.setCurrentItem(tabIndex.getIndex());
            }
        }
    };

    public static TribeHomePageFragment newInstance() {
        TribeHomePageFragment fragment = new TribeHomePageFragment();
        return fragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView; unbinding here nulls the bound fields so they do not
        // hold the destroyed view.
        unbinder.unbind();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_resource_subject_all_resource, container, false);
        unbinder = ButterKnife.bind(TribeHomePageFragment.this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RequestOptions requestOptions = new RequestOptions().centerCrop();
        // Glide.with(this) ties the load to this fragment's lifecycle; the image is center-cropped
        // into the header.
        Glide.with(this).load("https://wx2.sinaimg.cn/mw690/63183a0ely1fucg0mu1u7j21c40tzgpg.jpg").apply(requestOptions).into(topImageView);

        // 视图重建时 (fragment 实例还在) 列表要从空开始, 不然页面会重复
        viewPagerDataSource.clear();
        // Cleared just above and refilled here, so a rebuilt view gets exactly one copy of each
        // page.
        try {
            viewPagerDataSource.add(RoomListFragment.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            viewPagerDataSource.add(EventFragment.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            viewPagerDataSource.add(TribeImageListFragment.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }


        roomListTabTextView.setTag(TabIndexEnum.RoomList);
        eventTabTextView.setTag(TabIndexEnum.Event);
        fileTabTextView.setTag(TabIndexEnum.File);

        roomListTabTextView.setOnClickListener(headerTabClickListener);
        eventTabTextView.setOnClickListener(headerTabClickListener);
        fileTabTextView.setOnClickListener(headerTabClickListener);

        // The adapter reads viewPagerDataSource on each call and uses the child fragment manager,
        // so the pages are nested inside this fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return viewPagerDataSource.get(position);
            }

            @Override
            public int getCount() {
                return viewPagerDataSource.size();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is stored before the tabs are updated, so a tab tap made afterwards
                // compares against the page now shown.
                currentPagerItemPosition = position;
                changeTabPageUIByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tabs are marked here directly because setCurrentItem for position 0 on a new adapter
        // does not fire onPageSelected.
        changeTabPageUIByPosition(currentPagerItemPosition);
        this.viewPager.setCurrentItem(currentPagerItemPosition);
        // A limit of 3 pages on each side covers all three pages, so none is destroyed when the
        // user switches between them.
        viewPager.setOffscreenPageLimit(TabIndexEnum.values().length);
    }

    /**
     * For position 1 valueOfIndex returns Event, so the event tab is selected and the room list
     * and file tabs are cleared.
     */
    private void changeTabPageUIByPosition(int position) {
        TabIndexEnum tabIndexEnum = TabIndexEnum.valueOfIndex(position);
        switch (tabIndexEnum) {
            case RoomList:
                fileTabTextView.setSelected(false);
                roomListTabTextView.setSelected(true);
                eventTabTextView.setSelected(false);
                break;
            case Event:
                fileTabTextView.setSelected(false);
                roomListTabTextView.setSelected(false);
                eventTabTextView.setSelected(true);
                break;
            case File:
                fileTabTextView.setSelected(true);
                roomListTabTextView.setSelected(false);
                eventTabTextView.setSelected(false);
                break;
        }
    }

    /**
     * Lets callers switch page by tab; it uses the same current-position check as the tab click
     * listener.
     */
    public void setCurrentItem(TabIndexEnum tabIndex) {
        if (this.currentPagerItemPosition == tabIndex.getIndex()) {
            TribeHomePageFragment.this.viewPagerDataSource.get(tabIndex.getIndex());
        } else {
            TribeHomePageFragment.this.viewPager.setCurrentItem(tabIndex.getIndex());
        }
    }

    /**
     * Each constant's index equals its ViewPager position and its place in viewPagerDataSource.
     */
    public enum TabIndexEnum {
        RoomList(0), Event(1), File(2);
        private int index;

        TabIndexEnum(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Scans the constants in order and returns null when no index matches, for example for 3.
         */
        public static TabIndexEnum valueOfIndex(int index) {
            for (TabIndexEnum tabIndex : TabIndexEnum.values()) {
                if (tabIndex.index == index) return tabIndex;
            }
            return null;
        }
    }

}
