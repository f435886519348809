/*
 * Handles up-vote taps by flipping an object's vote state and count locally at once, then sending
 * the change to the server later from a queue. upVote updates the object, tells the caller's
 * receiver, and pushes an operation onto waitingQueue, or cancels a queued opposite one. The first
 * call also starts a main-thread handler that wakes every 3 seconds. On each wake-up, if the
 * previous request has finished, the handler takes the head of the queue and requestUpVote sends
 * it, so one request is in flight at a time. When the server answers, the object is restored or
 * rolled back, and the receiver is told only if it was registered with
 * registerUpVoteResultReceiver.
 */
package core_lib.upvote;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.belriria.core.simple_network_engine.domain_net_layer.domainbean.IRespondBeanAsyncResponseListener;
import cn.belriria.core.simple_network_engine.error_bean.ErrorBean;
import cn.belriria.core.simple_network_engine.net_layer.INetRequestHandle;
import cn.belriria.core.simple_network_engine.net_layer.NetRequestHandleNilObject;
import cn.belriria.core.utils.ApplicationSingleton;
import cn.belriria.core.utils.DebugLog;

import core_lib.domainbean_model.UpVote.UpVoteNetRequestBean;
import core_lib.domainbean_model.UpVote.UpVoteNetRespondBean;
import core_lib.global_data_cache.GlobalConstant.OperationTypeEnum;
import core_lib.simple_network_engine.AppNetworkEngineSingleton;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

/**
 * The single enum constant gives one shared instance, so all callers share its queue and timer
 * state.
 */
public enum SimpleUpVoteManageSingleton {
    
    getInstance;
    
    private static final String TAG = "SimpleUpVoteManageSingleton";

    /**
     * Gates the server-result callbacks: a receiver given to upVote hears the server outcome only
     * while it is in this set, so unregistering stops late callbacks to it.
     */
    private final Set<IUpVoteResultReceiver> mReceivers = new HashSet<>();
    
    /**
     * Set on the first upVote so that the handler loop is started only once; no code here clears
     * it, and the loop keeps reposting itself.
     */
    private boolean isTurnOnTimer;

    /**
     * Holds pending operations, at most one per object id and type. New ones go to the head and
     * the handler takes from the head, so the most recently tapped object is sent first. Access is
     * guarded by the queue's own monitor.
     */
    private final LinkedList<UpVoteModel> waitingQueue = new LinkedList<>();
    
    // Polls the waiting queue every 3 seconds and sends at most one up-vote request at a time
    private Handler handler = new Handler(Looper.getMainLooper()) {
        
        @Override
        public void handleMessage(Message msg) {
            
            DebugLog.e(TAG, "----------------------------------       \u8ba1\u65f6\u5668\u56de\u8c03         ------------------------------------------ ");

            // Skips this tick while the last request is still running; the queue is left untouched
            // and checked again 3 seconds later.
            if (netRequestHandleForUpVote.isIdle()) {
                
                UpVoteModel needToPostUpVoteModel = null;
                
                synchronized (waitingQueue) {
                    
                    DebugLog.e(TAG, "\u7b49\u5f85\u961f\u5217\u957f\u5ea6 = " + waitingQueue.size());
                    
                    if (!waitingQueue.isEmpty()) {
                        needToPostUpVoteModel = waitingQueue.removeFirst();
                    }
                }
                
                // The model is null when the queue was empty, and requestUpVote returns at once in
                // that case.
                requestUpVote(needToPostUpVoteModel);
            }

            // Reposted on every tick, whether or not anything was sent, which keeps the 3-second
            // loop running.
            sendEmptyMessageDelayed(0, 3 * 1000);
        }
    };
    

    /**
     * Holds the handle of the most recent request. It is replaced on each send, and its isIdle
     * state is what limits sending to one request at a time.
     */
    private INetRequestHandle netRequestHandleForUpVote = new NetRequestHandleNilObject();


