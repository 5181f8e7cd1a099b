/*
 * Turns bytes into lowercase hex, two digits each; the mask makes byte -1 give ff.
 */
package androidx.lifecycle;

public final class e0_2 {
    public static String k(byte[] bArr) {
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (byte b : bArr) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
