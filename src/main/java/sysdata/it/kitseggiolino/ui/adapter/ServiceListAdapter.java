/*
 * Lists kit services using the base service adapter and renders each row with this module's
 * KitServiceWidget for the given section. refreshSeatStatus updates the items in place from a
 * CarSeatDTO. The battery row gets an icon chosen from the heat level and the configured minimum
 * warning level. The Bluetooth row gets an icon and a subtitle from isHeated. A full redraw
 * follows. A null DTO is treated as level -1 and as disconnected.
 */
package sysdata.it.kitseggiolino.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.widget.model.KitServiceUiModel;
import sysdata.it.kitbase.ui.adapter.BaseServiceListAdapter;
import sysdata.it.kitbase.ui.widget.model.KitSection;
import sysdata.it.kitbase.ui.widget.view.KitServiceWidget;
import sysdata.it.kitbase.ui.widget.view.KitServiceWidgetInterface;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.repository.remote.model.CarSeatDTO;
import sysdata.it.kitseggiolino.ui.widget.model.KitSeggiolinoServiceUiModel.BatteryServiceEnum;
import sysdata.it.kitseggiolino.ui.widget.model.KitSeggiolinoServiceUiModel.BleConnectedEnum;
import sysdata.it.kitseggiolino.ui.widget.model.KitSeggiolinoServiceUiModel.SeggiolinoKitServiceType;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.kitseggiolino2.repository.SeatSettingsRepo;

public class ServiceListAdapter extends BaseServiceListAdapter {

    /**
     * Passed to every widget this adapter creates, so all rows share one section.
     */
    private KitSection section;

    /**
     * Costruttore
     *
     * @param services list of {@link KitServiceUiModel}
     * @param section  {@link KitSection}
     * @param listener {@link KitServiceWidget.KitServiceListener}
     */
    public ServiceListAdapter(@NonNull final List<KitServiceUiModel> services,
                              final KitSection section,
                              @Nullable final KitServiceWidget.KitServiceListener listener) {
        super(services, listener);
        this.section = section;
    }

    @Override
    public KitServiceWidgetInterface createWidget(Context context) {
        // Fully qualified because the imported simple name KitServiceWidget refers to the kitbase
        // class; this builds the kitseggiolino widget instead.
        return new sysdata.it.kitseggiolino.ui.widget.view.KitServiceWidget(context, this.section);
    }

    /**
     * Method for update battery and bluetooth service values
     *
     * @param carSeatDTO {@link CarSeatDTO}
     */
    public void refreshSeatStatus(final CarSeatDTO carSeatDTO) {
        // Fetched once per refresh so every battery row uses the same minimum warning level.
        final SeatSettingsRepo settingSeatRepo = Injection.component.getSeatSettingsRepo();
        for (KitServiceUiModel kitServiceUiModel : items) {
            if (kitServiceUiModel.getTypeCode().equals(SeggiolinoKitServiceType.BATTERY.getKey())) {
                // A missing DTO passes -1, so the icon lookup still runs and yields whatever
                // iconForLevel returns for -1.
                int icon = BatteryServiceEnum.iconForLevel(carSeatDTO == null ? -1 : carSeatDTO.getHeatLevel(),
                        settingSeatRepo.getSeatSettings().getMinBatterySeatLevelWarning());
                // The chosen icon resource is stored through setOrderIndex, the field the widget
                // reads for this row's icon.
                kitServiceUiModel.setOrderIndex(icon);
            }
            if (kitServiceUiModel.getTypeCode().equals(SeggiolinoKitServiceType.BLE_CONNECTION.getKey())) {
                // Connected only when a DTO is present and isHeated is true, so a null DTO shows
                // the disconnected state.
                final BleConnectedEnum bleConnected = carSeatDTO != null && carSeatDTO.isHeated() ? BleConnectedEnum.CONNECTED
                        : BleConnectedEnum.DISCONNECTED;
                kitServiceUiModel.setOrderIndex(bleConnected.getIcon());
                // The subtitle string is read through the application context, so no Activity is
                // needed to refresh the rows.
                kitServiceUiModel.setSubtitle(CoreApplicationContext.getAppContext().getString(carSeatDTO != null && carSeatDTO.isHeated() ? R.string.dashboard_card_vas_title_bluetooth_connect : R.string.dashboard_card_vas_title_bluetooth_disconnect));
            }
        }
        // Whole-list refresh, because any number of rows may have changed in the loop above.
        notifyDataSetChanged();
    }
}
