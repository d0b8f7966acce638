/*
 * Builds the fixed pair of seat-kit service cards, battery first and Bluetooth connection second,
 * and emits them once as a successful Resource. createObservable reads the section from the input
 * Bundle and passes it with the Bundle to buildServicesContainer. buildServicesContainer asks each
 * factory method for one card and wraps both in a container model. The section string decides
 * whether cards carry the home subtitle and whether the battery card shows its BLE and status
 * icons. No repository is queried.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.kitbase.ui.widget.model.KitSection;
import sysdata.it.kitbase.ui.widget.model.KitServicesContainerUiModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.ui.widget.model.KitSeggiolinoServiceUiModel;

public class RetriveServicesUC extends BaseUseCase<Resource<KitServicesContainerUiModel>>
{

    public RetriveServicesUC(Scheduler workScheduler, Scheduler resultScheduler)
    {
        super(workScheduler, resultScheduler);
    }

    @Override
    protected Observable<Resource<KitServicesContainerUiModel>> createObservable(Bundle data)
    {

        String userId = PreferencesManager.getSavedUserId();
        String section = null;

        // The section is read only when both the plate key and the section key are present. A
        // Bundle holding only the section key leaves section null, so neither card gets the home
        // subtitle and the container's section stays null.
        if (data != null && data.containsKey("BUNDLE_KEY_VEHICLE_PLATE") && data.containsKey("BUNDLE_KEY_SECTION"))
        {
            String vehicleId = data.getString("BUNDLE_KEY_VEHICLE_PLATE");
            section = data.getString("BUNDLE_KEY_SECTION");
        }


        // Because just takes a ready value, buildServicesContainer runs when createObservable is
        // called, before any subscription. The observable then emits that one success and
        // completes.
        return Observable.just(Resource.success(buildServicesContainer(data, section)));
    }

    /**
     * Battery card: the BLE and status icons are shown only when section equals HOME's value. The
     * status label and vehicle title share one string resource. The vehicle name slot holds the
     * BATTERY type key, and the card is built with visible set to false.
     */
    private KitSeggiolinoServiceUiModel createBatteryService(String section)
    {

        return new KitSeggiolinoServiceUiModel.Builder()
                .setTitle("Descrizione")
                .setEnabled(true)
                .setStatusLabel(CoreApplicationContext.getAppContext().getString(R.string.dashboard_card_vas_title_battery))
                .setShowCharging(false)
                .setShowBle(KitSection.HOME.getValue().equals(section))
                .setShowStatusIcon(KitSection.HOME.getValue().equals(section))
                .setVehicleId("")
                .setShowBattery(true)
                .setBatteryIcon(0)
                .setShowServiceStatus(false)
                .setBleIcon(0)
                .setVehicleTitle(CoreApplicationContext.getAppContext().getString(R.string.dashboard_card_vas_title_battery))
                .setVisible(false)
                .setSubtitle(KitSection.HOME.getValue().equals(section) ? Configuration.getColor().getHomeSubtitle() : null)
                .setVehicleName(KitSeggiolinoServiceUiModel.SeggiolinoKitServiceType.BATTERY.getKey())
                .build();
    }

    /**
     * Same layout as the battery card, except that the BLE and status icons are always shown
     * whatever the section. The vehicle name slot holds the BLE_CONNECTION type key.
     */
    private KitSeggiolinoServiceUiModel createBluetoothDisconnectService(String section)
    {

        return new KitSeggiolinoServiceUiModel.Builder()
                .setTitle("Descrizione")
                .setEnabled(true)
                .setStatusLabel(CoreApplicationContext.getAppContext().getString(R.string.dashboard_card_vas_title_bluetooth_disconnect))
                .setShowCharging(false)
                .setShowBle(true)
                .setShowStatusIcon(true)
                .setVehicleId("")
                .setShowBattery(true)
                .setBatteryIcon(0)
                .setShowServiceStatus(false)
                .setBleIcon(0)
                .setVehicleTitle(CoreApplicationContext.getAppContext().getString(R.string.dashboard_card_vas_title_bluetooth_disconnect))
                .setVisible(false)
                .setSubtitle(KitSection.HOME.getValue().equals(section) ? Configuration.getColor().getHomeSubtitle() : null)
                .setVehicleName(KitSeggiolinoServiceUiModel.SeggiolinoKitServiceType.BLE_CONNECTION.getKey())
                .build();
    }


    /**
     * A null bundle or section leaves the subtitle and section unset; a non-null section must match
     * a KitSection constant name, because valueOf throws IllegalArgumentException for any other string.
     */
    private KitServicesContainerUiModel buildServicesContainer(Bundle data, String section)
    {
        // List order sets card order: the battery card is at index 0 and the Bluetooth card at
        // index 1.
        List<KitSeggiolinoServiceUiModel> listServices = new ArrayList<>();

        KitSeggiolinoServiceUiModel batteryService = createBatteryService(section);
        KitSeggiolinoServiceUiModel bluetoothDisconnectService = createBluetoothDisconnectService(section);

        listServices.add(batteryService);
        listServices.add(bluetoothDisconnectService);

        // The subtitle is the plate whenever the Bundle is non-null, even if the section key is
        // absent. Bundle.getString returns null for a missing key.
        return new KitServicesContainerUiModel.Builder()
                .setServices(listServices)
                .setSubtitle(data != null ? data.getString("BUNDLE_KEY_VEHICLE_PLATE") : null)
                .setSection(section != null ? KitSection.valueOf(section) : null)
                .build();
    }


}
