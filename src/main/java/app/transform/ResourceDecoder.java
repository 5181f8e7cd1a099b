package app.transform;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for decoding a source into a {@link Resource}.
 *
 * @param <T> The type of the source that will be decoded.
 * @param <Z> The type of resource that will be decoded.
 */
public interface ResourceDecoder<T, Z> {
    /**
     * Decodes the given source into a {@link Resource}.
     *
     * @param source The data to be decoded.
     * @param width The requested width.
     * @param height The requested height.
     * @param options The options used while decoding.
     */
    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;

    /**
     * Returns {@code true} if this decoder can decode the given source.
     *
     * @param source The data.
     * @param options The options used while decoding.
     */
    boolean handles(T source, Options options) throws IOException;
}