    public void upVote(IUpVoteObject upVoteObject, IUpVoteResultReceiver receiver) {
        
        if (!isValidUpVoteObject(upVoteObject)) {
            return;
        }
        
        // Update the object locally right away; the server request happens later
        OperationTypeEnum latestOperation = upVoteObject.isUpVote()
                ? OperationTypeEnum.Cancel
                : OperationTypeEnum.Continue;
        
        upVoteObject.setUpVote(!upVoteObject.isUpVote());
        
        // Example: an object that is not up-voted with 10 votes becomes up-voted with 11, and an
        // up-voted one with 11 votes becomes not up-voted with 10.
        int upVoteNumFix = (latestOperation == OperationTypeEnum.Continue)
                ? upVoteObject.getUpVoteNum() + 1
                : upVoteObject.getUpVoteNum() - 1;
        
        upVoteObject.setUpVoteNum(upVoteNumFix);
        
        if (receiver != null) {
            // The receiver hears about the local change now, before any server call, and hears
            // again later from the server result if it is registered.
            receiver.onReceiveUpVoteResult(upVoteObject);
        }

        // A newer operation on the same object undoes the queued one, so both are dropped
        final UpVoteModel upVoteModelFix = new UpVoteModel(upVoteObject, latestOperation, receiver);

        synchronized (waitingQueue) {
            
            // This check only picks the log message; contains and remove both match by object id
            // and type.
            if (waitingQueue.contains(upVoteModelFix)) {
                DebugLog.e(TAG, "\u5916\u90e8\u8c03\u7528\u70b9\u8d5e\u65b9\u6cd5, \u672c\u6b21 \u66f4\u65b0\u4e00\u4e2a \u8001\u70b9\u8d5e\u5bf9\u8c61, " + upVoteModelFix.toString());
            } else {
                DebugLog.e(TAG, "\u5916\u90e8\u8c03\u7528\u70b9\u8d5e\u65b9\u6cd5, \u672c\u6b21 \u63d2\u5165\u4e00\u4e2a \u65b0\u70b9\u8d5e\u5bf9\u8c61, " + upVoteModelFix.toString());
            }
            
            // Models are equal by object id and type, and each tap flips the object, so a queued
            // operation for the same object is the opposite of this one: neither is sent.
            if (!waitingQueue.remove(upVoteModelFix)) {
                // Example of tapping twice before a send: 10 votes goes to 11 and a Continue is
                // queued, then the count goes back to 10 and the queued Continue is removed, so
                // nothing reaches the server.
                waitingQueue.addFirst(upVoteModelFix);
            }
        }

        if (!isTurnOnTimer) {
            
            isTurnOnTimer = true;
    
            // Runs the first tick immediately; later ticks come from the handler reposting itself.
            handler.sendEmptyMessage(0);
            
            DebugLog.e(TAG, "\u5f00\u542f \u70b9\u8d5e\u8ba1\u65f6\u5668 !");
        }
    }
    
    public void registerUpVoteResultReceiver(IUpVoteResultReceiver receiver) {
        
        mReceivers.add(receiver);
    }
    
    public void unregisterUpVoteResultReceiver(IUpVoteResultReceiver receiver) {
        
        mReceivers.remove(receiver);
    }

    private void requestUpVote(final UpVoteModel upVoteModel) {
        
        if (upVoteModel == null) {
            return;
        }
        
        // A second idle check, so the method does nothing while a request is in flight even if it
        // is called outside the handler's own check.
        if (!netRequestHandleForUpVote.isIdle()) {
            return;
        }
        
        DebugLog.e(TAG, "requestUpVote --> " + "\u5f00\u59cb\u8bf7\u6c42\u670d\u52a1\u5668\u70b9\u8d5e\u63a5\u53e3, " + upVoteModel.toString());
        
        // State at request time, used to restore or roll back once the server answers
        final boolean isUpVoteForThisTime = upVoteModel.upVoteObject.isUpVote();
        
        final int upVoteNumForThisTime = upVoteModel.upVoteObject.getUpVoteNum();

        UpVoteNetRequestBean requestBean = new UpVoteNetRequestBean(
                upVoteModel.upVoteObject.getUpVoteObjectId(),
                upVoteModel.upVoteObject.getUpVoteObjectType(),
                upVoteModel.latestOperation);

        // Storing the new handle makes later ticks see a busy request until this one finishes.
        netRequestHandleForUpVote = AppNetworkEngineSingleton.getInstance.requestDomainBean(requestBean, new IRespondBeanAsyncResponseListener<UpVoteNetRespondBean>() {
            
            @Override
            public void onSuccess(UpVoteNetRespondBean responseBean) {

                DebugLog.e(TAG, "requestUpVote --> onSuccess");

                // On success, the object is set back to the state it had when the request started,
                // unless a newer tap on it is waiting in the queue.
                synchronized (waitingQueue) {
                    // An equal model in the queue means the object was tapped again after this
                    // request was sent and that tap is still waiting, so its newer local state is
                    // kept instead of being overwritten with the older snapshot.
                    if (!waitingQueue.contains(upVoteModel)) {
                        upVoteModel.upVoteObject.setUpVoteNum(upVoteNumForThisTime);

                        upVoteModel.upVoteObject.setUpVote(isUpVoteForThisTime);
                    }
                }

                if (mReceivers.contains(upVoteModel.receiver)) {

                    DebugLog.e(TAG, "requestUpVote --> " + "\u901a\u77e5\u5916\u90e8\u63a5\u6536\u8005, latestResult = " + upVoteModel.toString());

                    upVoteModel.receiver.onReceiveUpVoteResult(upVoteModel.upVoteObject);

                } else {
                    DebugLog.e(TAG, "requestUpVote --> " + "\u5916\u90e8\u63a5\u6536\u8005\u5df2\u7ecf\u6ce8\u9500 ....................... ");
                }
            }



            @Override
            public void onFailure(ErrorBean error) {
                
                DebugLog.e(TAG, "requestUpVote --> " + "onFailure, error = " + error.toString());

                // Roll back the local change
                upVoteModel.upVoteObject.setUpVoteNum(isUpVoteForThisTime ? upVoteNumForThisTime - 1 : upVoteNumForThisTime + 1);
                // Example: state captured as up-voted with 11 ends as not up-voted with 10 after a
                // failure, and state captured as not up-voted with 10 ends as up-voted with 11.
                // Unlike the success path, this rollback runs even when a newer tap is queued.
                upVoteModel.upVoteObject.setUpVote(!isUpVoteForThisTime);
    
                if (mReceivers.contains(upVoteModel.receiver)) {
        
                    // The failure toast is shown only when the receiver is registered, together
                    // with the callback.
                    Toast.makeText(ApplicationSingleton.getInstance.getApplication(), "\u64cd\u4f5c\u5931\u8d25", Toast.LENGTH_SHORT).show();
        
                    DebugLog.e(TAG, "requestUpVote --> " + "\u901a\u77e5\u5916\u90e8\u63a5\u6536\u8005, latestResult = " + upVoteModel.toString());
        
                    upVoteModel.receiver.onReceiveUpVoteResult(upVoteModel.upVoteObject);
        
                } else {
                    DebugLog.e(TAG, "requestUpVote --> " + "\u5916\u90e8\u63a5\u6536\u8005\u5df2\u7ecf\u6ce8\u9500 ....................... ");
                }
            }
        });
    }

