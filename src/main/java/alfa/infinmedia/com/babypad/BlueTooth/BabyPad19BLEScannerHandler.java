/*
 * An empty scanner class, marked deprecated, with no fields or methods.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

import android.annotation.SuppressLint;

@Deprecated
@SuppressLint("MissingPermission")
class BabyPad19BLEScannerHandler {
}
