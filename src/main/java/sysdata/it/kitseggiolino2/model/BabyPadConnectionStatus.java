/*
 * Lists baby pad link states, including firmware update progress and its outcome.
 */
package sysdata.it.kitseggiolino2.model;

public enum BabyPadConnectionStatus {
  DISCONNECT,
  CONNECT,
  FIRMWARE_UPDATING,
  FIRMWARE_UPDATE_SUCCESS,
  FIRMWARE_UPDATE_FAILED;
}
