/*
 * Sorted map that keeps up to arraySize entries in a list sorted by key and puts the rest in a
 * TreeMap overflow. Every list key stays below every overflow key, so the list holds the smallest
 * keys. Lookups binary-search the list before trying the overflow. Inserting into a full list
 * pushes its largest entry into the overflow, and removing from the list pulls the smallest
 * overflow entry back. After makeImmutable, every mutating method throws
 * UnsupportedOperationException from checkMutable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap extends AbstractMap {
    public static final int ZERO;
    /**
     * Capacity of the sorted list; insertion points at or beyond it go to the overflow map.
     */
    public final int arraySize;

    /**
     * Created lazily on the first entrySet call and reused afterward.
     */
    public volatile EntrySetView entrySetView;

    /**
     * Descending view of the overflow TreeMap, set together with it in getOverflowMap.
     */
    public Map descendingOverflowMap;

    public boolean isImmutable;

    /**
     * Starts as a shared empty list and becomes an ArrayList on the first insert.
     */
    public List entryList;

    /**
     * Read paths use this field directly. Writes go through getOverflowMap, which checks
     * mutability and swaps in a real TreeMap.
     */
    public Map overflowMap;

    static {
        ZERO = 0;
    }

    public SmallSortedMap(int i) {
        this.arraySize = i;
        this.entryList = Collections.emptyList();
        this.overflowMap = Collections.emptyMap();
        this.descendingOverflowMap = Collections.emptyMap();
    }

    public final int entryCount() {
        return this.entryList.size();
    }

    /**
     * An existing list key has its value replaced and the old value returned. Otherwise the entry
     * goes to its insertion point or to the overflow map, and null is returned; an overflow put
     * returns the overflow map's previous value for the key.
     */
    public final Object putInternal(Comparable k, Object v) {
        checkMutable();
        int binarySearchInArray = binarySearchInArray(k);
        if (binarySearchInArray >= 0) {
            ArrayEntry entry = (ArrayEntry) this.entryList.get(binarySearchInArray);
            entry.owner.checkMutable();
            Object oldValue = entry.value;
            entry.value = v;
            return oldValue;
        }
        checkMutable();
        // The shared empty list cannot be added to, so it is replaced by an ArrayList sized to the
        // capacity.
        if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
            this.entryList = new ArrayList(this.arraySize);
        }
        // Decodes the negative search result. For keys [10, 20] and k = 15, the search returns -2,
        // giving insertion point 1.
        int i = -(binarySearchInArray + 1);
        // The index reaches arraySize only when the list is full and the key is larger than every
        // list key. With arraySize 2 and keys [10, 20], putting 30 goes straight to the overflow.
        if (i >= this.arraySize) {
            return getOverflowMap().put(k, v);
        }
        // A full array pushes its last entry into the overflow map.
        if (this.entryList.size() == this.arraySize) {
            // With arraySize 2 and keys [10, 20], putting 15 moves 20 to the overflow and leaves
            // [10, 15].
            ArrayEntry remove = (ArrayEntry) this.entryList.remove(this.arraySize - 1);
            getOverflowMap().put(remove.key, remove.value);
        }
        this.entryList.add(i, new ArrayEntry(this, k, v));
        return null;
    }

    /**
     * Returns the removed value.
     */
    public final Object removeArrayEntryAt(int i) {
        checkMutable();
        Object value = ((ArrayEntry) this.entryList.remove(i)).value;
        // The TreeMap iterates from its smallest key, so appending that entry keeps the list
        // sorted and below the remaining overflow keys.
        if (!this.overflowMap.isEmpty()) {
            Iterator it = getOverflowMap().entrySet().iterator();
            List list = this.entryList;
            Map.Entry next = (Map.Entry) it.next();
            list.add(new ArrayEntry(this, (Comparable) next.getKey(), next.getValue()));
            it.remove();
        }
        return value;
    }

    public final Map.Entry getArrayEntryAt(int i) {
        return (Map.Entry) this.entryList.get(i);
    }

    /**
     * Wraps non-empty maps in unmodifiable views and sets the flag that checkMutable enforces. A
     * repeated call does nothing.
     */
    public void makeImmutable() {
        if (!this.isImmutable) {
            Map map;
            this.overflowMap = this.overflowMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.overflowMap);
            if (this.descendingOverflowMap.isEmpty()) {
                map = Collections.emptyMap();
            } else {
                map = Collections.unmodifiableMap(this.descendingOverflowMap);
            }
            this.descendingOverflowMap = map;
            this.isImmutable = true;
        }
    }

    // Returns the index of the key, or -(insertion point + 1) when it is absent.
    public final int binarySearchInArray(Comparable k) {
        // Compares with the last key first, so keys appended in ascending order cost one
        // comparison. For keys [10, 20, 30] and k = 40, this returns -(2 + 2) = -4, meaning
        // insertion point 3.
        int size = this.entryList.size() - 1;
        if (size >= 0) {
            int compareTo = k.compareTo(((ArrayEntry) this.entryList.get(size)).key);
            if (compareTo > 0) {
                return -(size + 2);
            }
            if (compareTo == 0) {
                return size;
            }
        }
        // Standard binary search over indexes 0 to size. For [10, 20, 30] and k = 15, mid 1
        // narrows size to 0, mid 0 moves i to 1, and the result is -2.
        int i = 0;
        while (i <= size) {
            int i2 = (i + size) / 2;
            int compareTo2 = k.compareTo(((ArrayEntry) this.entryList.get(i2)).key);
            if (compareTo2 < 0) {
                size = i2 - 1;
            } else if (compareTo2 <= 0) {
                return i2;
            } else {
                i = i2 + 1;
            }
        }
        return -(i + 1);
    }

    /**
     * Replaces the shared empty map with a TreeMap on first use. Because it calls checkMutable,
     * only mutating paths use it.
     */
    public final SortedMap getOverflowMap() {
        checkMutable();
        if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflowMap = treeMap;
            this.descendingOverflowMap = treeMap.descendingMap();
        }
        return (SortedMap) this.overflowMap;
    }

    public final void checkMutable() {
        if (this.isImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }
        if (!this.overflowMap.isEmpty()) {
            this.overflowMap.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Keys must be Comparable; any other key throws ClassCastException here and in get and
        // remove.
        Comparable comparable = (Comparable) obj;
        return binarySearchInArray(comparable) >= 0 || this.overflowMap.containsKey(comparable);
    }

    @Override
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new EntrySetView(this);
        }
        return this.entrySetView;
    }

    /**
     * Maps of another type are compared by AbstractMap's entry-by-entry rule.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            return super.equals(obj);
        }
        SmallSortedMap smallSortedMap = (SmallSortedMap) obj;
        int size = size();
        if (size != smallSortedMap.size()) {
            return false;
        }
        // When the two maps split their entries differently between list and overflow, the
        // comparison falls back to the entry sets.
        int entryCount = entryCount();
        if (entryCount != smallSortedMap.entryCount()) {
            return entrySet().equals(smallSortedMap.entrySet());
        }
        // Same split: list entries are compared position by position, then the overflow maps only
        // if there are any.
        for (int i = 0; i < entryCount; i++) {
            if (!getArrayEntryAt(i).equals(smallSortedMap.getArrayEntryAt(i))) {
                return false;
            }
        }
        if (entryCount != size) {
            return this.overflowMap.equals(smallSortedMap.overflowMap);
        }
        return true;
    }

    @Override
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int binarySearchInArray = binarySearchInArray(comparable);
        if (binarySearchInArray >= 0) {
            return ((ArrayEntry) this.entryList.get(binarySearchInArray)).value;
        }
        return this.overflowMap.get(comparable);
    }

    /**
     * Sums the list entries' hash codes and adds the overflow map's hash code, which for a
     * java.util Map is the sum of its entries' hash codes.
     */
    @Override
    public final int hashCode() {
        int entryCount = entryCount();
        int i = 0;
        for (int i2 = 0; i2 < entryCount; i2++) {
            i += this.entryList.get(i2).hashCode();
        }
        return this.overflowMap.size() > 0 ? i + this.overflowMap.hashCode() : i;
    }

    @Override
    public final Object put(Object k, Object v) {
        return putInternal((Comparable) k, v);
    }

    /**
     * Keys found in the list are removed with a refill from the overflow map; other keys are
     * removed from the overflow, or null is returned when it is empty.
     */
    @Override
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int binarySearchInArray = binarySearchInArray(comparable);
        if (binarySearchInArray >= 0) {
            return removeArrayEntryAt(binarySearchInArray);
        }
        if (this.overflowMap.isEmpty()) {
            return null;
        }
        return this.overflowMap.remove(comparable);
    }

    @Override
    public final int size() {
        return this.entryList.size() + this.overflowMap.size();
    }
}
