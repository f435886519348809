/*
 * Shows one tribe passed in by intent and lets the user either open its chat room or join it.
 * newIntentWithTribe packs the Tribe as an extra under the enum key, onCreate reads it back and
 * fills the views, and the single button picks its action once from the join flag. Joining runs at
 * most one network request at a time through the held handle. Its callbacks drive the progress
 * dialog, a local broadcast and the move to the chat room. onDestroy cancels whatever join is
 * still pending and destroys the dialog.
 */
package com.renvodex.class_app.tribeinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.NetRequestResultEnum;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.FastDoubleClickTestTools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renvodex.R;
import com.renvodex.chatroom.activity.ChatRoomActivity;
import com.renvodex.class_app.controls.TitleBar;
import com.renvodex.class_app.tools.GlideRoundTransform;
import com.renvodex.class_app.tools.SimpleProgressDialogTools;

import core_lib.domainbean_model.JoinTribe.JoinTribeNetRequestBean;
import core_lib.domainbean_model.Login.LoginNetRespondBean;
import core_lib.domainbean_model.TribeList.Tribe;
import core_lib.global_data_cache.GlobalConstant;
import core_lib.project_module.LoginManageSingleton;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;
import core_lib.toolutils.ToolsForThisProject;

/**
 * 部落资料页: 部落的图标, 名称, ID, 成员数和简介. 未加入的部落可以在这里加入, 加入成功后通知抽屉刷新
 * 已加入部落列表, 并直接进入部落聊天室; 已加入的部落点击按钮进入聊天室.
 */
public class TribeInfoActivity extends AppCompatActivity {

    /**
     * The constant's name is the extra key, so the writer in newIntentWithTribe and the reader in
     * onCreate always use the same string.
     */
    private enum IntentExtraKeyEnum {
        Tribe
    }

    /**
     * Rejects a null tribe up front, because onCreate dereferences the extra without a check. It
     * is read back with getSerializableExtra, so Tribe has to stay Serializable.
     */
    public static Intent newIntentWithTribe(Context context, Tribe tribe) throws SimpleIllegalArgumentException {
        if (tribe == null) {
            throw new SimpleIllegalArgumentException("入参 tribe 为空.");
        }
        Intent intent = new Intent(context, TribeInfoActivity.class);
        intent.putExtra(IntentExtraKeyEnum.Tribe.name(), tribe);
        return intent;
    }

