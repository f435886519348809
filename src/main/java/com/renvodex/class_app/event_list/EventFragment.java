/*
 * Shows a vertical, pull-to-refresh list of task, announcement and vote events that the
 * constructor builds as sample data. The constructor fills eventList before any view exists.
 * onCreateView inflates the layout and binds xRecyclerView through ButterKnife, and onViewCreated
 * then sets up the layout manager, decoration, adapter and loading listener on it. xRecyclerView
 * is therefore usable only between onCreateView and onDestroyView. The refresh and load-more
 * callbacks end their spinners at once without changing the data.
 */
package com.renvodex.class_app.event_list;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belriria.core.utils.SimpleDensityTools;

import com.renvodex.R;
import com.renvodex.class_app.event_list.model.Announcement;
import com.renvodex.class_app.event_list.model.Event;
import com.renvodex.class_app.event_list.model.Task;
import com.renvodex.class_app.event_list.model.Vote;
import com.renvodex.class_app.event_list.model.VoteItem;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EventFragment extends Fragment {

    private final static String TAG = "ResourceLibrarySubjectF";

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    /**
     * Created in onViewCreated and null before it; it receives eventList as its data source.
     */
    private EventListAdapter adapter;

    /**
     * The constructor fills this with 30 events before the view exists, and it is then passed to
     * the adapter.
     */
    private List<Event> eventList = new ArrayList<>();//事件列表数据

    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds it, which sets xRecyclerView
     * back to null.
     */
    Unbinder unbinder;

    /**
     * Takes no arguments, so every instance starts with the same sample list from the constructor.
     */
    public static EventFragment newInstance() {
        return new EventFragment();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_event_list, container, false);
        // Must run before onViewCreated, which dereferences xRecyclerView straight away.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager);
        // With a 0 dp argument, the bottom offset that the decoration adds below each row after
        // the first is 0 px.
        xRecyclerView.addItemDecoration(new SpaceItemDecoration(SimpleDensityTools.dpToPx(0)));

        adapter = new EventListAdapter(getContext(), eventList);
        xRecyclerView.setAdapter(adapter);

        Toast.makeText(getContext(), "adapter.getDataSource().size():" + adapter.getDataSource().size() + "------------------" + "adapter.getItemCount():" + adapter.getItemCount(), android.widget.Toast.LENGTH_SHORT).show();
        adapter.notifyDataSetChanged();

        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        // The first text shows while more items are loading and the second when no more data
        // remains.
        xRecyclerView.setFootViewText("正在加载...", "没有更多数据");
        // Both callbacks only report completion, so the refresh header and the load-more footer
        // close at once and no items are added.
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

        // A tap on any row shows the same toast, whichever event it carries.
        adapter.setOnItemClickListener(new EventListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Event event) {
                Toast.makeText(getContext(), "跳转到部落简介", android.widget.Toast.LENGTH_SHORT).show();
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

        // Runs after super.onDestroyView and clears xRecyclerView. A second unbind on the same
        // binding throws IllegalStateException.
        unbinder.unbind();
    }

    /**
     * dp转换px
     */
    public int dpToPx(float dp) {
        // Converts with the display density and truncates to int; at density 2.0, 1.3 dp gives
        // 2.6, which becomes 2 px. getContext() must be non-null, so call this only while the
        // fragment is attached.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getContext().getResources().getDisplayMetrics());
    }

    /**
     * 此类用于RecyclerView实现横向分割线
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        // 分割线的height
        private int space;

        /**
         * @param space height
         */
        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The first item (layout position 0) gets no offset, and a child with no position yet
            // (-1) is skipped too; every later item gets space pixels below it.
            if (parent.getChildLayoutPosition(view) > 0) {

                outRect.bottom = space;// item的底部偏移一个space
            }
        }
    }

    /**
     * Each of the ten iterations adds a task, then an announcement, then a vote, so the list
     * repeats that order for 30 items. Create and end times all take the current clock at
     * construction.
     */
    public EventFragment() {
        // 构造演示数据
        for (int i = 0; i < 10; i++) {
            Event.EventType taskType = Event.EventType.Task;
            String taskUserName = "星河铁粉" + i;
            long taskCreateTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();

            String userIconUrl = "https://img.example/event/task_user_icon.jpg";
            String title = "今日打榜任务";
            String content = "今天你为你的爱豆打榜了吗";
            Task task = new Task(userIconUrl, taskUserName, "APP小分队", taskCreateTime, endTime, title, content, 3000, 999, true);
            Event taskEvent = new Event(taskType, task);
            eventList.add(taskEvent);
            Event.EventType announcementType = Event.EventType.Announcement;
            String announcementUserName = "小编";
            long announcementCreateTime = System.currentTimeMillis();
            Announcement announcement = new Announcement("https://img.example/event/announcement_user_icon.jpg", announcementUserName, "APP公告", announcementCreateTime, "ClassApp开始研发啦", "研发进度细节请关注后续公告");

            Event announcementEvent = new Event(announcementType, announcement);
            eventList.add(announcementEvent);

            List<VoteItem> voteItemList = new ArrayList<>();
            VoteItem voteItem1 = new VoteItem("choose1", "微博第一张照片", 100, 70);
            VoteItem voteItem2 = new VoteItem("choose2", "微博第二张照片", 100, 30);
            VoteItem voteItem3 = new VoteItem("choose3", "微博第三张照片", 100, 20);
            VoteItem voteItem4 = new VoteItem("choose4", "微博第四张照片", 100, 40);
            voteItemList.add(voteItem1);
            voteItemList.add(voteItem2);
            voteItemList.add(voteItem3);
            voteItemList.add(voteItem4);

            Event.EventType voteType = Event.EventType.Vote;
            String voteUserName = "大队长";
            long voteCreateTime = System.currentTimeMillis();
            long voteEndTime = System.currentTimeMillis();
            // The "choose1" argument matches the first argument of voteItem1.
            Vote vote = new Vote("https://img.example/event/vote_user_icon.jpg", voteUserName, "APP投票", voteCreateTime, voteEndTime, "泥萌觉得哪张星河最好看", "choose1", voteItemList);
            Event voteEvent = new Event(voteType, vote);
            eventList.add(voteEvent);
        }
    }

}
