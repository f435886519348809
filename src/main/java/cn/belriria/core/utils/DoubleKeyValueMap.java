package cn.belriria.core.utils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DoubleKeyValueMap<K1, K2, V> {

    /**
     * 使用 ConcurrentHashMap 而不是 HashMap, 以支持并发访问.
     */

    /* 第一个key : 比如手机号 ,第二个key: 比如起始时间 , 值:支持一个,多个值 */
    private ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>> k1_k2V_map;

    public DoubleKeyValueMap() {
        this.k1_k2V_map = new ConcurrentHashMap<>();
    }

    /**
     * Put the key and value to the cache
     *
     * @param key1 可以是手机号
     * @param key2 可以是起始时间
     * @param v    值
     */
    public void put(K1 key1, K2 key2, V v) {

        /* 验证 */
        if(key1 == null || key2 == null || v == null){
            // Null keys or values are dropped silently; ConcurrentHashMap rejects nulls, so put
            // would otherwise throw.
            return;
        }
        /* 存储 */
        if (k1_k2V_map.containsKey(key1)) {
            // containsKey and get are separate steps, so another thread may remove key1 in
            // between; the null check below covers that case.
            ConcurrentHashMap<K2, V> concurrentHashMap = k1_k2V_map.get(key1);
            /*再次验证一次*/
            if (concurrentHashMap == null) {
                /* 中间发生了清空 */
                ConcurrentHashMap<K2, V> newSubMap = new ConcurrentHashMap<K2, V>();
                newSubMap.put(key2, v);
                // 另一个线程可能已经放入了 key1 的子 map, 这时放进它里面
                ConcurrentHashMap<K2, V> existing = k1_k2V_map.putIfAbsent(key1, newSubMap);
                if (existing != null) {
                    existing.put(key2, v);
                }
            } else {
                concurrentHashMap.put(key2, v);
            }
        } else {
            ConcurrentHashMap<K2, V> concurrentHashMap = new ConcurrentHashMap<K2, V>();
            concurrentHashMap.put(key2, v);
            // 另一个线程可能已经放入了 key1 的子 map, 这时放进它里面
            ConcurrentHashMap<K2, V> existing = k1_k2V_map.putIfAbsent(key1, concurrentHashMap);
            if (existing != null) {
                existing.put(key2, v);
            }
        }

    }

    /**
     * 获取所有第一个 key
     */
    public Set<K1> getFirstKeys() {
        // 通过 AbstractMap 调用 keySet, 返回类型为 Set
        return ((AbstractMap<K1, ConcurrentHashMap<K2, V>>) k1_k2V_map).keySet();
    }

    /**
     * get 一个值, 一般不建议使用,因为会存在并发下的可见性问题
     * 如果要使用,必须要 额外同步操作
     *
     * @param key1 可以是手机号
     * @return 获取子值缓存, 如果要遍历他,必须要额外同步操作
     */
    public ConcurrentHashMap<K2, V> get(K1 key1) {
        // Returns the live inner map, not a copy, so changes made through it change this
        // structure.
        return k1_k2V_map.get(key1);
    }

    /**
     * Get value from the cache
     *
     * @param key1 可以是手机号
     * @param key2 可以是起始时间
     * @return V
     */
    public V get(K1 key1, K2 key2) {
        ConcurrentHashMap<K2, V> concurrentHashMap = k1_k2V_map.get(key1);
        if (concurrentHashMap == null) {
            return null;
        } else {
            return concurrentHashMap.get(key2);//这里会存在并发下的可见性问题
        }
    }

    /**
     * Get all values
     *
     * @param key1 可以是手机号
     * @return Collection<V>
     */
    public Collection<V> getAllValues(K1 key1) {
        ConcurrentHashMap<K2, V> concurrentHashMap = k1_k2V_map.get(key1);
        if (concurrentHashMap == null) {
            // Returns null, not an empty collection, when key1 is absent; callers must check for
            // it.
            return null;
        } else {
            return concurrentHashMap.values();//这里会存在并发下的可见性问题
        }

    }

    /**
     * 获取所有的 key 对应的所有值
     *
     * @return
     */
    public Collection<V> getAllValues() {
        // Calling keySet through AbstractMap binds to the Set-returning method instead of
        // ConcurrentHashMap's KeySetView overload, which not every runtime provides.
        Set<K1> k1s = ((AbstractMap<K1, ConcurrentHashMap<K2, V>>) k1_k2V_map).keySet();
        if(k1s != null){
            List<V> list = new ArrayList<>();
            Collection<V> subcollection;
            for(K1 k1 : k1s){
                ConcurrentHashMap<K2, V> subMap = k1_k2V_map.get(k1);// 另一个线程可能已经删除了 k1
                subcollection = subMap == null ? null : subMap.values();//这里会存在并发下的可见性问题
                if(subcollection != null)
                    list.addAll(subcollection);
            }
            return list;
        }else{
            return null;
        }
    }

    /**
     * is contain key2
     *
     * @param key1 可以是手机号
     * @param key2 可以是起始时间
     * @return contain or not contain
     */
    public boolean containsKey(K1 key1, K2 key2) {
        if (k1_k2V_map.containsKey(key1)) {
            ConcurrentHashMap<K2, V> subMap = k1_k2V_map.get(key1);// 另一个线程可能已经删除了 key1
            return subMap != null && subMap.containsKey(key2);//这里会存在并发下的可见性问题
        } else {
            return false;
        }
    }

    /**
     * is contain key
     *
     * @param key1 可以是手机号
     * @return k1_k2V_map.containsKey(key1)
     */
    public boolean containsKey(K1 key1) {
        return k1_k2V_map.containsKey(key1);
    }

    /**
     * @return count
     */
    public int size() {


        int size = k1_k2V_map.size();//会存在可见性问题
        if (size == 0) {//如果第一个key的个数都是0,那么总共的值的个行就没必要往下穷举了
            return 0;
        }
        /**
         * 这里的算法务必要得到,在某个时间点上的正确的结果, 就必须进行同步物理锁操作,但是这样
         * 会啊极大的影响性能,所以,这里是不考虑结果完全正确的.
         */
        int total = 0;
        Collection<ConcurrentHashMap<K2, V>> values = k1_k2V_map.values();
        for (ConcurrentHashMap<K2, V> value : values) {
            // Counts values, not first keys: {a:{x,y}, b:{z}} gives 3.
            total += value.size();
        }

        return total;
    }

    /**
     * 删除某一个第一层的值
     *
     * @param key1
     */
    public void remove(K1 key1) {
        // Drops key1 together with all of its second-level entries.
        k1_k2V_map.remove(key1);
    }

    /**
     * 删除某一个第二层值的
     *
     * @param key1
     * @param key2
     */
    public void remove(K1 key1, K2 key2) {
        ConcurrentHashMap<K2, V> map = k1_k2V_map.get(key1);
        if (map != null) {
            // An emptied inner map is kept, so containsKey(key1) stays true after its last key2 is
            // removed.
            map.remove(key2);
        }
    }

    public void clear() {
        if (k1_k2V_map.size() > 0) {
            for (ConcurrentHashMap<K2, V> value : k1_k2V_map.values()) {
                // Inner maps are cleared first, so a caller still holding one from get(key1) sees
                // it emptied too.
                value.clear();
            }
            k1_k2V_map.clear();
        }
    }

}
