package alfa.infinmedia.com.babypad.BlueTooth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Splits firmware into 16-byte chunks, each sent as a 20-byte packet: a 2-byte little-endian
 * index, the data, then a 2-byte CRC.
 */
class OtaPacket implements Parcelable {
    public static final Creator<OtaPacket> CREATOR = new Creator<OtaPacket>() {
        @Override
        public OtaPacket createFromParcel(Parcel in) {
            return new OtaPacket(in);
        }

        @Override
        public OtaPacket[] newArray(int size) {
            return new OtaPacket[size];
        }
    };
    private int packetCount;  // Total number of packets to be sent.
    private int currentPacket; // Index of last packet sent.
    private byte[] data; // Firmware data.
    private int progress; // Current progress.

    public OtaPacket() {
        // -1 means nothing has been sent yet, so the first packet is index 0.
        this.currentPacket = -1;
    }

    void reset() {
        packetCount = 0;
        progress = 0;
        currentPacket = -1;
        data = null;
    }

    void setData(byte[] data) {
        reset();
        this.data = data;
        final int count = data.length;
        // Rounds up: 32 bytes give 2 packets, and 33 give 3 with one byte in the last.
        if (count % 16 == 0) {
            packetCount = count / 16;
        } else {
            packetCount = (int) Math.floor((count / 16) + 1);
        }
    }

    /**
     * Fields are read in the same order writeToParcel writes them.
     */
    protected OtaPacket(Parcel in) {
        packetCount = in.readInt();
        currentPacket = in.readInt();
        data = in.createByteArray();
        progress = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(packetCount);
        dest.writeInt(currentPacket);
        dest.writeByteArray(data);
        dest.writeInt(progress);
    }

    /**
     * Returns the nth packet.
     *
     * @param n the packet to be returned.
     * @return the 20 byte packet.
     */
    byte[] getPacket(int n) {
        // We have to return a 20 byte packet to send to the device numbered n.
        // The packet number is the first two bytes of the packet, followed by up to
        // 16 bytes of data. This packet will be parsed by the device to copy the data
        // into the correct location in memory. In the case of the final packet, which will
        // not have 16 bytes left in the array, only as many bytes as remain at
        // the end of the byte array are copied, and the remainder of the packet is filler.

        int length;
        // Data of 16 bytes or fewer fits in packet 0. Otherwise the last packet takes the
        // remainder: 33 bytes with n = 2 gives 1.
        if (data.length > 16) {
            if (n + 1 == packetCount) {
                // Get the remaining data at the end of the file.
                length = data.length - (n * 16);
            } else {
                // Get a whole packets worth of data.
                length = 16;
            }
        } else {
            length = data.length;
        }

        byte[] packet = new byte[20];

        for (int i = 0; i < 20; i++) {
            // 0xFF filler for unused data bytes; the CRC slot is overwritten afterwards.
            packet[i] = -1;
        }

        // Copy the data into the packet array, after the packet number.
        System.arraycopy(data, n * 16, packet, 2, length);

        // Write the current packet as the first two bytes of the packet.
        writeIndex(packet, n);
        // Write the calculated CRC as the final two bytes of the packet
        writeCrc(packet, computeCrc(packet));

        return packet;
    }

    /**
     * Build the final packet to indicate the end of the transmission.
     *
     * @return the 16 byte end packet.
     */
    public byte[] buildEndPacket() {

        // Carries only the next index and a CRC with no data, and its length differs from data
        // packets.
        byte[] packet = new byte[16];

        for (int i = 0; i < packet.length; i++) {
            packet[i] = -1;
        }
        // Write the next packet number as the first two bytes of the packet.
        writeIndex(packet, nextIndex());
        // Write the calculated CRC as the final two bytes of the packet
        writeCrc(packet, computeCrc(packet));

        return packet;
    }

    void writeCrc(byte[] packet, int crc) {
        final int length = packet.length;
        packet[length - 2] = (byte) crc;
        packet[length - 1] = (byte) (crc >> 8);
    }

    /**
     * Little-endian; indexes above 65535 would wrap.
     */
    void writeIndex(byte[] packet, int index) {
        packet[0] = (byte) index;
        packet[1] = (byte) (index >> 8);
    }

    int computeCrc(byte[] packet) {

        // CRC-16 over all bytes but the last two, bitwise with a two entry table
        short[] table = {0x0000, (short) 0xA001};
        // Reflected polynomial 0xA001, start value 0xFFFF, no final XOR. The result stays within
        // 16 bits.
        int crc = 0xFFFF;

        for (int j = 0; j < packet.length - 2; j++) {
            // Sign extension is harmless, since only the low bit of c is used across the eight
            // shifts.
            int c = packet[j];
            for (int i = 0; i < 8; ++i) {
                int a = (crc ^ c) & 1;
                crc = (crc >> 1) ^ ((table[a] & 0xFFFF));
                c = c >> 1;
            }
        }
        return crc;
    }

    public byte[] nextPacket() {
        final int nextPacket = nextIndex();
        final byte[] data = getPacket(nextPacket);
        // Advanced only after getPacket returns, so a failed build leaves the position unchanged.
        currentPacket = nextPacket;
        return data;
    }

    int nextIndex() {
        return currentPacket + 1;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Call before sending a packet, as it tests if there are more.
     *
     * @return true if more packets to send.
     */
    public boolean hasNext() {
        return packetCount > 0 && currentPacket + 1 < packetCount;
    }

    public boolean updateProgress() {
        // Counts packets sent. With 3 packets and packet 0 sent, floor(1/3 × 100) = 33.
        final int updatedProgress = (int) Math.floor((float) nextIndex() / packetCount * 100f);
        final boolean hasChanged = updatedProgress != progress;
        progress = updatedProgress;
        return hasChanged;
    }

    public boolean isLastPacket() {
        return currentPacket + 1 == packetCount;
    }
}
