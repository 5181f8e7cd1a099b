package app.transform2;

import android.content.Context;

import app.transform.m_2;

import java.security.MessageDigest;

import k2.x;

/**
 * Transformation that hands back the resource unchanged.
 */
public final class IdentityTransform<T> implements m_2<T> {
    /**
     * Shared raw-typed instance; the class holds no state, so one object serves every type
     * argument.
     */
    public static final IdentityTransform INSTANCE = new IdentityTransform<>();

    @Override
    public x<T> b(Context context, x<T> resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Writes nothing to the digest, so this transform adds no bytes to any key built from it.
     */
    @Override
    public void a(MessageDigest messageDigest) {
    }
}
