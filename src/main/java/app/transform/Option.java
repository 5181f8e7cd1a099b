package app.transform;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * A keyed option with a default value. The key's bytes are passed to a {@link CacheKeyUpdater}
 * when a cache key digest is built.
 */
public final class Option<T> {

  /**
   * An implementation of {@link CacheKeyUpdater} that adds nothing to the digest.
   */
  public static final CacheKeyUpdater<Object> EMPTY_UPDATER =
      new CacheKeyUpdater<Object>() {
        // Ignores both the key bytes and the value, so options built with of() never change a
        // digest.
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) { }
      };

  public final String key;
  public final T value;
  public final CacheKeyUpdater<T> updater;
  // Filled lazily with the key's bytes.
  public volatile byte[] keyBytes;

  public Option(String key, T value, CacheKeyUpdater<T> updater) {
    // TextUtils.isEmpty is true for both null and "", so key is always non-null, which hashCode
    // and equals rely on.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  /**
   * Identity is the key alone. Options with the same key but different defaults or updaters are
   * equal.
   */
  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public String toString() {
    return "Option{" +
        "key='" + key + '\'' +
        '}';
  }

  /**
   * Returns an option with the given key and default value that adds nothing to cache keys.
   */
  @SuppressWarnings("unchecked")
  public static <T> Option<T> of(String key, T defaultValue) {
    // The unchecked cast holds because EMPTY_UPDATER never reads its value argument.
    return new Option<>(key, defaultValue, (CacheKeyUpdater<T>) EMPTY_UPDATER);
  }

  /**
   * An interface for updating a mutable {@link java.security.MessageDigest} with the identifier of
   * an {@link Option}.
   *
   * @param <T> The type of data that will be used to update the key.
   */
  public interface CacheKeyUpdater<T> {
    /**
     * Updates the given digest with the option's key bytes and value.
     *
     * @param keyBytes The bytes of the option's key.
     * @param value The value of the option.
     * @param messageDigest The digest to update.
     */
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }
}
