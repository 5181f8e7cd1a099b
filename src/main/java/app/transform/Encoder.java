package app.transform;

/**
 * Marks a type that writes data of type T.
 */
public interface Encoder<T> {
}
