/*
 * Fills the BindView-marked view fields of an EditUserInfoActivity from a view hierarchy and
 * clears them again in unbind. Built from the activity alone, it uses the window's decor view as
 * the search root; the second constructor accepts any root view. Every field is required, and
 * findRequiredViewAsType fails when an id is absent or its view has an unexpected type. The
 * binding is single-use, because unbind throws on a second call.
 */
package com.renvodex.class_app.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;
import com.renvodex.class_app.controls.TitleBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while the binding is active.
   */
  private EditUserInfoActivity target;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Needs setContentView to have run first, or the ids are not yet in the decor view and the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target, View source) {
    this.target = target;

    // Ids and types here match the BindView annotations in EditUserInfoActivity, so a field
    // changed there must change here too.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.nicknameLable = Utils.findRequiredViewAsType(source, R.id.nickname_lable, "field 'nicknameLable'", TextView.class);
    target.nicknameEditText = Utils.findRequiredViewAsType(source, R.id.nickname_editText, "field 'nicknameEditText'", EditText.class);
    target.nickLayout = Utils.findRequiredViewAsType(source, R.id.nick_layout, "field 'nickLayout'", RelativeLayout.class);
    target.maleRadioButton = Utils.findRequiredViewAsType(source, R.id.male_radioButton, "field 'maleRadioButton'", RadioButton.class);
    target.femaleRadioButton = Utils.findRequiredViewAsType(source, R.id.female_radioButton, "field 'femaleRadioButton'", RadioButton.class);
    target.neutralRadioButton = Utils.findRequiredViewAsType(source, R.id.neutral_radioButton, "field 'neutralRadioButton'", RadioButton.class);
    target.userGenderRadioGroup = Utils.findRequiredViewAsType(source, R.id.user_gender_radioGroup, "field 'userGenderRadioGroup'", RadioGroup.class);
    target.genderLayout = Utils.findRequiredViewAsType(source, R.id.gender_layout, "field 'genderLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the views can still be released below.
    EditUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view references, and any later use of them sees null.
    target.titlebar = null;
    target.userHead = null;
    target.nicknameLable = null;
    target.nicknameEditText = null;
    target.nickLayout = null;
    target.maleRadioButton = null;
    target.femaleRadioButton = null;
    target.neutralRadioButton = null;
    target.userGenderRadioGroup = null;
    target.genderLayout = null;
  }
}
