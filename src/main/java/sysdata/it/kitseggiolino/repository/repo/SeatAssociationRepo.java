package sysdata.it.kitseggiolino.repository.repo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import retrofit2.Response;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.repository.remote.model.VerifyEnabledSeat;
import sysdata.it.kitseggiolino.repository.remote.model.dto.VerifyEnabledSeatsListDTO;

/**
 * Repository for data regarding car seat association
 */
public class SeatAssociationRepo extends BaseCarPrivateRepo {
    private static SeatAssociationRepo instance;

    private SeatAssociationRepo() {
        super();
    }

    /**
     * Return the instance of the repository
     *
     * @return SeatAssociationRepo instance
     */
    public static SeatAssociationRepo getInstance() {
        if (instance == null)
            instance = new SeatAssociationRepo();
        return instance;
    }

    /*
        -----------------------------------------------------------------------
                                Check if code field is valid
        -----------------------------------------------------------------------
     */

    /**
     * @param verifyResource resource of a verify enabled seat request
     * @return true if resource is successful or failed
     */
    private static boolean isFinished(Resource verifyResource) throws Exception {
        // Any other status is dropped by the filter in isSeatEnabled, so only final results reach
        // checkSeatEnabled.
        return verifyResource.status == Resource.Status.SUCCESS || verifyResource.status == Resource.Status.FAILED;
    }

    /**
     * @param code           seat code
     * @param verifyResource resource of a verify enabled seat request
     * @return true if seat is enabled, false if it isn't or the operation failed
     * @throws Exception if operation failed
     */
    private static ObservableSource<Boolean> checkSeatEnabled(String code, Resource verifyResource) throws Exception {
        // The result is the connectable flag of the first seat whose code equals the requested
        // one. A success without data, or with no matching code, gives false. code must not be
        // null.
        if (verifyResource.status == Resource.Status.SUCCESS) {
            if (verifyResource.data != null) {
                VerifyEnabledSeatsListDTO verifyEnabledSeatsListDTO = (VerifyEnabledSeatsListDTO) verifyResource.data;
                for (VerifyEnabledSeat verifyEnabledSeat : verifyEnabledSeatsListDTO.getSeats()) {
                    if (code.equals(verifyEnabledSeat.getCode()))
                        return Observable.just(verifyEnabledSeat.isConnectable());
                }
            }
        } else if (verifyResource.status == Resource.Status.FAILED) {
            // A failure that carries a throwable is rethrown wrapped, so the Single errors instead
            // of emitting false. A failure without a throwable falls through to false.
            if (verifyResource.throwable != null)
                throw new RuntimeException(verifyResource.throwable);
        }
        return Observable.just(false);
    }

    /**
     * Verify if a device is enabled as a seat of the user's car.
     *
     * @param code seat code
     * @return single emitting whether the seat is enabled
     */
    public Single<Boolean> isSeatEnabled(String code) {
        VerifyEnabledSeatsListDTO verifyEnabledSeatsListDTO = new VerifyEnabledSeatsListDTO();
        List<VerifyEnabledSeat> verifyEnabledSeat = new ArrayList<>();
        // The request carries only this one code, so checkSeatEnabled looks for that same code in
        // the response list.
        verifyEnabledSeat.add(new VerifyEnabledSeat(code));
        verifyEnabledSeatsListDTO.setSeats(verifyEnabledSeat);
        // singleOrError needs exactly one finished resource. If none arrives the Single fails with
        // NoSuchElementException, and if more than one arrives it fails with
        // IllegalArgumentException.
        return verifySeats(verifyEnabledSeatsListDTO)
                .filter(SeatAssociationRepo::isFinished)
                .flatMap(verifyResource -> checkSeatEnabled(code, verifyResource))
                .singleOrError();
    }

    /*
        -----------------------------------------------------------------------
                            Load form for renaming a seat
        -----------------------------------------------------------------------
    */

