/*
 * Keeps elements only weakly: each is a key in a WeakHashMap mapped to one shared marker object,
 * and callers add or remove through that public map directly.
 */
package app.core.common.util.collection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public class WeakSet<E> implements Iterable<E> {

    public final WeakHashMap<E, Object> items = new WeakHashMap<>();

    public final Object presentMarker = new Object();

    
    public boolean isEmpty() {
        return items.isEmpty();
    }
    
    
    /**
     * Copies the live non-null keys into a list first, so callers iterate over a fixed snapshot
     * that later map changes or collection cannot disturb.
     */
    @Override
    public Iterator<E> iterator() {

        List<E> snapshot = new ArrayList<>(items.size());

        for (E item : items.keySet()) {

            if (item != null) {
                snapshot.add(item);
            }
        }

        return snapshot.iterator();
    }
}
