/*
 * Loads a kit's seat notifications from the remote API and exposes them as a LiveData of
 * display-ready alert items. loadAlerts first marks the single LiveData held by the repo as
 * running on the calling thread. It then fetches on the Executor and posts either the mapped list
 * or a failure. The same LiveData object is returned by every call and by getAlertsLiveData.
 * mapAlerts merges the other and own event lists through buildAlertItem and sorts the result
 * newest first.
 */
package sysdata.it.kitseggiolino2.repository;

import kotlin.collections.CollectionsKt;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executor;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.repository.disk.Configuration;
import sysdata.it.core.repository.remote.model.EventsDTO;
import sysdata.it.core.ui.widget.model.AlertItemUiModel;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.repository.remote.model.dto.SeatNotificationDTO;
import sysdata.it.kitseggiolino.utils.PushNotificationSeatMap;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

public final class EventAlertRepo {
    private final Executor executor;
    private final SeggiolinoPrivateApi api;
    private final MutableLiveData<Resource<List<AlertItemUiModel>>> alertsLiveData;
    private final EventsReporter eventsReporter;
    private final DateFormat dateFormat;
    private final DateFormat timeFormat;

    public EventAlertRepo(SeggiolinoPrivateApi seggiolinoPrivateApi, Executor executor, EventsReporter eventsReporter) {
        Intrinsics.checkNotNullParameter(seggiolinoPrivateApi, "seggiolinoPrivateApi");
        Intrinsics.checkNotNullParameter(executor, "executor");
        Intrinsics.checkNotNullParameter(eventsReporter, "eventsReporter");
        this.api = seggiolinoPrivateApi;
        this.executor = executor;
        this.eventsReporter = eventsReporter;
        // Both formats use the Italian locale and the JVM default time zone; the time pattern uses
        // a 24-hour clock with a dot, so a 2:05 pm timestamp prints as 14.05.
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ITALY);
        this.timeFormat = new SimpleDateFormat("HH.mm", Locale.ITALY);
        this.alertsLiveData = new MutableLiveData<>();
    }

    /**
     * Fetches the alerts of the given kit from the API, maps them to a sorted AlertItemUiModel list
     * and posts the result (success or failure) to the internal LiveData.
     */
    public androidx.lifecycle.LiveData<Resource<List<AlertItemUiModel>>> loadAlerts(String kitId, PushNotificationSeatMap.AlertFilter filter) {
        Intrinsics.checkNotNullParameter(kitId, "kitId");
        Intrinsics.checkNotNullParameter(filter, "filter");

        // setValue is synchronous and, under LiveData's rules, must run on the main thread, so
        // loadAlerts must be called there; observers see running before any background result.
        this.alertsLiveData.setValue(Resource.running(null));

        this.executor.execute(() -> {
            try {
                Resource<EventsDTO<SeatNotificationDTO>> res =
                    GsonUtils.toResource(this.api.getEvents(PreferencesManager.getSavedUserId(), kitId).execute());

                // Only SUCCESS leads to mapping; any other status is passed on through asFailed.
                if (res.status == Resource.Status.SUCCESS) {
                    this.alertsLiveData.postValue(Resource.success(mapAlerts(res.data, filter)));
                } else {
                    this.alertsLiveData.postValue(Resource.asFailed(res));
                }
            } catch (Exception e) {
                // A network or mapping failure is logged and posted, so observers leave the
                // running resource.
                eventsReporter.logError(e);
                this.alertsLiveData.postValue(Resource.failedWithError("Error", e));
            }
        });

        // Returned before the background task finishes. Loads for different kits all post to this
        // one LiveData, so observers see whichever post comes last.
        return this.alertsLiveData;
    }

    private List<AlertItemUiModel> mapAlerts(EventsDTO<SeatNotificationDTO> events, PushNotificationSeatMap.AlertFilter filter) {
        final List<AlertItemUiModel> items = new ArrayList<>();

        // Either list may be null; a null list adds nothing, and when both are null the result is
        // an empty list.
        if (events.getOtherEvents() != null) {
            for (SeatNotificationDTO seatNotificationDTO : events.getOtherEvents()) {
                // false selects the styling for events from others; own events below pass true.
                items.add(buildAlertItem(seatNotificationDTO, false));
            }
        }
        if (events.getOwnEvents() != null) {
            for (SeatNotificationDTO seatNotificationDTO : events.getOwnEvents()) {
                items.add(buildAlertItem(seatNotificationDTO, true));
            }
        }

        // Comparing i2 before i1 sorts by descending timeMillis: times 1000, 3000, 2000 become
        // 3000, 2000, 1000. The sort is stable, so items with equal times keep other-before-own
        // order.
        return CollectionsKt.sortedWith(items, (i1, i2) -> Long.compare(i2.getTimeMillis(), i1.getTimeMillis()));
    }

    private AlertItemUiModel buildAlertItem(SeatNotificationDTO seatNotificationDTO, boolean isSelf) {
        AlertItemUiModel item;
        // Each formatted value is placed into a string resource template. A null dateTime throws
        // here, and the catch in loadAlerts turns that into a failed resource for the whole list.
        final String date = AndroidArchitectureContext.getInstance().getContext().getString(
            R.string.alert_data_format_android,
            this.dateFormat.format(new Date(seatNotificationDTO.getDateTime().longValue())));
        final String time = AndroidArchitectureContext.getInstance().getContext().getString(
            R.string.alert_time_format_android,
            this.timeFormat.format(new Date(seatNotificationDTO.getDateTime().longValue())));
        PushNotificationSeatMap.AlertType type = PushNotificationSeatMap.AlertType.fromType(seatNotificationDTO.getType());
        // The title is a random UUID, so it differs on every load. An unknown type still yields
        // an item with its texts and time, without an icon.
        item = new AlertItemUiModel.Builder()
            .setTitle(UUID.randomUUID().toString())
            .setDescription(date)
            .setHeader(seatNotificationDTO.getTitle())
            .setCaption(time)
            .setLabel(seatNotificationDTO.getDescription())
            .setLevel(type != null ? type.getIcon() : 0)
            .setBackground(isSelf ? Configuration.getColor().getBlack() : Configuration.getColor().getPlaceholder())
            .setPrimaryText(isSelf ? Configuration.getColor().getNeutral() : Configuration.getColor().getText())
            .setPriority(12)
            .setIconResId(2)
            .setTimeMillis(seatNotificationDTO.getDateTime().longValue())
            .build();
        return item;
    }

    /**
     * Returns the same object that loadAlerts returns, typed as MutableLiveData.
     */
    public MutableLiveData<Resource<List<AlertItemUiModel>>> getAlertsLiveData() {
        return this.alertsLiveData;
    }
}
