/*
 * Copies iterables into new lists and insertion-ordered sets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Each call gives a new collection. */
public final class IterableUtils {
    public static List toList(Iterable iterable) {
        List list = new ArrayList<>();
        for (Object element : iterable) {
            list.add(element);
        }
        return list;
    }

    public static Set toSet(Iterable iterable) {
        // Same as toMutableSet, so the set returned can still be changed.
        return toMutableSet(iterable);
    }

    public static Set toMutableSet(Iterable iterable) {
        // Duplicates after the first are dropped and first-seen order is kept: [b,a,b] gives
        // {b,a}.
        return new LinkedHashSet<>(toList(iterable));
    }

    public static List plus(List list, Object element) {
        // Copies first, so the list passed in is left unchanged.
        List result = new ArrayList<>(list);
        result.add(element);
        return result;
    }
}
