package app.transform;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

/**
 * An {@link Encoder} for a {@link Resource} of type T.
 *
 * @param <T> The type of data contained in the encoded Resource.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {

  /**
   * Returns the {@link EncodeStrategy} to use for the given options.
   */
  EncodeStrategy getEncodeStrategy(Options options);
}
