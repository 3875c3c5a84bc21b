/*
 * Access-ordered map that drops its least recently used entry once its size passes maxSize.
 */
package com.obdatra.game.lib;

import java.util.LinkedHashMap;
import java.util.Map;

final class LruMap extends LinkedHashMap
{
    private final int maxSize;

    LruMap(LruWeakCache cache, int initialCapacity, float loadFactor, boolean accessOrder, int maxSize)
    {
        // Only initialCapacity and maxSize are used; the load factor is fixed at 0.75 and access
        // order is always on.
        super(initialCapacity, 0.75F, true);
        this.maxSize = maxSize;
    }

    protected final boolean removeEldestEntry(Map.Entry eldest)
    {
        boolean result = false;
        // Checked after each put; with maxSize 10, adding an 11th key evicts the eldest.
        if(this.size() > this.maxSize) result = true;
        return result;
    }
}
