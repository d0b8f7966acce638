/*
 * Tests the firmware-update helpers: the handshake key built from a device address, how a firmware
 * image is split into fixed-size packets, and the packet checksum. Each test builds its own
 * objects, so the tests can run in any order.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class OtaPacketTest {

    /**
     * The last three expected bytes are the sums named below after wrapping to 8 bits, e.g. 255 +
     * 238 + 53 = 546, and 546 − 512 = 34.
     */
    @Test
    public void handshakeKeySumsMacOctetPairsWithConstants() {
        // 0xFF + 0xEE + 53, 0xDD + 0xCC + 56, 0xBB + 0xAA + 57, each kept to 8 bits
        assertArrayEquals(new byte[]{50, (byte) 34, (byte) 225, (byte) 158}, MacKeyBuilder.buildKey("AA:BB:CC:DD:EE:FF"));
    }

    @Test
    public void firmwareIsSplitInto16BytePacketsWithIndexFillerAndCrc() {
        // Each firmware byte equals its own offset, so any slice of a packet shows which part of
        // the image it came from.
        byte[] firmware = new byte[40];
        for (int i = 0; i < firmware.length; i++) firmware[i] = (byte) i;
        OtaPacket packets = new OtaPacket();
        packets.setData(firmware);

        byte[] first = packets.nextPacket();
        // Each packet holds a 2-byte index, 16 data bytes and a 2-byte CRC, 20 bytes in all; 40
        // bytes of firmware give three packets carrying 16, 16 and 8 bytes.
        assertEquals(20, first.length);
        assertArrayEquals(new byte[]{0, 0}, Arrays.copyOfRange(first, 0, 2));
        assertArrayEquals(Arrays.copyOfRange(firmware, 0, 16), Arrays.copyOfRange(first, 2, 18));
        assertFalse(packets.isLastPacket());
        packets.nextPacket();
        byte[] last = packets.nextPacket();
        // isLastPacket turns true and hasNext false only once the third packet has been taken.
        assertTrue(packets.isLastPacket());
        assertFalse(packets.hasNext());
        // The index is stored low byte first, so packet 2 reads {2, 0}.
        assertArrayEquals(new byte[]{2, 0}, Arrays.copyOfRange(last, 0, 2));
        assertArrayEquals(Arrays.copyOfRange(firmware, 32, 40), Arrays.copyOfRange(last, 2, 10));
        // The 8 data bytes the image no longer fills are padded with 0xFF.
        assertArrayEquals(new byte[]{-1, -1, -1, -1, -1, -1, -1, -1}, Arrays.copyOfRange(last, 10, 18));
        int crc = packets.computeCrc(last);
        // The CRC is stored low byte first in the packet's final two bytes.
        assertArrayEquals(new byte[]{(byte) crc, (byte) (crc >> 8)}, Arrays.copyOfRange(last, 18, 20));
    }

    @Test
    public void crcIsCrc16Modbus() {
        // standard check value of CRC-16/MODBUS over "123456789"; the last two bytes are the CRC slot
        byte[] packet = Arrays.copyOf("123456789".getBytes(StandardCharsets.US_ASCII), 11);
        assertEquals(0x4B37, new OtaPacket().computeCrc(packet));
    }
}
