/*
 * Turns the GATT events of one BabyPadBluetoothDevice into listener calls and updates to that
 * device's stored gatt. A successful connection is stored and followed by service discovery.
 * onServicesDiscovered then writes a key built from the device address to the handshake
 * characteristic, and a successful write of it is reported as onConnectedSuccesses. A failed
 * connection while no client is stored is retried up to three times, 200 ms apart, through the
 * owner's handler with the shared attempt counter. Pressure notifications are split into a
 * pressure flag and a battery level and then trigger an RSSI read, while manufacturer, model and
 * system ID reads come back as strings.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import sysdata.it.logger.LoggerManager;

class GattCallback extends BluetoothGattCallback {
    private void reconnect(Context context, AtomicInteger attemptCounter) {
        // Goes through the owner's startConnecting, so the retry is posted to the main handler and
        // gets a new GattCallback with this same counter.
        BabyPadBluetoothDevice.startConnectingFor(owner, context, attemptCounter);
    }

    // The value carries the pressure flag in the highest of 8 bits and the battery level in the lower 7 bits.
    private void handlePressureData(BluetoothGatt gatt, int data) {
        BabyPadBluetoothDevice.getLogger(owner).debug("Pressure Sensor data read succeed  " + BabyPadBluetoothDevice.getStoredAddress(owner));

        // Seven leading zeros guarantee at least 8 characters, since toBinaryString gives at least
        // one digit ("0" for 0). Only the last 8 characters are kept.
        String builderInput1 = "0000000" + Integer.toBinaryString(data);
        String pressureValueString = builderInput1.substring(builderInput1.length() - 8);

        // The flag is passed on as the string "0" or "1", not as a number.
        String firstBit = pressureValueString.substring(0, 1);

        IBabyPadDeviceListener babyPadDeviceListener = BabyPadBluetoothDevice.getListener(owner);
        if (babyPadDeviceListener != null) {
            babyPadDeviceListener.onPressureValueReturn(gatt.getDevice().getAddress(), firstBit);
        }

        String secondPart7Bit = pressureValueString.substring(1);
        // Parsing 7 binary digits gives a value from 0 to 127; nothing limits it to 100.
        int batteryPercentage = Integer.parseInt(secondPart7Bit, 2);

        LoggerManager loggerManager = BabyPadBluetoothDevice.getLoggerManager(owner);
        if (loggerManager != null) {
            loggerManager.setBatteryLevel(BabyPadBluetoothDevice.getStoredAddress(owner), batteryPercentage);
        }

        IBabyPadDeviceListener batteryListener = BabyPadBluetoothDevice.getListener(owner);
        if (batteryListener != null) {
            batteryListener.onBatteryInfoReturn(gatt.getDevice().getAddress(), Integer.toString(batteryPercentage));
        }

        // An RSSI read is requested after every notification; its result arrives in
        // onReadRemoteRssi.
        BluetoothGatt bluetoothGatt = BabyPadBluetoothDevice.getGatt(owner);
        if (bluetoothGatt != null) {
            bluetoothGatt.readRemoteRssi();
        }
    }
    /**
     * The device whose logger, listener and gatt field this callback reads and updates.
     */
    final BabyPadBluetoothDevice owner;


    GattCallback(BabyPadBluetoothDevice babyPadDevice, AtomicInteger attemptCounter, Context context) {
        this.owner = babyPadDevice;
        this.attemptCounter = attemptCounter;
        this.attemptContext = context;
    }

    /**
     * Shared by every callback in one connect sequence, so the retry limit counts across attempts.
     */
    final AtomicInteger attemptCounter;
    /**
     * Kept so that a delayed retry can call connectGatt again with the original context.
     */
    final Context attemptContext;

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Only notifications from the pressure characteristic are handled; all others are ignored.
        if (characteristic != null) {
            if (characteristic.getUuid().equals(BleUuids.ServiceUuids.pressureCharacteristicUuid)) {
                try {
                    // The value is read as an unsigned byte at offset 0, range 0..255. If the
                    // value is empty, getIntValue returns null. The unboxing exception is
                    // caught and logged, and that notification is dropped.
                    handlePressureData(gatt, characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0));
                } catch (Exception ex) {
                    BabyPadBluetoothDevice.getLogger(owner).error("Pressure Sensor data handling failed " + BabyPadBluetoothDevice.getStoredAddress(owner) + " - " + ex);
                }
            }
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (gatt != null) {
            if (status == BluetoothGatt.GATT_SUCCESS && characteristic != null) {
                if (characteristic.getUuid().equals(BleUuids.ServiceUuids.manufacturerNameUuid)) {
                    byte[] manufacturerNameValue = characteristic.getValue();
                    if (manufacturerNameValue != null) {
                        BabyPadBluetoothDevice.getLogger(owner).info("Retrieving Manufacturer Name succeed " + BabyPadBluetoothDevice.getStoredAddress(owner));
                        IBabyPadDeviceListener babyPadDeviceListener = BabyPadBluetoothDevice.getListener(owner);
                        if (babyPadDeviceListener != null) {
                            babyPadDeviceListener.onManufacturerNameReturn(gatt.getDevice().getAddress(), new String(manufacturerNameValue));
                        }
                    } else {
                        BabyPadBluetoothDevice.getLogger(owner).warn("Retrieving Manufacturer Name failed " + BabyPadBluetoothDevice.getStoredAddress(owner));
                    }
                } else if (characteristic.getUuid().equals(BleUuids.ServiceUuids.modelNumberUuid)) {
                    byte[] modelNumberValue = characteristic.getValue();
                    if (modelNumberValue != null) {
                        BabyPadBluetoothDevice.getLogger(owner).info("Data Characteristic value read succeed " + BabyPadBluetoothDevice.getStoredAddress(owner));
                        IBabyPadDeviceListener babyPadDeviceListener = BabyPadBluetoothDevice.getListener(owner);
                        if (babyPadDeviceListener != null) {
                            babyPadDeviceListener.onModelNumberReturn(gatt.getDevice().getAddress(), new String(modelNumberValue));
                        }
                    } else {
                        BabyPadBluetoothDevice.getLogger(owner).warn("Retrieving Model Number failed " + BabyPadBluetoothDevice.getStoredAddress(owner));
                    }
                } else if (characteristic.getUuid().equals(BleUuids.ServiceUuids.systemIdUuid)) {
                    byte[] systemIDValue = characteristic.getValue();
                    if (systemIDValue != null) {
                        BabyPadBluetoothDevice.getLogger(owner).info("System ID value read succeed " + BabyPadBluetoothDevice.getStoredAddress(owner));
                        IBabyPadDeviceListener babyPadDeviceListener = BabyPadBluetoothDevice.getListener(owner);
                        if (babyPadDeviceListener != null) {
                            babyPadDeviceListener.onSystemIDReturn(gatt.getDevice().getAddress(), new String(systemIDValue));
                        }
                    } else {
                        BabyPadBluetoothDevice.getLogger(owner).warn("Retrieving System ID failed " + BabyPadBluetoothDevice.getStoredAddress(owner));
                    }
                }
            } else if (BabyPadBluetoothDevice.getListener(owner) != null) {
                // A failed status or a null characteristic is reported as onConnectionFailed with
                // the status name, but only when a listener is set.
                String uuid = characteristic != null ? characteristic.getUuid().toString() : "null";
                BabyPadBluetoothDevice.getLogger(owner).error(BabyPadBluetoothDevice.getStoredAddress(owner) + " onCharacteristicRead: " + uuid + " - " + BabyPadBluetoothDevice.getGattErrorName(status));
                BabyPadBluetoothDevice.getListener(owner).onConnectionFailed(gatt.getDevice().getAddress(), BabyPadBluetoothDevice.getGattErrorName(status));
            }
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (gatt != null && status == BluetoothGatt.GATT_SUCCESS) {
            if (characteristic.getUuid().equals(BleUuids.ServiceUuids.handshakeCharacteristicUuid)) {
                BabyPadBluetoothDevice.getLogger(owner).info("onCharacteristicWrite: OK  " + BabyPadBluetoothDevice.getStoredAddress(owner));
                IBabyPadDeviceListener babyPadDeviceListener = BabyPadBluetoothDevice.getListener(owner);
                if (babyPadDeviceListener != null) {
                    babyPadDeviceListener.onConnectedSuccesses(gatt.getDevice().getAddress());
                }
            } else {
                BabyPadBluetoothDevice.getLogger(owner).info("onCharacteristicWrite: success write unknown characteristic  " + BabyPadBluetoothDevice.getStoredAddress(owner));
            }
        } else {
            if (characteristic.getUuid().equals(BleUuids.ServiceUuids.handshakeCharacteristicUuid)) {
                BabyPadBluetoothDevice.getLogger(owner).error("onCharacteristicWrite: error HAND_SHAKE_SERVICE_CHARACTERISTIC " + BabyPadBluetoothDevice.getStoredAddress(owner));
                IBabyPadDeviceListener babyPadDeviceListener = BabyPadBluetoothDevice.getListener(owner);
                if (babyPadDeviceListener != null) {
                    babyPadDeviceListener.onConnectionFailed(gatt.getDevice().getAddress(), BabyPadBluetoothDevice.getGattErrorName(status));
                }
            } else {
                BabyPadBluetoothDevice.getLogger(owner).warn("onCharacteristicWrite: error write unknown characteristic " + BabyPadBluetoothDevice.getStoredAddress(owner));
            }
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        BabyPadBluetoothDevice.getLogger(owner).debug("onConnectionStateChange " + BabyPadBluetoothDevice.getStoredAddress(owner) + " status=" + status + " - newState=" + newState);

        if (gatt != null) {
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                BabyPadBluetoothDevice.getLogger(owner).info("Bluetooth device " + BabyPadBluetoothDevice.getStoredAddress(owner) + " connected");

                BluetoothGatt bluetoothGatt = BabyPadBluetoothDevice.getGatt(owner);
                // A different, older client is disconnected and closed before the new one is
                // stored, so the owner holds only one client at a time.
                if (bluetoothGatt != null && !gatt.equals(bluetoothGatt)) {
                    BabyPadBluetoothDevice.getLogger(owner).warn("connect " + BabyPadBluetoothDevice.getStoredAddress(owner) + " GATT_SUCCESS but there is an old connection");
                    BabyPadBluetoothDevice.getGatt(owner).disconnect();
                    BabyPadBluetoothDevice.getGatt(owner).close();
                    BabyPadBluetoothDevice.setGatt(owner, null);
                }

                BabyPadBluetoothDevice.setGatt(owner, gatt);

                // The connection continues in onServicesDiscovered.
                gatt.discoverServices();
            } else {
                // Only an intended disconnect with a client still stored lands here. The flag is
                // cleared so that a later unexpected drop is reported normally, and the stored
                // gatt is left in place.
                if (this.owner.intentionalDisconnect && BabyPadBluetoothDevice.getGatt(owner) != null) {
                    this.owner.intentionalDisconnect = false;
                    BabyPadBluetoothDevice.getLogger(owner).warn("Bluetooth device " + BabyPadBluetoothDevice.getStoredAddress(owner) + " intentional disconnected; status=" + status + " newState=" + newState);
                    IBabyPadDeviceListener babyPadDeviceListener = BabyPadBluetoothDevice.getListener(owner);
                    if (babyPadDeviceListener != null) {
                        babyPadDeviceListener.onDisconnected(gatt.getDevice().getAddress());
                    }
                } else {
                    // No stored client means this connect sequence never succeeded, so it is
                    // retried. Tracing from 0: failures 1, 2 and 3 each retry, and the 4th failure
                    // gives 4, which is over 3, so onConnectionFailed is sent after four attempts
                    // in all.
                    if (BabyPadBluetoothDevice.getGatt(owner) == null) {
                        int currentAttempt = attemptCounter.incrementAndGet();
                        if (currentAttempt <= 3) {
                            BabyPadBluetoothDevice.getLogger(owner).info("Bluetooth device " + BabyPadBluetoothDevice.getStoredAddress(owner) + " connect retry ( " + attemptCounter.get() + " )");
                            // The failed client is closed before the retry, which runs 200 ms
                            // later on the owner's main-thread handler.
                            gatt.disconnect();
                            gatt.close();
                            BabyPadBluetoothDevice.getLogger(owner).debug("close current gatt");
                            GattCallback callback = this;
                            BabyPadBluetoothDevice.getHandler(owner).postDelayed(() -> callback.reconnect(attemptContext, attemptCounter), 200L);
                        } else {
                            BabyPadBluetoothDevice.getLogger(owner).error("Bluetooth device " + BabyPadBluetoothDevice.getStoredAddress(owner) + " connect failed!");
                            IBabyPadDeviceListener babyPadDeviceListener = BabyPadBluetoothDevice.getListener(owner);
                            if (babyPadDeviceListener != null) {
                                babyPadDeviceListener.onConnectionFailed(BabyPadBluetoothDevice.getStoredAddress(owner), BabyPadBluetoothDevice.getGattErrorName(status));
                            }
                        }
                    } else {
                        // An established connection that drops without being requested is reported
                        // but not retried, and the stored gatt is kept.
                        BabyPadBluetoothDevice.getLogger(owner).warn("Bluetooth device " + BabyPadBluetoothDevice.getStoredAddress(owner) + " disconnected; status=" + status + " newState=" + newState);
                        IBabyPadDeviceListener babyPadDeviceListener = BabyPadBluetoothDevice.getListener(owner);
                        if (babyPadDeviceListener != null) {
                            babyPadDeviceListener.onDisconnected(gatt.getDevice().getAddress());
                        }
                    }
                }
            }
        } else {
            BabyPadBluetoothDevice.getLogger(owner).debug(BabyPadBluetoothDevice.getStoredAddress(owner) + " gat null and status=" + status + " newState=" + newState);
        }
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
        IBabyPadDeviceListener babyPadDeviceListener = BabyPadBluetoothDevice.getListener(owner);
        if (babyPadDeviceListener != null) {
            babyPadDeviceListener.onRSSIRead(gatt.getDevice().getAddress(), rssi);
        }

    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        if (gatt != null && status == BluetoothGatt.GATT_SUCCESS) {
            BluetoothGattService bluetoothGattService = gatt.getService(BleUuids.ServiceUuids.babyPadServiceUuid);
            if (bluetoothGattService != null) {
                BluetoothGattCharacteristic bluetoothGattCharacteristic = bluetoothGattService.getCharacteristic(BleUuids.ServiceUuids.handshakeCharacteristicUuid);
                if (bluetoothGattCharacteristic != null) {
                    bluetoothGattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    // The value written is MacKeyBuilder's key for this device's address.
                    bluetoothGattCharacteristic.setValue(MacKeyBuilder.buildKey(gatt.getDevice().getAddress()));
                    if (gatt.writeCharacteristic(bluetoothGattCharacteristic)) {
                        BabyPadBluetoothDevice.getLogger(owner).info("HandShake success " + BabyPadBluetoothDevice.getStoredAddress(owner));
                        return;
                    } else {
                        BabyPadBluetoothDevice.getLogger(owner).warn("HandShake " + BabyPadBluetoothDevice.getStoredAddress(owner) + " not found - writeCharacteristic FAILED");
                    }
                } else {
                    BabyPadBluetoothDevice.getLogger(owner).warn("HandShake " + BabyPadBluetoothDevice.getStoredAddress(owner) + " not found - bluetoothGattCharacteristic == null");

                }
            } else {
                BabyPadBluetoothDevice.getLogger(owner).warn("HandShake " + BabyPadBluetoothDevice.getStoredAddress(owner) + " not found - bluetoothGattService == null");
            }

            // Reached only when discovery succeeded but the service or characteristic is missing,
            // or the write was refused; a failed discovery status skips this close.
            gatt.disconnect();
            gatt.close();
        }

        BluetoothGatt bluetoothGatt = BabyPadBluetoothDevice.getGatt(owner);
        // Selects the report. onDisconnected is sent if a client was stored, which the connected
        // branch of onConnectionStateChange normally ensures, and onConnectionFailed otherwise.
        boolean isConnectedBefore = bluetoothGatt != null;

        if (bluetoothGatt != null) {
            BabyPadBluetoothDevice.getGatt(owner).disconnect();
            BabyPadBluetoothDevice.getGatt(owner).close();
            BabyPadBluetoothDevice.setGatt(owner, null);
        }

        if (isConnectedBefore) {
            BabyPadBluetoothDevice.getLogger(owner).warn("HandShake " + BabyPadBluetoothDevice.getStoredAddress(owner) + " not found isConnectedBefore");
            IBabyPadDeviceListener babyPadDeviceListener = BabyPadBluetoothDevice.getListener(owner);
            if (babyPadDeviceListener != null) {
                babyPadDeviceListener.onDisconnected(BabyPadBluetoothDevice.getStoredAddress(owner));
            }
        } else {
            BabyPadBluetoothDevice.getLogger(owner).warn("HandShake " + BabyPadBluetoothDevice.getStoredAddress(owner) + " not found NOT isConnectedBefore");
            IBabyPadDeviceListener babyPadDeviceListener = BabyPadBluetoothDevice.getListener(owner);
            if (babyPadDeviceListener != null) {
                // When discovery itself succeeded but the handshake could not be written, the
                // status name passed here is "GATT_SUCCESS".
                babyPadDeviceListener.onConnectionFailed(BabyPadBluetoothDevice.getStoredAddress(owner), BabyPadBluetoothDevice.getGattErrorName(status));
            }
        }
    }
}
