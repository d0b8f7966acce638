/*
 * Static byte array helpers: reversal in place or into a copy, element-wise equality, charset
 * decoding, formatting as a decimal list or hex text, and parsing hex back to bytes. The private
 * constructor prevents instances.
 */
package alfa.infinmedia.com.babypad.BlueTooth.device;

import java.io.UnsupportedEncodingException;
import java.util.Formatter;

public final class ByteArrayUtils {

    /**
     * Swaps from both ends toward the middle over the inclusive range start..end and returns the
     * same array; {1,2,3,4} with 0 and 3 becomes {4,3,2,1}.
     */
    public static byte[] reverseInPlace(byte[] array, int start, int end) {
        byte tmp;
        while (start < end) {
            tmp = array[end];
            array[end] = array[start];
            array[start] = tmp;
            start++;
            end--;
        }
        return array;
    }

    /**
     * Returns a new array and leaves the input unchanged; null in gives null out.
     */
    public static byte[] reversedCopy(byte[] a) {
        if (a == null) {
            return null;
        }
        int i = a.length;
        int j = 0;
        byte[] toret = new byte[i];
        while (--i >= 0) {
            toret[i] = a[j];
            j++;
        }
        return toret;
    }

    public static boolean arrayEquals(byte[] s1, byte[] s2) {
        // The same reference, including both null, counts as equal; otherwise the lengths and then
        // each byte must match.
        if (s1 == s2) {
            return true;
        }
        if (s1 == null || s2 == null || s1.length != s2.length) {
            return false;
        }
        for (int i = 0; i < s1.length; i++) {
            if (s1[i] != s2[i]) {
                return false;
            }
        }
        return true;
    }

    public static String decodeString(byte[] source, String charset) throws UnsupportedEncodingException {
        return new String(source, charset);
    }

    public static String toArrayString(byte[] input) {
        if (input == null) {
            return "null";
        }
        if (input.length == 0) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder(input.length * 6);
        sb.append('[');
        sb.append(input[0]);
        for (int index = 1; index < input.length; index++) {
            byte element = input[index];
            sb.append(", ");
            sb.append(element);
        }
        return sb.append(']').toString();
    }

    /**
     * Each byte becomes two uppercase hex digits, with the separator between bytes unless it is
     * blank; {0x0A, (byte) 0xFF} with ":" gives "0A:FF".
     */
    public static String toHexString(byte[] buffer, String separator) {

        if (buffer == null || buffer.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Formatter formatter = new Formatter(sb);
        formatter.format("%02X", buffer[0]);
        for (int i = 1; i < buffer.length; i++) {
            if (!StringUtils2.isBlank(separator)) {
                sb.append(separator);
            }
            formatter.format("%02X", buffer[i]);
        }
        formatter.flush();
        formatter.close();
        return sb.toString();
    }

    /**
     * Parses two characters per byte, so an odd trailing character is ignored ("0AF" gives
     * {0x0A}); values above 7F wrap, so "FF" becomes -1, and non-hex text throws
     * NumberFormatException.
     */
    public static byte[] fromHexString(String input) {
        int len = input.length() / 2;
        final byte[] data = new byte[len];
        for (int i = 0; i < len; i++) {
            data[i] = (byte) Integer.parseInt(input.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    private ByteArrayUtils() {
    }
}
