/*
 * Stores Option-to-value pairs and serves as a Glide Key. updateDiskCacheKey passes each pair to
 * that option's own CacheKeyUpdater, so an option built with Option.of adds nothing to the digest.
 * get returns a stored value when one exists and otherwise the option's default. equals and
 * hashCode both delegate to the map, so they stay consistent with each other.
 */
package app.transform;

import java.security.MessageDigest;

import app.cache.CachedArrayMap;
import com.bumptech.glide.load.Key;

/**
 * A collection of {@link Option Options} mapped to object values.
 */

public final class Options implements Key {

    /**
     * Option equality uses only its key, so two Option objects with the same key share one entry
     * here.
     */
    public final CachedArrayMap<Option<?>, Object> values = new CachedArrayMap<>();

    public Options() { }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Pairs are fed to the digest in map order, so the same pairs stored in a different order
        // can produce a different digest.
        for (int i = 0; i < values.size; i++) {
            Option option = values.keyAt(i);
            Object valueToUpdate = values.valueAt(i);
            Option.CacheKeyUpdater updater = option.updater;
            // The key's bytes are computed once and kept on the option.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.keyBytes, valueToUpdate, messageDigest);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // containsKey separates an explicitly stored null, which is returned as null, from an
        // absent key, which falls back to option.value.
        return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.value;
    }

    public void putAll(Options other) {
        values.addAll(other.values);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }
}
