/*
 * Finds each annotated view of CompleteUserInfoActivity by id under a source view and assigns it
 * to the matching field, then clears all of those fields again on unbind.
 */
package com.renvodex.class_app.login_register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvodex.R;

public class CompleteUserInfoActivity_ViewBinding implements Unbinder
{
    private CompleteUserInfoActivity target;

    @UiThread
    public CompleteUserInfoActivity_ViewBinding(CompleteUserInfoActivity target)
    {
        // The activity window's decor view is the root that all ids are searched under.
        this(target, target.getWindow().getDecorView());
    } // CompleteUserInfoActivity_ViewBinding()

    @UiThread
    public CompleteUserInfoActivity_ViewBinding(CompleteUserInfoActivity target, View source)
    {
        this.target = target;

        // Each lookup requires the view to exist with the given type, and the quoted field name is
        // used in the error raised when it does not.
        target.backButton = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'backButton'", TextView.class);
        target.nicknameEditText = Utils.findRequiredViewAsType(source, R.id.nickname_editText, "field 'nicknameEditText'", EditText.class);
        target.maleRadioButton = Utils.findRequiredViewAsType(source, R.id.male_radioButton, "field 'maleRadioButton'", RadioButton.class);
        target.femaleRadioButton = Utils.findRequiredViewAsType(source, R.id.female_radioButton, "field 'femaleRadioButton'", RadioButton.class);
        target.neutralRadioButton = Utils.findRequiredViewAsType(source, R.id.neutral_radioButton, "field 'neutralRadioButton'", RadioButton.class);
        target.userGenderRadioGroup = Utils.findRequiredViewAsType(source, R.id.user_gender_radioGroup, "field 'userGenderRadioGroup'", RadioGroup.class);
        target.completeUserInfoButton = Utils.findRequiredViewAsType(source, R.id.complete_user_info_button, "field 'completeUserInfoButton'", TextView.class);
    } // CompleteUserInfoActivity_ViewBinding()

    @CallSuper
    @Override
    public void unbind()
    {
        CompleteUserInfoActivity target = this.target;

        // Calling unbind a second time throws, because the target was cleared by the first call.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        } // if

        // The target reference is dropped before the fields are nulled, so no later call can reach
        // the activity through this object.
        this.target = null;

        target.backButton = null;
        target.nicknameEditText = null;
        target.maleRadioButton = null;
        target.femaleRadioButton = null;
        target.neutralRadioButton = null;
        target.userGenderRadioGroup = null;
        target.completeUserInfoButton = null;
    } // unbind()
} // class CompleteUserInfoActivity_ViewBinding
