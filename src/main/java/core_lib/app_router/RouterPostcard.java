package core_lib.app_router;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import cn.belriria.core_module.SendLogManageSingleton;
import cn.belriria.core_module.domainbean_model.SendLog.SendLogNetRequestBean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * 包装参数
 */
public class RouterPostcard {

    /**
     * Holds the extras copied into the Intent at navigation time. It starts empty from the
     * constructor and may be replaced wholesale by with(Bundle).
     */
    private Bundle mBundle;
    //标签值
    private Object tag;
    //flag（启动模式等）
    private int flags = -1;
    // 动画开始
    private int enterAnim = -1;
    // 动画结束
    private int exitAnim = -1;

    // Animation扔进来，以支持Fragment使用
    private Bundle optionsCompat;

    // 目的地类
    private Class<?> destination;
    //日志上报数据
    private SendLogNetRequestBean log;



    private Bundle getOptionsBundle() {
        return optionsCompat;
    }

    private int getEnterAnim() {
        return enterAnim;
    }

    private int getExitAnim() {
        return exitAnim;
    }

    private Object getTag() {
        return tag;
    }

    private RouterPostcard setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Returns the live bundle, not a copy, so changes made through it affect the next navigation.
     */
    protected Bundle getExtras() {
        return mBundle;
    }

    /**
     * Each postcard starts with its own empty bundle. A null destination is accepted here but
     * rejected with a toast at navigation time.
     */
    public RouterPostcard(Class<?> destination) {
        mBundle = new Bundle();
        this.destination = destination;
    }

    /**
     * May set null. That is only caught when navigation is attempted.
     */
    public void setDestination(Class<?> destination) {
        this.destination = destination;
    }

    /**################################################界面跳转############################################################**/

    //app用fragment
    private Fragment appFragment;
    //support fragment
    private android.support.v4.app.Fragment supportFragment;

    /**
     * Makes the start go through this fragment, so the result is delivered to the fragment.
     * Setting a support fragment as well has no effect while this one is non-null.
     */
    public RouterPostcard asFragment(Fragment fragment){
        this.appFragment = fragment;
        return this;
    }

    /**
     * Used only when no app Fragment was set.
     */
    public RouterPostcard asFragment(android.support.v4.app.Fragment fragment){
        this.supportFragment = fragment;
        return this;
    }

    /**
     * A plain start with no result expected, because the request code is -1.
     */
    public void navigation(Context context) {
        _navigation(context, -1);
    }

    /**
     * The request code must be positive to get a result back. Any value of 0 or below behaves like
     * navigation(Context).
     */
    public void navigation(Activity activity, int requestCode) {
        _navigation(activity, requestCode);
    }

