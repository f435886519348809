/*
 * A raw ArrayList that calls one registered observer after each overridden add, remove,
 * removeRange or clear call that can change its size. A shared no-op observer stands in whenever
 * none is set, after null is passed or after deserialization, so the mutators never need a null
 * check. set, which keeps the size, does not notify.
 */
package cn.belriria.core.utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

/**
 * [自己定义的一个集合类，用于可观察集合的内存大小变化]<br>
 */
public class ArrayListSizeChangeObservable extends ArrayList implements Serializable {

    private static final ListSizeChangeObserver SafeNullObject = new ListSizeChangeObserver() {
        @Override
        public void onChange() {
        }
    };

    /**
     * The observer is not serialized; a deserialized list starts with SafeNullObject.
     */
    private transient ListSizeChangeObserver listSizeChangeObserver = SafeNullObject;

    /**
     * Field initializers do not run during deserialization, so without this reset the transient
     * observer would be null and every mutator would throw.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        listSizeChangeObserver = SafeNullObject;
    }

    public void setListSizeChangeObserver(ListSizeChangeObserver listSizeChangeObserver) {
        // Passing null resets to the no-op observer rather than storing null.
        if (listSizeChangeObserver != null) {
            this.listSizeChangeObserver = listSizeChangeObserver;
        } else {
            this.listSizeChangeObserver = SafeNullObject;
        }
    }

    @Override
    public Object remove(int index) {
        // super.remove throws for a bad index, so getting here means the size changed, even when
        // the removed element was null.
        Object remove = super.remove(index);
        listSizeChangeObserver.onChange();
        return remove;
    }

    @Override
    public boolean remove(Object object) {
        boolean remove = super.remove(object);
        // Notifies only when an element was actually found and removed.
        if (remove) {
            listSizeChangeObserver.onChange();
        }
        return remove;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        // Also notifies for an empty range where fromIndex equals toIndex.
        super.removeRange(fromIndex, toIndex);
        listSizeChangeObserver.onChange();
    }

    /**
     * Notifies unconditionally, even when the list was already empty.
     */
    @Override
    public void clear() {
        super.clear();
        listSizeChangeObserver.onChange();
    }

    @Override
    public boolean add(Object object) {
        boolean add = super.add(object);
        if (add) {
            listSizeChangeObserver.onChange();
        }
        return add;
    }

    @Override
    public void add(int index, Object element) {
        super.add(index, element);
        listSizeChangeObserver.onChange();
    }

    @Override
    public boolean addAll(Collection collection) {
        boolean addAll = super.addAll(collection);
        // addAll returns false for an empty collection, so no notification is sent then.
        if (addAll) {
            listSizeChangeObserver.onChange();
        }
        return addAll;
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        boolean addAll = super.addAll(index, collection);
        if (addAll) {
            listSizeChangeObserver.onChange();
        }
        return addAll;
    }

    public interface ListSizeChangeObserver {
        void onChange();
    }

}
