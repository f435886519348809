/*
 * Shows the latest-version notice as a modal dialog. onCreateView inflates the layout, binds the
 * four text views through ButterKnife, and fills the version name and change log from the latest
 * version info held by AppNewVersionTestSingleton. Back key and outside touch are both blocked, so
 * only the two buttons act. Upgrade only forwards to its listener and leaves the dialog open,
 * while cancel dismisses first and then notifies. When that info marks a forced update the cancel
 * button is hidden, leaving upgrade as the only action.
 */
package com.renvodex.class_app.new_app_download;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.belriria.core_module.AppNewVersionTestSingleton;

import com.renvodex.R;

public class NewAppVersionAlertDialogFragment extends DialogFragment {

    /**
     * Both listeners are optional and can be set any time before a click, because each click
     * handler reads the field and checks it for null at click time.
     */
    private OnUpgradeButtonClickListener onUpgradeButtonClickListener;
    private OnCancelButtonClickListener onCancelButtonClickListener;

    @BindView(R.id.version_name)
    TextView versionName;
    @BindView(R.id.content_textView)
    TextView contentTextView;
    @BindView(R.id.upgrade_button)
    TextView upgradeButton;
    @BindView(R.id.cancel_button)
    TextView cancelButton;

    public NewAppVersionAlertDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, which sets the four view
     * fields back to null.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content view is set, which
        // DialogFragment does after onCreateView returns; the transparent window background lets
        // the layout's own background show.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View rootView = inflater.inflate(R.layout.dialogfragment_new_app_version_alert, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        getDialog().setCanceledOnTouchOutside(false);
        // Swallow the back key so the dialog can only be closed through its buttons
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and up events of the back key; every other
                // key returns false and gets default handling.
                if(keyCode== KeyEvent.KEYCODE_BACK){
                    return true;
                }else{
                    return false;
                }
            }
        });
        upgradeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upgrade does not dismiss, so the listener decides whether the dialog closes.
                if (onUpgradeButtonClickListener != null) {
                    onUpgradeButtonClickListener.onUpgradeButtonClick();
                }
            }
        });
        // Lets a long change log scroll inside the text view.
        contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        versionName.setText("版本号:" + AppNewVersionTestSingleton.getInstance.getAppLatestVersionInfo().getAppVersionName());
        contentTextView.setText(AppNewVersionTestSingleton.getInstance.getAppLatestVersionInfo().getChangeLog());
        // With a forced update, GONE removes cancel from the layout, so together with the blocked
        // back key and outside touch the user cannot close the dialog.
        cancelButton.setVisibility(AppNewVersionTestSingleton.getInstance.getAppLatestVersionInfo().isForceUpdate() ? View.GONE : View.VISIBLE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the listener, so the listener runs with the dialog already
                // closing.
                dismiss();
                if (onCancelButtonClickListener != null) {
                    onCancelButtonClickListener.onCancelButtonClick();
                }
            }
        });

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super; afterwards the view fields are null and any use of them throws
        // NullPointerException.
        unbinder.unbind();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void setOnUpgradeButtonClickListener(OnUpgradeButtonClickListener onUpgradeButtonClickListener) {
        this.onUpgradeButtonClickListener = onUpgradeButtonClickListener;
    }

    public void setOnCancelButtonClickListener(OnCancelButtonClickListener onCancelButtonClickListener) {
        this.onCancelButtonClickListener = onCancelButtonClickListener;
    }

    public interface OnUpgradeButtonClickListener {
        void onUpgradeButtonClick();
    }

    public interface OnCancelButtonClickListener {
        void onCancelButtonClick();
    }

}
