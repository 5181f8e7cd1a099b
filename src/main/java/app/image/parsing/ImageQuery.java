/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.image.parsing;

public interface ImageQuery {
}
