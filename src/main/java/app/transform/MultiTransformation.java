package app.transform;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

/**
 * A transformation that applies multiple {@link Transformation}s in order for the
 * {@link #transform(Context, Resource, int, int)} method.
 *
 * @param <T> The type of resource transformed by the transformations wrapped by this
 *            MultiTransformation.
 */
public final class MultiTransformation<T> implements Transformation<T> {
    public final List<Transformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformations) {
        // An empty list is rejected here, so every MultiTransformation holds at least one
        // transformation.
        if (transformations.length == 0) {
            throw new IllegalArgumentException(
                    "MultiTransformation must contain at least one Transformation");
        }

        // Arrays.asList gives a fixed-size list backed by the passed array, so later writes to
        // that array show through here.
        this.transformations = Arrays.asList(transformations);
    }

    /**
     * Passes the given {@link MessageDigest} through all sub
     * {@link Transformation Transformations} in the order they are provided to the {@link
     * MultiTransformation} constructor.
     *
     * @param messageDigest the message digest (accumulator) we'll add data to.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Order matters: the same transformations in a different order produce a different digest
        // and so a different disk cache key.
        for (Transformation<T> transformation : transformations) {
            transformation.updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        Resource<T> previous = resource;
        for (Transformation<T> transformation : transformations) {
            // Each step gets the previous step's output. The original input is never recycled
            // here; it stays with the caller.
            Resource<T> transformed = transformation.transform(context, previous, outWidth, outHeight);
            // Intermediate results that are neither the input nor the new result are released.
            if (previous != null && !previous.equals(resource) && !previous.equals(transformed)) {
                previous.recycle();
            }
            previous = transformed;
        }
        // If every step returns its input unchanged, this is the original resource itself.
        return previous;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiTransformation) {
            MultiTransformation<?> other = (MultiTransformation<?>) o;
            // Equality compares the lists element by element in order, matching the
            // order-sensitive cache key.
            return transformations.equals(other.transformations);
        }
        return false;
    }

    @Override public int hashCode() {
        return transformations.hashCode();
    }
}
