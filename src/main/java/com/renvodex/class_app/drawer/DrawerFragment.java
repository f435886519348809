/*
 * Drives the side drawer: the signed-in user's profile, the joined tribes, the chosen tribe's chat
 * room with up to five online users, recent IM conversations and a countdown. Tribe data comes
 * from the app's network engine, and each reload rebuilds the tribe cells and clicks one in code
 * so notifyDrawerViewChooseTribeInfo fills the header and sets chooseTribe, which the options and
 * chat room buttons need. Conversations come from the NIM SDK: requestMessages loads them once
 * into items, and several observers keep items current, each change ending in refreshMessages,
 * which sorts items and rebuilds both conversation lists. SDK observers are removed in onDestroy;
 * network handles, the timer and the broadcast receiver are released in onDestroyView.
 */
package com.renvodex.class_app.drawer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.SimpleDensityTools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.renvodex.R;
import com.renvodex.chatroom.activity.ChatRoomActivity;
import com.renvodex.class_app.app_dialog.TribeOptionDialogFragment;
import com.renvodex.class_app.drawer.cell.CellChatRoomOnlineUser;
import com.renvodex.class_app.drawer.cell.CellP2PTemporarySession;
import com.renvodex.class_app.drawer.cell.CellRecentContactInDrawer;
import com.renvodex.class_app.drawer.cell.CellTribeTemporarySession;
import com.renvodex.class_app.drawer.model.TemporarySession;
import com.renvodex.class_app.drawerapp.MainActivity;
import com.renvodex.class_app.drawerapp.SettingActivity;
import com.renvodex.class_app.login_register.EditUserInfoActivity;
import com.renvodex.class_app.message_center.MessageListActivity;
import com.renvodex.class_app.tools.AppLayerTools;
import com.renvodex.class_app.tools.GlideRoundTransform;
import com.renvodex.session.action.FileAction;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.common.badger.Badger;
import com.netease.nim.uikit.common.ui.drop.DropCover;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.domainbean_model.OutTribe.OutTribeNetRequestBean;
import core_lib.domainbean_model.TribeList.Tribe;
import core_lib.domainbean_model.UserJoinTribeList.UserJoinTribeListNetRequestBean;
import core_lib.domainbean_model.UserJoinTribeList.UserJoinTribeListNetRespondBean;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;
import core_lib.toolutils.ToolsForThisProject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * 抽屉的fragment
 */
public class DrawerFragment extends Fragment {

    /**
     * All bound views are set by ButterKnife in onCreateView and stay usable only until
     * unbinder.unbind() runs in onDestroyView.
     */
    @BindView(R.id.icon_message_button)
    ImageView iconMessageButton;
    @BindView(R.id.icon_add_button)
    ImageView iconAddButton;
    @BindView(R.id.drawer_info_layout)
    RelativeLayout drawerInfoLayout;
    @BindView(R.id.drawer_header_layout)
    RelativeLayout drawerHeaderLayout;
    @BindView(R.id.drawer_background_imageView)
    ImageView drawerBackgroundImageView;
    @BindView(R.id.user_info_layout)
    LinearLayout userInfoLayout;
    @BindView(R.id.p2p_list)
    LinearLayout p2pList;
    @BindView(R.id.user_left_tools_layout)
    ScrollView userLeftToolsLayout;
    @BindView(R.id.secondary_scrollview1)
    ScrollView secondaryScrollview1;
    @BindView(R.id.user_head)
    ImageView userHead;
    @BindView(R.id.user_head_text)
    TextView userHeadText;
    @BindView(R.id.icon_options_button)
    ImageView iconOptionsButton;
    @BindView(R.id.tribe_name_textView)
    TextView tribeNameTextView;
    @BindView(R.id.tribe_id_textView)
    TextView tribeIdTextView;
    @BindView(R.id.drawer_chatroom_background)
    ImageView drawerChatroomBackground;
    @BindView(R.id.chat_room_user_list_layout)
    RelativeLayout chatRoomUserListLayout;
    @BindView(R.id.chat_room_user_count_textView)
    TextView chatRoomUserCountTextView;
    @BindView(R.id.drawer_chatroom)
    RelativeLayout drawerChatroom;
    @BindView(R.id.group_conversation_list)
    LinearLayout groupConversationList;
    @BindView(R.id.user_nickname_textView)
    TextView userNicknameTextView;
    @BindView(R.id.setting_button)
    ImageView settingButton;
    @BindView(R.id.user_id_background_imageView)
    ImageView userIdBackgroundImageView;
    @BindView(R.id.recent_contact_layout)
    LinearLayout recentContactLayout;
    @BindView(R.id.drawer_header_layout1)
    RelativeLayout drawerHeaderLayout1;
    @BindView(R.id.secondary_scrollview2)
    ScrollView secondaryScrollview2;
    @BindView(R.id.drawer_info_layout1)
    RelativeLayout drawerInfoLayout1;
    @BindView(R.id.count_textView1)
    TextView countTextView1;
    @BindView(R.id.time_textView)
    TextView timeTextView;
    @BindView(R.id.icon_imageView1)
    ImageView iconImageView1;
    @BindView(R.id.title_textView1)
    TextView titleTextView1;
    @BindView(R.id.content_textView1)
    TextView contentTextView1;
    @BindView(R.id.create_time_textView1)
    TextView createTimeTextView1;
    @BindView(R.id.online_icon)
    ImageView onlineIcon;
    @BindView(R.id.message_cell_layout)
    RelativeLayout messageCellLayout;


