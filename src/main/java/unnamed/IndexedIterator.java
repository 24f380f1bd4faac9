/*
 * Walks an ItemList by position starting at 0. It reads the size on every call, so it follows the
 * list's current length.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
  public final ItemList list;
  public int index;

  public IndexedIterator(ItemList list) {
    this.list = list;
    this.index = 0;
  }

  @Override
  public final boolean hasNext() {
    return this.index < this.list.size();
  }

  @Override
  public final Object next() {
    if (index >= list.size()) {
      throw new NoSuchElementException("Out of bounds index: " + this.index);
    } else {
      // The post-increment returns the element at the current index and then advances.
      return this.list.get(this.index++);
    }
  }
}
