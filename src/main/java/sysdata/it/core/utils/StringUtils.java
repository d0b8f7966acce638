/*
 * String helpers for hex SHA-1 digests, filling URL placeholders from device data, and checking
 * and cleaning phone numbers.
 */
package sysdata.it.core.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {
    private static String toHexString(byte[] bytes) {
        StringBuffer hexString = new StringBuffer();
        for (byte b : bytes) {
            // The mask drops bits sign-extended by the byte-to-int promotion, so byte 0xFF gives
            // high nibble 15. The loop's increment then switches h to the low nibble.
            int h = (b >>> 4) & 0x0F;
            for (int i = 0; i < 2; i++, h = b & 0x0F) {
                // Values 0 to 9 map to '0'..'9' via 0x30, and 10 to 15 map to 'a'..'f' via 0x57,
                // so byte 0xAF becomes "af".
                if (h >= 0 && h <= 9)
                    hexString.append((char) (h + 0x30));
                else
                    hexString.append((char) (h + 0x57));
            }
        }
        return hexString.toString();
    }

    public static String replacePlaceholders(String url){
        String output = null;

        // Null or empty input returns null, not an empty string.
        if(!TextUtils.isEmpty(url)) {
            output = url;

            // Example: "api/{brand}/{model}" with brand "Google" and model "Pixel 7" becomes
            // "api/google/pixel7".
            if(output.contains("{brand}"))
                output = output.replace("{brand}", DeviceUtils.getBrand().toLowerCase());

            if(output.contains("{model}"))
                output = output.replace("{model}", normalize(DeviceUtils.getModel()));

            if(output.contains("{version}"))
                output = output.replace("{version}", DeviceUtils.getVersion());
        }

        return output;
    }

    public static String sha1Hex(String source) {
        byte[] sha1hash = null;

        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            sha.reset();
            sha1hash = sha.digest(source.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return toHexString(sha1hash);
    }

    public static boolean isPhoneNumber(String phone) {
        // The first pattern allows an optional leading plus and 8 to 17 characters in total. The
        // second takes 9 to 12 digits.
        return FormValidationUtils.matchesAny(phone, "^(\\+|\\d)[0-9]{7,16}$", "(^[0-9]{9,12})$");
    }

    // Utils
    public static String normalize(String str) {
        return !TextUtils.isEmpty(str)? str.replace(" ", "").toLowerCase() : "";
    }

    public static String filterPhoneNumber(String phone) {
        // Keeps only digits and plus signs, so "+1 (555) 010" becomes "+1555010".
        return !TextUtils.isEmpty(phone)? phone.replaceAll("[^0-9\\+]", "") : "";
    }
}
