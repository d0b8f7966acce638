/*
 * Contract for starting and stopping an alarm for a given baby pad.
 */
package sysdata.it.kitseggiolino2;

import sysdata.it.kitseggiolino2.model.BabyPadConnectDto;

public interface RemoteAlarm {
  void remoteStartAlarm(BabyPadConnectDto babyPadConnectDto);

  void remoteStopAlarm(BabyPadConnectDto babyPadConnectDto);
}
