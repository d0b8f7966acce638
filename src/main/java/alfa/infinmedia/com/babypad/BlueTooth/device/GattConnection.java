/*
 * Manages one Bluetooth LE device's GATT link as its own BluetoothGattCallback, tracking
 * connection state under stateLock. Callers queue read, write and notify requests through
 * requestOperation. processQueue sends them one at a time: a read or write waits at the head of
 * pendingQueue, with busy set, until its result callback polls it and calls finishRequest to send
 * the next request. A timer on the main looper asks the request's onTimeout whether to resend.
 * Registered notify holders route incoming notifications to onNotificationReceived. RSSI polling
 * runs on a main-thread Handler while connected, and a disconnect, or the disconnect callback,
 * clears all queues and timers.
 */
package alfa.infinmedia.com.babypad.BlueTooth.device;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

/**
 * GATT 連線操作工具類別。
 *
 * <p>提供：
 * <ul>
 *     <li>RSSI 輪詢</li>
 *     <li>佇列化 GATT 操作（read/write/notify）</li>
 *     <li>逾時重試機制</li>
 * </ul>
 *
 * <p><b>RSSI 輪詢生命週期</b>：
 * <ul>
 *     <li>呼叫 {@link #startRssiPolling} 設定間隔並開啟輪詢旗標</li>
 *     <li>GATT 連線建立（{@code onConnectionStateChange} CONNECTED）後自動啟動</li>
 *     <li>GATT 連線中斷後自動停止</li>
 *     <li>子類別也可呼叫 {@link #pauseRssiPolling} 主動停止</li>
 * </ul>
 */
public class GattConnection extends BluetoothGattCallback {

    // ========================================================================
    // 常數
    // ========================================================================

    private static final BaseLogger LOGGER = BaseLoggerFactory.forClass(GattConnection.class);

    /** 裝置類型：未知 */
    public static final int TYPE_NONE = BluetoothDevice.DEVICE_TYPE_UNKNOWN;
    /** 裝置類型：經典藍牙 */
    public static final int TYPE_DEFAULT = BluetoothDevice.DEVICE_TYPE_CLASSIC;
    /** 裝置類型：低功耗藍牙擴充 */
    public static final int TYPE_EXTENDED = BluetoothDevice.DEVICE_TYPE_LE;

    /** 預設 RSSI 輪詢間隔（毫秒） */
    private static final int DEFAULT_RSSI_INTERVAL_MS = 2000;

    /**
     * The states are single distinct bits, but the code only compares them with ==, so state
     * always holds exactly one of them. The path is IDLE to CONNECTING (connect), to CONNECTED
     * (callback), to DISCONNECTING, then back to IDLE on the next state-change callback; a
     * disconnect while CONNECTING closes the handle and returns to IDLE at once.
     */
    private static final int STATE_IDLE = 0x01;
    private static final int STATE_CONNECTING = 0x02;
    private static final int STATE_CONNECTED = 0x04;
    private static final int STATE_DISCONNECTING = 0x08;
    /**
     * Only the disconnect callback assigns this, and it overwrites it with IDLE before releasing
     * stateLock, so a reader holding the lock never sees it.
     */
    private static final int STATE_CLOSED = 0x10;

    // ========================================================================
    // BLE 連線欄位
    // ========================================================================

    /** Android BluetoothDevice 實例 */
    protected BluetoothDevice device;
    /** 裝置名稱 */
    protected String deviceName;
    /** 裝置 BLE 位址 */
    protected String deviceAddress;
    /** 裝置類型 */
    protected int deviceType;
    /** BLE 位址位元組陣列（懶加載） */
    protected byte[] addressBytes;
    /** LE 廣告原始資料 */
    protected byte[] payload;
    /** 所有 BLE 服務列表（由 onServicesDiscovered 填入） */
    protected List<BluetoothGattService> services;

    /** RSSI 訊號強度（dBm） */
    protected int rssi;
    /** GATT 實例 */
    protected BluetoothGatt gatt;

    // ========================================================================
    // RSSI 輪詢機制
    // ========================================================================

