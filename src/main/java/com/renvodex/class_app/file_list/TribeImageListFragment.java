/*
 * Shows a two-column staggered grid of image tiles in an XRecyclerView, with a header view and a
 * load-more footer. onCreateView inflates the layout and binds xRecyclerView. onViewCreated then
 * sets up the layout manager, the spacing decoration, the header, the loading callbacks, a scroll
 * listener and the adapter, in that order. When scrolling changes state, the listener recomputes
 * decorations and span assignments so that gaps and column placement stay correct as tiles of
 * different heights move.
 */
package com.renvodex.class_app.file_list;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belriria.core.utils.SimpleDensityTools;

import com.renvodex.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import core_lib.domainbean_model.NewPostsList.NewImageInfo;

import java.util.ArrayList;
import java.util.List;

public class TribeImageListFragment extends Fragment {
    private static final String TAG = "ResourceLibrarySubjectF";

    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    private TribeImageListAdapter adapter;

    /**
     * The list is created at construction so it is never null when onViewCreated passes it to the
     * adapter.
     */
    private List<NewImageInfo> imageInfoList = new ArrayList<>();

    public TribeImageListFragment(){
        for (int i = 0; i < 20; i++) {
        }
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of TribeImageListFragment.
     */
    public static TribeImageListFragment newInstance() {
        return new TribeImageListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tribe_image_list,container,false);
        // xRecyclerView is usable only after this call, and the returned Unbinder is what releases
        // it.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //通过StaggeredGridLayoutManager的setGapStrategy(GAP_HANDLING_NONE)方法来解决。
        final StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving tiles between columns to close gaps, so
        // tiles of varying height do not jump during scrolling.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        xRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        // SpacesItemDecoration casts to StaggeredGridLayoutManager.LayoutParams, so it works only
        // with the manager set just above.
        xRecyclerView.addItemDecoration(new SpacesItemDecoration());
        //添加头部
        TribeImageListHeaderView headerView = new TribeImageListHeaderView(getContext());
        headerView.bind();
        xRecyclerView.addHeaderView(headerView);
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setFootViewText("正在加载...","海不会不蓝海浪不会不在");
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Completes at once so the refresh indicator returns to idle.
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                // Completes at once so the footer leaves its loading state and the next scroll to
                // the end can start another load.
                xRecyclerView.loadMoreComplete();
            }
        });

        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // TribeImageListFragment_ViewBinding.unbind sets this field to null, so the check
                // covers a scroll callback that arrives afterward.
                if (xRecyclerView != null){
                    xRecyclerView.invalidateItemDecorations();//关键用于更新 item 之间的间距。
                }
                staggeredGridLayoutManager.invalidateSpanAssignments();//防止第一行到顶部有空白区域
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        adapter  = new TribeImageListAdapter(getActivity(),imageInfoList);
        xRecyclerView.setAdapter(adapter);
        // The adapter reads its listener when a tile is clicked, so setting it after setAdapter
        // still covers every tile.
        adapter.setOnItemClickListener(new TribeImageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NewImageInfo info, int position) {
            }
        });
    }

    /**
     * Spaces tiles by column. The left column (even span index) gets 15dp outside and 5dp inside,
     * and the right column is the mirror image, so each row uses 15+5+5+15 = 40dp across. That
     * matches the 40dp that TribeImageListCell subtracts before splitting the width into two
     * columns.
     */
    class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Converted once when the decoration is created, not on every offset call.
         */
        private final int space15 = SimpleDensityTools.dpToPx(15);
        private final int space5 = SimpleDensityTools.dpToPx(5);



        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            if (parent.getChildLayoutPosition(view) > 0){

                // With two spans, span index 0 is the left column and 1 is the right.
                if (((StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams()).getSpanIndex()%2 == 0) {
                    outRect.left = space15;
                    outRect.right = space5;

                } else {
                    outRect.right = space15;
                    outRect.left = space5;
                }

                outRect.bottom = SimpleDensityTools.dpToPx(10);
                // Positions 1 and 2 are the first two children after position 0, one per column,
                // so only the top row gets a 15dp top margin. Later rows are spaced only by the
                // 10dp bottom margin of the tile above.
                if (parent.getChildLayoutPosition(view) == 1 || parent.getChildLayoutPosition(view) == 2){
                    outRect.top = SimpleDensityTools.dpToPx(15);
                }
            } else {
                // Position 0 is given no spacing at all.
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