    /**
     * Loads a form field for renaming the car seat.
     *
     * @return resource success result
     */
    public Observable<Resource<FormFieldUiModel>> getSeatNameForm() {
        // The strings are resolved from the application context on every call, so they follow the
        // app's current resources.
        return Observable.just(
                Resource.success(new FormFieldUiModel.Builder<>()
                        .setKey("code")
                        .setHint("STRING")
                        .setRequired(true)
                        .setErrorText(CoreApplicationContext.getAppContext().getString(R.string.onboarding_rename_seat_name))
                        .setType(CoreApplicationContext.getAppContext().getString(R.string.onboarding_rename_seat_placeholder))
                        .setPlaceholder(null)
                        .setVisible(true)
                        .setMultiline(false)
                        .build()));

    }

    /*
        -----------------------------------------------------------------------
                                Verify if seat is enabled
        -----------------------------------------------------------------------
     */

    /**
     * @param verifyEnabledSeatsListDTO enabled seats list
     * @return always true
     */
    private static boolean shouldSaveVerify(VerifyEnabledSeatsListDTO verifyEnabledSeatsListDTO) {
        return true;
    }

    /**
     * @param verifyEnabledSeatsListDTO enabled seats list
     * @return always false
     */
    private static boolean shouldFetchVerify(VerifyEnabledSeatsListDTO verifyEnabledSeatsListDTO) {
        return false;
    }

    /**
     * @param verifyEnabledSeatsListDTO enabled seats list
     * @return true in demo mode, false otherwise
     */
    private static boolean isVerifyValid(VerifyEnabledSeatsListDTO verifyEnabledSeatsListDTO) {
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * Converts the raw verify response to a resource.
     *
     * @param response raw response
     * @return resource success or failed result
     */
    private static Resource toVerifyResource(Response response) throws Exception {
        return GsonUtils.toResource(response);
    }

    /**
     * Remote implementation: verifies if seat is enabled.
     *
     * @param verifyEnabledSeatsListDTO enabled seats list
     * @return resource success or failed result
     */
    private Observable<Resource<VerifyEnabledSeatsListDTO>> verifyRemote(VerifyEnabledSeatsListDTO verifyEnabledSeatsListDTO) {
        // The user id comes from saved preferences; the seat list is sent as given.
        return api2
                .verifyConnectableDevices(PreferencesManager.getSavedUserId(), verifyEnabledSeatsListDTO)
                .map(SeatAssociationRepo::toVerifyResource);
    }

    /**
     * @param o raw response
     * @return seats list resource
     */
    private static Resource extractVerifyDto(Object o) throws Exception {
        // The cast holds because mockVerifySeat parses the file as
        // JF4UResponse<VerifyEnabledSeatsListDTO>.
        return Resource.success((VerifyEnabledSeatsListDTO) ((JF4UResponse) o).getBdy());
    }

    /**
     * Mock implementation: verifies if seat is enabled.
     *
     * @return resource success or failed result
     */
    private Observable<Resource<VerifyEnabledSeatsListDTO>> mockVerifySeat() {
        Type type = new TypeToken<JF4UResponse<VerifyEnabledSeatsListDTO>>() {
        }.getType();
        // The seat codes come from the file, not from the request, so on this path isSeatEnabled
        // returns true only for codes listed there as connectable.
        return MockUtils
                .fromRawFile("verifyenabledseat", type)
                .map(SeatAssociationRepo::extractVerifyDto);
    }

    /**
     * Verify if seat is enabled.
     *
     * @return emitted success or error resources
     */
    public Observable<Resource<VerifyEnabledSeatsListDTO>> verifySeats(VerifyEnabledSeatsListDTO verifyEnabledSeatsListDTO) {
        SeatAssociationRepo repo = this;
        // No load or success action is set, so verification results are never stored locally and
        // every call goes through the builder again.
        return new NetworkBoundResourceObs.Builder<VerifyEnabledSeatsListDTO>()
                .setShouldFetchAction(SeatAssociationRepo::shouldSaveVerify)
                .setShouldSaveAction(SeatAssociationRepo::shouldFetchVerify)
                .setPredicateAction(SeatAssociationRepo::isVerifyValid)
                .setNetworkAction(() -> repo.verifyRemote(verifyEnabledSeatsListDTO))
                .setFallbackAction(repo::mockVerifySeat)
                .build();
    }
}
