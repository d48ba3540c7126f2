/*
 * Raw comparator for sorting Map.Entry objects; each key is cast to String, so other key types
 * throw ClassCastException and a null key throws NullPointerException.
 */
package app.log.upload;

import java.util.Comparator;
import java.util.Map;

// Orders map entries by their string keys.
public final class KeyComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Map.Entry firstEntry = (Map.Entry) first;
        Map.Entry secondEntry = (Map.Entry) second;
        return ((String) firstEntry.getKey()).compareTo((String) secondEntry.getKey());
    }
}
