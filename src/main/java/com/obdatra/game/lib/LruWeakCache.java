package com.obdatra.game.lib;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

/**
 * Values stay strongly held while among the 10 most recently used. Older values stay reachable
 * through get only until the collector clears them.
 */
public final class LruWeakCache
{
    private final HashMap weakEntries = new HashMap();
    private ReferenceQueue refQueue = new ReferenceQueue();
    private final HashMap lruMap;

    public LruWeakCache(int maxSize)
    {
        super();
        // The LRU part always holds at most 10 entries; the argument is not used.
        this.lruMap = new LruMap(this, 10, 0.75F, true, 10);
    }

    /**
     * Removes keys whose weakly held value was collected, so weakEntries keeps no dead entries. A
     * key put again since keeps its newer entry.
     */
    private void purgeCollected()
    {
        WeakEntry entry = (WeakEntry)this.refQueue.poll();
        while (entry != null)
        {
            if (this.weakEntries.get(entry.key) == entry)
                this.weakEntries.remove(entry.key);
            entry = (WeakEntry)this.refQueue.poll();
        }
    }

    public final synchronized Object get(Object key)
    {
        purgeCollected();
        Object value = this.lruMap.get(key);
        // A miss in the LRU part falls back to the weak entry, which may already be cleared and
        // give null.
        if (value == null)
        {
            WeakEntry entry = (WeakEntry)this.weakEntries.get(key);
            if (entry == null)
                value = null;
            else
                value = entry.get();
        }
        return value;
    }

    public final synchronized Object put(Object k, Object v)
    {
        purgeCollected();
        this.lruMap.put(k, v);
        WeakEntry previous = (WeakEntry)this.weakEntries.put(k, new WeakEntry(k, v, this.refQueue));
        // The previous value comes from the weak entry and is null if it was collected.
        return previous == null ? null : previous.get();
    }
}
