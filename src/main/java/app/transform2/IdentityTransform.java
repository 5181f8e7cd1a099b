/*
 * A Glide Transformation that returns the given resource untouched for any type and target size.
 * The shared INSTANCE also adds nothing to the disk-cache key.
 */
package app.transform2;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.Resource;

/**
 * Transformation that hands back the resource unchanged.
 */
public final class IdentityTransform<T> implements Transformation<T> {
    public static final IdentityTransform INSTANCE = new IdentityTransform<>();

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
