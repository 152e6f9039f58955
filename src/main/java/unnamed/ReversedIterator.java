/*
 * Walks a ListIterator backwards by turning hasPrevious and previous into hasNext and next. The
 * cursor must start past the last element to visit every element.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class ReversedIterator implements Iterator {
    public final ListIterator source;

    public ReversedIterator(ListIterator source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return source.hasPrevious();
    }

    @Override
    public Object next() {
        return source.previous();
    }
}