    /**
     * Starts as a placeholder handle, so isIdle and cancel can be called before the first request
     * without a null check. It is replaced by each new request.
     */
    private INetRequestHandle netRequestHandleForUserJoinTribeList = new NetRequestHandleNilObject();
    /**
     * Optional listener set through setCallback. Every use checks it for null, so the fragment
     * also works when no caller sets one.
     */
    private RecentContactsCallback callback;
    /**
     * The shared, sorted conversation list. The loader, all the observers and both list renderers
     * read or change this one list, and cell click handlers index into it when tapped.
     */
    private List<RecentContact> items = new ArrayList<>();
    /**
     * Null until the first tribe cell is clicked, by the user or in code after loading. The
     * options button, the chat room entry and requestOutTribe all depend on it.
     */
    private Tribe chooseTribe;

    /**
     * Orders conversations with pinned ones first, then newest first. Only bit 1 of the tag counts
     * as the pinned flag.
     */
    private static Comparator<RecentContact> comp = new Comparator<RecentContact>() {

        @Override
        public int compare(RecentContact o1, RecentContact o2) {
            // 先比较置顶tag
            long sticky = (o1.getTag() & 1L) - (o2.getTag() & 1L);
            // The pinned bit decides first. Example: o1 tag 1 and o2 tag 0 give sticky = 1, so the
            // result is -1 and o1 sorts before o2.
            if (sticky != 0) {
                return sticky > 0 ? -1 : 1;
            } else {
                // With equal pinned bits, the later time wins. Example: o1 time 2000 and o2 time
                // 1000 give 1000 > 0, so the result is -1 and o1 comes first. Returning -1/0/1
                // avoids narrowing the long difference to an int.
                long time = o1.getTime() - o2.getTime();
                return time == 0 ? 0 : (time > 0 ? -1 : 1);
            }
        }
    };

    public static DrawerFragment newInstance(String content) {
        DrawerFragment fragment = new DrawerFragment();
        return fragment;
    }