    /**
     * Set once in onCreate from the intent. When the user has already joined, its chat-room and
     * member info open the chat room; otherwise only its tribe id goes into the join request.
     */
    private Tribe tribe;
    /**
     * Starts as a nil object, so isIdle and cancel need no null check.
     */
    private INetRequestHandle netRequestHandleForJoinTribe = new NetRequestHandleNilObject();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribe_info);
        // Read back under the same key that newIntentWithTribe wrote.
        tribe = (Tribe) getIntent().getSerializableExtra(IntentExtraKeyEnum.Tribe.name());

        ((TitleBar) findViewById(R.id.title_bar)).setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The cover is center-cropped to fill its view. The icon on the next line goes through
        // GlideRoundTransform with 8 as its argument.
        Glide.with(this).load(tribe.getBgImg()).apply(new RequestOptions().centerCrop()).into((ImageView) findViewById(R.id.background_imageView));
        Glide.with(this).load(tribe.getImg()).apply(new RequestOptions().transform(new GlideRoundTransform(this, 8))).into((ImageView) findViewById(R.id.icon_imageView));
        ((TextView) findViewById(R.id.tribe_name_textView)).setText(tribe.getTribeName());
        ((TextView) findViewById(R.id.tribe_id_textView)).setText("部落ID: " + tribe.getTribeID());
        ((TextView) findViewById(R.id.user_count_textView)).setText(tribe.getMemberCount() + "成员");
        ((TextView) findViewById(R.id.content_textView)).setText(tribe.getTribeDesc());

        // Only the value 1 counts as joined, and any other value takes the join path. The flag is
        // captured once here, so the button's label and action stay fixed for the life of this
        // screen. That holds because a successful join finishes the activity.
        final boolean haveJoin = tribe.isHaveJoin() == 1;
        TextView joinButton = (TextView) findViewById(R.id.join_button);
        joinButton.setText(haveJoin ? "进入聊天室" : "加入部落");
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when FastDoubleClickTestTools reports a fast double click, so a
                // quick second tap neither opens a second chat room nor starts a second join
                // attempt.
                if (FastDoubleClickTestTools.isFastDoubleClick()) {
                    return;
                }
                if (haveJoin) {
                    enterChatRoom(tribe);
                } else {
                    requestJoinTribe();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a join request that may still be running when the screen goes away.
        netRequestHandleForJoinTribe.cancel();
        // Tears down the progress dialog that onBegin may have shown for this activity.
        SimpleProgressDialogTools.destroy(this);
    }

    /**
     * Opens the chat room from two parts of the tribe: the chat-room info, which gives the room id
     * and background, and this user's member info, which gives the nickname and icon. Both parts
     * must be non-null.
     */
    private void enterChatRoom(Tribe joinedTribe) {
        ChatRoomActivity.start(this,
                joinedTribe.getChatRoomInfo().getRoomID(),
                joinedTribe.getChatRoomInfo().getBgUrl(),
                joinedTribe.getTribeUserInfo().getNickName(),
                joinedTribe.getTribeUserInfo().getUserIcon());
    }

    private void requestJoinTribe() {
        // Ignores the tap while an earlier join is still running, so at most one join request is
        // in flight.
        if (!netRequestHandleForJoinTribe.isIdle()) {
            return;
        }
        // 以账号的昵称, 头像和性别加入部落, 之后可以在部落资料中修改
        LoginNetRespondBean loginUser = LoginManageSingleton.getInstance.getLatestLoginNetRespondBean();
        // Needs a logged-in user, because every field of the request except the tribe id comes
        // from this bean. The gender is sent as its code.
        JoinTribeNetRequestBean requestBean = new JoinTribeNetRequestBean(tribe.getTribeID(), loginUser.getUserID(),
                loginUser.getNickName(), loginUser.getUserIcon(), loginUser.getUserGender().getCode());
        // Storing the new handle lets the isIdle check above and the cancel in onDestroy see this
        // request.
        netRequestHandleForJoinTribe = AppNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, new IRespondBeanAsyncResponseListener<Tribe>() {
            @Override
            public void onBegin() {
                // Shown when the request starts and dismissed in onEnd.
                SimpleProgressDialogTools.show(TribeInfoActivity.this);
            }

            @Override
            public void onSuccess(Tribe joinedTribe) {
                Toast.makeText(TribeInfoActivity.this, "加入部落成功", Toast.LENGTH_SHORT).show();
                // 抽屉和发现部落页收到广播后重新加载部落列表
                ToolsForThisProject.sendLocalBroadcast(GlobalConstant.LocalBroadcastAction.UpdataUserjoinTribeListDataSource);
                // Opens the chat room from the tribe the server returned, since that copy carries
                // the chat-room and member info. Finishing afterwards means that going back from
                // the chat room skips this page, whose button would still read as join.
                enterChatRoom(joinedTribe);
                finish();
            }

            @Override
            public void onFailure(ErrorBean errorBean) {
                // Shows the server's error message and leaves the screen open, so the user can tap
                // again.
                Toast.makeText(TribeInfoActivity.this, errorBean.getMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onEnd(NetRequestResultEnum resultEnum, Tribe respondBean, ErrorBean errorBean) {
                // Receives the result either way, so the dialog from onBegin closes after success
                // and after failure alike.
                SimpleProgressDialogTools.dismiss(TribeInfoActivity.this);
            }
        });
    }
}
