/*
 * Shows a menu dialog for one tribe. createInstance puts the Tribe into the arguments Bundle, and
 * onCreate reads it back before any view exists. onCreateView binds the views and fills in the
 * member count and the logged-in user's nickname and icon within this tribe. It then wires five
 * clickable views: tribe info, member list and edit-own-profile each start an activity, while
 * leave-tribe and cancel only call optional listeners that the caller sets. Each of them dismisses
 * the dialog after acting, and onStart darkens the screen behind the dialog.
 */
package com.renvodex.class_app.app_dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belriria.core.simple_network_engine.error_bean.SimpleIllegalArgumentException;

import com.bumptech.glide.Glide;
import com.renvodex.R;
import com.renvodex.class_app.login_register.EditTribeUserInfoActivity;
import com.renvodex.class_app.trebe_user_list.TribeUserListActivity;
import com.renvodex.class_app.tribeinfo.TribeInfoActivity;

import core_lib.domainbean_model.TribeList.Tribe;
import core_lib.domainbean_model.TribeList.TribeOnlineUser;
import core_lib.project_module.LoginManageSingleton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 部落菜单
 */
public class TribeOptionDialogFragment extends DialogFragment {

    @BindView(R.id.cancel_button)
    TextView cancelButton;
    @BindView(R.id.tribe_desc_layout)
    RelativeLayout tribeDescLayout;
    @BindView(R.id.menu_layout)
    LinearLayout menuLayout;
    @BindView(R.id.tribe_user_count_textView)
    TextView tribeUserCountTextView;
    @BindView(R.id.tribe_user_list_layout)
    RelativeLayout tribeUserListLayout;
    @BindView(R.id.edit_tribe_user_info_layout)
    RelativeLayout editTribeUserInfoLayout;
    @BindView(R.id.tribe_user_info_edit_nickname_textView)
    TextView tribeUserInfoEditNicknameTextView;
    @BindView(R.id.out_tribbe_layout)
    RelativeLayout outTribbeLayout;
    @BindView(R.id.tribe_user_info_edit_user_icon_imageView)
    CircleImageView tribeUserInfoEditUserIconImageView;
    /**
     * Read from the arguments in onCreate; createInstance rejects null, so a fragment built
     * through it always has a tribe here.
     */
    private Tribe tribe;
    /**
     * Returned by ButterKnife.bind and used once in onDestroyView; a second unbind on the same
     * binding throws.
     */
    private Unbinder unbinder;
    /**
     * Optional; when it is null, the cancel button only dismisses.
     */
    private OnCancelButtonClickListener onCancelButtonClickListener;

    /**
     * Starts as a fresh TribeOnlineUser and is replaced in onCreateView by the member whose ID
     * matches the login. If no member matches, the fresh object's values are what get shown and
     * passed to the edit screen.
     */
    TribeOnlineUser chooseTribeThisUserNickNameAndUserIcon = new TribeOnlineUser();

    // 输入参数
    private enum IntentExtraKeyEnum {
        /**
         * Its name() is the Bundle key, so createInstance and onCreate always use the same key.
         */
        Tribe
    }

