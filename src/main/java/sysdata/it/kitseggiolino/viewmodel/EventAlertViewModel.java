/*
 * Wraps the Dagger-provided event alert repository. getAlerts returns the repository's own
 * LiveData, and applyAlertFilter asks the repository to reload alerts for a vehicle with the
 * chosen filter.
 */
package sysdata.it.kitseggiolino.viewmodel;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.viewmodel.BaseArchitectureViewModel;
import sysdata.it.core.ui.widget.model.AlertItemUiModel;
import sysdata.it.kitseggiolino.utils.PushNotificationSeatMap;
import sysdata.it.kitseggiolino2.di.dagger.Injection;

public class EventAlertViewModel extends BaseArchitectureViewModel
{
    @Override
    protected void setupObservers()
    {

    }

    public MutableLiveData<Resource<List<AlertItemUiModel>>> getAlerts()
    {
        return Injection.component.getEventAlertRepo().getAlertsLiveData();
    }

    public void applyAlertFilter(String vehicleId, int filterId)
    {
        // An id with no matching filter, such as 3, reaches the repository as a null filter.
        Injection.component.getEventAlertRepo().loadAlerts(vehicleId, PushNotificationSeatMap.AlertFilter.fromValue(filterId));
    }
}
