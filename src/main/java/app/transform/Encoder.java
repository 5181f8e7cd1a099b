package app.transform;

/**
 * Marks a type that writes data of type T; this fragment calls no encode method.
 */
public interface Encoder<T> {
}
