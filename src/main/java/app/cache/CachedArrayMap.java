/*
 * Maps keys to values through two parallel lists that keep each entry at the same index in both.
 * Keys are found by a linear indexOf scan with equals, so lookups and puts cost a pass over the
 * keys. put is the only method that adds to the lists, and it keeps keys unique and size in step.
 * addAll, equals, hashCode and toString all walk entries by index up to size.
 */
package app.cache;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A small map that keeps its entries in insertion order in two parallel lists. {@link #size} is
 * the entry count.
 */
public final class CachedArrayMap<K, V> {
    /**
     * put sets it to keys.size() on every append; every loop here uses it as its bound.
     */
    public int size;
    private final ArrayList<K> keys = new ArrayList<>();
    private final ArrayList<V> values = new ArrayList<>();

    public K keyAt(int i) {
        return keys.get(i);
    }

    public V valueAt(int i) {
        return values.get(i);
    }

    public boolean containsKey(Object key) {
        return keys.contains(key);
    }

    public V getOrDefault(Object key, V defaultValue) {
        int i = keys.indexOf(key);
        return i < 0 ? defaultValue : values.get(i);
    }

    /**
     * Replaces the value of an equal key in place, else appends the entry. Returns the old value.
     */
    public V put(K key, V value) {
        int i = keys.indexOf(key);
        if (i >= 0) {
            // An existing key keeps its slot, so order and size stay the same; set hands back the
            // replaced value.
            return values.set(i, value);
        }
        keys.add(key);
        values.add(value);
        size = keys.size();
        return null;
    }

    public void addAll(CachedArrayMap<? extends K, ? extends V> other) {
        for (int i = 0; i < other.size; i++) {
            put(other.keyAt(i), other.valueAt(i));
        }
    }

    /**
     * Equal when both hold the same keys with equal values, in any order.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CachedArrayMap)) {
            return false;
        }
        CachedArrayMap<?, ?> other = (CachedArrayMap<?, ?>) o;
        if (other.size != size) {
            return false;
        }
        // Sizes already match and put keeps keys unique, so finding each key in other with an
        // equal value proves both hold the same entries.
        for (int i = 0; i < size; i++) {
            if (!other.containsKey(keys.get(i))
                    || !Objects.equals(values.get(i), other.getOrDefault(keys.get(i), null))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (int i = 0; i < size; i++) {
            // Entries are summed, so order does not matter, in step with equals: {a=1, b=2} and
            // {b=2, a=1} hash alike.
            hash += Objects.hashCode(keys.get(i)) ^ Objects.hashCode(values.get(i));
        }
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keys.get(i)).append('=').append(values.get(i));
        }
        return sb.append('}').toString();
    }
}
