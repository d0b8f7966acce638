package alfa.infinmedia.com.babypad.BlueTooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;

import androidx.annotation.Keep;

import java.util.List;

/** Classe usata per la scansione di nuovi dispositivi intorno al device. **/
@Keep
@SuppressLint("MissingPermission")
public class DeviceScanner {


    /**
     * Istanzia un devices dato il suo MAC Address
     *
     * @param deviceAddress
     * @return il BabyPadDevice che corrisponde a deviceAddress
     * @throws DeviceNotFoundException se non trova il dispositivo
     */
    public static BabyPadDevice getDeviceByAddress(String deviceAddress) throws DeviceNotFoundException {
        // This static lookup needs no Context and goes through BabyPadBluetoothDevice. The
        // instance overload below uses BluetoothBabyPadDevice instead.
        return BabyPadBluetoothDevice.createFromAddress(deviceAddress);

    }


    /**
     * @param context
     * @param address
     * @return il dispositivo con l'indirizzo indicato.
     * @throws DeviceNotFoundException
     */
    public BabyPadDevice getDeviceByAddress(Context context, String address) throws DeviceNotFoundException {
        return BluetoothBabyPadDevice.createFromAddress(context, address);
    }


    /**
     * Crea una istanza di BabyPadDevice per il device indicato
     *
     * @param context
     * @param device  che si desidera istanziare
     * @return
     */

    public static BabyPadDevice getDeviceInstance(Context context, BluetoothDevice device) {
        // The application context is passed on, so the device object never holds an Activity or
        // another short-lived context.
        return BluetoothBabyPadDevice.createFromDevice(context.getApplicationContext(), device);
    }

    /**
     * Crea una istanza di BabyPadDevice per il device indicato
     *
     * @param device che si desidera istanziare
     * @return
     */
    public static BabyPadDevice getDeviceInstance(BluetoothDevice device) {
        return BabyPadBluetoothDevice.createFromDevice(device);
    }


    /**
     * Avvia la scansione dei dispositivi in bluetooth
     *
     * @param deviceReactor reactor da scatenare in caso di stati scatenati dallo start e stop
     *                      scan procedure
     */

    public void startScan(Context context, IDeviceReactor deviceReactor) {


        // Initializes Bluetooth adapter.
        final BluetoothManager bluetoothManager =
                (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing manager, adapter or LE scanner reports onBluetoothNotFound and starts nothing,
        // so onScanStart is never called in that case.
        if (bluetoothManager == null) {
            deviceReactor.onBluetoothNotFound();
            return;
        }
        final BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            deviceReactor.onBluetoothNotFound();
            return;
        }

        //stoppo l'eventuale discovery in corso
        bluetoothAdapter.cancelDiscovery();

        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner != null) {
            // initInstance stores the application context on the shared manager. If a scan is
            // already running, this reactor only joins it.
            BleScanManager.initInstance(context).startScan(bluetoothLeScanner, deviceReactor);
        } else {
            deviceReactor.onBluetoothNotFound();
        }
    }

    public void stopScan() {

        // Uses the default adapter, not a Context. With no adapter or no LE scanner this does
        // nothing, and reactors get no onScanStop.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
            if (bluetoothLeScanner != null) {
                BleScanManager.getInstance().stopScanning(bluetoothLeScanner);
            }
        }
    }


    /**
     * Reactor che riceve gli eventi della scansione.
     */
    @Keep
    public interface IDeviceReactor {

        /**
         * Questo metodo viene chiamato quando il Bluetooth non è disponibile.
         */
        void onBluetoothNotFound();


        /**
         * Chiamato all'avvio della scansione dei dispositivi.
         */
        void onScanStart();


        /** Chiamato al termine della scansione dei dispositivi. **/
        void onScanStop();

        /**
         * Questo metodo comunica la lista di dispositivi trovati nella scansione.
         *
         * @param deviceList  lista di tutti i dispositivi trovati.
         */
        void onBluetoothDeviceListUpdate(List<BabyPadDevice> deviceList);
    }
}
