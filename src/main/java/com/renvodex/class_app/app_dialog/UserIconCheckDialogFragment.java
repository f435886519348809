/*
 * Shows a profile card for one user, opened in either a tribe or a chat-room context. One of two
 * factories stores the user's ID, icon URL, nickname and role in the arguments Bundle, and
 * onCreate reads them back and asks the NIM FriendService whether the user is blacklisted.
 * onCreateView shows the icon or the nickname's first letter, maps the role to a labelled coloured
 * badge and wires three buttons. Chat opens a one-to-one NIM session, block flips the blacklist
 * state through setUserBlackStatus, and cancel dismisses and then notifies an optional listener.
 * Each button closes the dialog.
 */
package com.renvodex.class_app.app_dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;

import com.bumptech.glide.Glide;
import com.renvodex.R;
import com.renvodex.class_app.tools.AppLayerTools;
import com.renvodex.session.action.FileAction;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import core_lib.global_data_cache.GlobalConstant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 点击用户头像查看
 */
public class UserIconCheckDialogFragment extends DialogFragment {

    @BindView(R.id.user_icon_imageView)
    CircleImageView userIconImageView;
    @BindView(R.id.user_nickname_textView)
    TextView userNicknameTextView;
    @BindView(R.id.cancel_button)
    TextView cancelButton;
    @BindView(R.id.menu_layout)
    RelativeLayout menuLayout;
    @BindView(R.id.user_identity_textView)
    TextView userIdentityTextView;
    /**
     * Holds the nickname's first character and is visible only when there is no icon URL.
     */
    @BindView(R.id.user_head_text)
    TextView userHeadText;

    @BindView(R.id.goto_p2p_chat_button)
    TextView gotoP2pChatButton;
    /**
     * Its text and action follow black: it offers blocking when the user is not blacklisted and
     * unblocking when the user is.
     */
    @BindView(R.id.pingbi)
    TextView pingbi;

    private Unbinder unbinder;
    private OnCancelButtonClickListener onCancelButtonClickListener;

    /**
     * Read from the arguments in onCreate; each factory stores all three, possibly as null.
     */
    private String userID;
    private String userIcon;
    private String nickName;
    /**
     * Each factory stores only one of these two keys, so at most one of them is non-null; if
     * neither is set, the identity label keeps its placeholder text.
     */
    private GlobalConstant.TribeUserTypeEnum tribeUserTypeEnum;
    private MemberType chatRoomUserTypeEnum;

    private Context thiscontext;
    /**
     * Read once in onCreate and never updated afterwards; the block button sends its inverse.
     */
    private boolean black;

    // 输入参数
    private enum IntentExtraKeyEnum {
        /**
         * The names of these constants are the Bundle keys shared by the factories and onCreate.
         */
        UserID,
        UserIcon,
        NickName,
        UserIdentityForTribe,
        UserIdentityForChatRoom
    }

