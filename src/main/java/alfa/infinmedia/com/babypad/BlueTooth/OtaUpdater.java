/*
 * Runs an over-the-air firmware update over a GattConnection by chaining queued GATT requests.
 * Each request carries a CMD_* tag that OtaPacketCallback dispatches on. startOta resets state,
 * loads the image into OtaPacket and writes a start command; from then on, each packet write is
 * queued from the success callback of the previous request. After the write tagged as the last
 * packet comes the end command: its success, failure or timeout all lead to notifyFinished, while
 * a failure or timeout of any other request stops the transfer and reports step 0. Listener
 * callbacks report readiness, steps, and aborted or finished states.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import alfa.infinmedia.com.babypad.BlueTooth.device.BleRequest;
import alfa.infinmedia.com.babypad.BlueTooth.device.ByteArrayUtils;
import alfa.infinmedia.com.babypad.BlueTooth.device.GattConnection;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

class OtaUpdater extends GattConnection {
    public static final BaseLogger logger = BaseLoggerFactory.forClass(OtaUpdater.class);
    public static final int MODE_ZERO = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    // GATT service and characteristic IDs
    public static final UUID otaServiceUuid = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d1911");
    /**
     * Device Information service and Firmware Revision characteristic in 128-bit form;
     * readFirmwareRevision uses them.
     */
    public static final UUID deviceInfoServiceUuid = UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB");
    public static final UUID firmwareRevisionUuid = UUID.fromString("00002A26-0000-1000-8000-00805F9B34FB");
    /**
     * Firmware packets, start, prepare and end commands, and the READ requests all target this
     * characteristic.
     */
    public static final UUID otaWriteCharacteristicUuid = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b12");

    public static final UUID otaNotifyCharacteristicUuid = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b14");

    public static final UUID otaStatusCharacteristicUuid = UUID.fromString("00010203-0405-0607-0809-0a0b0c0d2b19");

    /**
     * UUID.fromString ignores case, so the upper-case digits here change nothing.
     */
    public static final UUID pcmNotifyCharacteristicUuid = UUID.fromString("00010203-0405-0607-0809-0A0B0C0D2B18");
    public static final int CMD_WRITE_FF03 = 0xff03;
    public static final int CMD_WRITE_FF04 = 0xff04;
    public static final int CMD_WRITE_FF01 = 0xff01;
    public static final int CMD_WRITE_FF02 = 0xff02;
    /**
     * These are boxed to Integer as request tags, and OtaPacketCallback compares tags with equals,
     * so a tag of another type, such as the String in enablePcmNotify, matches no branch.
     */
    private static final int CMD_READ_VERSION = 0x15;
    private static final int CMD_NEXT_PACKET = 0x01;
    private static final int CMD_READ_PACKET = 0x02;
    private static final int CMD_LAST_PACKET = 0x03;
    private static final int CMD_CHECK_STATUS = 0x0a;
    private static final int CMD_READ_RESPONSE = 0x04;
    private static final int CMD_PREPARE = 0x05;
    private static final int CMD_CHECK_SUM = 0x06;
    private static final int CMD_START = 0x07;
    private static final int CMD_END = 0x08;
    private static final int CMD_VERIFY = 0x09;
    private final int otaMode = MODE_ZERO;
    /**
     * Holds the firmware image, packet cursor and progress; stopTimers resets it and startOta
     * refills it.
     */
    private final OtaPacket otaPacketBuffer = new OtaPacket();
    private final OtaTimeoutTask timeoutTask = new OtaTimeoutTask();
    private final OtaPacketCallback otaCallback = new OtaPacketCallback();
    private final NoOpOtaCallback noOpCallback = new NoOpOtaCallback();
    private OtaListener listener;

    public OtaUpdater(
            BluetoothDevice device,
            byte[] scanRecord,
            int rssiPollInterval) {
        super(device, scanRecord, rssiPollInterval);

    }

    public void setListener(OtaListener listener) {
        this.listener = listener;
    }

    /**
     * On success, the CMD_VERIFY tag matches no branch in OtaPacketCallback.onSuccess, so no
     * further request follows.
     */
    private void enableNotifyAndVerify() {
        BleRequest request = BleRequest.obtain();
        request.serviceUuid = otaServiceUuid;
        request.characteristicUuid = otaWriteCharacteristicUuid;
        request.operationType = BleRequest.OperationType.ENABLE_NOTIFY;
        request.tag = CMD_VERIFY;
        requestOperation(otaCallback, request);
    }

    /**
     * Uses a fresh BleRequest instead of obtain and routes the outcome to noOpCallback, so whether
     * the enable worked is not observed.
     */
    private void enablePcmNotify() {
        BleRequest request = new BleRequest();
        request.operationType = BleRequest.OperationType.ENABLE_NOTIFY;
        request.serviceUuid = otaServiceUuid;
        request.characteristicUuid = pcmNotifyCharacteristicUuid;
        request.tag = "pcmNotify";
        requestOperation(noOpCallback, request);
    }

    /**
     * After the base class handles the services, the updater hands itself to the listener.
     */
    @Override
    protected void onServicesReady(List<BluetoothGattService> services) {
        super.onServicesReady(services);
        final OtaListener currentListener = listener;
        if (currentListener != null)
            currentListener.onOtaReady(this);

    }

    public int getProgress() {
        return otaPacketBuffer.getProgress();
    }

    protected void notifyFailed() {
        final OtaListener currentListener = listener;
        if (currentListener != null)
            currentListener.onOtaStep(this, 0);
    }

    @Override
    protected void onNotificationReceived(byte[] data, UUID service, UUID characteristic, Object tag) {
        super.onNotificationReceived(data, service, characteristic, tag);
        logger.debug(" onNotify ==> " + ByteArrayUtils.toHexString(data, ":"));
    }

    /**
     * Order matters: stopTimers drops pending delayed work and resets the buffer before the new
     * image is loaded. The start command {1, 0xff} is then written, and its success sends the
     * first packet.
     */
    public void startOta(byte[] firmwareData) {
        stopTimers();
        otaPacketBuffer.setData(firmwareData);
        sendStartCommand();
        logger.info("Start OTA");
    }

    public void readFirmwareRevision(BleRequest.GattOperationCallback callback) {
        BleRequest request = BleRequest.obtain();
        request.serviceUuid = OtaUpdater.deviceInfoServiceUuid;
        request.characteristicUuid = OtaUpdater.firmwareRevisionUuid;
        request.operationType = BleRequest.OperationType.READ;
        request.tag = CMD_READ_VERSION;
        requestOperation(callback, request);
    }

    /**
     * Returns true only when it has just queued the final packet, tagged CMD_LAST_PACKET so that
     * its success sends the end command. It returns false both after queuing an ordinary packet
     * and when no packet is left; in the second case nothing is sent and the chain stops.
     */
    private boolean sendNextPacket() {
        if (otaPacketBuffer.hasNext()) {
            BleRequest request = BleRequest.obtain();
            request.serviceUuid = OtaUpdater.otaServiceUuid;
            request.characteristicUuid = OtaUpdater.otaWriteCharacteristicUuid;
            request.operationType = BleRequest.OperationType.WRITE;
            request.payload = otaPacketBuffer.nextPacket();
            request.tag = CMD_NEXT_PACKET;
            if (otaPacketBuffer.isLastPacket()) {
                logger.debug("Ota last packet");
                request.tag = CMD_LAST_PACKET;
                requestOperation(otaCallback, request);
                return true;
            } else {
                requestOperation(otaCallback, request);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Payload {2, 0xff}; a success, failure or timeout of this request all finish the update.
     */
    private void sendEndCommand() {
        logger.debug("END OTA");
        BleRequest request = BleRequest.obtain();
        request.serviceUuid = otaServiceUuid;
        request.characteristicUuid = otaWriteCharacteristicUuid;
        request.operationType = BleRequest.OperationType.WRITE;
        request.tag = CMD_END;
        request.payload = new byte[]{2, (byte) 0xff};
        requestOperation(otaCallback, request);
    }

    private void sendStartCommand() {
        BleRequest request = BleRequest.obtain();
        request.serviceUuid = otaServiceUuid;
        request.characteristicUuid = otaWriteCharacteristicUuid;
        request.operationType = BleRequest.OperationType.WRITE;
        request.tag = CMD_START;
        request.payload = new byte[]{1, (byte) 0xff};
        requestOperation(otaCallback, request);
    }

    /**
     * Same shape as start and end, with payload {3, 0xff} and tag CMD_PREPARE.
     */
    private void sendPreparePacket() {
        BleRequest request = BleRequest.obtain();
        request.serviceUuid = otaServiceUuid;
        request.characteristicUuid = otaWriteCharacteristicUuid;
        request.operationType = BleRequest.OperationType.WRITE;
        request.tag = CMD_PREPARE;
        request.payload = new byte[]{3, (byte) 0xff};
        requestOperation(otaCallback, request);
    }

    /**
     * Step 2 is reported only when OtaPacket.updateProgress returns true.
     */
    private void checkPacketComplete() {
        if (otaPacketBuffer.updateProgress())
            notifyCompleted();
    }

    /**
     * The address is the packet index times 16, so a READ tagged CMD_READ_PACKET is queued at
     * every nonzero multiple of 256, that is, at indexes 16, 32 and so on; the read's success
     * sends the next packet. The return value says whether that read was queued. The hex dump is
     * only logging, and any exception from it is swallowed so it cannot stop the transfer.
     */
    private boolean readPacket() {
        int packetNum = otaPacketBuffer.nextIndex();
        int packetAddress = packetNum * 16;
        try {
            byte[] data = otaPacketBuffer.getPacket(packetNum);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < data.length; i++) {
                builder.append(String.format("%02x", data[i]));
            }
            logger.debug(String.format(Locale.getDefault(), "Ota read packet (%s) : %s ", packetNum, builder));
        } catch (Exception e) {
        }
        if (packetAddress > 0 && packetAddress % 256 == 0) {
            BleRequest request = BleRequest.obtain();
            request.serviceUuid = otaServiceUuid;
            request.characteristicUuid = otaWriteCharacteristicUuid;
            request.operationType = BleRequest.OperationType.READ;
            request.tag = CMD_READ_PACKET;
            requestOperation(otaCallback, request);
            return true;
        } else {
            return false;
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops every pending callback and message on delayHandler,
     * including timeoutTask. The reset then makes progress start over.
     */
    private void stopTimers() {
        delayHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacks(timeoutTask);
        otaPacketBuffer.reset();
    }

    /**
     * The success branch for CMD_CHECK_STATUS in OtaPacketCallback does nothing.
     */
    private void sendReadCommand() {
        BleRequest request = BleRequest.obtain();
        request.serviceUuid = otaServiceUuid;
        request.characteristicUuid = otaWriteCharacteristicUuid;
        request.operationType = BleRequest.OperationType.READ;
        request.tag = CMD_CHECK_STATUS;
        requestOperation(otaCallback, request);
    }

    /**
     * After the base behaviour runs, the listener is told the update was aborted.
     */
    @Override
    protected void startRssiIfEnabled() {
        super.startRssiIfEnabled();
        final OtaListener currentListener = listener;
        if (currentListener != null)
            currentListener.onOtaAborted(this);
    }

    /**
     * Pending work is cancelled and the packet buffer reset before onOtaFinished is reported.
     */
    @Override
    protected void pauseRssiPolling() {
        super.pauseRssiPolling();
        stopTimers();
        final OtaListener currentListener = listener;
        if (currentListener != null)
            currentListener.onOtaFinished(this);
    }

    protected void notifyCompleted() {
        final OtaListener currentListener = listener;
        if (currentListener != null)
            currentListener.onOtaStep(this, 2);
    }

    protected void notifyFinished() {
        final OtaListener currentListener = listener;
        if (currentListener != null)
            currentListener.onOtaStep(this, 1);
    }

    /**
     * onOtaStep carries 0 from notifyFailed, 1 from notifyFinished and 2 from notifyCompleted.
     */
    public interface OtaListener {
        void onOtaReady(OtaUpdater otaOperator);

        void onOtaStep(OtaUpdater otaOperator, int step);

        void onOtaFinished(OtaUpdater otaOperator);

        void onOtaAborted(OtaUpdater otaOperator);
    }

    /**
     * Swallows the results of requests whose outcome is not needed, such as the PCM notify enable.
     */
    private class NoOpOtaCallback implements BleRequest.GattOperationCallback {
        @Override
        public void onSuccess(GattConnection gatt, BleRequest request, Object data) {
            // do nothing
        }

        @Override
        public void onFailed(GattConnection gatt, BleRequest request, String errorMessage) {
            // do nothing
        }

        @Override
        public boolean onTimeout(GattConnection gatt, BleRequest request) {
            return false;
        }
    }

    /**
     * When run, queues the next packet write.
     */
    private final class OtaTimeoutTask implements Runnable {
        @Override
        public void run() {
            sendNextPacket();
        }
    }

    /**
     * The transfer's state machine: START sends the first packet, each NEXT sends the following
     * packet and then checks completion, LAST sends END, READ_PACKET resumes packets, and END
     * stops, checks completion and finishes.
     */
    private final class OtaPacketCallback implements BleRequest.GattOperationCallback {
        @Override
        public void onSuccess(GattConnection gatt, BleRequest request, Object data) {
            if (request.tag.equals(CMD_READ_RESPONSE)) {
                logger.debug("read =========> " + ByteArrayUtils
                        .toHexString((byte[]) data, "-"));

            } else if (request.tag.equals(CMD_START)) {
                //start packet
                logger.debug("OTA_START");
                sendNextPacket();
            } else if (request.tag.equals(CMD_END)) {
                //end packet
                logger.debug("OTA_END");
                stopTimers();
                checkPacketComplete();
                notifyFinished();
            } else if (request.tag.equals(CMD_LAST_PACKET)) {
                logger.debug("OTA_LAST");
                sendEndCommand();
            } else if (request.tag.equals(CMD_NEXT_PACKET)) {
                logger.debug("OTA_NEXT: " + request);
                sendNextPacket();
                checkPacketComplete();
            } else if (request.tag.equals(CMD_READ_PACKET)) {
                sendNextPacket();
            } else if (request.tag.equals(CMD_CHECK_STATUS)) {

            }
        }

        /**
         * A failed END still counts as finished; any other failure cancels pending work, resets
         * the buffer and reports step 0.
         */
        @Override
        public void onFailed(GattConnection gatt, BleRequest request, String errorMessage) {
            logger.debug("error packet : " + request.tag + " errorMsg : " + errorMessage);
            if (request.tag.equals(CMD_END)) {
                stopTimers();
                checkPacketComplete();
                notifyFinished();
            } else {
                stopTimers();
                notifyFailed();
            }

        }

        /**
         * Timeouts are split the same way as in onFailed, and false is returned in both cases.
         */
        @Override
        public boolean onTimeout(GattConnection gatt, BleRequest request) {
            logger.debug("timeout : " + ByteArrayUtils.toHexString(request.payload, ":"));
            if (request.tag.equals(CMD_END)) {
                stopTimers();
                checkPacketComplete();
                notifyFinished();
            } else {
                stopTimers();
                notifyFailed();
            }
            return false;
        }
    }


}