    /**
     * RSSI 輪詢開關（由 {@link #startRssiPolling} / {@link #stopRssiPolling} 控制）。
     * true 時 GATT 連線後自動啟動輪詢。
     */
    protected boolean rssiPollingEnabled;

    /** RSSI 輪詢間隔（毫秒） */
    protected int rssiIntervalMs = 5000;

    /** RSSI 輪詢 Handler（使用主執行緒） */
    protected final Handler rssiHandler = new Handler(Looper.getMainLooper());

    /** RSSI 輪詢 Runnable（讀 RSSI 後重新排程） */
    protected final Runnable rssiRunnable = new RssiPoller();

    /** RSSI 輪詢 task（讀取 RSSI 後自我重排程） */
    private final class RssiPoller implements Runnable {
        @Override
        public void run() {
            // The poller stops reposting itself once polling is disabled or the link leaves
            // CONNECTED. The chain then stays dead until updateRssiPolling(true) posts it again.
            if (!rssiPollingEnabled) return;
            if (!isConnected()) return;
            // The reading arrives later in onReadRemoteRssi, not here.
            if (gatt != null) gatt.readRemoteRssi();
            rssiHandler.postDelayed(rssiRunnable, rssiIntervalMs);
        }
    }

    // ========================================================================
    // 狀態旗標
    // ========================================================================

    /** 連線狀態標記（IDLE/CONNECTING/CONNECTED/DISCONNECTING/CLOSED） */
    private int state = STATE_IDLE;

    /** 封包佇列是否正在執行中（防止並行操作衝突） */
    protected Boolean busy = false;

    /** 操作逾時時間（毫秒），0 或負值代表不啟動逾時偵測 */
    protected int operationTimeoutMs = 10000;

    // ========================================================================
    // Handler 集合
    // ========================================================================

    /** 逾時偵測 Handler（使用主執行緒） */
    protected final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    /** 延遲排程任務 Handler */
    protected final Handler delayHandler = new Handler(Looper.getMainLooper());

    /** 逾時重試 task */
    protected final Runnable timeoutRunnable = new QueueRetryTask();

    /**
     * stateLock guards the state field, and queueLock guards the busy flag together with the
     * choice to start processQueue.
     */
    private final Object stateLock = new Object();
    private final Object queueLock = new Object();
    /**
     * requestQueue holds requests not yet taken. pendingQueue holds read and write requests that
     * have been taken, and its head is the one whose result callback is awaited. notifyCallbacks
     * maps a notify key to the holder of the request that enabled it.
     */
    protected final Queue<PendingRequest> requestQueue = new ConcurrentLinkedQueue<>();
    protected final Queue<PendingRequest> pendingQueue = new ConcurrentLinkedQueue<>();
    protected final Map<String, PendingRequest> notifyCallbacks = new ConcurrentHashMap<>();

    /** 延遲排程 task（透過 delayHandler 在指定延遲後執行 dispatchRequest） */
    protected final Runnable delayedSendRunnable = new DelayedSendTask();

    /** 逾時重試 task（可重試時重新發送，否則移除並處理下一筆請求） */
    private final class QueueRetryTask implements Runnable {
        @Override
        public void run() {
            // This runs when no read/write callback arrived within operationTimeoutMs. The head
            // stays queued while onTimeout is asked. It is resent on true, and on false it is
            // dropped and the next request is sent.
            synchronized (pendingQueue) {
                PendingRequest pending = pendingQueue.peek();
                if (pending == null) return;
                BleRequest req = pending.request;
                BleRequest.GattOperationCallback callback = pending.callback;
                // checkRequest clears the holder before asking onTimeout, so the request and
                // callback saved just above are put back before the resend.
                if (checkRequest(pending)) {
                    pending.request = req;
                    pending.callback = callback;
                    dispatchRequest(pending);
                } else {
                    // A dropped request gets no onFailed call. finishRequest then clears busy and
                    // takes the next queued request.
                    pendingQueue.poll();
                    finishRequest();
                }
            }
        }
    }

