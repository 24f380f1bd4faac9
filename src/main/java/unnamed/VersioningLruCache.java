/*
 * Keeps per-key values stamped with a timestamp; a put stamped at or before the stored stamp is
 * ignored. A get for an absent key, or with a time newer than the stored stamp, writes a removed
 * marker and schedules its cleanup five minutes later on one scheduler thread shared by all
 * instances. Put, get and cleanup all touch the map under one lock.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class VersioningLruCache<Key, Value> {
    /**
     * A holder with isRemoved set is a marker whose stamp still blocks older puts.
     */
    public final Map<Key, DataHolder<Value>> delegate = new HashMap();
    public final Object lock = new Object();
    public static final long REMOVE_DELAY_MILLIS = TimeUnit.MINUTES.toMillis(5);
    public static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    public static final class DataHolder<ValueType> {
        public final ValueType value;
        public final boolean isRemoved;
        public final long updatedAt;

        public DataHolder(ValueType valuetype, boolean z, long j) {
            this.value = valuetype;
            this.isRemoved = z;
            this.updatedAt = j;
        }

        public String toString() {
            return "DataHolder{value=" + this.value + ", isRemoved=" + this.isRemoved + ", updatedAt=" + this.updatedAt + '}';
        }
    }

    /**
     * Returns true only when the visible value changed: a new key with a non-null value, or a
     * newer stamp replacing a removed marker or a different reference (compared with !=, not
     * equals). Example: stored at 10, a put at 10 returns false and keeps the entry; a put at 11
     * with the same reference replaces it but returns false.
     */
    public boolean put(final Key key, Value value, long j) {
        boolean z = false;
        synchronized (this.lock) {
            DataHolder<Value> dataHolder = this.delegate.get(key);
            if (dataHolder == null) {
                this.delegate.put(key, new DataHolder<>(value, false, j));
                if (value != null) {
                    z = true;
                }
            } else if (dataHolder.updatedAt >= j) {
                z = false;
            } else {
                this.delegate.put(key, new DataHolder<>(value, false, j));
                if (dataHolder.isRemoved) {
                    z = true;
                } else if (dataHolder.value != value) {
                    z = true;
                } else {
                    z = false;
                }
            }
        }
        return z;
    }

    public Value get(Key key, long j) {
        Value value;
        boolean z;
        final Key key2 = key;
        DataHolder<Value> dataHolder;
        synchronized (this.lock) {
            dataHolder = this.delegate.get(key);
            // An entry stamped at or after j is left untouched, and get then returns null.
            if (dataHolder != null && dataHolder.updatedAt < j) {
                z = true;
            } else {
                z = false;
            }
            if (dataHolder == null || z) {
                this.delegate.put(key, new DataHolder<>(null, true, j));
                // drop the removed marker later unless a newer value replaced it
                SCHEDULER.schedule(new Runnable() {
                    @Override
                    public void run() {
                        Object obj = VersioningLruCache.this.lock;
                        Key key = key2;
                        synchronized (obj) {
                            DataHolder dataHolder = (DataHolder) VersioningLruCache.this.delegate.get(key);
                            if (dataHolder != null && dataHolder.isRemoved) {
                                VersioningLruCache.this.delegate.remove(key);
                            }
                            return;
                        }
                    }
                }, REMOVE_DELAY_MILLIS, TimeUnit.MILLISECONDS);
            }
        }
        // Only the stale-entry case returns a value, the one just replaced by the marker; an
        // absent key yields null.
        if (z) {
            value = (Value) dataHolder.value;
        } else {
            value = null;
        }
        return value;
    }

    /**
     * Identity equality and hash, as in Object.
     */
    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        return "VersioningLruCache{removeDelayMillis=" + REMOVE_DELAY_MILLIS + ", delegate=" + this.delegate + '}';
    }
}
