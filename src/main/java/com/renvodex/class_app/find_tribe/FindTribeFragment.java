/*
 * Shows tribes in a three-column grid below a rotating banner header, loading both from the
 * network and paging the tribes with pull-to-refresh and load-more. onViewCreated wires up the
 * list, adapter, click handling and preloading view, then starts the first tribe and banner
 * requests and registers a local broadcast receiver that triggers a tribe refresh. Each request
 * keeps its handle in a field so onDestroyView can cancel it before the bound views are cleared.
 * Tapping a tribe opens its chat room if the user has joined it, or its info page otherwise.
 */
package com.renvodex.class_app.find_tribe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belriria.core.simple_network_engine.domain_layer.model.ListRequestDirectionEnum;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.DebugLog;
import cn.belriria.core.utils.SimpleDensityTools;

import com.renvodex.R;
import com.renvodex.chatroom.activity.ChatRoomActivity;
import com.renvodex.class_app.controls.PreloadingView;
import com.renvodex.class_app.tribeinfo.TribeInfoActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import core_lib.domainbean_model.BannerList.BannerListNetRequestBean;
import core_lib.domainbean_model.BannerList.BannerListNetRespondBean;
import core_lib.domainbean_model.TribeList.Tribe;
import core_lib.domainbean_model.TribeList.TribeListNetRequestBean;
import core_lib.domainbean_model.TribeList.TribeListNetRespondBean;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

import java.util.ArrayList;
import java.util.List;

public class FindTribeFragment extends Fragment {

    private static final String TAG = "FindTribeFragment";