    /** 延遲排程 task（透過 delayHandler 在指定延遲後執行 dispatchRequest） */
    private final class DelayedSendTask implements Runnable {
        @Override
        public void run() {
            // 延遲時間到，發送 pendingQueue 頭的請求
            synchronized (pendingQueue) {
                // peek, not poll: the request must stay at the head so the read or write result
                // callback can poll and complete it.
                PendingRequest p = pendingQueue.peek();
                dispatchRequest(p);
            }
        }
    }

    /**
     * Mutable pairing of a callback with its request. clear() nulls both, so once completeRequest,
     * failRequest or checkRequest has handled a holder, a later pass reaches no callback.
     */
    private final class PendingRequest{

        public PendingRequest(BleRequest.GattOperationCallback callback, BleRequest request) {
            this.callback = callback;
            this.request = request;
        }

        public BleRequest.GattOperationCallback callback;
        public BleRequest request;
        public void clear(){
            callback = null;
            request = null;
        }
    }

    /**
     * Touches neither state nor gatt. It drops every queued, pending and notify holder and cancels
     * timeout, delay and RSSI posts, so nothing scheduled runs against a finished link.
     */
    private void reset() {
            busy = false;
            stopRssiPolling();
            cancelTimeout();
            requestQueue.clear();
            pendingQueue.clear();
            notifyCallbacks.clear();
            delayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reads and writes arm the timeout before issuing, because their outcome only comes back in a
     * later callback; WRITE_NO_RESPONSE also waits for onCharacteristicWrite. Notify changes
     * finish synchronously inside their own methods, so they arm no timer.
     */
    private synchronized void dispatchRequest(PendingRequest pending) {
        BleRequest req = pending.request;
        switch (req.operationType) {
            case READ:
                startOperationTimeout();
                readCharacteristic(pending,req.serviceUuid, req.characteristicUuid);
                break;
            case WRITE:
                startOperationTimeout();
                writeCharacteristic(pending,req.serviceUuid, req.characteristicUuid,
                        BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, req.payload);
                break;
            case WRITE_NO_RESPONSE:
                startOperationTimeout();
                writeCharacteristic(pending,req.serviceUuid, req.characteristicUuid,
                        BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, req.payload);
                break;
            case ENABLE_NOTIFY:
                enableNotify(pending,req.serviceUuid, req.characteristicUuid);
                break;
            case DISABLE_NOTIFY:
                disableNotify(pending,req.serviceUuid, req.characteristicUuid);
                break;
        }
    }

    protected void onServicesReady(List<BluetoothGattService> services) {
        // 子類別可覆寫，GATT 服務發現完成後的 hook
    }

    /**
     * serviceUuid, characteristicUuid and tag come from the request that enabled the notification,
     * not from the characteristic that changed.
     */
    protected void onNotificationReceived(byte[] value, java.util.UUID serviceUuid
            ,java.util.UUID characteristicUuid
            , Object tag) {
        // 子類別可覆寫，notify 通知回應 hook
    }

    /**
     * Only a connection in IDLE proceeds. The state stays CONNECTING until onConnectionStateChange
     * reports the result; passing false to connectGatt asks for a direct connection.
     */
    public void connect(Context context) {
        synchronized (stateLock) {
            if (state != STATE_IDLE) {
                return;
            }
            LOGGER.info("connect " + getDeviceName()+" -- " +getDeviceAddress());
            state = STATE_CONNECTING;
            gatt = device.connectGatt(context, false, this);
            // With a null handle, disconnect() sees CONNECTING and no gatt, so it resets the
            // queues and returns the state to IDLE.
            if(gatt == null){
                disconnect();
                state = STATE_IDLE;
                pauseRssiPolling();
            }
        }
    }

    /**
     * The request is added before the lock is taken. If another request is in flight, it waits
     * until finishRequest calls processQueue.
     */
    private void enqueueRequest(PendingRequest pending) {
        requestQueue.add(pending);
        synchronized (queueLock) {
            if (!busy) {
                processQueue();
            }
        }
    }

    /**
     * Clears busy even when it was already false, because notify requests end here too without
     * ever setting it. It then starts the next request.
     */
    private void finishRequest() {
        synchronized (queueLock) {
            if (busy) {
                busy = false;
            }
            processQueue();
        }
    }

    /**
     * Returns false without queueing unless CONNECTED. A true result means only that the request
     * was queued; the outcome comes through onSuccess or onFailed.
     */
    public boolean requestOperation(BleRequest.GattOperationCallback callback,BleRequest request){
        synchronized (stateLock) {
            if (state != STATE_CONNECTED) {
                return false;
            }
        }
        // No state lock is held here, so a disconnect racing this call can clear the queue right
        // after the add.
        enqueueRequest(new PendingRequest(callback,request));
        return true;
    }

    /**
     * On success the holder stays registered, and its UUIDs and tag go to onNotificationReceived
     * for every matching notification. On failure onFailed is called. In both cases the queue moves
     * on, since no callback is awaited.
     */
    private void enableNotify(PendingRequest pending, UUID serviceUuid, UUID characteristicUuid) {
        // On success the key uses the characteristic's instance id, so two characteristics sharing
        // a UUID get separate entries. Enabling the same one again replaces the earlier holder.
        BluetoothGattService service = gatt.getService(serviceUuid);
        String error = "";
        boolean notifySuccess = false;

        if (service != null) {
            BluetoothGattCharacteristic characteristic = findNotifiableCharacteristic(service, characteristicUuid);
            if (characteristic != null) {
                notifySuccess = gatt.setCharacteristicNotification(characteristic, true);
                if (notifySuccess) {
                    String key = buildNotifyKey(serviceUuid, characteristic);
                    notifyCallbacks.put(key, pending);
                } else {
                    error = "enable notification error";
                }
            } else {
                error = "no characteristic";
            }
        } else {
            error = "service is not offered by the remote device";
        }

        if(!notifySuccess){
            failRequest(pending, error);
        }
        // Notify requests never enter pendingQueue or set busy, so the queue must be advanced here
        // on both outcomes.
        finishRequest();

    }

    /**
     * On success nothing more happens here; onCharacteristicRead later completes the request. On
     * failure the head of pendingQueue, which is this request, is failed and the queue moves on.
     */
    private void readCharacteristic(PendingRequest pending, UUID serviceUuid, UUID characteristicUuid) {
            BluetoothGattService service = gatt.getService(serviceUuid);
            String error = "";
            boolean readSuccess = false;

            if (service != null) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUuid);
                // Set before the null check, so a missing characteristic and a false
                // readCharacteristic report the same message.
                error ="read characteristic error";
                if (characteristic != null) {
                    readSuccess = gatt.readCharacteristic(characteristic);
                }
            } else {
                error ="service is not offered by the remote device";
            }
            if(!readSuccess){
                failCurrentRequest(error);
                finishRequest();
            }
    }

    /**
     * 設定 RSSI 輪詢間隔並開啟輪詢旗標。
     *
     * <p><b>生命週期管理</b>：
     * <ul>
     *     <li>GATT 連線建立後，由 {@link #onConnectionStateChange} 啟動輪詢</li>
     *     <li>GATT 連線中斷後，由 {@link #onConnectionStateChange} 自動停止輪詢</li>
     *     <li>子類別可呼叫 {@link #pauseRssiPolling} 主動停止</li>
     * </ul>
     *
     * @param intervalMs RSSI 輪詢間隔（毫秒），小於等於 0 時使用預設值
     */
    public final void startRssiPolling(int intervalMs) {
        // Only the flag and interval are set; nothing is posted. Polling begins at the next
        // CONNECTED callback through startRssiIfEnabled. For example, 0 gives 2000 ms and 3000
        // gives 3000 ms.
        rssiPollingEnabled = true;
        if (intervalMs <= 0) {
            rssiIntervalMs = DEFAULT_RSSI_INTERVAL_MS;
        } else {
            rssiIntervalMs = intervalMs;
        }
    }

    /**
     * Removing before posting keeps a single self-reposting chain, and the first read comes one
     * interval after enabling. Disabling also removes every other message on rssiHandler.
     */
    protected void updateRssiPolling(boolean enable) {
        if(enable){
            rssiHandler.removeCallbacks(rssiRunnable);
            rssiHandler.postDelayed(rssiRunnable, rssiIntervalMs);
        }else{
            rssiHandler.removeCallbacks(rssiRunnable);
            rssiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The fields are read and the holder cleared before onSuccess, so a second completion of the
     * same holder finds a null callback and calls nothing.
     */
    private void completeRequest(PendingRequest pending, Object result) {
        if (pending == null) {
            return;
        }
        BleRequest request = pending.request;
        BleRequest.GattOperationCallback callback = pending.callback;
        pending.clear();
        if (callback != null) {
            callback.onSuccess(this, request, result);
        }
    }

    /**
     * Relies on the head of pendingQueue being the request in flight, which processQueue keeps
     * true by sending read and write requests one at a time.
     */
    private void completeCurrentRequest( Object result) {
        PendingRequest p = pendingQueue.poll();
        completeRequest(p, result);
    }

    private void failRequest(PendingRequest pending, String reason) {
        if (pending == null) {
            return;
        }
        BleRequest request = pending.request;
        BleRequest.GattOperationCallback callback = pending.callback;
        pending.clear();
        if (callback != null) {
            callback.onFailed(this, request, reason);
        }
    }

    private void failCurrentRequest(String reason) {
        PendingRequest p = pendingQueue.poll();
        failRequest(p, reason);
    }

    /**
     * Returns onTimeout's answer, and false when the holder or its callback is null, which drops
     * the request.
     */
    private boolean checkRequest(PendingRequest p) {
        if(p!=null){
            BleRequest request = p.request;
            BleRequest.GattOperationCallback callback = p.callback;
            p.clear();
            if (callback != null) {
                return callback.onTimeout(this, request);
            }
        }
        return false;
    }


    /**
     * Only timeoutRunnable is posted to timeoutHandler, so removing all its messages cancels just
     * the operation timer.
     */
    private void cancelTimeout() {
        timeoutHandler.removeCallbacksAndMessages(null);
    }

    private void writeCharacteristic(PendingRequest pending,
                                     UUID serviceUuid,
                                     UUID characteristicUuid,
                                     int writeType,
                                     byte[] value) {
        // The result arrives in onCharacteristicWrite. Only a synchronous failure is handled here,
        // failing the pendingQueue head and advancing the queue.
        BluetoothGattService service = gatt.getService(serviceUuid);
        String error = "";
        boolean writeSuccess = false;

        if (service != null) {
            BluetoothGattCharacteristic characteristic = findWritableCharacteristic(service, characteristicUuid, writeType);
            if (characteristic != null) {
                characteristic.setValue(value);
                characteristic.setWriteType(writeType);
                writeSuccess = gatt.writeCharacteristic(characteristic);
                if(!writeSuccess){
                    error = "write characteristic error";
                }
            } else {
                error = "no characteristic";
            }
        } else {
            error = "service is not offered by the remote device";
        }

        if(!writeSuccess){
            failCurrentRequest(error);
            finishRequest();
        }
    }

    private void disableNotify(PendingRequest pending,UUID serviceUuid,
                               UUID characteristicUuid) {
        BluetoothGattService service = gatt.getService(serviceUuid);
        String error = "";
        boolean disSuceess = false;

        if (service != null) {
            BluetoothGattCharacteristic characteristic = findNotifiableCharacteristic(service, characteristicUuid);
            if (characteristic != null) {
                // The map entry goes before the platform call, so notifications stop reaching
                // onNotificationReceived even if disabling then fails.
                String key = buildNotifyKey(serviceUuid, characteristic);
                notifyCallbacks.remove(key);
                disSuceess = gatt.setCharacteristicNotification(characteristic, false);
                if(!disSuceess) {
                    error = "disable notification error";
                }
            } else {
                error = "no characteristic";
            }
        } else {
            error = "service is not offered by the remote device";
        }

        if(!disSuceess){
            failRequest(pending, error);
        }

        finishRequest();
    }

    private BluetoothGattCharacteristic findWritableCharacteristic(
            BluetoothGattService service,
            UUID characteristicUuid,
            int writeType) {
        // WRITE_TYPE_NO_RESPONSE needs PROPERTY_WRITE_NO_RESPONSE, and any other type needs
        // PROPERTY_WRITE. A characteristic offering only write-without-response is not found for a
        // WRITE request, which fails with "no characteristic".
        int requiredWrite = (writeType == BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE)
                ? BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
                : BluetoothGattCharacteristic.PROPERTY_WRITE;
        BluetoothGattCharacteristic match = null;
        for (BluetoothGattCharacteristic chr : service.getCharacteristics()) {
            if ((chr.getProperties() & requiredWrite) != 0
                    && characteristicUuid.equals(chr.getUuid())) {
                match = chr;
                break;
            }
        }
        return match;
    }

    private BluetoothGattCharacteristic findNotifiableCharacteristic(
            BluetoothGattService service,
            UUID characteristicUuid) {
        // The first pass looks for NOTIFY and the second for INDICATE, so when several
        // characteristics share the UUID, a notifying one wins.
        BluetoothGattCharacteristic match = null;
        List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
        for (BluetoothGattCharacteristic chr : characteristics) {
            if ((chr.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                    && characteristicUuid.equals(chr.getUuid())) {
                match = chr;
                break;
            }
        }
        if (match == null) {
            for (BluetoothGattCharacteristic chr : characteristics) {
                if ((chr.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0
                        && characteristicUuid.equals(chr.getUuid())) {
                    match = chr;
                    break;
                }
            }
        }
        return match;
    }

    private String getNotifyKey(BluetoothGattCharacteristic characteristic) {
        // Takes the service UUID from the characteristic itself, so it yields the same key
        // enableNotify stored when that characteristic belongs to the requested service.
        UUID serviceUuid = characteristic.getService().getUuid();
        return buildNotifyKey(serviceUuid, characteristic);
    }

    private String buildNotifyKey(UUID serviceUuid, BluetoothGattCharacteristic characteristic) {
        // For example, service S, characteristic C with instance id 3 give "S|C|3".
        return serviceUuid + "|" + characteristic.getUuid() + "|" + characteristic.getInstanceId();
    }

    /**
     * 建構 GATT 連線宿主。
     *
     * @param device  Android BluetoothDevice 實例
     * @param payload LE 廣告原始資料
     * @param rssi    裝置發現時的 RSSI（dBm）
     */
    public GattConnection(BluetoothDevice device, byte[] payload, int rssi) {
        // Name, address and type are read once here and are not refreshed later.
        this.device = device;
        this.payload = payload;
        this.rssi = rssi;
        this.deviceName = device.getName();
        this.deviceAddress = device.getAddress();
        this.deviceType = device.getType();
    }



    /** 啟動操作逾時偵測（若 operationTimeoutMs &gt; 0） */
    private void startOperationTimeout() {
        // A zero or negative value disables the timer. Otherwise any earlier timer is replaced, so
        // only the latest read or write is timed.
        if (operationTimeoutMs <= 0) return;
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.postDelayed(timeoutRunnable, operationTimeoutMs);
    }

    /**
     * 從 requestQueue 頂端取出一筆請求並發送；非 NOTIFY 類請求會放入 pendingQueue 並設定 busy 旗標。
     */
    private  void processQueue() {
        // Takes exactly one request. A read or write enters pendingQueue and sets busy at once,
        // even when its send is delayed, so later requests wait. A notify request sets neither,
        // and its own finishRequest call pulls the next request.
        PendingRequest p = null;
        synchronized (requestQueue) {
            if(requestQueue.isEmpty())return;
            p = requestQueue.poll();
        }
        if (p == null)return;
        BleRequest.OperationType type = p.request.operationType;
        // NOTIFY 類不設定 busy 狀態
        if (type == BleRequest.OperationType.ENABLE_NOTIFY
                || type == BleRequest.OperationType.DISABLE_NOTIFY) {
            // 不設定 busy
        } else {
            pendingQueue.add(p);
            synchronized (queueLock) {
                if (!busy) {
                    busy = true;
                }
            }
        }
        // With delayMs greater than 0, DelayedSendTask later sends the head of pendingQueue
        // for read/write; a notify request is sent directly after the delay.
        int delay = p.request.delayMs;
        // A delayed notify is not in pendingQueue, so it gets its own Runnable holding that exact
        // holder.
        if(delay>0){
            if (type == BleRequest.OperationType.ENABLE_NOTIFY
                    || type == BleRequest.OperationType.DISABLE_NOTIFY) {
                final PendingRequest notifyPending = p;
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchRequest(notifyPending);
                    }
                }, delay);
            } else {
                delayHandler.postDelayed(delayedSendRunnable,delay);
            }
        }else{
            dispatchRequest(p);
        }
    }

    /**
     * 中斷 GATT 連線，清理所有內部狀態。
     *
     * <p>此方法為公共 API，子類別可在清理自身狀態後呼叫。
     */
    public void disconnect() {
        synchronized (stateLock) {
            // Calls in IDLE, DISCONNECTING or CLOSED return at once, so repeated calls are
            // harmless.
            if (state != STATE_CONNECTING && state != STATE_CONNECTED) {
                return;
            }
        }
        LOGGER.info("disconnect " + getDeviceName()+" -- "+getDeviceAddress());
        // Runs outside stateLock. Queued requests are dropped without onFailed.
        reset();
        synchronized (stateLock) {
            if (gatt != null) {
                // From CONNECTED the handle is closed later by the disconnect callback. From
                // CONNECTING no such callback is awaited, so the handle is closed now and the
                // state returns to IDLE.
                if (state == STATE_CONNECTED) {
                    gatt.disconnect();
                    state = STATE_DISCONNECTING;
                } else {
                    gatt.disconnect();
                    gatt.close();
                    state = STATE_IDLE;
                }

            } else {
                state = STATE_IDLE;
            }
        }
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * 取得裝置名稱。
     *
     * @return 裝置名稱
     */
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * 取得裝置 BLE 位址。
     *
     * @return 裝置位址（如 "AA:BB:CC:DD:EE:FF"）
     */
    public String getDeviceAddress() {
        return deviceAddress;
    }

    /**
     * 取得 BLE 位址的位元組陣列表示（懶加載）。
     *
     * @return BLE 位址的 byte[] 表示
     */
    public byte[] getAddressBytes() {
        // The first call parses and caches the result; later calls return the same array. For
        // example, "AA:BB" gives the values 0xAA and 0xBB, stored as the bytes -86 and -69, before
        // the whole range, indices 0 to size-1, goes to reverseInPlace. A non-hex part makes
        // parseInt throw.
        if (addressBytes == null) {
            String[] addrArr = getDeviceAddress().split(":");
            int size = addrArr.length;
            addressBytes = new byte[size];
            for (int i = 0; i < size; i++) {
                addressBytes[i] = (byte) (Integer.parseInt(addrArr[i], 16) & 0xFF);
            }
            ByteArrayUtils.reverseInPlace(addressBytes, 0, size - 1);
        }
        return addressBytes;
    }

    public int getRssi() {
        return rssi;
    }

    public List<BluetoothGattService> getServices() {
        return services;
    }

    /**
     * 取得裝置類型。
     *
     * @return 裝置類型
     * @see BluetoothDevice#getType()
     */
    public int getDeviceType() {
        return deviceType;
    }

    /**
     * RSSI 變化時呼叫，子類別可覆寫。
     */
    protected void onRssiChanged(){

    }

    /**
     * 檢查 BLE 連線是否仍在連線中。
     *
     * @return true 表示已連線，false 表示未連線
     */
    public boolean isConnected() {
        synchronized (stateLock) {
            return state ==STATE_CONNECTED;
        }

    }

    /**
     * 依 {@code rssiPollingEnabled} 啟動或停止 RSSI 輪詢。
     *
     * <p>GATT 連線建立時由 {@link #onConnectionStateChange} 呼叫。
     */
    protected void startRssiIfEnabled() {
        // Called on CONNECTED so polling follows the flag set by startRssiPolling or
        // stopRssiPolling.
        updateRssiPolling(rssiPollingEnabled);
    }

    /**
     * 主動停止 RSSI 輪詢 Timer（不改變輪詢旗標）。
     *
     * <p>子類別在特定條件下可呼叫此方法；輪詢旗標仍開啟時，GATT 連線後會再啟動。
     */
    protected void pauseRssiPolling() {
        updateRssiPolling(false);
    }

    /**
     * 停止 RSSI 輪詢（移除 Handler 回呼）。
     *
     * <p>呼叫後 {@code rssiPollingEnabled} = false，
     * 即使 GATT 連線重建也不會自動啟動。
     */
    public final void stopRssiPolling() {
        // Unlike pauseRssiPolling, this clears the flag, so the next connection does not restart
        // polling.
        rssiPollingEnabled = false;
        rssiHandler.removeCallbacks(rssiRunnable);
        rssiHandler.removeCallbacksAndMessages(null);
    }


    // ========================================================================
    // BluetoothGattCallback 實作
    // ========================================================================

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        // Notifications from characteristics with no holder in notifyCallbacks are ignored.
        String key = getNotifyKey(characteristic);
        PendingRequest p = notifyCallbacks.get(key);
        if (p != null) {
            byte[] data = characteristic.getValue();
            BleRequest request = p.request;
            onNotificationReceived(data
                    ,request.serviceUuid
                    ,request.characteristicUuid
                    ,request.tag);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
        // The timer is cancelled before the head is completed, so the retry task cannot fire for
        // an already answered request.
        cancelTimeout();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            completeCurrentRequest(characteristic.getValue());
        } else {
            failCurrentRequest("read characteristic failed with status " + status);
        }
        finishRequest();
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        cancelTimeout();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            completeCurrentRequest(null);
        } else {
            failCurrentRequest("write characteristic fail with status " + status);
        }
        finishRequest();
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // The status argument is not checked; only newState decides the branch.
        if (newState == BluetoothGatt.STATE_CONNECTED) {
            synchronized(stateLock) {
                state = STATE_CONNECTED;
            }
            // If service discovery cannot start, disconnect() runs from CONNECTED and moves to
            // DISCONNECTING, which then waits for the next state-change callback.
            if (this.gatt != null && this.gatt.discoverServices()) {
                // GATT 連線建立，自動啟動 RSSI 輪詢（rssiPollingEnabled = true 時才啟動）
                startRssiIfEnabled();
            } else {
                disconnect();
            }
        } else {
            // STATE_DISCONNECTED（或其他 newState）
            // 呼叫 close() 釋放 BluetoothGatt 資源
            synchronized(stateLock) {
                if (this.gatt != null) {
                    this.gatt.close();
                    state = STATE_CLOSED;
                }
                // reset() already stopped RSSI polling and cleared its flag, so after this a
                // reconnect polls only if startRssiPolling is called again.
                reset();
                state = STATE_IDLE;
                pauseRssiPolling();
            }
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
        // Follows the same pattern as the characteristic callbacks: cancel the timer, complete or
        // fail the head of pendingQueue, then advance the queue.
        cancelTimeout();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            completeCurrentRequest(descriptor.getValue());
        } else {
            failCurrentRequest("read description failed with status " + status);
        }
        finishRequest();
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        cancelTimeout();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            completeCurrentRequest(null);
        } else {
            failCurrentRequest("write description failed with status " + status);
        }
        finishRequest();

    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
        LOGGER.debug("mtu changed : " + mtu);
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
        // A failed read and a value equal to the stored one both leave rssi unchanged and skip
        // onRssiChanged.
        if (status == BluetoothGatt.GATT_SUCCESS && rssi != this.rssi) {
            this.rssi = rssi;
            onRssiChanged();
        }
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        super.onReliableWriteCompleted(gatt, status);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // The list is kept for getServices before the hook runs. A failed discovery
            // disconnects the link instead.
            services = gatt.getServices();
            onServicesReady(services);
        } else {
            LOGGER.error("Service discovery failed with status " + status);
            disconnect();
        }
    }
}
