/*
 * Enters an IM chat room with the nickname and avatar passed to start, then shows the room
 * background, the entry time and the online members. Entry is asynchronous: only its success
 * callback requests the member list, and the right button requests it again. Each result rebuilds
 * a row of round avatars whose clicks open a member dialog. onDestroy leaves the room and releases
 * the ButterKnife bindings, so member results that arrive later must first check that the page is
 * still usable.
 */
package com.renvodex.chatroom.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.utils.SimpleDensityTools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvodex.R;
import com.renvodex.class_app.app_dialog.UserIconCheckDialogFragment;
import com.renvodex.class_app.tools.AppLayerTools;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 部落聊天室: 以部落里的昵称和头像进入 IM 的聊天室, 显示聊天室的背景和在线成员, 点击成员头像查看成员.
 * 离开页面时退出聊天室.
 */
public class ChatRoomActivity extends AppCompatActivity {

    /**
     * These four views are bound by ButterKnife in onCreate and set back to null by unbind in
     * onDestroy.
     */
    @BindView(R.id.left_button)
    ImageView leftButton;
    @BindView(R.id.title_textView)
    TextView titleTextView;
    @BindView(R.id.right_button)
    ImageView rightButton;
    @BindView(R.id.time_textView)
    TextView timeTextView;

    /**
     * Each constant's name() is the intent extra key, so start and onCreate must use the same
     * constant. Renaming a constant changes its key.
     */
    private enum IntentExtraKeyEnum {
        RoomID,
        BgUrl,
        NickName,
        UserIcon
    }

    /**
     * @param nickName 我在部落中的昵称, 进入聊天室时使用
     * @param userIcon 我在部落中的头像, 进入聊天室时使用
     */
    public static void start(Context context, String roomID, String bgUrl, String nickName, String userIcon) {
        // Any argument may be null, and onCreate then reads null for that extra.
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra(IntentExtraKeyEnum.RoomID.name(), roomID);
        intent.putExtra(IntentExtraKeyEnum.BgUrl.name(), bgUrl);
        intent.putExtra(IntentExtraKeyEnum.NickName.name(), nickName);
        intent.putExtra(IntentExtraKeyEnum.UserIcon.name(), userIcon);
        context.startActivity(intent);
    }

    /**
     * Set in onCreate, and it must exist before onDestroy calls unbind.
     */
    private Unbinder unbinder;
    /**
     * Read from the intent once, then used for entering, fetching members and exiting.
     */
    private String roomID;
    private LinearLayout memberListLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_room);
        // Must follow setContentView so that ButterKnife finds the views in the layout.
        unbinder = ButterKnife.bind(this);
        // Looked up directly instead of through ButterKnife, so unbind does not clear it.
        memberListLayout = (LinearLayout) findViewById(R.id.chat_room_user_list_layout);

        roomID = getIntent().getStringExtra(IntentExtraKeyEnum.RoomID.name());
        // Glide ties this load to the activity's lifecycle. centerCrop fills the ImageView and
        // crops whatever overflows.
        Glide.with(this).load(getIntent().getStringExtra(IntentExtraKeyEnum.BgUrl.name()))
                .apply(new RequestOptions().centerCrop()).into((ImageView) findViewById(R.id.background_imageView));
        titleTextView.setText("聊天室");

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 重新获取在线成员
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRoomMembers();
            }
        });

        // Built from the intent extras. A null nickname or avatar is passed through as it is.
        EnterChatRoomData enterChatRoomData = new EnterChatRoomData(roomID);
        enterChatRoomData.setNick(getIntent().getStringExtra(IntentExtraKeyEnum.NickName.name()));
        enterChatRoomData.setAvatar(getIntent().getStringExtra(IntentExtraKeyEnum.UserIcon.name()));
        // Members are requested only from onSuccess, so a failed entry shows a toast and leaves
        // the member row empty.
        NIMClient.getService(ChatRoomService.class).enterChatRoom(enterChatRoomData).setCallback(new RequestCallback<EnterChatRoomResultData>() {
            @Override
            public void onSuccess(EnterChatRoomResultData result) {
                // HH is a 24-hour clock, so entering at 2:05 pm shows "14:05 进入聊天室".
                timeTextView.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date()) + " 进入聊天室");
                requestRoomMembers();
            }

            @Override
            public void onFailed(int code) {
                // The numeric failure code is shown to the user unchanged.
                Toast.makeText(ChatRoomActivity.this, "进入聊天室失败, 错误码: " + code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(ChatRoomActivity.this, "进入聊天室失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exits using the room id read in onCreate, whether or not entering succeeded.
        NIMClient.getService(ChatRoomService.class).exitChatRoom(roomID);
        // After this the bound views are null, which is why the member callback checks
        // titleTextView.
        unbinder.unbind();
    }

    private void requestRoomMembers() {
        // The result arrives later on a callback, possibly after the page has finished or unbound
        // its views.
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomID, MemberQueryType.ONLINE_NORMAL, 0, 100)
                .setCallback(new RequestCallbackWrapper<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(int code, List<ChatRoomMember> result, Throwable exception) {
                        // 回调到达时页面可能已经关闭
                        if (isFinishing() || titleTextView == null || result == null) {
                            // A null result leaves the title and avatars from the last successful
                            // fetch unchanged.
                            return;
                        }
                        // Shows the size of the fetched list, for example 聊天室(8人) for eight
                        // members.
                        titleTextView.setText("聊天室(" + result.size() + "人)");
                        showRoomMembers(result);
                    }
                });
    }

    private void showRoomMembers(List<ChatRoomMember> memberList) {
        // Cleared first, so a refresh replaces the row instead of adding to it.
        memberListLayout.removeAllViews();
        // Each avatar is a 40 dp square with a 10 dp gap on its right and a 1 dp white border.
        int iconSize = SimpleDensityTools.dpToPx(40);
        for (final ChatRoomMember member : memberList) {
            CircleImageView iconImageView = new CircleImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
            params.rightMargin = SimpleDensityTools.dpToPx(10);
            iconImageView.setBorderWidth(SimpleDensityTools.dpToPx(1));
            iconImageView.setBorderColor(Color.WHITE);
            // 没有头像时, 用昵称选出的本地头像
            if (TextUtils.isEmpty(member.getAvatar())) {
                // An empty or null avatar URL uses a local drawable that AppLayerTools chooses
                // from the nickname.
                iconImageView.setImageResource(AppLayerTools.getUserIcon(member.getNick()));
            } else {
                // Glide is tied to this activity, so pending avatar loads stop when it is
                // destroyed.
                Glide.with(this).load(member.getAvatar()).into(iconImageView);
            }
            iconImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The dialog receives the account, avatar, nickname and member type. If it
                        // rejects them with SimpleIllegalArgumentException, the click shows
                        // nothing and only prints the trace.
                        UserIconCheckDialogFragment.createInstanceForChatRoom(member.getAccount(), member.getAvatar(), member.getNick(), member.getMemberType())
                                .show(getFragmentManager(), "");
                    } catch (SimpleIllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Avatars are added in the order of the fetched list, each with the size and margin
            // set above.
            memberListLayout.addView(iconImageView, params);
        }
    }
}