    Unbinder unbinder;
    /**
     * 返回fragment包含的view
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.drawer_fragment, container, false);
        // The unbinder is kept so onDestroyView can drop the view references.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }



    @Override
    public void onViewCreated(@NonNull  View view, @Nullable Bundle savedInstanceState) {
        // Listeners are wired before any data request, so cells and buttons respond as soon as
        // results arrive. The data loads and registrations at the end of this method must stay
        // after the views are bound.
        super.onViewCreated(view, savedInstanceState);

        iconMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the drawer's secondary panel from the tribe view to the message view.
                // Clicking a tribe cell switches it back.
                secondaryScrollview1.setVisibility(View.GONE);
                secondaryScrollview2.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = new RequestOptions()
               .centerCrop();
               Glide.with(getContext()).load(R.mipmap.drawergif).apply(requestOptions).into(drawerBackgroundImageView);
           }
       });


        iconAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ((MainActivity)getActivity()).onSelectedAddTribeClick();


            }
        });


        iconOptionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty tribe ID counts as nothing chosen, so the dialog only opens for a real
                // tribe.
                if (chooseTribe == null || TextUtils.isEmpty(chooseTribe.getTribeID())){
                    Toast.makeText(getContext(),"选择部落后才可以点我哦~",Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // createInstance may throw SimpleIllegalArgumentException. The exception is
                    // only printed, so the dialog simply does not appear.
                    TribeOptionDialogFragment tribeOptionDialogFragment = TribeOptionDialogFragment.createInstance(chooseTribe);
                    tribeOptionDialogFragment.setOnOutTribeButtonClickListener(new TribeOptionDialogFragment.OnOutTribeButtonClickListener() {
                        @Override
                        public void onOutTribeButtonClick() {
                            // requestOutTribe reads chooseTribe, which the guard above has already
                            // checked for null.
                            requestOutTribe();
                        }
                    });
                    tribeOptionDialogFragment.show(getActivity().getFragmentManager(),"TribeOptionDialogFragment");
                } catch (SimpleIllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });

        //将登录信息显示在用户栏
        displayUserInfo(LoginManageSingleton.getInstance.getLatestLoginNetRespondBean());


        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // newIntent can throw SimpleIllegalArgumentException for the current user id.
                    // It is only printed, so nothing opens in that case.
                    startActivity(EditUserInfoActivity.newIntent(getContext(), LoginManageSingleton.getInstance.getUserId()));
                } catch (SimpleIllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });

        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               startActivity(new Intent(getActivity(), SettingActivity.class));

            }
        });


        drawerChatroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values are read by ChatRoomActivity.start below, so any of them
                // missing stops the entry with a hint instead.
                if(chooseTribe==null||chooseTribe.getChatRoomInfo()==null||TextUtils.isEmpty(chooseTribe.getChatRoomInfo().getRoomID())){
                    Toast.makeText(getContext(),"选择部落后才可以进入聊天室哦~",Toast.LENGTH_SHORT).show();
                    return;
                }

              ((MainActivity)getActivity()).onBackPressed();
              // Passes the room's background and the user's tribe nickname and icon.
              // getTribeUserInfo() is used without a null check here.
              ChatRoomActivity.start(getContext(),chooseTribe.getChatRoomInfo().getRoomID(),chooseTribe.getChatRoomInfo().getBgUrl(),
                      chooseTribe.getTribeUserInfo().getNickName(),chooseTribe.getTribeUserInfo().getUserIcon());
            }
        });



        messageCellLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(MessageListActivity.newIntent(getContext()));
                } catch (SimpleIllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });

        // 请求数据源
        requestUserJoinTribeList();

        // true gives the first SDK query a 250 ms delay.
        requestMessages(true);

        // The matching unregister happens in onDestroy, not onDestroyView.
        registerObservers(true);

        registerReceiver();

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops network callbacks, the timer and broadcasts before the unbound views could be
        // touched by them.
        netRequestHandleForUserJoinTribeList.cancel();
        isCountDownTimerRunning = false;
        newYearCountDownTimer.cancel();
        netRequestHandleForOutTribe.cancel();
        unregisterReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销观察者
        registerObservers(false);
    }

    /**
     * Returns early while a previous request is still running, so overlapping triggers (the
     * out-tribe success path and its broadcast both call this) produce only one request.
     */
    private void requestUserJoinTribeList(){

        if (!this.netRequestHandleForUserJoinTribeList.isIdle()){
            return;
        }

        // Requests the list for the logged-in user with 0 as the first constructor argument.
        UserJoinTribeListNetRequestBean requestBean = new UserJoinTribeListNetRequestBean(0, LoginManageSingleton.getInstance.getUserId());

       this.netRequestHandleForUserJoinTribeList =
               AppNetworkEngineSingleton.getInstance.requestDomainBean(
                       requestBean, new IRespondBeanAsyncResponseListener<UserJoinTribeListNetRespondBean>() {
                           @Override
                           public void onSuccess(UserJoinTribeListNetRespondBean respondBean) {
                               // The cells must exist before the auto-click below, because it
                               // reads them back through groupConversationList.getChildAt.
                               notifyUserJoinTribeListView(respondBean.getList());
                               if (groupConversationList.getChildCount()>0){
                                   // Keeps the index of the last tribe flagged as chosen, or 0 if
                                   // none is. Example: flags false, true, false select index 1.
                                   int chosenTribePosition=0;
                                   for (int i = 0; i < respondBean.getList().size(); i++) {
                                       if (respondBean.getList().get(i).isChoose()) {
                                            chosenTribePosition = i;
                                       }
                                   }
                                   ((CellTribeTemporarySession)groupConversationList.getChildAt(chosenTribePosition)).callOnClick();
                               }

                           }
                 @Override
                 public void onFailure(ErrorBean errorBean) {
                     // The server message is shown as-is, and the old cells stay on screen.
                     Toast.makeText(getContext(), errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                 }
             }); }

    /**
     * 更新抽屉栏的部落组列表
     * @param list
     */
    private void notifyUserJoinTribeListView(List<Tribe> list){
        // Rebuilds all tribe cells from scratch, so callers may pass a completely new list each
        // time.
        groupConversationList.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Each cell captures its own index and the list, so the click handler can reach the
            // matching Tribe and every sibling cell.
            final CellTribeTemporarySession tribeTemporarySession = new CellTribeTemporarySession(getContext());
            tribeTemporarySession.bind(list.get(i));
            final int choosePosition=i;
            tribeTemporarySession.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Returns to the tribe panel if the message button had switched to the message
                    // panel.
                    if (secondaryScrollview1.getVisibility()==View.GONE){
                        secondaryScrollview1.setVisibility(View.VISIBLE);
                        secondaryScrollview2.setVisibility(View.GONE);
                    }

                    // Marks the tapped tribe as chosen, hides the indicator on every cell, then
                    // rebinds only the tapped cell from its updated Tribe so its look follows the
                    // choose flag.
                    list.get(choosePosition).setChoose(true);
                    for (int j = 0; j < list.size(); j++) {
                        // Assumes each child of groupConversationList is one of these cells, in
                        // list order, which the loop above guarantees.
                        CellTribeTemporarySession tribeCell = (CellTribeTemporarySession)groupConversationList.getChildAt(j);
                        tribeCell.setChooseInstructionImageViewHide();
                    }

                    Tribe tribe = list.get(choosePosition);
                    tribeTemporarySession.bind(tribe);
                    DrawerFragment.this.notifyDrawerViewChooseTribeInfo(tribe);
                    // 用户在打开的抽屉里选中部落时显示部落首页 (加载后的自动选中不切换)
                    if (((DrawerLayout) getActivity().findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START)) {
                        ((MainActivity) getActivity()).onSelectedTribeClick();
                    }
                }
            });
            // Cells are added in list order, so child index j matches list index j.
            groupConversationList.addView(tribeTemporarySession);

        }
    }






    //----------------------初始化对话表----------------------------------------------------//

    private List<RecentContact> loadedRecents;

    /**
     * Set only after a successful SDK load. It stops later calls and already-scheduled runnables
     * from loading again.
     */
    private boolean msgLoaded = false;

    /**
     * 查询最近联系人列表数据
     * @param firstLoad
     */
    private void requestMessages(boolean firstLoad) {
        // First check avoids posting a runnable at all once the data is loaded.
        if (msgLoaded) {
            return;
        }

        // The Handler is created on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because another scheduled load may have finished during the delay.
                if (msgLoaded) {
                    return;
                }
                NIMClient.getService(MsgService.class).queryRecentContacts()
                        .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

                            @Override
                            public void onResult(int code, List<RecentContact> recents, Throwable e) {
                                // recents参数即为最近联系人列表（最近会话列表）
                                if (code != 200 || recents == null) {
                                    // On failure or a null list, msgLoaded stays false, so a later
                                    // requestMessages call can retry.
                                    return;
                                }

                                loadedRecents = recents;

                                // Team sessions get a separate scan for unread @ messages received
                                // while offline.
                                for (RecentContact r : loadedRecents) {
                                    if (r.getSessionType() == SessionTypeEnum.Team) {
                                        updateOfflineContactAited(r);
                                    }
                                }
                                msgLoaded = true;
                                // The callback can arrive after the fragment is detached. Touching
                                // views then would fail, so the UI update is skipped while the
                                // data stays in loadedRecents.
                                if (isAdded()) {
                                    onRecentContactsLoaded();
                                }

                            }
                        });
            }
        }, firstLoad ? 250 : 0);
    }


    /**
     * 当最近联系人列表加载完成时
     */
    private void onRecentContactsLoaded() {
        // Replaces items wholesale. Clearing loadedRecents afterwards keeps the same snapshot from
        // being applied twice.
        items.clear();
        if (loadedRecents != null) {
            items.addAll(loadedRecents);
            loadedRecents = null;
        }
        // true also recomputes the unread total and the app badge.
        refreshMessages(true);
        if (callback != null) {
            callback.onRecentContactsLoaded();
        }
    }

    /**
     * 加载和刷新会话列表
     * @param unreadChanged
     */
    private void refreshMessages(boolean unreadChanged) {
        // Sorting first means both renderers see the same order, with pinned conversations first
        // and then newest first.
        sortRecentContacts(items);
        notifyRecentContactLayoutListView();
        notifyUserSessionListView();

        // Profile and contact changes pass false, because they affect display only and leave
        // unread counts unchanged.
        if (unreadChanged) {

            // 累加每个最近联系人的未读数
            int unreadNum = 0;
            for (RecentContact r : items) {
                // Example: two conversations with 2 and 3 unread give 5, which goes to the
                // callback and the launcher badge.
                unreadNum += r.getUnreadCount();
            }

            if (callback != null) {
                callback.onUnreadCountChange(unreadNum);
            }

            // 设置应用角标
            Badger.updateBadgerCount(unreadNum);
        }
    }

    /**
     * 按置顶tag和时间排序
     */
    private void sortRecentContacts(List<RecentContact> list) {
        // Skips sorting when the list is empty.
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, comp);
    }

    /**
     * 注册/注销 消息通知相关观察者
     */
    private void registerObservers(boolean register) {
        // One method serves both directions, so registration and removal always cover the same set
        // of observers.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageReceiverObserver, register);  //被@的消息接收
        service.observeRecentContact(messageObserver, register);
        service.observeMsgStatus(statusObserver, register);
        service.observeRecentContactDeleted(deleteObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
        if (register) {
            registerUserInfoObserver();
            // 拖拽红点结束时把拖拽中缓存的变化刷到列表
            DropManager.getInstance().addDropCompletedListener(dropCompletedListener);
        } else {
            unregisterUserInfoObserver();
            DropManager.getInstance().removeDropCompletedListener(dropCompletedListener);
        }
    }

    /**
     * 最近联系人变化观察者
     */
    Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            // While a red dot is being dragged, the list is not rebuilt. Changes are held in
            // cached and applied by dropCompletedListener when the drag ends.
            if (!DropManager.getInstance().isTouchable()) {
                // 正在拖拽红点中，缓存 并且返回
                for (RecentContact r : messages) {
                    // Keyed by contact id, so repeated updates for one contact during a drag keep
                    // only the latest.
                    cached.put(r.getContactId(), r);
                }
                return;
            }
            onRecentContactChanged(messages);
        }
    };

    /**
     * Holds conversation updates that arrive during a red-dot drag, keyed by contact id.
     */
    private Map<String, RecentContact> cached = new HashMap<>(3);

    /**
     * 拖拽删除记录的消息通知
     */
    DropCover.IDropCompletedListener dropCompletedListener = new DropCover.IDropCompletedListener() {
        @Override
        public void onCompleted(Object id, boolean explosive) {
            // Nothing arrived during the drag, so there is nothing to replay.
            if (cached == null || cached.isEmpty()) {
                return;
            }
            // An explosive drop drops the pending update for the dragged conversation, or every
            // pending update when the id is the string "0".
            if (explosive) {
                // 完成删除操作
                if (id instanceof RecentContact) {
                    RecentContact r = (RecentContact) id;
                    cached.remove(r.getContactId());
                } else if (id instanceof String && ((String) id).contentEquals("0")) {
                    cached.clear();
                }
            }

            // Whatever survives is replayed through the normal change path, which also refreshes
            // the unread total.
            if (!cached.isEmpty()) {
                List<RecentContact> messages = new ArrayList<>(cached.size());
                messages.addAll(cached.values());
                cached.clear();
                // 刷新界面，同时刷新未读数
                onRecentContactChanged(messages);
            }
        }
    };

    /**
     * 本地消息接收
     * 被@的消息接收
     */
    private Observer<List<IMMessage>> messageReceiverObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (imMessages != null) {
                for (IMMessage message : imMessages) {
                    // Only messages that TeamMemberAitHelper treats as @ messages are kept. They
                    // wait here until the matching conversation update in onRecentContactChanged.
                    if (!TeamMemberAitHelper.isAitMessage(message)) {
                        continue;
                    }
                    // Grouped by session id. The Set ignores a message added twice.
                    Set<IMMessage> sets = cacheMessages.get(message.getSessionId());
                    if (sets == null) {
                        sets = new HashSet<>();
                        cacheMessages.put(message.getSessionId(), sets);
                    }
                    sets.add(message);
                }
            }
        }
    };

    /**
     * 当最近联系人会话有变化时
     * @param messages
     */
    private void onRecentContactChanged(List<RecentContact> messages) {
        // Merges changed conversations into items: any entry with the same contact id and session
        // type is replaced, so each conversation appears at most once.
        int index;
        for (RecentContact r : messages) {
            index = -1;
            for (int i = 0; i < items.size(); i++) {
                if (r.getContactId().equals(items.get(i).getContactId())
                        && r.getSessionType() == items.get(i).getSessionType()) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                items.remove(index);
            }

            // New entries are appended, and refreshMessages re-sorts them into place afterwards.
            items.add(r);
            // Applies pending @ marks to the team conversation, looked up by its contact id.
            if (r.getSessionType() == SessionTypeEnum.Team && cacheMessages.get(r.getContactId()) != null) {
                TeamMemberAitHelper.setRecentContactAited(r, cacheMessages.get(r.getContactId()));
            }
        }
        // Cleared after the whole batch, so @ messages for a session not in this batch are dropped
        // as well.
        cacheMessages.clear();
        refreshMessages(true);
    }

    /**
     * 消息状态变化观察者
     */
    Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Finds the conversation whose latest message is the one whose status changed. Other
            // messages are ignored.
            int index = getItemIndex(message.getUuid());
            if (index >= 0 && index < items.size()) {
                RecentContact item = items.get(index);
                item.setMsgStatus(message.getStatus());
                // Rebuilds both lists on the main thread so the new status shows.
                refreshViewHolderByIndex(index);
            }
        }
    };

    /**
     * 获取绑定item对应的索引
     */
    private int getItemIndex(String uuid) {
        // Linear scan. It returns the first conversation whose recent message id equals uuid, or
        // -1 if none does.
        for (int i = 0; i < items.size(); i++) {
            RecentContact item = items.get(i);
            if (TextUtils.equals(item.getRecentMessageId(), uuid)) {
                return i;
            }
        }

        return -1;
    }

    // message deleted
    /**
     * 删除消息事件监听
     */
    Observer<RecentContact> deleteObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            // A null contact means all conversations were deleted, so items is cleared.
            if (recentContact != null) {
                for (RecentContact item : items) {
                    if (TextUtils.equals(item.getContactId(), recentContact.getContactId())
                            && item.getSessionType() == recentContact.getSessionType()) {
                        // Stopping right after remove matters, because continuing a for-each over
                        // items after changing it could throw ConcurrentModificationException.
                        items.remove(item);
                        refreshMessages(true);
                        break;
                    }
                }
            } else {
                items.clear();
                refreshMessages(true);
            }
        }
    };

    /**
     * 用户资料变化观察器
     */
    private UserInfoObserver userInfoObserver;

    /**
     * 好友资料变化监听
     */
    ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> account) {
            // Contact changes can alter names or icons shown in the rows, so the rows are rebuilt
            // without recounting unread messages.
            refreshMessages(false);
        }

        @Override
        public void onDeletedFriends(List<String> account) {
            refreshMessages(false);
        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            refreshMessages(false);
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            refreshMessages(false);
        }
    };

    protected void refreshViewHolderByIndex(final int index) {
        // Rebuilds every row, not just the one at index, and posts the work to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notifyUserSessionListView();
                notifyRecentContactLayoutListView();
            }
        });
    }

    /**
     * Set by the host before data loads so it also gets the first loaded and unread callbacks.
     */
    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    private void registerUserInfoObserver() {
        // Created once and reused, so unregistering removes the same instance that was registered.
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    refreshMessages(false);
                }
            };
        }

        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    // 缓存被@的消息，按会话id分组
    private Map<String, Set<IMMessage>> cacheMessages = new HashMap<>();

    private void updateOfflineContactAited(final RecentContact recent) {
        // Only team conversations with unread messages can hold unseen @ messages.
        if (recent == null || recent.getSessionType() != SessionTypeEnum.Team
                || recent.getUnreadCount() <= 0) {
            return;
        }

        List<String> uuids = new ArrayList<>(1);
        uuids.add(recent.getRecentMessageId());
        // A blocking lookup of the conversation's latest message, used as the anchor for the
        // older-message query.
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if (messages == null || messages.size() < 1) {
            return;
        }

        final IMMessage anchor = messages.get(0);

        // Asks for unreadCount - 1 older messages. Example: 4 unread gives 3 older ones, and with
        // the anchor prepended that makes exactly the 4 unread messages scanned.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD,
                recent.getUnreadCount() - 1, false).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable e) {
                if (code != 200 || messages == null) {
                    return;
                }

                messages.add(0, anchor);
                Set<IMMessage> unreadAitedMessages = null;
                for (IMMessage message : messages) {
                    if (TeamMemberAitHelper.isAitMessage(message)) {
                        if (unreadAitedMessages == null) {
                            unreadAitedMessages = new HashSet<>();
                        }
                        unreadAitedMessages.add(message);
                    }
                }

                // Marks the conversation and rebuilds the lists only when at least one @ message
                // was found.
                if (unreadAitedMessages != null) {
                    TeamMemberAitHelper.setRecentContactAited(recent, unreadAitedMessages);
                    notifyUserSessionListView();
                    notifyRecentContactLayoutListView();
                }
            }
        });
    }




