/*
 * Supplies seat settings as an observable Resource by configuring a NetworkBoundResourceObs with a
 * remote call, a demo-mode source, a local read and a save step. Remote responses pass through
 * GsonUtils.toResource, then mapResource turns a successful SeatSettingsWs into a SeatSettingsDb
 * via toDb, while other results are re-typed through Resource.asFailedOfType. The demo path reads
 * a response through MockUtils.fromRawFile and also goes through toDb. Saving replaces the stored
 * settings row, and loadLocal falls back to a new SeatSettingsDb instead of emitting null.
 */
package sysdata.it.kitseggiolino.repository.repo;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import okhttp3.ResponseBody;
import retrofit2.Response;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;
import sysdata.it.kitseggiolino.repository.local.CarSeatDatabase;
import sysdata.it.kitseggiolino.repository.local.model.SeatSettingsDb;
import sysdata.it.kitseggiolino.repository.remote.model.SeatSettingsWs;

public class SeatSettingsRepo extends BaseCarPrivateRepo {

	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	private static SeatSettingsRepo instance;

	private SeatSettingsRepo() {
	}

	public static SeatSettingsRepo getInstance() {
		if (instance == null) {
			instance = new SeatSettingsRepo();
		}
		return instance;
	}

	/**
	 * The fetch predicate ignores the cached value and simply returns onlyCheck, while the
	 * local-read predicate always returns true. Demo mode is decided by
	 * AndroidArchitectureContext.isDemo() each time that predicate is evaluated.
	 */
	public Observable<Resource<SeatSettingsDb>> getSeatSettings(boolean onlyCheck) {
		return new NetworkBoundResourceObs.Builder<SeatSettingsDb>()
			.shouldFetch(seatSettingsDb -> onlyCheck)
			.shouldLoadFromDb(seatSettingsDb -> true)
			.createCall(this::fetchRemote)
			.useMock(seatSettingsDb -> AndroidArchitectureContext.isDemo())
			.loadFromDb(SeatSettingsRepo::loadLocal)
			.createMockCall(this::fetchMock)
			.saveCallResult(this::saveLocal)
			.build();
	}

	private Observable<Resource<SeatSettingsDb>> fetchRemote() {
		// The request is keyed by the user id saved in PreferencesManager.
		return api2.getSeatSettings(PreferencesManager.getSavedUserId())
			.map(SeatSettingsRepo::parseResponse)
			.map(this::mapResource);
	}

	private static Resource<SeatSettingsWs> parseResponse(Response<JF4UResponse<SeatSettingsWs>> response) throws Exception {
		return GsonUtils.toResource(response);
	}


	private Resource<SeatSettingsDb> mapResource(Resource<SeatSettingsWs> resource) throws Exception {
		if (resource.status == Resource.Status.SUCCESS) {
			return Resource.success(toDb(resource.data));
		}
		// Any status other than SUCCESS is handed to Resource.asFailedOfType, so it can flow on as
		// a SeatSettingsDb resource without running toDb on its data.
		return Resource.asFailedOfType(resource, SeatSettingsDb.class);
	}

	private static Observable<SeatSettingsDb> loadLocal() {
		SeatSettingsDb seat = CarSeatDatabase.getInstance().seatSettingsDao().getSettings();
		// A missing row yields a fresh SeatSettingsDb, because RxJava's Observable.just rejects
		// null.
		return Observable.just(seat != null ? seat : new SeatSettingsDb());
	}

	private void saveLocal(SeatSettingsDb data) {
		// Null results are skipped. Otherwise, existing rows are deleted first so the table holds
		// only the latest settings.
		if (data != null) {
			database2.seatSettingsDao().deleteAll();
			database2.seatSettingsDao().insertSettings(data);
		}
	}

	private SeatSettingsDb toDb(SeatSettingsWs from) {
		SeatSettingsDb seatSettingsDb = new SeatSettingsDb();
		seatSettingsDb.setMaxDelegates(from.getMaxDelegates());
		seatSettingsDb.setMinBatteryUpgradeFirmware(from.getMinBatteryUpgradeFirmware());
		seatSettingsDb.setMinBatteryNoService(from.getMinBatteryNoService());
		seatSettingsDb.setMinBatteryGuaranteedService(from.getMinBatteryGuaranteedService());
		seatSettingsDb.setDataTrasmitFrequency(from.getDataTransmitFrequency());
		seatSettingsDb.setMaxObjectBatchMode(from.getMaxObjectBatchMode());
		Integer minBatteryLevelSeatWarning = from.getMinBatteryLevelSeatWarning();
		// Only a non-null warning level or a non-empty tutorial link overwrites its field. In any
		// other case SeatSettingsDb keeps whatever its constructor set.
		if (minBatteryLevelSeatWarning != null) {
			seatSettingsDb.setMinBatterySeatLevelWarning(minBatteryLevelSeatWarning);
		}
		String tutorialLink = from.getTutorialLink();
		if (!TextUtils.isEmpty(tutorialLink)) {
			seatSettingsDb.setTutorialLink(tutorialLink);
		}
		seatSettingsDb.setTspMqttUrl(from.getTspMqttUrl());
		seatSettingsDb.setTspMqttPort(from.getTspMqttPort());
		seatSettingsDb.setTspMqttTopicDevice(from.getTspMqttTopicDevice());
		seatSettingsDb.setTspMqttTopicService(from.getTspMqttTopicService());
		return seatSettingsDb;
	}

	private Observable<Resource<SeatSettingsDb>> fetchMock() {
		return MockUtils.fromRawFile("getseatsettings", new TypeToken<JF4UResponse<SeatSettingsWs>>() {
		}.getType())
			.map(response -> (SeatSettingsWs) ((JF4UResponse) response).getBdy())
			.map(this::toResource);
	}

	private Resource<SeatSettingsDb> toResource(SeatSettingsWs seatSettingsWs) throws Exception {
		return Resource.success(toDb(seatSettingsWs));
	}

}
