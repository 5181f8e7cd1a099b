/*
 * Holds only an empty public constructor and no state at all.
 */
package parsing;

public class ParserFactory {
    public ParserFactory() {
    }
}
