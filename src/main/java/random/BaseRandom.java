/*
 * Abstract base requiring every subclass to return a java.util.Random from getImpl.
 */
package random;

public abstract class BaseRandom {
    public abstract java.util.Random getImpl();
}
