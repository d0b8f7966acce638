/*
 * Declares an empty deprecated class that holds no fields or methods.
 */
package alfa.infinmedia.com.babypad.BlueTooth;

import android.annotation.SuppressLint;

@SuppressLint("MissingPermission")
@Deprecated
class LegacyBleHelper {
}
