/*
 * Weak reference to a cache value that also holds its key, so a collected entry taken from the
 * queue can be matched back to that key.
 */
package com.obdatra.game.lib;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class WeakEntry extends WeakReference
{
    Object key;

    public WeakEntry(Object key, Object value, ReferenceQueue queue)
    {
        super(value, queue);
        this.key = key;
    }
}
