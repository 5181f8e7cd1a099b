/*
 * Bundles what image header parsing needs: the parser list, an ImageQuery, a buffer pool and a
 * content resolver, each stored as passed to the constructor.
 */
package app.image.parsing;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import parsing.ParserFactory;
import pool.BufferPool;

public final class ImageParsingContext {
    public static final ParserFactory defaultFactory = new ParserFactory();

    public final ContentResolver contentResolver;
    public final BufferPool bufferPool;
    public final ParserFactory factory;
    public final ImageQuery loader;
    public final List<ImageHeaderParser> parsers;

    public ImageParsingContext(List<ImageHeaderParser> parsers, ImageQuery loader,
                               BufferPool bufferPool, ContentResolver resolver) {
        // Every instance shares the one static default factory; the constructor offers no way to
        // supply another.
        this.factory = defaultFactory;

        this.loader = loader;
        this.bufferPool = bufferPool;
        this.contentResolver = resolver;
        this.parsers = parsers;
    }
}
