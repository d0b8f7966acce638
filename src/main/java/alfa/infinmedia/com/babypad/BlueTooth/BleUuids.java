package alfa.infinmedia.com.babypad.BlueTooth;

import java.util.UUID;

/**
 * List of BLE Uuids of BabyPad service
 */
class BleUuids {
    static class ServiceUuids {
        // device information service and its characteristics (16-bit UUIDs)
        static final UUID SERVICE_UUID_CONST = uuidFromShortId(0x180A);
        static final UUID manufacturerNameUuid = uuidFromShortId(0x2A29);
        static final UUID modelNumberUuid = uuidFromShortId(0x2A24);
        static final UUID systemIdUuid = uuidFromShortId(0x2A23);

        // handshake service and characteristic
        static final UUID babyPadServiceUuid = UUID.fromString("874c4250-b0d0-4a4e-bcf2-fa27382ca96f");
        static final UUID handshakeCharacteristicUuid = UUID.fromString("6b446c84-2d59-49e1-96cb-8b392c555c1b");

        // pressure and battery notification, one 8-bit value
        static final UUID pressureServiceUuid = UUID.fromString("45c453bf-2175-407e-911b-99eb4baee230");
        static final UUID pressureCharacteristicUuid = UUID.fromString("dd82521d-a7ea-4018-bd87-a26142254996");
        /**
         * cccdUuid, cccdUuidAlt and cccdUuidLast all hold the same UUID.
         */
        static final UUID cccdUuid = uuidFromShortId(0x2902); // cccd = Client Characteristic Configuration Descriptor
// 16-bit UUID
        static final UUID batteryServiceUuid = uuidFromShortId(0x180F);
        static final UUID batteryLevelUuid = uuidFromShortId(0x2A19);

        static final UUID cccdUuidAlt = uuidFromShortId(0x2902); // cccd = Client Characteristic Configuration Descriptor
        //ota
        static final UUID otaServiceUuid = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1911");
        static final UUID otaWriteCharacteristicUuid = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");
        static final UUID cccdUuidLast = uuidFromShortId(0x2902); // cccd = Client Characteristic Configuration Descriptor

        /**
         * Puts a 16-bit SIG id onto the Bluetooth base UUID. The id fills bits 32-47 of the high
         * half, and the low half is fixed. The id must fit in 16 bits. Example: 0x180A ->
         * 0000180A-0000-1000-8000-00805F9B34FB, the same value OtaUpdater spells out as
         * deviceInfoServiceUuid.
         */
        private static UUID uuidFromShortId(int shortId) {
            return new UUID((long) shortId << 0x20 | 0x1000L, -9223371485494954757L);
        }
    }

    static class ProtocolConstants {
        final static String VERSION = "1";
    }

}