    private void _navigation(final Context context, final int requestCode) {

        // The parameter is already typed Context, so only null fails this test, and navigation
        // then returns without any message.
        if (!(context instanceof Context)) {
            return;
        }

        // Checked before the extras so that a missing destination is reported first.
        if (destination == null) {
            Toast.makeText(context, "请选择要跳转的目的地界面.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Every extra counts as required: a key mapped to null or to an empty String stops
        // navigation with a toast naming that key. Only String is checked for emptiness, so an
        // empty CharSequence of another type, an empty array or an empty list passes. Callers that
        // want a blank value dropped must use the allBlankToNull overloads so the key is absent
        // rather than empty.
        if (!getExtras().isEmpty()) {
            for (String key : getExtras().keySet()) {
                Object canBeEmpty = getExtras().get(key);
                if (null == canBeEmpty || (canBeEmpty instanceof String && TextUtils.isEmpty((String) canBeEmpty))) {
                    Toast.makeText(context, "必传入参 " + key + " 不能为空.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }

        // The extras are copied into the Intent here, so with* calls made after this point do not
        // affect this launch.
        final Intent intent = new Intent(context, destination);
        intent.putExtras(this.getExtras());

        int flags = getFlags();
        // The flag value -1 means no flags were set. Explicit flags replace the whole flag set
        // rather than adding to it, so a non-Activity context given explicit flags gets no
        // FLAG_ACTIVITY_NEW_TASK unless the caller includes it.
        if (-1 != flags) {
            intent.setFlags(flags);
        } else if (!(context instanceof Activity)) { // Non activity context needs a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // The start is posted to the main looper, so this method returns before the activity is
        // launched. Any exception thrown during the start surfaces only as a toast inside the
        // runnable and never reaches the caller. The checks above run synchronously on the calling
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no fragment set, the start goes through the context. An Activity
                    // context uses ActivityCompat so the options bundle is honoured, and other
                    // contexts call startActivity directly.
                    if (appFragment == null && supportFragment==null) {
                        if (context instanceof Activity) {
                            // Only a positive request code starts for result. navigation(Context)
                            // passes -1, and a code of 0 or below also falls through to a plain
                            // start.
                            if (requestCode>0) { // Need start for result
                                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, getOptionsBundle());
                            } else {
                                ActivityCompat.startActivity((Activity) context, intent, getOptionsBundle());
                            }
                        }else {
                            context.startActivity(intent, getOptionsBundle());
                        }
                    } else {
                        if (requestCode>0) {
                            if (appFragment!=null){
                                appFragment.startActivityForResult(intent, requestCode, getOptionsBundle());
                            }else {
                                supportFragment.startActivityForResult(intent, requestCode, getOptionsBundle());
                            }
                        } else {
                            if (appFragment!=null){
                                appFragment.startActivity(intent, getOptionsBundle());
                            }else {
                                supportFragment.startActivity(intent, getOptionsBundle());
                            }
                        }
                    }

                    // The transition override runs after the start call, in the same runnable,
                    // because overridePendingTransition applies to the start that was just made. A
                    // side left at -1 becomes 0, meaning no animation for that side; for example,
                    // withTransition(R.anim.in, -1) overrides with (R.anim.in, 0). It is applied
                    // only when the context is an Activity, even when a fragment did the start.
                    if ((-1 != getEnterAnim() || -1 != getExitAnim()) && context instanceof Activity) {
                        ((Activity) context).overridePendingTransition(getEnterAnim() == -1 ? 0 : getEnterAnim(), getExitAnim() == -1 ? 0 : getExitAnim());
                    }

                    // The log is sent only after a start call returned normally. If any start
                    // above throws, control jumps to the catch and nothing is reported.
                    if(log!=null){
                        SendLogManageSingleton.getInstance.sendLog(log);
                    }

                } catch (Exception e) {
                    // The toast runs on the main thread because it is inside the posted runnable.
                    // The exception text may be null.
                    Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 使用现有Bundle
     * @param bundle
     * @return
     */
    protected RouterPostcard with(Bundle bundle) {
        // The given bundle is adopted by reference, discarding all extras added so far. Later
        // with* calls write into the caller's bundle. A null bundle keeps the current one.
        if (null != bundle) {
            mBundle = bundle;
        }
        return this;
    }

    /**
     * Set flags for target postcard.
     *
     * @param flags a FLAG defined in Intent.FLAG_XXXXXX
     * @return this
     */
    public RouterPostcard withFlags(@RouterPostcard.FlagInt int flags) {
        // Overwrites any earlier flags; no combining is done here. Passing -1 restores the default
        // behaviour.
        this.flags = flags;
        return this;
    }

    private int getFlags(){
        return flags;
    }

    /**
     * Inserts a String value into the mapping of this Bundle, replacing any existing value for the given key.
     * Either key or value may be null.
     *
     * @param key   String, or null
     * @param value String, or null
     * @return current
     */
    protected RouterPostcard withString(@Nullable String key, @Nullable String value) {
        // Without allBlankToNull, a null or empty value is kept under the key and will make
        // navigation refuse to start.
        return withString(key, value, false);
    }

    /**
     * Inserts a String value into the mapping of this Bundle, replacing any existing value for the given key.
     *
     * @param key          The key to be used for put a {@code value}.
     * @param value        String, or null
     * @param allBlankToNull Remove the key when the value is null or empty.
     * @return current
     */
    protected RouterPostcard withString(@Nullable String key, @Nullable String value, boolean allBlankToNull) {
        // The value is stored first and removed only afterwards. With allBlankToNull, a null or
        // empty value therefore leaves the key absent, even if the key held an earlier value.
        // Without the flag, an empty string stays in the bundle and will block navigation.
        mBundle.putString(key, value);
        if (allBlankToNull && TextUtils.isEmpty(value)) {
            mBundle.remove(key);
        }
        return this;
    }

    /**
     * Inserts a boolean value into the mapping of this Bundle, replacing any existing value for the given key.
     *
     * @param key   a String, or null
     * @param value a boolean
     * @return current
     */
    protected RouterPostcard withBoolean(@Nullable String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    /**
     * Inserts a short value into the mapping of this Bundle, replacing any existing value for the given key.
     *
     * @param key   a String, or null
     * @param value a short
     * @return current
     */
    protected RouterPostcard withShort(@Nullable String key, short value) {
        mBundle.putShort(key, value);
        return this;
    }

    /**
     * Inserts an int value into the mapping of this Bundle, replacing any existing value for the given key.
     *
     * @param key   a String, or null
     * @param value an int
     * @return current
     */
    protected RouterPostcard withInt(@Nullable String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    /**
     * Inserts a long value into the mapping of this Bundle, replacing any existing value for the given key.
     *
     * @param key   a String, or null
     * @param value a long
     * @return current
     */
    protected RouterPostcard withLong(@Nullable String key, long value) {
        mBundle.putLong(key, value);
        return this;
    }

    /**
     * Inserts a double value into the mapping of this Bundle, replacing any existing value for the given key.
     *
     * @param key   a String, or null
     * @param value a double
     * @return current
     */
    protected RouterPostcard withDouble(@Nullable String key, double value) {
        mBundle.putDouble(key, value);
        return this;
    }

    /**
     * Inserts a byte value into the mapping of this Bundle, replacing any existing value for the given key.
     *
     * @param key   a String, or null
     * @param value a byte
     * @return current
     */
    protected RouterPostcard withByte(@Nullable String key, byte value) {
        mBundle.putByte(key, value);
        return this;
    }

    /**
     * Inserts a char value into the mapping of this Bundle, replacing any existing value for the given key.
     *
     * @param key   a String, or null
     * @param value a char
     * @return current
     */
    protected RouterPostcard withChar(@Nullable String key, char value) {
        mBundle.putChar(key, value);
        return this;
    }

    /**
     * Inserts a float value into the mapping of this Bundle, replacing any existing value for the given key.
     *
     * @param key   a String, or null
     * @param value a float
     * @return current
     */
    protected RouterPostcard withFloat(@Nullable String key, float value) {
        mBundle.putFloat(key, value);
        return this;
    }

    /**
     * Inserts a CharSequence value into the mapping of this Bundle, replacing any existing value for the given key.
     * Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a CharSequence, or null
     * @return current
     */
    protected RouterPostcard withCharSequence(@Nullable String key, @Nullable CharSequence value) {
        return withCharSequence(key, value, false);
    }

    /**
     * Inserts a CharSequence value into the mapping of this Bundle, replacing any existing value for the given key.
     *
     * @param key          The key to be used for put a {@code value}.
     * @param value        a CharSequence, or null
     * @param allBlankToNull Remove the key when the value is null or empty.
     * @return current
     */
    protected RouterPostcard withCharSequence(@Nullable String key, @Nullable CharSequence value, boolean allBlankToNull) {
        // Same put-then-remove order as withString. TextUtils.isEmpty covers both null and zero
        // length, so either one removes the key when the flag is set.
        mBundle.putCharSequence(key, value);
        if (allBlankToNull && TextUtils.isEmpty(value)) {
            mBundle.remove(key);
        }
        return this;
    }

    /**
     * Inserts a Parcelable value into the mapping of this Bundle, replacing any existing value for the given key.
     * Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a Parcelable object, or null
     * @return current
     */
    protected RouterPostcard withParcelable(@Nullable String key, @Nullable Parcelable value) {
        return withParcelable(key, value, false);
    }

    /**
     * Inserts a Parcelable value into the mapping of this Bundle, replacing any existing value for the given key.
     *
     * @param key          The key to be used for put a {@code value}.
     * @param value        a Parcelable object, or null
     * @param allBlankToNull Remove the key when the value is null.
     * @return current
     */
    protected RouterPostcard withParcelable(@Nullable String key, @Nullable Parcelable value, boolean allBlankToNull) {
        // Here allBlankToNull reacts to null only, because a Parcelable has no notion of
        // emptiness. The same null-only rule holds for every array, list, Serializable and Bundle
        // overload below.
        mBundle.putParcelable(key, value);
        if (allBlankToNull && value == null) {
            mBundle.remove(key);
        }
        return this;
    }

    /**
     * Inserts an array of Parcelable values into the mapping of this Bundle,
     * replacing any existing value for the given key. Either key or value may
     * be null.
     *
     * @param key   a String, or null
     * @param value an array of Parcelable objects, or null
     * @return current
     */
    protected RouterPostcard withParcelableArray(@Nullable String key, @Nullable Parcelable[] value) {
        return withParcelableArray(key, value, false);
    }

    /**
     * Inserts an array of Parcelable values into the mapping of this Bundle,
     * replacing any existing value for the given key.
     *
     * @param key          The key to be used for put a {@code value}.
     * @param value        an array of Parcelable objects, or null
     * @param allBlankToNull Remove the key when the value is null.
     * @return current
     */
    protected RouterPostcard withParcelableArray(@Nullable String key, @Nullable Parcelable[] value, boolean allBlankToNull) {
        mBundle.putParcelableArray(key, value);
        if (allBlankToNull && value == null) {
            mBundle.remove(key);
        }
        return this;
    }

    /**
     * Inserts a List of Parcelable values into the mapping of this Bundle,
     * replacing any existing value for the given key. Either key or value may
     * be null.
     *
     * @param key   a String, or null
     * @param value an ArrayList of Parcelable objects, or null
     * @return current
     */
    protected RouterPostcard withParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value) {
        return withParcelableArrayList(key, value, false);
    }

    /**
     * Inserts a List of Parcelable values into the mapping of this Bundle,
     * replacing any existing value for the given key.
     *
     * @param key          The key to be used for put a {@code value}.
     * @param value        an ArrayList of Parcelable objects, or null
     * @param allBlankToNull Remove the key when the value is null.
     * @return current
     */
    protected RouterPostcard withParcelableArrayList(@Nullable String key, @Nullable ArrayList<? extends Parcelable> value, boolean allBlankToNull) {
        mBundle.putParcelableArrayList(key, value);
        if (allBlankToNull && value == null) {
            mBundle.remove(key);
        }
        return this;
    }

    /**
     * Inserts a SparceArray of Parcelable values into the mapping of this
     * Bundle, replacing any existing value for the given key.  Either key
     * or value may be null.
     *
     * @param key   a String, or null
     * @param value a SparseArray of Parcelable objects, or null
     * @return current
     */
    protected RouterPostcard withSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value) {
        return withSparseParcelableArray(key, value, false);
    }

    /**
     * Inserts a SparceArray of Parcelable values into the mapping of this
     * Bundle, replacing any existing value for the given key.
     *
     * @param key          The key to be used for put a {@code value}.
     * @param value        a SparseArray of Parcelable objects, or null
     * @param allBlankToNull Remove the key when the value is null.
     * @return current
     */
    protected RouterPostcard withSparseParcelableArray(@Nullable String key, @Nullable SparseArray<? extends Parcelable> value, boolean allBlankToNull) {
        mBundle.putSparseParcelableArray(key, value);
        if (allBlankToNull && value == null) {
            mBundle.remove(key);
        }
        return this;
    }

    /**
     * Inserts an ArrayList value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value an ArrayList object, or null
     * @return current
     */
    protected RouterPostcard withIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value) {
        return withIntegerArrayList(key, value, false);
    }

    /**
     * Inserts an ArrayList value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key          The key to be used for put a {@code value}.
     * @param value        an ArrayList&lt;Integer&gt; object, or null
     * @param allBlankToNull Remove the key when the value is null.
     * @return current
     */
    protected RouterPostcard withIntegerArrayList(@Nullable String key, @Nullable ArrayList<Integer> value, boolean allBlankToNull) {
        mBundle.putIntegerArrayList(key, value);
        if (allBlankToNull && value == null) {
            mBundle.remove(key);
        }
        return this;
    }

    /**
     * Inserts an ArrayList value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value an ArrayList&lt;String&gt; object, or null
     * @return current
     */
    protected RouterPostcard withStringArrayList(@Nullable String key, @Nullable ArrayList<String> value) {
        return withStringArrayList(key, value, false);
    }

    /**
     * Inserts an ArrayList value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key          The key to be used for put a {@code value}.
     * @param value        an ArrayList&lt;String&gt; object, or null
     * @param allBlankToNull Remove the key when the value is null.
     * @return current
     */
    protected RouterPostcard withStringArrayList(@Nullable String key, @Nullable ArrayList<String> value, boolean allBlankToNull) {
        mBundle.putStringArrayList(key, value);
        if (allBlankToNull && value == null) {
            mBundle.remove(key);
        }
        return this;
    }

    /**
     * Inserts an ArrayList value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value an ArrayList&lt;CharSequence&gt; object, or null
     * @return current
     */
    protected RouterPostcard withCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value) {
        return withCharSequenceArrayList(key, value, false);
    }

    /**
     * Inserts an ArrayList value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key          The key to be used for put a {@code value}.
     * @param value        an ArrayList&lt;CharSequence&gt; object, or null
     * @param allBlankToNull Remove the key when the value is null.
     * @return current
     */
    protected RouterPostcard withCharSequenceArrayList(@Nullable String key, @Nullable ArrayList<CharSequence> value, boolean allBlankToNull) {
        mBundle.putCharSequenceArrayList(key, value);
        if (allBlankToNull && value == null) {
            mBundle.remove(key);
        }
        return this;
    }

    /**
     * Inserts a Serializable value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a Serializable object, or null
     * @return current
     * @see Bundle#putSerializable(String, Serializable)
     */
    protected RouterPostcard withSerializable(@Nullable String key, @Nullable Serializable value) {
        return withSerializable(key, value, false);
    }

    /**
     * Inserts a Serializable value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key          The key to be used for put a {@code value}.
     * @param value        a Serializable object, or null
     * @param allBlankToNull Remove the key when the value is null.
     * @return current
     * @see Bundle#putSerializable(String, Serializable)
     */
    protected RouterPostcard withSerializable(@Nullable String key, @Nullable Serializable value, boolean allBlankToNull) {
        mBundle.putSerializable(key, value);
        if (allBlankToNull && value == null) {
            mBundle.remove(key);
        }
        return this;
    }

    /**
     * Inserts a byte array value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a byte array object, or null
     * @return current
     */
    protected RouterPostcard withByteArray(@Nullable String key, @Nullable byte[] value) {
        return withByteArray(key, value, false);
    }

    /**
     * Inserts a byte array value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key          The key to be used for put a {@code value}.
     * @param value        a byte array object, or null
     * @param allBlankToNull Remove the key when the value is null.
     * @return current
     */
    protected RouterPostcard withByteArray(@Nullable String key, @Nullable byte[] value, boolean allBlankToNull) {
        mBundle.putByteArray(key, value);
        if (allBlankToNull && value == null) {
            mBundle.remove(key);
        }
        return this;
    }

    /**
     * Inserts a short array value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a short array object, or null
     * @return current
     */
    protected RouterPostcard withShortArray(@Nullable String key, @Nullable short[] value) {
        return withShortArray(key, value, false);
    }

    /**
     * Inserts a short array value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key          The key to be used for put a {@code value}.
     * @param value        a short array object, or null
     * @param allBlankToNull Remove the key when the value is null.
     * @return current
     */
    protected RouterPostcard withShortArray(@Nullable String key, @Nullable short[] value, boolean allBlankToNull) {
        mBundle.putShortArray(key, value);
        if (allBlankToNull && value == null) {
            mBundle.remove(key);
        }
        return this;
    }

    /**
     * Inserts a char array value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a char array object, or null
     * @return current
     */
    protected RouterPostcard withCharArray(@Nullable String key, @Nullable char[] value) {
        return withCharArray(key, value, false);
    }

    /**
     * Inserts a char array value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key          The key to be used for put a {@code value}.
     * @param value        a char array object, or null
     * @param allBlankToNull Remove the key when the value is null.
     * @return current
     */
    protected RouterPostcard withCharArray(@Nullable String key, @Nullable char[] value, boolean allBlankToNull) {
        mBundle.putCharArray(key, value);
        if (allBlankToNull && value == null) {
            mBundle.remove(key);
        }
        return this;
    }

    /**
     * Inserts a float array value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a float array object, or null
     * @return current
     */
    protected RouterPostcard withFloatArray(@Nullable String key, @Nullable float[] value) {
        return withFloatArray(key, value, false);
    }

    /**
     * Inserts a float array value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key          The key to be used for put a {@code value}.
     * @param value        a float array object, or null
     * @param allBlankToNull Remove the key when the value is null.
     * @return current
     */
    protected RouterPostcard withFloatArray(@Nullable String key, @Nullable float[] value, boolean allBlankToNull) {
        mBundle.putFloatArray(key, value);
        if (allBlankToNull && value == null) {
            mBundle.remove(key);
        }
        return this;
    }

    /**
     * Inserts a CharSequence array value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a CharSequence array object, or null
     * @return current
     */
    protected RouterPostcard withCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value) {
        return withCharSequenceArray(key, value, false);
    }

    /**
     * Inserts a CharSequence array value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key          The key to be used for put a {@code value}.
     * @param value        a CharSequence array object, or null
     * @param allBlankToNull Remove the key when the value is null.
     * @return current
     */
    protected RouterPostcard withCharSequenceArray(@Nullable String key, @Nullable CharSequence[] value, boolean allBlankToNull) {
        mBundle.putCharSequenceArray(key, value);
        if (allBlankToNull && value == null) {
            mBundle.remove(key);
        }
        return this;
    }

    /**
     * Inserts a Bundle value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key   a String, or null
     * @param value a Bundle object, or null
     * @return current
     */
    protected RouterPostcard withBundle(@Nullable String key, @Nullable Bundle value) {
        return withBundle(key, value, false);
    }

    /**
     * Inserts a Bundle value into the mapping of this Bundle, replacing
     * any existing value for the given key. Either key or value may be null.
     *
     * @param key          The key to be used for put a {@code value}.
     * @param value        a Bundle object, or null
     * @param allBlankToNull Remove the key when the value is null.
     * @return current
     */
    protected RouterPostcard withBundle(@Nullable String key, @Nullable Bundle value, boolean allBlankToNull) {
        mBundle.putBundle(key, value);
        if (allBlankToNull && value == null) {
            mBundle.remove(key);
        }
        return this;
    }

    /**
     * Set normal transition anim
     *
     * @param enterAnim enter
     * @param exitAnim  exit
     */
    public RouterPostcard withTransition(int enterAnim, int exitAnim) {
        // Pass -1 for a side to leave it unset. If both sides are -1, no transition override
        // happens at all.
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        return this;
    }

    /**
     * Use ActivityOptionsCompat of activity.
     *
     * @param compat compat
     */
    @RequiresApi(16)
    public RouterPostcard withOptionsCompat(ActivityOptionsCompat compat) {
        // A null compat keeps any options already set. The converted bundle is passed unchanged to
        // whichever start call runs. While it stays null, each start uses default options.
        if (null != compat) {
            optionsCompat = compat.toBundle();
        }
        return this;
    }

    /**
     * A null argument clears any earlier log, so nothing is sent.
     */
    public RouterPostcard withLog(SendLogNetRequestBean log) {
        this.log = log;
        return this;
    }

    /**
     * Source-only marker. It declares no allowed values, so any int is accepted by withFlags.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FlagInt {
    }
}
