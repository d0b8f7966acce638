package alfa.infinmedia.com.babypad.BlueTooth;

import androidx.annotation.Keep;

@Keep
public class DeviceNotFoundException extends Exception {              /** Eccezione che viene lanciata in caso il dispositivo cercato non esiste.**/


    /**
     * Carries no message and no cause; the type alone signals the failure.
     */
    public DeviceNotFoundException() {
        super();
    }


}
