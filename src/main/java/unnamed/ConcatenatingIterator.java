/*
 * Chains two iterators into one, wrapping each element as a ScriptString. The first iterator is
 * drained completely before the second is read, and hasNext stays true while either still has
 * elements.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ConcatenatingIterator implements Iterator {
    public final Iterator first;
    public final Iterator second;

    public ConcatenatingIterator(Iterator firstIterator, Iterator secondIterator) {
        this.first = firstIterator;
        this.second = secondIterator;
    }

    @Override
    public final boolean hasNext() {
        return this.first.hasNext() || this.second.hasNext();
    }

    @Override
    public final Object next() {
        ScriptString next;
        if (this.first.hasNext()) {
            // Elements of first must be Integer, or a ClassCastException is thrown; e.g. 42
            // becomes ScriptString("42").
            next = new ScriptString(((Integer) this.first.next()).toString());
        } else {
            if (!this.second.hasNext()) {
                throw new NoSuchElementException();
            }
            // Elements of second must be String and are wrapped as they are.
            next = new ScriptString((String) this.second.next());
        }
        return next;
    }
}
