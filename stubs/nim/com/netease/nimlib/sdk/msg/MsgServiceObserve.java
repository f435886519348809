// Stand-in for the NetEase NIM SDK (not served): message observers, called by MsgService.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ObserverList;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgServiceObserve {
    private final ObserverList<Observer<List<IMMessage>>> receiveMessage = new ObserverList<>();
    private final ObserverList<Observer<List<RecentContact>>> recentContact = new ObserverList<>();
    /**
     * The status and deleted-recent observers are kept but never called in this stub, while the
     * SDK calls them when a message's status changes or a recent session is deleted.
     */
    private final ObserverList<Observer<IMMessage>> msgStatus = new ObserverList<>();
    private final ObserverList<Observer<RecentContact>> recentContactDeleted = new ObserverList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        receiveMessage.registerObserver(observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        recentContact.registerObserver(observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        msgStatus.registerObserver(observer, register);
    }

    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        recentContactDeleted.registerObserver(observer, register);
    }

    void onReceive(IMMessage message, RecentContact recent) {
        for (Observer<List<IMMessage>> o : receiveMessage.observers()) {
            o.onEvent(new ArrayList<>(Collections.singletonList(message)));
        }
        for (Observer<List<RecentContact>> o : recentContact.observers()) {
            o.onEvent(new ArrayList<>(Collections.singletonList(recent)));
        }
    }
}
