package alfa.infinmedia.com.babypad.BlueTooth.device;

import java.nio.charset.Charset;

/**
 * 字串工具類別，封裝常見的字串操作：
 * 固定長度位元組轉換、位元組轉字串、字串驗證。
 */
final class StringUtils2 {

    private StringUtils2() {
    }

    /**
     * 將字串轉為固定長度的 byte[]。
     *
     * <p>若實際長度大於指定長度，則截斷；若小於指定長度，則以零填充。
     * 指定長度小於等於 0 時，回傳字串的完整位元組。</p>
     *
     * @param value     原始字串
     * @param maxLength 目標位元組長度
     * @return 固定長度的 byte[]
     */
    public static byte[] toFixedBytes(String value, int maxLength) {
        // A maxLength of 0 or less returns the full encoding in the default charset. For example,
        // "abc" with 5 gives a, b, c, 0, 0, and with 2 gives a, b. Truncation can split a
        // multibyte character.
        if(maxLength<=0){
            return value.getBytes(Charset.defaultCharset());
        }
        byte[] bytes = new byte[maxLength];
        byte[] valueBytes = value.getBytes(Charset.defaultCharset());
        if (valueBytes.length <= maxLength) {
            System.arraycopy(valueBytes, 0, bytes, 0, valueBytes.length);
        } else {
            System.arraycopy(valueBytes, 0, bytes, 0, maxLength);
        }
        return bytes;
    }

    /**
     * 將 byte[] 轉為字串（去除前後空白）。
     *
     * @param bytes 位元組陣列
     * @return 字串內容（若陣列為 null 或空，回傳 null）
     */
    public static String fromBytes(byte[] bytes) {
        // Null or empty input gives null. trim also strips the zero padding written by
        // toFixedBytes, since it removes characters up to U+0020.
        if (bytes != null && bytes.length > 0) {
            return new String(bytes, Charset.defaultCharset()).trim();
        }
        return null;
    }

    /**
     * 檢查字串是否為 null、空字串或僅含空白。
     *
     * @param value 待檢查字串
     * @return 若為 null、空字串或僅含空白回傳 true，否則回傳 false
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * 將字串轉為 byte[]（不填充零位元組，長度隨字串長度變化）。
     *
     * <p>允許空字串，回傳長度為 0 的陣列。</p>
     */
    public static byte[] toBytes(String value) {
        return toFixedBytes(value, 0);
    }

}
