package app.transform;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Transforms a resource to the given output size and contributes to the disk cache key
 * through {@link Key}.
 */

public interface Transformation<T> extends Key {
  /**
   * May return the input itself. MultiTransformation recycles only intermediates that differ from
   * both the input and the next result.
   */
  Resource<T> transform(Context context, Resource<T> input, int outputWidth, int outputHeight);
}
