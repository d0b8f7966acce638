/*
 * Builds the fixed list of settings rows and emits it once as a success resource. The list holds a
 * section header styled with the configured primary and text colors. It is followed by one screen
 * row that leads to the manage delegate numbers configuration.
 */
package sysdata.it.kitseggiolino.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.ui.navigation.KitSeatConfiguration;
import sysdata.it.kitseggiolino.ui.widget.model.SettingsUiModel;

public class RetrieveSettingsUiModelUC extends BaseUseCase<Resource<List<SettingsUiModel>>> {

    public RetrieveSettingsUiModelUC(Scheduler workThreadScheduler, Scheduler uiThreadScheduler) {
        super(workThreadScheduler, uiThreadScheduler);
    }

    @Override
    protected Observable<Resource<List<SettingsUiModel>>> createObservable(Bundle params) {
        // The list is built when createObservable runs, since Observable.just takes a ready value;
        // a null bundle is tolerated and passes null through.
        return Observable.just(Resource.success(buildSettingsItems(
                params != null ? params.getString("BUNDLE_KEY_ALARM_NAME") : null)));
    }

    private List<SettingsUiModel> buildSettingsItems(String alarmName) {
        List<SettingsUiModel> items = new ArrayList<>();

        //Section vehicle data, delegates etc
        items.add(new SettingsUiModel(
                CoreApplicationContext.getAppContext()
                        .getString(R.string.settings_section_vehicles_and_delegates_numbers), null,
                Configuration.getColor().getPrimaryColor(), Configuration.getColor().getTextColor(),
                SettingsUiModel.SettingsItemType.HEADER));
        // A SCREEN row takes a navigation configuration instead of colors; the second argument is
        // null for both rows.
        items.add(new SettingsUiModel(
                CoreApplicationContext.getAppContext()
                        .getString(R.string.settings_manage_delegates_number_title), null,
                KitSeatConfiguration.manageFriendsNumbers, SettingsUiModel.SettingsItemType.SCREEN));
        return items;
    }

}
