/*
 * Lets a for-each loop visit a list from its last element. It hands out a ReversedIterator over a
 * cursor placed at size(), so the first previous() returns the last element.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/** Iterates its list from the end. */
public final class ReversedList implements Iterable {
    private final List list;

    public ReversedList(List list) {
        this.list = list;
    }

    @Override
    public Iterator iterator() {
        return new ReversedIterator(list.listIterator(list.size()));
    }
}
