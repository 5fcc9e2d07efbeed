/*
 * Orders Entry objects by ascending order value.
 */
package app.ads.model;

import java.util.Comparator;

public final class EntryComparator implements Comparator {
    public EntryComparator() {
    }

    @Override
    public int compare(Object first, Object second) {
        // The comparator is raw, so any argument that is not an Entry throws ClassCastException.
        Entry firstEntry = (Entry) first;
        Entry secondEntry = (Entry) second;
        return Long.compare(firstEntry.order, secondEntry.order);
    }
}
