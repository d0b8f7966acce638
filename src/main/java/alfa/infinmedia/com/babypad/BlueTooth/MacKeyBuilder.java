/*
 * Builds a 4-byte key from a colon-separated MAC address. The first byte is fixed, and each other
 * byte is the low eight bits of two hex octets plus a constant. Fewer than six parts throw.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

class MacKeyBuilder {

    static byte[] buildKey(String macAddress) {
        String[] site = macAddress.split(":");
        byte[] key = new byte[]{50, 0, 0, 0};
        key[1] = (byte) (Short.parseShort(site[5], 16) + Short.parseShort(site[4], 16) + 53);
        key[2] = (byte) (Short.parseShort(site[3], 16) + Short.parseShort(site[2], 16) + 56);
        key[3] = (byte) (Short.parseShort(site[1], 16) + Short.parseShort(site[0], 16) + 57);
        return key;
    }
}
