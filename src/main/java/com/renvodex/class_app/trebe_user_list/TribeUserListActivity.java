/*
 * Shows a paged, pull-to-refresh list of a tribe's members, with the tribe id passed in through
 * the launching Intent. onCreate wires the title bar, the list, its header, the adapter and the
 * loading callbacks, then starts the first refresh. Every load goes through
 * requestTribeMemberList, which permits one request at a time through a shared handle. It replaces
 * the list on Refresh or appends to it on LoadMore, updates the member-count header, and reports
 * errors in the preloading view or in a toast. Tapping a member opens a dialog with that member's
 * id, avatar, nickname and duty.
 */
package com.renvodex.class_app.trebe_user_list;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListRequestDirectionEnum;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.SimpleDensityTools;

import com.renvodex.R;
import com.renvodex.chatroom.UserListHeaderView;
import com.renvodex.class_app.app_dialog.UserIconCheckDialogFragment;
import com.renvodex.class_app.controls.PreloadingView;
import com.renvodex.class_app.controls.TitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import core_lib.domainbean_model.Tribememberlist.TribeMemberListNetRequestBean;
import core_lib.domainbean_model.Tribememberlist.TribeMemberListNetRespondBean;
import core_lib.domainbean_model.Tribememberlist.TribeUserInfo;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

import java.util.ArrayList;
import java.util.List;

public class TribeUserListActivity extends AppCompatActivity
{


    /**
     * The constant names are used as Intent extra keys, so newIntent and onCreate agree on the key
     * without a separate string constant.
     */
    public enum IntentExtraKeyEnum
    {

        TribeID,

    }


    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.xRecycler_view)
    XRecyclerView xRecyclerView;
    @BindView(R.id.preloadingView)
    PreloadingView preloadingView;


    /**
     * Builds the launch Intent; onCreate reads the tribe id back with the same enum-name key.
     */
    public static Intent newIntent(Context context, String tribeId) throws SimpleIllegalArgumentException
    {
        Intent intent = new Intent(context, TribeUserListActivity.class);
        intent.putExtra(IntentExtraKeyEnum.TribeID.name(), tribeId);
        return intent;
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tribe_user_list);
        ButterKnife.bind(this);

        tribeID = getIntent().getStringExtra(IntentExtraKeyEnum.TribeID.name());


        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Tapping the title scrolls back to the top of the list.
        titleBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xRecyclerView.smoothScrollToPosition(0);
            }
        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);

        // Spacing comes from dpToPx(10), so the gap between rows scales with screen density.
        xRecyclerView.addItemDecoration(new CommunityContentListItemDecoration(SimpleDensityTools.dpToPx(10)));

        headerView = new UserListHeaderView(this);
        xRecyclerView.addHeaderView(headerView);

        adapter = new TribeUserListAdapter(this, memberList);
        xRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new TribeUserListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TribeUserInfo tribeUserInfo) {
                try {

                    UserIconCheckDialogFragment dialogFragment = UserIconCheckDialogFragment.createInstanceForTribe(tribeUserInfo.getUserID(), tribeUserInfo.getAvatar(), tribeUserInfo.getNickName(), tribeUserInfo.getDuty());
                    // The dialog is shown with an empty tag; if createInstanceForTribe throws, the
                    // exception is only printed and no dialog appears.
                    dialogFragment.show(TribeUserListActivity.this.getFragmentManager(), "");

                } catch (SimpleIllegalArgumentException e) {
                    e.printStackTrace();
                }

            }
        });


        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setFootViewText("\u6b63\u5728\u52a0\u8f7d", "\u6d77\u4e0d\u4f1a\u4e0d\u84dd \u6d77\u6d6a\u4e0d\u4f1a\u4e0d\u5728");
        // Pulling down and scrolling to the end both go through requestTribeMemberList, differing
        // only in direction.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestTribeMemberList(ListRequestDirectionEnum.Refresh);
            }

            @Override
            public void onLoadMore() {
                requestTribeMemberList(ListRequestDirectionEnum.LoadMore);
            }
        });


        // The preloading view's refresh button retries with a full Refresh, which restarts from
        // item 0.
        preloadingView.setRefreshButtonOnClickListener(v -> {
            requestTribeMemberList(ListRequestDirectionEnum.Refresh);
        });


        // The first load runs at creation as a Refresh, which replaces the empty member list.
        requestTribeMemberList(ListRequestDirectionEnum.Refresh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending member-list answer would update this screen's views after it is gone.
        netRequestHandleForTribeMemberList.cancel();
    }


    private UserListHeaderView headerView;
    private TribeUserListAdapter adapter;
    private String tribeID;
    private List<TribeUserInfo> memberList = new ArrayList<>();
    /**
     * Starts as a nil-object handle rather than null, so the idle check and the cancel in
     * onDestroy work before any request has been made.
     */
    private INetRequestHandle netRequestHandleForTribeMemberList = new NetRequestHandleNilObject();

    private void requestTribeMemberList(ListRequestDirectionEnum direction) {
        // A request that is still running blocks new ones, so a pull-refresh during a load-more,
        // or the reverse, is dropped rather than run at the same time.
        if (!netRequestHandleForTribeMemberList.isIdle()) {
            return;
        }

        // Refresh asks from item 0, while LoadMore asks from the adapter's current item count. For
        // example, with 20 members shown, the next page starts at item 20.
        int startItem = direction == ListRequestDirectionEnum.Refresh ? 0 : adapter.getItemCount();

        TribeMemberListNetRequestBean requestDomainBean = new TribeMemberListNetRequestBean(startItem, tribeID);

        netRequestHandleForTribeMemberList = AppNetworkEngineSingleton.getInstance.requestDomainBean(requestDomainBean, new IRespondBeanAsyncResponseListener<TribeMemberListNetRespondBean>() {

            @Override
            public void onSuccess(TribeMemberListNetRespondBean respondBean) {
                preloadingView.hide();

                // The header shows the total member count from the response, which can be larger
                // than the number of rows loaded so far.
                headerView.bind(respondBean.getMemberCount()+"");

                // LoadMore appends the new page after the existing rows, and Refresh replaces them
                // all; the whole list is then redrawn.
                if (direction == ListRequestDirectionEnum.LoadMore) {

                    adapter.appendDataSourceAtEnd(respondBean.getUserList());

                    
                }
                else {
                    adapter.changeDataSource(respondBean.getUserList());
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                // While the initial loading screen is still up, the error is shown there, next to
                // its refresh button; after content has appeared, a short toast is used instead.
                if (preloadingView.isLoading()) {
                    preloadingView.showError(errorBean.getMsg());
                }
                else {
                    Toast.makeText(TribeUserListActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();

                }

            }

            // Both indicators are reset whatever the direction, so neither the pull-refresh header
            // nor the load-more footer stays spinning after a success or a failure.
            @Override
            public void onEnd() {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();

            }
        });
    }


    public class CommunityContentListItemDecoration extends RecyclerView.ItemDecoration
    {
        private int space;

        public CommunityContentListItemDecoration(int space)
        {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            // The child at layout position 0 gets no offset, and every later child gets space
            // pixels below it.
            if (parent.getChildLayoutPosition(view) > 0) {
                outRect.bottom = space;
            }
        }
    }


}
