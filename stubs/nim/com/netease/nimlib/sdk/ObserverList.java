// Stand-in for the NetEase NIM SDK (not served): the registered observers of one event.
package com.netease.nimlib.sdk;

import java.util.ArrayList;
import java.util.List;

public class ObserverList<T> {
    private final List<T> observers = new ArrayList<>();

    public synchronized void registerObserver(T observer, boolean register) {
        if (!register) {
            observers.remove(observer);
        } else if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /** A copy, so observers may unregister while being called. */
    public synchronized List<T> observers() {
        return new ArrayList<>(observers);
    }
}
