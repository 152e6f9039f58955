/*
 * Set difference and union that copy into a LinkedHashSet, so inputs stay unchanged and the first
 * set's order leads. For example, minus({a,b,c},{b}) gives {a,c} and plus({a},[b,a]) gives {a,b}.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** Each call gives a new set. */
public final class SetUtils {
    public static Set minus(Set set, Set other) {
        Set result = new LinkedHashSet<>(set);
        result.removeAll(other);
        return result;
    }

    public static LinkedHashSet plus(Set set, Iterable elements) {
        LinkedHashSet result = new LinkedHashSet<>(set);
        for (Object element : elements) {
            result.add(element);
        }
        return result;
    }
}
