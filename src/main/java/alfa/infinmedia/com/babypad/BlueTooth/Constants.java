/*
 * Holds the UUIDs of GATT services, characteristics and descriptors used by the BLE code, plus one
 * string constant. Constants given as 16-bit assigned numbers are expanded to full UUIDs by
 * convertFromInteger; the others are full UUID strings. BabyPadBleManager looks up the handshake,
 * pressure and device-information service and system-ID entries.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

class Constants {
    static class UUID {
        static final java.util.UUID DEVICE_INFORMATION_SERVICE = convertFromInteger(0x180A);
        static final java.util.UUID DEVICE_INFORMATION_MANUFACTURER_NAME_CHARACTERISTIC = convertFromInteger(0x2A29);
        static final java.util.UUID DEVICE_INFORMATION_MODEL_NUMBER_CHARACTERISTIC = convertFromInteger(0x2A24);
        static final java.util.UUID DEVICE_INFORMATION_SYSTEM_ID_CHARACTERISTIC = convertFromInteger(0x2A23);

        static final java.util.UUID HAND_SHAKE_SERVICE = java.util.UUID.fromString("874c4250-b0d0-4a4e-bcf2-fa27382ca96f");
        static final java.util.UUID HAND_SHAKE_SERVICE_CHARACTERISTIC = java.util.UUID.fromString("6b446c84-2d59-49e1-96cb-8b392c555c1b");
        static final java.util.UUID PRESSURE_SERVICE = java.util.UUID.fromString("45c453bf-2175-407e-911b-99eb4baee230");
        static final java.util.UUID PRESSURE_SERVICE_CHARACTERISTIC = java.util.UUID.fromString("dd82521d-a7ea-4018-bd87-a26142254996");
        /**
         * 0x2902 is the standard Client Characteristic Configuration descriptor; the OTA and
         * battery descriptors reuse the same number.
         */
        static final java.util.UUID PRESSURE_SERVICE_DESCRIPTOR = convertFromInteger(0x2902);

        static final java.util.UUID OTA_DATA_SERVICE = java.util.UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1911");
        static final java.util.UUID OTA_DATA_SERVICE_CHARACTERISTIC = java.util.UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");
        static final java.util.UUID OTA_DATA_SERVICE_DESCRIPTOR = convertFromInteger(0x2902);

        static final java.util.UUID BABY_BATTERY_SERVICE = convertFromInteger(0x180F);
        static final java.util.UUID BABY_BATTERY_SERVICE_CHARACTERISTIC = convertFromInteger(0x2A19);
        static final java.util.UUID BABY_BATTERY_SERVICE_DESCRIPTOR = convertFromInteger(0x2902);

        /**
         * Expands an assigned number into the Bluetooth base UUID:
         * 0xnnnnnnnn-0000-1000-8000-00805F9B34FB
         * where nnnnnnnn is the assigned number in hex form.
         */
        private static java.util.UUID convertFromInteger(int i) {
            final long MSB = 0x0000000000001000L;
            final long LSB = 0x800000805F9B34FBL;
            // For the 16-bit inputs used here, value is simply i widened to long.
            long value = i & 0xFFFFFFFF;
            // Shifting by 32 places the number in the top 32 bits. Example: 0x180A gives MSB
            // 0x0000180A00001000, which is 0000180a-0000-1000-8000-00805f9b34fb.
            return new java.util.UUID(MSB | (value << 32), LSB);
        }
    }
    static class Info {
        static final String CONNECTION_START_LOW_POWER = "1";
    }
}
