package alfa.infinmedia.com.babypad.BlueTooth.device;

import java.util.UUID;

/**
 * One GATT operation queued on a GattConnection: what to do, on which service and
 * characteristic, with which bytes, after which delay. The tag is handed back to the callback and
 * to onNotificationReceived, so the caller can tell its requests apart.
 */
public class BleRequest {
    public UUID serviceUuid;
    public UUID characteristicUuid;
    public OperationType operationType;
    public byte[] payload;
    public Object tag;
    /** Delay before the request is sent, in milliseconds; 0 sends it at once. */
    public int delayMs;

    public static BleRequest obtain() {
        return new BleRequest();
    }

    @Override
    public String toString() {
        return "BleRequest{" + operationType + " " + serviceUuid + "/" + characteristicUuid + ", tag=" + tag + "}";
    }

    public enum OperationType {
        READ, WRITE, WRITE_NO_RESPONSE, ENABLE_NOTIFY, DISABLE_NOTIFY
    }

    /** Outcome of a queued request, reported by the GattConnection that ran it. */
    public interface GattOperationCallback {
        void onSuccess(GattConnection gatt, BleRequest request, Object data);

        void onFailed(GattConnection gatt, BleRequest request, String errorMessage);

        /** Called when no answer came in time; true sends the request again. */
        boolean onTimeout(GattConnection gatt, BleRequest request);
    }
}