    /**
     * The tribe goes into the arguments rather than a plain field so it survives when the system
     * recreates the fragment; the null check lets onCreateView dereference it without checks.
     */
    public static TribeOptionDialogFragment createInstance(Tribe tribe) throws SimpleIllegalArgumentException {
        if (tribe == null)
            throw new SimpleIllegalArgumentException("tribe为空");

        TribeOptionDialogFragment customDialogFragment = new TribeOptionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(IntentExtraKeyEnum.Tribe.name(), tribe);
        customDialogFragment.setArguments(bundle);

        return customDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before onCreateView, which needs tribe for the count and the member lookup.
        tribe = (Tribe) getArguments().getSerializable(IntentExtraKeyEnum.Tribe.name());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);    //去除标题
        this.getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);  // 去除背景默认色
        // attachToRoot is false because the DialogFragment itself places the returned view in its
        // dialog.
        View rootView = inflater.inflate(R.layout.dialogfragment_tribe_check, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        tribeDescLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A SimpleIllegalArgumentException from the intent factory is only printed,
                    // and the dialog is dismissed in either case.
                    startActivity(TribeInfoActivity.newIntentWithTribe(getActivity(),tribe));
                } catch (SimpleIllegalArgumentException e) {
                    e.printStackTrace();
                }

                dismiss();
            }
        });
        // Shows the size of the member list carried by the Tribe; for example, a list of 12
        // members shows "12".
        tribeUserCountTextView.setText(String.valueOf(tribe.getUserList().size()));
        tribeUserListLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = TribeUserListActivity.newIntent(getActivity(), tribe.getTribeID());
                    startActivity(intent);
                } catch (SimpleIllegalArgumentException e) {
                    e.printStackTrace();
                }

                dismiss();
            }
        });
        outTribbeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This view leaves nothing itself; the caller's listener does the work, and
                // without a listener the view just closes the dialog.
                if (onOutTribeButtonClickListener != null)
                    onOutTribeButtonClickListener.onOutTribeButtonClick();

                dismiss();
            }
        });

        // Checks every member and keeps the last one whose user ID equals the login ID. For
        // example, with members A, B and C and a login ID equal to B's, B is kept.
        for (int i = 0; i < tribe.getUserList().size(); i++) {
            String userId = LoginManageSingleton.getInstance.getUserId();
            if (tribe.getUserList().get(i).getUserID().equals(userId)) {
                chooseTribeThisUserNickNameAndUserIcon = tribe.getUserList().get(i);
            }
        }
        Glide.with(this).load(chooseTribeThisUserNickNameAndUserIcon.getUserIcon()).into(tribeUserInfoEditUserIconImageView);
        tribeUserInfoEditNicknameTextView.setText(chooseTribeThisUserNickNameAndUserIcon.getNickName());
        editTribeUserInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //选择该部落用户在该部落的用户信息进行编辑
                try {
                    // Hands over the tribe ID and the member's current nickname, icon and gender
                    // so the edit screen starts from the present values.
                    startActivity(EditTribeUserInfoActivity.newIntentWithTribeUserNickNameAndTribeUserIcon(getActivity(), tribe.getTribeID(), chooseTribeThisUserNickNameAndUserIcon.getNickName() , chooseTribeThisUserNickNameAndUserIcon.getUserIcon(),chooseTribeThisUserNickNameAndUserIcon.getUserGender()));
                } catch (SimpleIllegalArgumentException e) {
                    e.printStackTrace();
                }
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (onCancelButtonClickListener != null)
                    onCancelButtonClickListener.onCancelButtonClick();

                dismiss();
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Done in onStart because the dialog window is set up by then; a dimAmount of 0.8 on the 0
        // to 1 scale darkens what lies behind the dialog strongly.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = 0.8f;
        window.setAttributes(windowParams);
    }


    @Override
    public void onDestroyView() {
        // Nulls the bound fields before the view is destroyed. It needs exactly one matching bind,
        // because unbinding twice throws IllegalStateException.
        unbinder.unbind();

        super.onDestroyView();
    }


    /**
     * Only delegates to the DialogFragment implementation, as dismiss below does.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public interface OnCancelButtonClickListener {
        void onCancelButtonClick();
    }

    /**
     * Replaces any earlier listener; passing null turns the callback off.
     */
    public void setOnCancelButtonClickListener(OnCancelButtonClickListener listener) {
        this.onCancelButtonClickListener = listener;
    }

    /**
     * Optional, like onCancelButtonClickListener; it is checked for null before each call.
     */
    private OnOutTribeButtonClickListener onOutTribeButtonClickListener;

    public interface OnOutTribeButtonClickListener {
        void onOutTribeButtonClick();
    }

    public void setOnOutTribeButtonClickListener(OnOutTribeButtonClickListener listener) {
        this.onOutTribeButtonClickListener = listener;
    }

}
