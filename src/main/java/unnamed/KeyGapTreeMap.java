/*
 * A TreeMap that also records its keys in first-insertion order in a list, so keys and values can
 * be read by position. Each put updates maxGap, the largest absolute difference seen between the
 * two most recently listed keys, casting keys to Double once two are listed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

public final class KeyGapTreeMap extends TreeMap {
    private final List keys = new ArrayList();
    private double maxGap = 0.0D;

    private void updateMaxGap() {
        if (keys.size() < 2) {
            maxGap = 0.0D;
        } else if (Math.abs(((Double) keys.get(keys.size() - 1)).doubleValue() - ((Double) keys.get(keys.size() - 2)).doubleValue()) > maxGap) {
            maxGap = Math.abs(((Double) keys.get(keys.size() - 1)).doubleValue() - ((Double) keys.get(keys.size() - 2)).doubleValue());
        }
    }

    public final int indexOf(Object key) {
        // A null comparator uses the keys' natural order; the result follows
        // Collections.binarySearch, negative when the key is absent.
        return Collections.binarySearch(keys, key, null);
    }

    public final Object getItem(int position) {
        return keys.get(position);
    }

    public final Object valueAt(int index) {
        return get(keys.get(index));
    }

    @Override
    public final void clear() {
        updateMaxGap();
        super.clear();
        keys.clear();
    }

    @Override
    public final Object put(Object key, Object value) {
        // A repeated put replaces the value and keeps the key's one place in this list.
        if (!containsKey(key)) {
            keys.add(key);
        }
        updateMaxGap();
        return super.put(key, value);
    }
}
