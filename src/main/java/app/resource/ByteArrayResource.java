/*
 * Wraps a non-null byte array as a Glide resource so raw bytes can pass through the loading
 * pipeline.
 */
package app.resource;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        Objects.requireNonNull(bytes, "Argument must not be null");
        this.bytes = bytes;
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final byte[] get() {
        return this.bytes;
    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }

    /**
     * Nothing is released here, so the array stays usable after recycling.
     */
    @Override
    public final void recycle() {
    }
}