    public static boolean isValidUpVoteObject(IUpVoteObject target) {
        // Requires a non-null object with a non-empty id and a non-null type; upVote ignores
        // anything else and leaves it unchanged.
        return target != null && !TextUtils.isEmpty(target.getUpVoteObjectId()) && target.getUpVoteObjectType() != null;
    }


    /**
     * A queued up-vote operation; two models are equal when they refer to the same object id and type.
     */
    private static class UpVoteModel {
    
        OperationTypeEnum latestOperation;
    
        IUpVoteObject upVoteObject;
    
        IUpVoteResultReceiver receiver;
    
        public UpVoteModel(IUpVoteObject upVoteObject, OperationTypeEnum latestOperation, IUpVoteResultReceiver receiver) {
            this.latestOperation = latestOperation;
            this.upVoteObject = upVoteObject;
            this.receiver = receiver;
        }
    
        /**
         * Ids are compared with TextUtils.equals, which treats two nulls as equal, and types are
         * compared by reference.
         */
        public boolean upVoteObjectEquals(IUpVoteObject o) {
            return TextUtils.equals(upVoteObject.getUpVoteObjectId(), o.getUpVoteObjectId())
                    && upVoteObject.getUpVoteObjectType() == o.getUpVoteObjectType();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
        
            UpVoteModel that = (UpVoteModel) o;
        
            // Equality ignores latestOperation and receiver, which is what lets a new tap find and
            // remove the queued opposite operation.
            if (upVoteObject != null) {
                return upVoteObjectEquals(that.upVoteObject);
            } else return that.upVoteObject == null;
        }
    
        @Override
        public int hashCode() {
            return upVoteObject != null ? upVoteObject.hashCode() : 0;
        }
    
        @Override
        public String toString() {
            // Reads the count from the live object, so a log line shows the current count rather
            // than the count at the time the model was queued.
            return "UpVoteModel{" +
                    "\u672c\u6b21\u52a8\u4f5c=" + (latestOperation == OperationTypeEnum.Continue ? "\u70b9\u8d5e" : "\u53d6\u6d88\u70b9\u8d5e") +
                    ", \u70b9\u8d5e\u6570=" + upVoteObject.getUpVoteNum() + 
                    ", \u70b9\u8d5e\u5bf9\u8c61\u7c7b\u578b=" + upVoteObject.getUpVoteObjectType() +
                    ",\u70b9\u8d5e\u5bf9\u8c61ID=" + upVoteObject.getUpVoteObjectId() +
                    ", receiver=" + (receiver == null ? "null" : receiver.getClass().getSimpleName()) +
                    '}';
        }
    }
}