/*  渲染两侧ui界面*/

    private void notifyUserSessionListView(){
        // Shows at most the first three conversations of the sorted items.
        p2pList.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            if (i>=3) break;
            CellP2PTemporarySession cellP2PTemporarySession = new CellP2PTemporarySession(getContext());
            cellP2PTemporarySession.bind(new TemporarySession(items.get(i),false));
            final int chooseCellPosition=i;
            cellP2PTemporarySession.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity)getActivity()).onBackPressed();
                    // The chat opens with the file action as its only custom action.
                    SessionCustomization sessionCustomization = new SessionCustomization();
                    ArrayList<BaseAction> list = new ArrayList<>();
                    FileAction fileAction = new FileAction();
                    list.add(fileAction);
                    sessionCustomization.actions=list;
                    // Reads items at tap time using the position captured when the row was built.
                    NimUIKit.startChatting(getContext(), items.get(chooseCellPosition).getContactId(), SessionTypeEnum.P2P, sessionCustomization, null );
                }
            });
            p2pList.addView(cellP2PTemporarySession);
        }

    }



    private void notifyRecentContactLayoutListView(){
        // Unlike the session list above, this one shows every conversation.
        recentContactLayout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            CellRecentContactInDrawer cellRecentContactInDrawer = new CellRecentContactInDrawer(getContext());
            cellRecentContactInDrawer.bind(items.get(i));
            final int chooseCellPosition=i;
            cellRecentContactInDrawer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((MainActivity)getActivity()).onBackPressed();
                    // Looks up the contact id by position at tap time and opens a P2P session with
                    // it.
                    NimUIKit.startP2PSession(getContext(), items.get(chooseCellPosition).getContactId());
                }
            });
            recentContactLayout.addView(cellRecentContactInDrawer);
        }

    }




    private void notifyDrawerViewChooseTribeInfo(Tribe tribe){
        tribeNameTextView.setText(tribe.getTribeName());
        // Concatenating with "" turns the value into a String, so setText never takes an int
        // resource-id overload.
        tribeIdTextView.setText(tribe.getTribeID()+"");
        // From here on chooseTribe is what the option, chat room and out-tribe actions use.
        chooseTribe = tribe;
        chatRoomUserCountTextView.setText(chooseTribe.getOnlineCount()+"");
        RequestOptions requestOptions = new RequestOptions().centerCrop();
        Glide.with(getContext()).load(tribe.getBgImg()).apply(requestOptions).into(drawerBackgroundImageView);
        RequestOptions chatRoomIconRequestOptions = new RequestOptions().transform(new GlideRoundTransform(getContext(),8));
        chatRoomIconRequestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        // The room icon gets an 8-unit rounded transform and caches all variants on disk.
        // getChatRoomInfo() must not be null here.
        Glide.with(getContext()).load(tribe.getChatRoomInfo().getRoomIcon()).apply(chatRoomIconRequestOptions).into(drawerChatroomBackground);

        chatRoomUserListLayout.removeAllViews();
        for (int i = 0; i < chooseTribe.getUserList().size(); i++) {
            // Shows at most five online users.
            if (i>=5) break;
            CellChatRoomOnlineUser cellChatRoomOnlineUser = new CellChatRoomOnlineUser(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each avatar is shifted 11 dp further right than the previous one. Example: index 3
            // gets a left margin of dpToPx(11) * 3.
            layoutParams.leftMargin=i*SimpleDensityTools.dpToPx(11);
            cellChatRoomOnlineUser.setLayoutParams(layoutParams);
            cellChatRoomOnlineUser.bind(chooseTribe.getUserList().get(i));
            chatRoomUserListLayout.addView(cellChatRoomOnlineUser);
        }


    }

    //--------------计时-----------------//
    private boolean isCountDownTimerRunning;
    /**
     * 新年倒计时的目标时间（秒）
     */
    private long newYearTimeInSeconds= 1549296000;

    /**
     * The countdown length is fixed when the fragment is constructed. It relies on
     * newYearTimeInSeconds being initialized earlier in field order, and multiplies by 1000
     * because the timer works in milliseconds.
     */
    private CountDownTimer newYearCountDownTimer =
            new CountDownTimer(newYearTimeInSeconds * 1000 - System.currentTimeMillis(), 10) {
                @Override
                public void onTick(long millisUntilFinished) {

                    // 剩余时长按 UTC 格式化 (不加本地时区), 整天数放在最前面
                    Date date = new Date(millisUntilFinished);
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // Whole days come first, then the remainder. Example: 90061000 ms is 1 day,
                    // and the rest formats as 01:01:01, giving "1:01:01:01".
                    timeTextView.setText(millisUntilFinished / (24 * 60 * 60 * 1000) + ":" + formatter.format(date));
                }

                @Override
                public void onFinish() {
                    // Clears the flag so a later startCountDownTimer call is allowed again.
                    isCountDownTimerRunning = false;
                    Toast.makeText(getContext(),"新年快乐",Toast.LENGTH_SHORT).show();
                }
            };


    private void startCountDownTimer() {
        // onResume runs on every return to the screen. The flag keeps one timer run going instead
        // of restarting it each time.
        if (isCountDownTimerRunning) {
            return;
        }

        isCountDownTimerRunning = true;
        newYearCountDownTimer.start();
    }

        private void stopCountDownTimer() {
            if (!isCountDownTimerRunning) {
            return;
         }
            newYearCountDownTimer.cancel();
            newYearCountDownTimer.onFinish();
            isCountDownTimerRunning = false;
        }

        @Override
        public void onResume() {
            super.onResume();
            startCountDownTimer();
        }



        private INetRequestHandle netRequestHandleForOutTribe=new NetRequestHandleNilObject();


    /**
     * 退出部落
     */
    private void requestOutTribe() {
        // Ignores repeated taps while a leave request is running.
        if (!netRequestHandleForOutTribe.isIdle()){
            return;
        }

        // chooseTribe must be set. The only caller is the dialog path, which is guarded in the
        // options button listener.
        OutTribeNetRequestBean requestBean =  new OutTribeNetRequestBean(chooseTribe.getTribeID(), LoginManageSingleton.getInstance.getUserId());

        netRequestHandleForOutTribe =  AppNetworkEngineSingleton.getInstance.requestDomainBean(
                requestBean, new IRespondBeanAsyncResponseListener<Tribe>() {
                    @Override
                    public void onSuccess(Tribe respondBean) {
                        Toast.makeText(getContext(), "退出部落成功", Toast.LENGTH_SHORT).show();
                        //重新加载部落组列表
                        requestUserJoinTribeList();
                    }
                    @Override
                    public void onFailure(ErrorBean errorBean) {
                        Toast.makeText(getContext(), errorBean.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onEnd(NetRequestResultEnum netRequestResultEnum, Tribe tribe, ErrorBean errorBean) {
                        // Broadcasts on success so other screens refresh their tribe lists. This
                        // fragment's own receiver gets it too, and the idle guard in
                        // requestUserJoinTribeList absorbs the duplicate.
                        if (netRequestResultEnum == NetRequestResultEnum.SUCCESS){
                            ToolsForThisProject.sendLocalBroadcast(
                                    GlobalConstant.LocalBroadcastAction.UpdataUserjoinTribeListDataSource);
                        }
                    }
                });
    }



    private void displayUserInfo(LoginNetRespondBean bean) {

        // icon
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        // Without an uploaded icon, the image comes from AppLayerTools.getUserIcon based on the
        // nickname, and the first character of the nickname is shown over it.
        if (TextUtils.isEmpty(bean.getUserIcon())) {
            Glide.with(getContext()).load(AppLayerTools.getUserIcon(bean.getNickName())).apply(requestOptions).into(userHead);
        } else {
            Glide.with(getContext()).load(bean.getUserIcon()).apply(requestOptions).into(userHead);
        }

        userHeadText.setVisibility(TextUtils.isEmpty(bean.getUserIcon())?View.VISIBLE:View.GONE);
        // bean must be non-null with a non-empty nickname, because substring(0,1) on an empty
        // string throws.
        userHeadText.setText(bean.getNickName().substring(0,1));
        userNicknameTextView.setText(bean.getNickName());
    }

    private BroadcastReceiver broadcastReceiver;

    private void registerReceiver() {
        // Registers only once. unregisterReceiver resets the field, so a recreated view can
        // register again.
        if (broadcastReceiver == null) {
            broadcastReceiver = new MyBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(GlobalConstant.LocalBroadcastAction.UserInfoUpdate.name());
            intentFilter.addAction(GlobalConstant.LocalBroadcastAction.UpdataUserjoinTribeListDataSource.name());
            // LocalBroadcastManager delivers only broadcasts sent within this app process.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    private void unregisterReceiver() {
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
            // Reset so the next onViewCreated registers a fresh receiver.
            broadcastReceiver = null;
        }
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A user info update redraws the profile from the latest login data. A tribe list
            // change starts a new list request.
            if (intent.getAction().equals(GlobalConstant.LocalBroadcastAction.UserInfoUpdate.name())) {
                displayUserInfo(LoginManageSingleton.getInstance.getLatestLoginNetRespondBean());
            } else if (intent.getAction().equals(GlobalConstant.LocalBroadcastAction.UpdataUserjoinTribeListDataSource.name())) {
                requestUserJoinTribeList();
            }
        }
    }






}
