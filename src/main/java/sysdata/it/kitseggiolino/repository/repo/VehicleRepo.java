/*
 * Provides the user's vehicle list and a vehicle selection call, each built as a
 * NetworkBoundResourceObs pipeline. The list pipeline always requests both a local read and a
 * fetch. A remote response is passed to Resource.withData together with a new VehicleListDTO. A
 * demo response is converted VehicleWs by VehicleWs into VehicleDb rows. A saved result replaces
 * the whole vehicle table with plate and model pairs, and a local read wraps every stored vehicle
 * in a VehicleListDTO.
 */
package sysdata.it.kitseggiolino.repository.repo;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;
import sysdata.it.kitseggiolino.repository.local.model.VehicleDb;
import sysdata.it.kitseggiolino.repository.model.Vehicle;
import sysdata.it.kitseggiolino.repository.remote.model.VehicleWs;
import sysdata.it.kitseggiolino.repository.remote.model.dto.VehicleListDTO;

public class VehicleRepo extends BaseCarPrivateRepo {

	/**
	 * Created lazily by getInstance and shared afterwards.
	 */
	private static VehicleRepo instance;

	private VehicleRepo() {
	}

	public static VehicleRepo getInstance() {
		if (instance == null) {
			instance = new VehicleRepo();
		}
		return instance;
	}

	public Observable<Resource<VehicleListDTO>> getVehicleList() {
		return new NetworkBoundResourceObs.Builder<VehicleListDTO>()
			.shouldFetch(vehicleListDTO -> true)
			.shouldLoadFromDb(vehicleListDTO -> true)
			.createCall(this::fetchRemote)
			.useMock(vehicleListDTO -> AndroidArchitectureContext.isDemo())
			.loadFromDb(this::loadLocalVehicles)
			.createMockCall(this::fetchAllVehicles)
			.saveCallResult(this::saveVehicles)
			.build();
	}

	private Observable<Resource<VehicleListDTO>> fetchRemote() {
		// Requests vehicles for the user id saved in PreferencesManager.
		return api2.getVehicles(PreferencesManager.getSavedUserId())
			.map(VehicleRepo::parseVehicleList);
	}

	private static Resource<VehicleListDTO> parseVehicleList(Response<JF4UResponse<List<Vehicle>>> response) throws Exception {
		// The Resource built by GsonUtils.toResource is combined with a new, empty VehicleListDTO
		// through Resource.withData.
		return Resource.withData(GsonUtils.toResource(response), new VehicleListDTO());
	}

	private Observable<VehicleListDTO> loadLocalVehicles() {
		return Observable.just(new VehicleListDTO().withVehicles(database2.vehicleDao().getAll()));
	}

	private Observable<Resource<VehicleListDTO>> fetchAllVehicles() {
		Type vehicleListType = new TypeToken<JF4UResponse<List<VehicleWs>>>() {
		}.getType();
		// One DTO is created per call and filled only once the whole converted list has been
		// collected.
		final VehicleListDTO dto = new VehicleListDTO();
		return MockUtils.fromRawFile("getallvehicle", vehicleListType)
			.map(resource -> (List<VehicleWs>) ((JF4UResponse) resource).getBdy())
			.flatMapIterable(vehicleWsList -> vehicleWsList)
			.map(VehicleRepo::toVehicleDb)
			.toList()
			.toObservable()
			.map(vehicleDbList -> toResource(dto, vehicleDbList));
	}

	private void saveVehicles(VehicleListDTO vehicleListDTO) {
		// The table is emptied first so the stored rows match the new result exactly; an empty
		// vehicle list leaves it empty. Only plate and model are copied into each new VehicleDb.
		database2.vehicleDao().deleteAll();
		for (int i = 0, len = vehicleListDTO.getVehicles().size(); i < len; i++) {
			VehicleDb vehicleDb = new VehicleDb();
			vehicleDb.setPlate(vehicleListDTO.getVehicles().get(i).getPlate());
			vehicleDb.setModel(vehicleListDTO.getVehicles().get(i).getModel());
			database2.vehicleDao().insert(vehicleDb);
		}
	}

	private static Resource<VehicleListDTO> toResource(VehicleListDTO dto, List<VehicleDb> it) throws Exception {
		return Resource.success(dto.withVehicles(it));
	}

	private static VehicleDb toVehicleDb(VehicleWs item) throws Exception {
		VehicleDb vehicleDb = new VehicleDb();
		vehicleDb.setModel(item.getModel());
		vehicleDb.setPlate(item.getPlate());
		return vehicleDb;
	}


	public Observable<Resource<SuccessResponse>> selectVehicle(String plate) {
		// The fetch predicate returns true and the local-read predicate false, so no database
		// value is involved. In demo mode the result comes from fetchSelectVehicle.
		return new NetworkBoundResourceObs.Builder<SuccessResponse>()
			.shouldFetch(response -> true)
			.shouldLoadFromDb(response -> false)
			.useMock(response -> AndroidArchitectureContext.isDemo())
			.createMockCall(this::fetchSelectVehicle)
			.build();
	}

	private Observable<Resource<SuccessResponse>> fetchSelectVehicle() {
		Type successResponseType = new TypeToken<JF4UResponse<SuccessResponse>>() {
		}.getType();
		return MockUtils.fromRawFile("selectvehicle", successResponseType)
			.map(response -> Resource.success((SuccessResponse) ((JF4UResponse) response).getBdy()));
	}


}
