/*
 * Keeps ads per slot in a map of lists. Every public method is synchronized on the cache, so
 * callers on several threads take turns. addCache inserts and re-sorts. hasAds, getAdNum, getCache
 * and both getCaches go through the pruning getCaches(slotId), so any of them may call the
 * watcher.
 */
package com.zero.mediation.bean;

import com.zero.common.interfacz.ICacheAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Per-slot ad cache. Lists are kept in priority order (smallest value first); expired ads are
 * dropped on read and reported to the registered watcher.
 */
public class AdCache<T extends ICacheAd> {

    public interface AdCacheExpiredWatcher {
        void onExpired(ICacheAd ad);
    }

    /**
     * Maps a slot id to its ad list. getCaches puts an empty list for an unknown slot, so even
     * reads add keys.
     */
    public HashMap<String, ArrayList<T>> caches = new HashMap<>();
    public AdCacheExpiredWatcher watcher;

    public void registerWatcher(AdCacheExpiredWatcher watcher) {
        this.watcher = watcher;
    }

    public void unRegisterWatcher() {
        this.watcher = null;
    }

    /**
     * Null ads are ignored. A slot's list is created on its first add.
     */
    public synchronized void addCache(String slotId, T ad) {
        if (ad == null) {
            return;
        }
        ArrayList<T> list = caches.get(slotId);
        if (list == null) {
            list = new ArrayList<>();
            caches.put(slotId, list);
        }
        list.add(ad);
        // Collections.sort is stable, so ads of equal priority keep their insertion order; for
        // example, priorities [1, 3] plus a new 2 give [1, 2, 3].
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                // Subtraction compare: if two priorities differ by more than the int range, the
                // result wraps and their order flips.
                return o1.getPriority() - o2.getPriority();
            }
        });
    }

    public synchronized void addCaches(String slotId, ArrayList<T> ads) {
        if (ads == null) {
            return;
        }
        // Each add re-sorts the whole list. The nested synchronized call re-enters the lock this
        // thread already holds, which Java allows.
        for (T ad : ads) {
            addCache(slotId, ad);
        }
    }

    public synchronized void removeCache(String slotId, T ad) {
        ArrayList<T> list = caches.get(slotId);
        if (list != null) {
            // Removes the first element equal to ad; an unknown slot or a missing ad changes
            // nothing.
            list.remove(ad);
        }
    }

    public synchronized void removeCaches(String slotId, ArrayList<T> ads) {
        ArrayList<T> list = caches.get(slotId);
        if (list != null && ads != null) {
            // Removes every element that equals any entry of ads.
            list.removeAll(ads);
        }
    }

    public synchronized boolean hasAds(String slotId) {
        return !getCaches(slotId).isEmpty();
    }

    /**
     * Counts only ads that match both the network id and the placement id, so a null pmid always
     * gives 0.
     */
    public synchronized int getAdNum(String slotId, int networkId, String pmid) {
        int num = 0;
        for (T ad : getCaches(slotId)) {
            if (ad.getAdSource() == networkId && pmid != null && pmid.equals(ad.getPlacementId())) {
                num++;
            }
        }
        return num;
    }

    /**
     * Takes the first valid ad of the slot out of the cache.
     */
    public synchronized T getCache(String slotId) {
        ArrayList<T> list = getCaches(slotId);
        if (list.isEmpty()) {
            return null;
        }
        // The head has the smallest priority value; for example, [2, 5] returns the ad with 2 and
        // leaves [5].
        return list.remove(0);
    }

    /**
     * The slot's valid ads, expired ones removed first.
     */
    public synchronized ArrayList<T> getCaches(String slotId) {
        ArrayList<T> list = caches.get(slotId);
        if (list == null) {
            list = new ArrayList<>();
            caches.put(slotId, list);
        }
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            T ad = iterator.next();
            // Null entries are dropped without notice; expired ones are also passed to the
            // watcher.
            if (ad == null || ad.isExpired()) {
                iterator.remove();
                if (ad != null && watcher != null) {
                    // The watcher runs while the cache lock is still held.
                    watcher.onExpired(ad);
                }
            }
        }
        // Returns the cache's own list, not a copy, so changes made by the caller change the
        // cache.
        return list;
    }

    /**
     * At most num of the slot's valid ads, left in the cache.
     */
    public synchronized ArrayList<T> getCaches(String slotId, int num) {
        ArrayList<T> list = getCaches(slotId);
        // A copy of the first num entries that callers may change freely. num 0 gives an empty
        // list, and a negative num makes subList throw IndexOutOfBoundsException.
        return new ArrayList<>(list.subList(0, Math.min(num, list.size())));
    }

    public synchronized void clear() {
        // Drops every slot at once, without calling the watcher.
        caches.clear();
    }
}
