/*
 * Reports Home and recent-apps key presses by listening for the system's close-system-dialogs
 * broadcast and reading its "reason" extra. registerListener creates a receiver and registers it
 * with the stored context, but only when none is active. unregisterListener unregisters it and
 * clears the field, so the pair can be repeated; call them in that order on the same object.
 */
package core_lib.toolutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

public final class SimpleHomeKeyListener {

	/**
	 * TAG
	 */
	private final String TAG = getClass().getSimpleName();

	/**
	 * 广播
	 */
	private BroadcastReceiver homeKeyReceiver;

	/**
	 * 上下文
	 */
	private final Context context;

	/**
	 * homeKeyListener
	 */
	private final IHomeKeyListener homeKeyListener;

	/**
	 * 构造函数
	 */
	public SimpleHomeKeyListener(Context context, IHomeKeyListener homeKeyListener) {
		this.context = context;
		this.homeKeyListener = homeKeyListener;
	}

	/**
	 * registerListener
	 */
	public void registerListener() {
		// The null check makes a repeated registerListener call do nothing instead of registering
		// a second receiver.
		if (homeKeyReceiver == null) {
			IntentFilter intentFilter = new IntentFilter();
			/**
			 * 监听home键和多任务键
			 */
			intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			homeKeyReceiver = new BroadcastReceiver() {
				private static final String SYSTEM_REASON = "reason";
				private static final String SYSTEM_HOME_KEY = "homekey";
				private static final String SYSTEM_RECENT_APPS = "recentapps";

				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if (TextUtils.equals(action, Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
						String reason = intent.getStringExtra(SYSTEM_REASON);
						// Broadcasts with no reason, or with a reason other than the two below,
						// are ignored.
						if (!TextUtils.isEmpty(reason)) {
							switch (reason) {
							case SYSTEM_HOME_KEY:
								if (SimpleHomeKeyListener.this.homeKeyListener != null) {
									SimpleHomeKeyListener.this.homeKeyListener.onHomeKey();
								}
								break;
							case SYSTEM_RECENT_APPS:
								if (SimpleHomeKeyListener.this.homeKeyListener != null) {
									SimpleHomeKeyListener.this.homeKeyListener.onRecentApps();
								}
								break;
							default:
								break;

							}
						}
					}
				}
			};
			/**
			 * 注册广播
			 */
			context.registerReceiver(homeKeyReceiver, intentFilter);
		}
	}

	/**
	 * unregisterListener
	 */
	public void unregisterListener() {
		if (homeKeyReceiver != null) {
			context.unregisterReceiver(homeKeyReceiver);
			// Clearing the field lets a later registerListener register afresh and makes a second
			// unregister call do nothing.
			homeKeyReceiver = null;
		}
	}

	public interface IHomeKeyListener {
		void onHomeKey();

		void onRecentApps();
	}
}
