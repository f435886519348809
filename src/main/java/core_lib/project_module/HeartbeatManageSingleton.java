/*
 * Periodically refreshes the logged-in user's info on the main thread. startHeartbeat queues one
 * immediate message. Each handled message refreshes through LoginManageSingleton and, while the
 * flag stays set, schedules the next one.
 */
package core_lib.project_module;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public enum HeartbeatManageSingleton {

    getInstance;

    /**
     * 1000 * 60 * 60 * 22 = 79,200,000 ms, which is 22 hours and fits in an int.
     */
    private static final int HEARTBEAT_INTERVAL_IN_MILLISECONDS = 1000 * 60 * 60 * 22;
    private static final int PING_SERVER = 10;
    private boolean isPingServer = false;

    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            if (LoginManageSingleton.getInstance.isHasLoginUser()) {

                LoginManageSingleton.getInstance.refreshLatestUserInfo();

            }

            // Rescheduling depends on the flag, so stopHeartbeat ends the chain even if a message
            // is already being handled.
            if (isPingServer) {

                handler.sendEmptyMessageDelayed(PING_SERVER, HEARTBEAT_INTERVAL_IN_MILLISECONDS);

            }



        }

    };


    public void init(Context context) {


    }

    public void startHeartbeat() {

        isPingServer = true;
        // Each call queues its own self-rescheduling message, so a second start without a stop
        // runs two chains.
        handler.sendEmptyMessage(PING_SERVER);

    }

    public void stopHeartbeat() {

        isPingServer = false;

        // Clearing the flag alone would let an already-queued message fire once more; removing it
        // stops the chain at once.
        handler.removeMessages(PING_SERVER);

    }

    public enum HeartListenerTypeEnum {

        OSSLogin

    }

}