    /**
     * nickName should be non-empty, because onCreateView takes its first character. The tribe role
     * goes under its own key, which onCreateView checks before the chat-room role.
     */
    public static UserIconCheckDialogFragment createInstanceForTribe(String userID, String userIcon, String nickName, GlobalConstant.TribeUserTypeEnum tribeUserType) throws SimpleIllegalArgumentException {
        UserIconCheckDialogFragment customDialogFragment = new UserIconCheckDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IntentExtraKeyEnum.UserID.name(), userID);
        bundle.putString(IntentExtraKeyEnum.UserIcon.name(), userIcon);
        bundle.putString(IntentExtraKeyEnum.NickName.name(), nickName);
        bundle.putSerializable(IntentExtraKeyEnum.UserIdentityForTribe.name(), tribeUserType);
        customDialogFragment.setArguments(bundle);
        return customDialogFragment;
    }

    /**
     * Stores the same values as the tribe factory, except that the role is the chat room's
     * MemberType under a separate key.
     */
    public static UserIconCheckDialogFragment createInstanceForChatRoom(String userID, String userIcon, String nickName, MemberType memberType) throws SimpleIllegalArgumentException {
        UserIconCheckDialogFragment customDialogFragment = new UserIconCheckDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(IntentExtraKeyEnum.UserID.name(), userID);
        bundle.putString(IntentExtraKeyEnum.UserIcon.name(), userIcon);
        bundle.putString(IntentExtraKeyEnum.NickName.name(), nickName);
        bundle.putSerializable(IntentExtraKeyEnum.UserIdentityForChatRoom.name(), memberType);
        customDialogFragment.setArguments(bundle);
        return customDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userID = getArguments().getString(IntentExtraKeyEnum.UserID.name());
        userIcon = getArguments().getString(IntentExtraKeyEnum.UserIcon.name());
        nickName = getArguments().getString(IntentExtraKeyEnum.NickName.name());

        // containsKey shows which factory built the fragment, so only the matching role field is
        // filled.
        if (getArguments().containsKey(IntentExtraKeyEnum.UserIdentityForTribe.name()))
            tribeUserTypeEnum = (GlobalConstant.TribeUserTypeEnum) getArguments().getSerializable(IntentExtraKeyEnum.UserIdentityForTribe.name());

        if (getArguments().containsKey(IntentExtraKeyEnum.UserIdentityForChatRoom.name()))
            chatRoomUserTypeEnum = (MemberType) getArguments().getSerializable(IntentExtraKeyEnum.UserIdentityForChatRoom.name());
        //判断用户是否被拉入黑名单
        black = NIMClient.getService(FriendService.class).isInBlackList(userID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);    //去除标题
        this.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);  // 去除背景默认色
        View rootView = inflater.inflate(R.layout.dialogfragment_user_icon_check, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // 显示用户资料
        if (TextUtils.isEmpty(userIcon)) {
            // With no icon URL, it loads AppLayerTools.getUserIcon(nickName) instead and makes the
            // letter placeholder below visible.
            Glide.with(getActivity()).load(AppLayerTools.getUserIcon(nickName)).into(userIconImageView);
        } else {
            Glide.with(getActivity()).load(userIcon).into(userIconImageView);
        }
        // Takes the first character; for example, the nickname "Abc" gives "A". The text is always
        // set, but it is visible only when userIcon is empty.
        userHeadText.setText(nickName.substring(0,1));
        userHeadText.setVisibility(TextUtils.isEmpty(userIcon)?View.VISIBLE:View.GONE);
        userNicknameTextView.setText(nickName);
        // A placeholder that is replaced below whenever a role was passed.
        userIdentityTextView.setText("用户身份");

        // The tribe role wins if both are present. Any tribe role other than Lord or Admin shows
        // the member label on a green badge.
        if (tribeUserTypeEnum != null) {
            // 在部落里面
            if (tribeUserTypeEnum == GlobalConstant.TribeUserTypeEnum.Lord) {
                userIdentityTextView.setVisibility(View.VISIBLE);
                userIdentityTextView.setText("部落主");
                userIdentityTextView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_user_list_identity_background_red));
            } else if (tribeUserTypeEnum == GlobalConstant.TribeUserTypeEnum.Admin) {
                userIdentityTextView.setVisibility(View.VISIBLE);
                userIdentityTextView.setText("管理员");
                userIdentityTextView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_user_list_identity_background_blue));
            } else {
                userIdentityTextView.setVisibility(View.VISIBLE);
                userIdentityTextView.setText("成员");
                userIdentityTextView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_user_list_identity_background_green));
            }
        } else if (chatRoomUserTypeEnum != null) {
            // 判断在聊天室的身份
            if (chatRoomUserTypeEnum == MemberType.CREATOR) {
                userIdentityTextView.setVisibility(View.VISIBLE);
                userIdentityTextView.setText("部落主");
                userIdentityTextView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_user_list_identity_background_red));
            } else if (chatRoomUserTypeEnum == MemberType.ADMIN) {
                userIdentityTextView.setVisibility(View.VISIBLE);
                userIdentityTextView.setText("管理员");
                userIdentityTextView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_user_list_identity_background_blue));
            } else if (chatRoomUserTypeEnum == MemberType.NORMAL) {
                userIdentityTextView.setVisibility(View.VISIBLE);
                userIdentityTextView.setText("成员");
                userIdentityTextView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_user_list_identity_background_green));
            } else {
                // Reached for any MemberType other than CREATOR, ADMIN or NORMAL, and shows the
                // fourth label on a black badge. CREATOR, ADMIN and NORMAL reuse the colours of
                // Lord, Admin and member.
                userIdentityTextView.setVisibility(View.VISIBLE);
                userIdentityTextView.setText("游客");
                userIdentityTextView.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_user_list_identity_background_black));
            }
        }

        //跳转到聊天界面
        gotoP2pChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action list holds only a FileAction and becomes the customization's actions;
                // startChatting also gets null as its last argument.
                SessionCustomization sc = new SessionCustomization();
                ArrayList<BaseAction> list = new ArrayList<>();
                list.add(new FileAction());
                sc.actions=list;
                // Opens a P2P session whose account is this card's userID.
                NimUIKit.startChatting(getActivity(), userID, SessionTypeEnum.P2P, sc, null);
                // Qualified with the outer class because a bare this would be the click listener.
                UserIconCheckDialogFragment.this.dismiss();
            }
        });
        //选择黑名单，进行屏蔽设置
        pingbi.setText(black?"取消屏蔽":"屏蔽");
        pingbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the opposite of the state read in onCreate; for example, when black is
                // true this is a removal. The call is asynchronous, so the dialog closes before
                // any answer arrives.
                setUserBlackStatus(!black);
                UserIconCheckDialogFragment.this.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike TribeOptionDialogFragment, this dismisses before calling the listener.
                UserIconCheckDialogFragment.this.dismiss();

                if (onCancelButtonClickListener != null)
                    onCancelButtonClickListener.onCancelButtonClick();
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Set in onStart because the dialog window is ready by then; 0.8 strongly darkens the
        // screen behind the dialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.8f;
        window.setAttributes(windowParams);
    }


    @Override
    public void onDestroyView() {
        // Pairs with the bind in onCreateView; a second unbind on the same binding throws.
        unbinder.unbind();

        super.onDestroyView();
    }

    /**
     * Only delegates to DialogFragment.dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }


    public interface OnCancelButtonClickListener {
        void onCancelButtonClick();
    }

    /**
     * Optional; the cancel button checks for null and dismisses either way.
     */
    public void setOnCancelButtonClickListener(OnCancelButtonClickListener listener) {
        this.onCancelButtonClickListener = listener;
    }

    /**
     * true adds userID to the NIM blacklist and false removes it. Both calls are asynchronous and
     * return before the server answers; a failure is told by a toast.
     */
    private void setUserBlackStatus(boolean isBlack) {
        // 对话框随后关闭, 失败提示用应用的 context
        final Context context = getActivity().getApplicationContext();
        // Both branches register the same three callbacks, and onSuccess is empty in both, so
        // black and the button text are not refreshed on success.
        if (isBlack){
            NIMClient.getService(FriendService.class).addToBlackList(userID)
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            // 成功
                        }

                        // The NIM error code passed to onFailed is appended to the toast text.
                        @Override
                        public void onFailed(int code) {
                            // 失败
                            Toast.makeText(context, "屏蔽失败: " + code, Toast.LENGTH_SHORT).show();
                        }

                        // Shows the same failure text without a code, because there is no code
                        // here.
                        @Override
                        public void onException(Throwable exception) {
                            // 错误
                            Toast.makeText(context, "屏蔽失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }else {
            // Mirrors the block branch, using removeFromBlackList with its own failure texts.
            NIMClient.getService(FriendService.class).removeFromBlackList(userID)
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            // 成功
                        }

                        @Override
                        public void onFailed(int code) {
                            // 失败
                            Toast.makeText(context, "取消屏蔽失败: " + code, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onException(Throwable exception) {
                            // 错误
                            Toast.makeText(context, "取消屏蔽失败", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

}
