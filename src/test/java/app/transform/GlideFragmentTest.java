/*
 * Tests the transformation classes with byte-array resources. Rec wraps a ByteArrayResource but
 * only records a recycle, and Step appends its tag both to the bytes and to a digest.
 * MultiTransformation is checked for chaining order, for which intermediates it recycles, and for
 * the key it builds. Options is checked for defaults, putAll and digest content. IdentityTransform
 * and ByteArrayResource's null check are covered last.
 */
package app.transform;

import static org.junit.Assert.*;

import android.content.Context;

import app.resource.ByteArrayResource;
import app.transform2.IdentityTransform;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlideFragmentTest {
    /** A ByteArrayResource that records its recycle. */
    static final class Rec implements Resource<byte[]> {
        final ByteArrayResource res;
        /**
         * Set by recycle instead of freeing anything, so a test can see exactly which resources
         * the chain recycled.
         */
        boolean recycled;

        Rec(byte... bytes) { res = new ByteArrayResource(bytes); }
        @Override public Class<byte[]> getResourceClass() { return res.getResourceClass(); }
        @Override public byte[] get() { return res.get(); }
        @Override public int getSize() { return res.getSize(); }
        @Override public void recycle() { recycled = true; }
    }

    /** Appends its tag to the bytes and to the digest; keeps what it made. */
    static final class Step implements Transformation<byte[]> {
        final byte tag;
        final List<Rec> made;

        Step(int tag, List<Rec> made) { this.tag = (byte) tag; this.made = made; }

        @Override
        public Resource<byte[]> transform(Context context, Resource<byte[]> input, int w, int h) {
            byte[] in = input.get();
            // Copying leaves the input untouched, so each step returns a new resource one byte
            // longer than its input.
            byte[] out = Arrays.copyOf(in, in.length + 1);
            out[in.length] = tag;
            Rec rec = new Rec(out);
            // Every output is recorded so the test can later check which one was returned and
            // which were recycled.
            made.add(rec);
            return rec;
        }

        /**
         * Only the tag is fed to the digest, so a chain's key is its tags in chain order.
         */
        @Override public void updateDiskCacheKey(MessageDigest md) { md.update(tag); }
    }

    /**
     * Hashes the values cast to bytes, giving the expected digest of a key that feeds those bytes
     * in that order.
     */
    static byte[] sha(int... values) throws Exception {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) bytes[i] = (byte) values[i];
        return MessageDigest.getInstance("SHA-256").digest(bytes);
    }

    /**
     * Runs a key's updateDiskCacheKey on a fresh SHA-256 digest, so the result can be compared
     * with sha.
     */
    static byte[] digest(Key key) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        key.updateDiskCacheKey(md);
        return md.digest();
    }

    @Test
    public void multiTransformationChainsAndRecyclesIntermediates() throws Exception {
        // A MultiTransformation with no steps is rejected at construction.
        assertThrows(IllegalArgumentException.class, () -> new MultiTransformation<byte[]>());
        List<Rec> made = new ArrayList<>();
        Rec input = new Rec();
        MultiTransformation<byte[]> multi =
                new MultiTransformation<>(new Step(1, made), new Step(2, made), new Step(3, made));
        // Starting from an empty array, the steps yield [1], then [1,2], then [1,2,3], each as a
        // new Rec in made.
        Resource<byte[]> out = multi.transform(null, input, 10, 10);
        assertArrayEquals(new byte[] {1, 2, 3}, out.get());
        assertSame(made.get(2), out);
        // Both intermediates are recycled once the next step has consumed them. The caller's input
        // and the final result are not recycled.
        assertTrue(made.get(0).recycled && made.get(1).recycled);
        assertFalse(input.recycled || made.get(2).recycled);
        assertArrayEquals(sha(1, 2), digest(new MultiTransformation<>(new Step(1, made), new Step(2, made))));
        // Reversing the steps changes the digest, so step order is part of the cache key.
        assertFalse(Arrays.equals(sha(1, 2), digest(new MultiTransformation<>(new Step(2, made), new Step(1, made)))));
    }

    @Test
    public void optionsGetPutAllAndDigest() throws Exception {
        // Built with Option.of, which writes nothing to a digest. Each one falls back to dflt only
        // when absent.
        Option<String> absent = Option.of("absent", "dflt");
        Option<String> stored = Option.of("stored", "dflt");
        Option<String> storedNull = Option.of("null", "dflt");
        Option<Integer> counted = new Option<>("n", 0, (key, value, md) -> {
            md.update(key);
            md.update(value.byteValue());
        });
        Options options = new Options();
        options.values.put(stored, "v");
        options.values.put(storedNull, null);
        assertEquals("dflt", options.get(absent));
        assertEquals("v", options.get(stored));
        // A stored null comes back as null rather than the default, so presence, not value,
        // decides the fallback.
        assertNull(options.get(storedNull));
        // Option.of entries add nothing to a digest.
        assertArrayEquals(sha(), digest(options));

        Options copy = new Options();
        copy.values.put(counted, 7);
        // putAll adds the two stored entries to the one already there, making three. It copies
        // stored values, and the null one is included too.
        copy.putAll(options);
        assertEquals("v", copy.get(stored));
        assertEquals(3, copy.values.size);
        // Only counted writes bytes, namely its key bytes and the value 7, so the digest equals
        // sha('n', 7).
        assertArrayEquals(sha('n', 7), digest(copy));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void identityReturnsInputAndByteArrayRejectsNull() {
        Rec input = new Rec();
        // The identity transform returns the very same resource object and makes no copy.
        assertSame(input, IdentityTransform.INSTANCE.transform(null, input, 1, 1));
        // Passing null is refused at once with that exact message.
        NullPointerException e = assertThrows(NullPointerException.class, () -> new ByteArrayResource(null));
        assertEquals("Argument must not be null", e.getMessage());
    }
}
