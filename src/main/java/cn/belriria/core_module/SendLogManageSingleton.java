/*
 * Queues log upload requests and sends them to the server one after another, driven by a handler
 * on the main looper. sendLog and sendDebugLog add a bean to the queue and schedule a check after
 * 10 or 15 seconds. The handler starts a request for the queue head only when the previous request
 * handle is idle. Each request's end schedules another check after 30 seconds, so the queue keeps
 * draining until it is empty. init must supply the network engine before the first check fires.
 */
package cn.belriria.core_module;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.belriria.core.simple_network_engine.domain_net_layer.SimpleNetworkEngine;
import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core_module.domainbean_model.DebugLog.DebugLogNetRequestBean;
import cn.belriria.core_module.domainbean_model.SendLog.SendLogNetRequestBean;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public enum SendLogManageSingleton {

	getInstance;

	private final String TAG = getClass().getSimpleName();

	private SimpleNetworkEngine networkEngine;

	private INetRequestHandle netRequestHandleForSendLog = new NetRequestHandleNilObject();

	/**
	 * The head stays in the queue while its request runs, and only the success or failure callback
	 * removes it.
	 */
	private final Queue<Object> waitingQueue = new ConcurrentLinkedQueue<>();

	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Surplus delayed messages do no harm: a check that finds a request busy or the queue
			// empty does nothing.
			if (netRequestHandleForSendLog.isIdle()) {
				Object head = waitingQueue.peek();
				if (head != null) {
					requestSendLog(head);
				}
			}
		}
	};

	public void init(Context context, SimpleNetworkEngine networkEngine) {
		this.networkEngine = networkEngine;
	}

	public void sendLog(SendLogNetRequestBean netRequestBean) {
		waitingQueue.offer(netRequestBean);
		handler.sendEmptyMessageDelayed(0, 10 * 1000);
	}

	private void requestSendLog(Object requestBean) {
		netRequestHandleForSendLog = networkEngine.requestDomainBean(
				requestBean,
				new IRespondBeanAsyncResponseListener<Object>() {
					@Override
					public void onSuccess(Object responseBean) {
						waitingQueue.poll();
					}

					@Override
					public void onFailure(ErrorBean errorBean) {
						// requeue failed entries unless the server answered 404
						Object requestBean = waitingQueue.poll();
						if (requestBean != null && errorBean.getCode() != 404) {
							waitingQueue.offer(requestBean);
						}
					}

					@Override
					public void onEnd() {
						handler.sendEmptyMessageDelayed(0, 30 * 1000);
					}
				}
		);
	}

	public void sendDebugLog(DebugLogNetRequestBean netRequestBean) {
		waitingQueue.offer(netRequestBean);
		handler.sendEmptyMessageDelayed(0, 15 * 1000);
	}
}
