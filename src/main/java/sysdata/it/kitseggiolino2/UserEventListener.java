/*
 * Single no-argument callback; SeggiolinoModule returns CarSeatBleManager as this type, so
 * CarSeatBleManager implements it.
 */
package sysdata.it.kitseggiolino2;

public interface UserEventListener {
  void onUserEvent();
}
