package cn.belriria.controls.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 这是广告条中每项点显示的Holder
 *
 */
public interface Holder<T> extends com.renvodex.class_app.controls.convenientbanner.holder.Holder<T> {

	/**
	 * create view
	 *
	 * @param context the context of application
	 * @return the holder's view
	 */
	View createView(Context context);

	/**
	 * update UI
	 *
	 * @param context the context of application
	 * @param position the position of item
	 * @param data the concrete data
	 */
	void UpdateUI(Context context,int position, T data);
}