    private BroadcastReceiver broadcastReceiver;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.preloadingView)
    PreloadingView preloadingView;
    Unbinder unbinder;
    private List<Tribe> tribeList = new ArrayList<>();

    /**
     * Both handles start as nil objects so cancel() and isIdle() can be called before any request
     * has run; each request then replaces its handle with the one the engine returns.
     */
    private INetRequestHandle netRequestHandleForTribeList = new NetRequestHandleNilObject();
    private INetRequestHandle netRequestHandleForTopicBannerList = new NetRequestHandleNilObject();

    private FindTribeHeaderView headerView;
    private FindTribeAdapter adapter;

    public static FindTribeFragment newInstance() {
        FindTribeFragment fragment = new FindTribeFragment();
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_tribe, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        headerView = new FindTribeHeaderView(getContext());

        // Three spans; SpacesItemDecoration pads each item by its layout position modulo 3 to
        // match.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);

        xRecyclerView.setLayoutManager(manager);
        xRecyclerView.addItemDecoration(new SpacesItemDecoration());
        xRecyclerView.addHeaderView(headerView);
        adapter = new FindTribeAdapter(getContext(), tribeList);
        xRecyclerView.setAdapter(adapter);

        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        // Footer texts for while more items are loading and for when no pages remain.
        xRecyclerView.setFootViewText("正在加载...", "没有更多数据");
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads both the banner and the first tribe page, while
                // load-more only fetches further tribes.
                requestTopicBannerList();
                requestTribeList(ListRequestDirectionEnum.Refresh);
            }

            @Override
            public void onLoadMore() {
                requestTribeList(ListRequestDirectionEnum.LoadMore);
            }
        });
        adapter.setOnItemClickListener(new FindTribeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Tribe tribe) {
                if (tribe == null) {
                    return;
                }
                // A value of 1 means the tribe is already joined, so the chat room opens directly
                // with the room id, background and the tribe user info's nickname and icon.
                if (tribe.isHaveJoin() == 1) {
                    ChatRoomActivity.start(getContext(),
                            tribe.getChatRoomInfo().getRoomID(),
                            tribe.getChatRoomInfo().getBgUrl(),
                            tribe.getTribeUserInfo().getNickName(),
                            tribe.getTribeUserInfo().getUserIcon());
                    return;
                }
                // Otherwise the info page opens; if building its intent throws
                // SimpleIllegalArgumentException, the trace is printed and nothing opens.
                try {
                    startActivity(TribeInfoActivity.newIntentWithTribe(getContext(), tribe));
                } catch (SimpleIllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });

        // The retry button in the error state re-requests only the tribe list, not the banner.
        preloadingView.setRefreshButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTribeList(ListRequestDirectionEnum.Refresh);
            }
        });
        // The loading state is shown before the first request so the failure handlers can use
        // isLoading() to tell a first load from a later one.
        preloadingView.showLoading();
        this.requestTribeList(ListRequestDirectionEnum.Refresh);
        this.requestTopicBannerList();
        this.registerReceiver();
    }

    @Override
    public void onDestroyView() {
        DebugLog.e(TAG, "onDestroyView");
        super.onDestroyView();
        // Requests are cancelled and the indicators stopped before unbinder.unbind() nulls the
        // bound views, so no callback or call here touches a null field.
        netRequestHandleForTopicBannerList.cancel();
        netRequestHandleForTribeList.cancel();

        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
        // Stops the banner rotation that the header's bind started.
        headerView.unbind();
        this.unregisterReceiver();
        unbinder.unbind();
    }

    private void requestTribeList(final ListRequestDirectionEnum direction) {

        // A new refresh or load-more replaces the running one, so an older answer is never
        // applied to the list or left to reach unbound views.
        netRequestHandleForTribeList.cancel();
        netRequestHandleForTribeList = new NetRequestHandleNilObject();
        // Refresh asks from offset 0, and load-more from the adapter's item count, so with 30
        // items shown the next page is requested from 30.
        TribeListNetRequestBean bean = new TribeListNetRequestBean(direction == ListRequestDirectionEnum.Refresh ? 0 : adapter.getItemCount());
        netRequestHandleForTribeList = AppNetworkEngineSingleton.getInstance.requestDomainBean(bean, new IRespondBeanAsyncResponseListener<TribeListNetRespondBean>() {
            @Override
            public void onSuccess(TribeListNetRespondBean respondBean) {
                switch (direction) {
                    case Refresh:
                        // Refresh replaces the adapter's data with a copy of the response list and
                        // turns load-more back on unless this first page is already the last.
                        adapter.changeDataSource(new ArrayList<Tribe>(respondBean.getList()));
                        xRecyclerView.setLoadingMoreEnabled(!respondBean.isLastPage());
                        break;
                    case LoadMore:
                        adapter.appendDataSourceAtEnd(respondBean.getList());
                        // After the last page, load-more is turned off until a refresh.
                        xRecyclerView.setLoadingMoreEnabled(!respondBean.isLastPage());
                        break;
                }
                // Any success hides the preloading view, which ends the first-load state that
                // onFailure checks.
                preloadingView.hide();
            }

            @Override
            public void onFailure(ErrorBean error) {
                // While the first load is still showing, the error goes into the preloading view
                // with its retry button; once content is visible, a toast is used instead.
                if (preloadingView.isLoading()) {
                    preloadingView.showError(error.getMsg());
                } else {
                    Toast.makeText(getContext(), error.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onEnd(NetRequestResultEnum result, TribeListNetRespondBean respondBean, ErrorBean error) {
                // Both indicators are ended because this request may have come from either
                // pull-to-refresh or load-more.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the tribe request again when the fragment is destroyed; the handle may already
        // have been cancelled in onDestroyView.
        this.netRequestHandleForTribeList.cancel();
    }

    private void requestTopicBannerList() {
        // Unlike the tribe list, a running banner request is kept and the new one is skipped, so
        // repeated refreshes do not stack banner calls.
        if (!netRequestHandleForTopicBannerList.isIdle()) {
            return;
        }
        BannerListNetRequestBean bean = new BannerListNetRequestBean(GlobalConstant.BannerListTypeEnum.Topic);
        netRequestHandleForTopicBannerList = AppNetworkEngineSingleton.getInstance.requestDomainBean(bean, new IRespondBeanAsyncResponseListener<BannerListNetRespondBean>() {
            @Override
            public void onSuccess(BannerListNetRespondBean bean) {
                // Binding the header also starts the banner turning.
                headerView.bind(bean.getList());
            }

            @Override
            public void onFailure(ErrorBean bean) {
                // Like the tribe list: the in-page error only while the first load is showing.
                if (preloadingView.isLoading()) {
                    preloadingView.showError(bean.getMsg());
                } else {
                    Toast.makeText(getContext(), bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //region 通知
    private void registerReceiver() {
        // The null check keeps only one receiver registered, and unregisterReceiver clears the
        // field so the next onViewCreated can register again.
        if (broadcastReceiver == null) {
            broadcastReceiver = new MyBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(GlobalConstant.LocalBroadcastAction.UpdataUserjoinTribeListDataSource.name());
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    private void unregisterReceiver() {
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the tribe-list update action is registered, and it reloads the first tribe
            // page.
            if (intent.getAction().equals(GlobalConstant.LocalBroadcastAction.UpdataUserjoinTribeListDataSource.name())) {
                requestTribeList(ListRequestDirectionEnum.Refresh);
            }
        }
    }
    //endregion

    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Horizontal paddings for the three columns, converted from dp once per decoration
         * instance.
         */
        private final int space15 = SimpleDensityTools.dpToPx(15);
        private final int space5 = SimpleDensityTools.dpToPx(5);
        private final int space10 = SimpleDensityTools.dpToPx(10);

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            // Position modulo 3 picks the column: 2 gives left 15dp and right 5dp, 0 gives 10dp on
            // each side, and 1 gives left 5dp and right 15dp, so positions 2, 3 and 4 form a row
            // with wider outer edges.
            if (parent.getChildLayoutPosition(view) % 3 == 2) {
                outRect.left = space15;
                outRect.right = space5;
            } else if (parent.getChildLayoutPosition(view) % 3 == 0) {
                outRect.right = space10;
                outRect.left = space10;
            } else {
                outRect.right = space15;
                outRect.left = space5;
            }

            outRect.bottom = SimpleDensityTools.dpToPx(10);
            // Positions 0 and 1 get no offsets at all, which overrides the column padding and
            // bottom margin set above.
            if ((parent.getChildLayoutPosition(view) == 0) || (parent.getChildLayoutPosition(view) == 1)) {
                outRect.top = 0;
                outRect.right = 0;
                outRect.left = 0;
                outRect.bottom = 0;
            }
            // Positions 2, 3 and 4 get a 5dp top gap, and later rows rely on the 10dp bottom of
            // the row above.
            if ((parent.getChildLayoutPosition(view) == 2) || (parent.getChildLayoutPosition(view) == 3) || (parent.getChildLayoutPosition(view) == 4)) {
                outRect.top = SimpleDensityTools.dpToPx(5);
            }
        }
    }
}
