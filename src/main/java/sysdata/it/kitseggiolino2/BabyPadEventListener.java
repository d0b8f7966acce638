/*
 * Callbacks a listener receives as baby pads disconnect, connect, become ready or change status.
 */
package sysdata.it.kitseggiolino2;

import java.util.Collection;

import sysdata.it.kitseggiolino2.model.BabyPadConnectDto;

public interface BabyPadEventListener {

    void onBabyPadsDisconnected(Collection<BabyPadConnectDto> babyPadDisconnectDtoList);

    void onBabyPadConnected(BabyPadConnectDto babyPad);

    void onBabyPadReady(BabyPadConnectDto babyPad);

    void onBabyPadStatusChanged(BabyPadConnectDto babyPad);

}
