/*
 * Shows rooms in a three-column grid with pull-to-refresh and load-more. The constructor fills the
 * room list; onCreateView inflates the layout and binds the XRecyclerView. onViewCreated then adds
 * the layout manager, an item decoration, the header view, the adapter and the loading callbacks.
 * The list is a field of the fragment, so it outlives the view between onDestroyView and the next
 * onCreateView. Tapping a room opens a NIM team session for its room id.
 */
package com.renvodex.class_app.room_list;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.renvodex.R;
import com.renvodex.class_app.drawer.model.Room;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.netease.nim.uikit.api.NimUIKit;

import java.util.ArrayList;
import java.util.List;

public class RoomListFragment extends Fragment {

    private static final String    TAG     = "ResourceLibrarySubjectF";
    /**
     * Set in onCreateView and released in onDestroyView, which sets xRecyclerView back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    private List<Room>          roomList = new ArrayList<>();
    private RoomListAdapter adapter;

    /**
     * The system recreates fragments through the public no-argument constructor, which builds the
     * room list the same way this factory does.
     */
    public static RoomListFragment newInstance() {
        return new RoomListFragment();
    }

    public RoomListFragment(){
        // Fill the list with placeholder rooms
        for(int i=0;i<30;i++) {
            roomList.add(new Room("1466916557", "房间名称", "https://wx1.sinaimg.cn/mw690/63183a0ely1fv2at2z4h4j23402c0b2b.jpg", 12, 2, new ArrayList<>(), true));
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_hall_homepage, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Three rooms per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.addItemDecoration(new SpacesItemDecoration());

        // The constructor only inflates and binds; bind must run afterwards to load the room
        // image, set the click handlers and add the avatar row.
        RoomListHeaderView headerView = new RoomListHeaderView(getContext());
        headerView.bind();
        xRecyclerView.addHeaderView(headerView);

        adapter = new RoomListAdapter(getContext(), roomList);
        xRecyclerView.setAdapter(adapter);
        Toast.makeText(getContext(),"adapter.getDataSource().size():" +adapter.getDataSource().size()+"------------------adapter.getItemCount():"+adapter.getItemCount(),Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setFootViewText("正在加载...", "没有更多数据");
        // Both callbacks report completion at once, which returns the refresh header and the
        // loading footer to idle.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                xRecyclerView.refreshComplete();
            }
            @Override
            public void onLoadMore() {
                xRecyclerView.loadMoreComplete();
            }
        });
        adapter.setOnItemClickListener(new RoomListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Room data) {
                // The room id is passed as the team id of the session.
                NimUIKit.startTeamSession(getContext(), data.getRoomId());
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, xRecyclerView is null, so the loading callbacks above must not run once the
        // view is destroyed.
        unbinder.unbind();
    }

    /**
     * Converts dp to pixels with the current display metrics and truncates the result; at density
     * 2.0, 15 dp gives 30. getContext must be non-null, so this only works while the fragment is
     * attached.
     */
    public int dpToPx(float dp) {
        Resources r = getContext().getResources();
        return (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));


    }
    /**
     * An inner class so its field initialisers can call dpToPx; they run at construction, which
     * happens in onViewCreated while the fragment is attached.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int space15 = dpToPx(15);
        private final int space5  = dpToPx(5);

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        }
    }
}
