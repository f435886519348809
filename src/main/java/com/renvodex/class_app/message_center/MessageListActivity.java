/*
 * Shows a paged list of app messages with pull-to-refresh and load-more. onCreate sets up the
 * title bar, list spacing, an empty header, the adapter and the loading listeners, then starts the
 * first refresh. Every refresh or load-more goes through requestMessageList, which keeps one
 * request handle so only one list request runs at a time. Results replace or extend the adapter's
 * data; errors go to the preloading view while it is loading, otherwise to a toast.
 */
package com.renvodex.class_app.message_center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.renvodex.class_app.controls.PreloadingView;
import com.renvodex.class_app.controls.TitleBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import core_lib.domainbean_model.message.AppMessage;
import core_lib.domainbean_model.message.MessageListNetRequestBean;
import core_lib.domainbean_model.message.MessageListNetRespondBean;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends AppCompatActivity {

    public enum IntentExtraKeyEnum {
        TribeID,
    }

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.preloadingView)
    PreloadingView preloadingView;


    private String tribeID;


    /**
     * Given to the adapter in onCreate; the request callbacks change the data through the adapter,
     * not through this field.
     */
    private List<AppMessage> messageList = new ArrayList<>();
    private MessageListAdapter adapter;

    /**
     * Starts as a placeholder handle instead of null, so the first isIdle check has an object to
     * call; each request replaces it with that request's handle.
     */
    private INetRequestHandle netRequestHandleForMessageList = new NetRequestHandleNilObject();

    public static Intent newIntent(Context context) throws SimpleIllegalArgumentException {
        return new Intent(context, MessageListActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        // An empty view 20dp tall, added below as the list header to leave space above the first
        // message.
        View  view=new View(this);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SimpleDensityTools.dpToPx(20)));
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xRecyclerView.smoothScrollToPosition(0);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        xRecyclerView.addItemDecoration(new CommunityContentListItemDecoration(SimpleDensityTools.dpToPx(10)));
        xRecyclerView.addHeaderView(view);
        adapter = new MessageListAdapter(this, messageList);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setFootViewText("正在加载", "海不会不蓝 海浪不会不在");
        // Pulling down reloads from offset 0; reaching the end loads the next page from the
        // current item count.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                MessageListActivity.this.requestMessageList(ListRequestDirectionEnum.Refresh);
            }

            @Override
            public void onLoadMore() {
                MessageListActivity.this.requestMessageList(ListRequestDirectionEnum.LoadMore);
            }
        });

        // The preloading view's refresh button retries with a full refresh, for example after a
        // failed first load.
        preloadingView.setRefreshButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageListActivity.this.requestMessageList(ListRequestDirectionEnum.Refresh);
            }
        });
        this.requestMessageList(ListRequestDirectionEnum.Refresh);
    }




    private void requestMessageList(final ListRequestDirectionEnum direction) {

        // Drops the call while the previous request is still running, so a refresh and a load-more
        // never overlap. The dropped trigger's indicator is still reset when the running request
        // ends, because onEnd clears both.
        if (!netRequestHandleForMessageList.isIdle()) {
            return;
        }
        // With 20 items in the adapter, load-more asks for offset 20; refresh always starts again
        // at 0.
        int offset = direction == ListRequestDirectionEnum.Refresh ? 0 : adapter.getItemCount();
        MessageListNetRequestBean requestBean = new MessageListNetRequestBean(offset);
        netRequestHandleForMessageList = AppNetworkEngineSingleton.getInstance
                .requestDomainBean(requestBean, new IRespondBeanAsyncResponseListener<MessageListNetRespondBean>() {

                    @Override
                    public void onSuccess(MessageListNetRespondBean respondBean) {
                        preloadingView.hide();
                        // Load-more appends the new page; refresh replaces the whole data source
                        // with it.
                        if (direction == ListRequestDirectionEnum.LoadMore) {
                            adapter.appendDataSourceAtEnd(respondBean.getList());
                        } else {
                            adapter.changeDataSource(respondBean.getList());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(ErrorBean errorBean) {
                        // While the preloading view is still loading, the error shows there with
                        // its refresh button; once it has been hidden, a toast is used instead.
                        if (preloadingView.isLoading()) {
                            preloadingView.showError(errorBean.getMsg());
                        } else {
                            Toast.makeText(MessageListActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onEnd() {
                        // Both indicators are stopped whatever the direction, since either could
                        // be showing when the request ends.
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();
                    }

                });
    }


    /**
     * Adds space pixels below each list child whose layout position is above 0; the child at
     * position 0 gets no offset. With space set from 10dp, each such child has 10dp under it.
     */
    public class CommunityContentListItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public CommunityContentListItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);

            if (position > 0) {
                outRect.bottom = this.space;
            }
        }
    }
}
