/*
 * Copies eight views of a user-icon dialog fragment's inflated layout into that fragment's fields,
 * and later clears them. The constructor must run after inflation and before the fragment touches
 * any of these fields. unbind() must run once the view is torn down, and only once.
 */
package com.renvodex.class_app.app_dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserIconCheckDialogFragment_ViewBinding implements Unbinder {
    private UserIconCheckDialogFragment target;

    @UiThread
    public UserIconCheckDialogFragment_ViewBinding(UserIconCheckDialogFragment target, View source) {
        this.target = target;

        // Each lookup is typed and required, so a missing id or a view of another class fails
        // here, at bind time. The quoted field name labels that failure.
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", TextView.class);
        target.userNicknameTextView = Utils.findRequiredViewAsType(source, R.id.user_nickname_textView, "field 'userNicknameTextView'", TextView.class);
        target.userIdentityTextView = Utils.findRequiredViewAsType(source, R.id.user_identity_textView, "field 'userIdentityTextView'", TextView.class);
        target.gotoP2pChatButton = Utils.findRequiredViewAsType(source, R.id.goto_p2p_chat_button, "field 'gotoP2pChatButton'", TextView.class);
        target.pingbi = Utils.findRequiredViewAsType(source, R.id.pingbi, "field 'pingbi'", TextView.class);
        target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", RelativeLayout.class);
        target.userIconImageView = Utils.findRequiredViewAsType(source, R.id.user_icon_imageView, "field 'userIconImageView'", CircleImageView.class);
        target.userHeadText = Utils.findRequiredViewAsType(source, R.id.user_head_text, "field 'userHeadText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserIconCheckDialogFragment target = this.target;
        // A second unbind() throws, because the first one nulls this.target on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code that still reads these fields gets null instead of a stale view.
        target.cancelButton = null;
        target.userNicknameTextView = null;
        target.userIdentityTextView = null;
        target.gotoP2pChatButton = null;
        target.pingbi = null;
        target.menuLayout = null;
        target.userIconImageView = null;
        target.userHeadText = null;
    }
}
