/*
 * Fetches, stores and updates a user's seat kits through the inherited api2 Retrofit client and
 * database2 DAO. It turns the server's key/value field lists into SeatKit objects, then into
 * KitContract widgets or KitListDTO wrappers. Most public operations build a
 * NetworkBoundResourceObs that always fetches and never saves. Each of these pairs a predicate
 * that is true in demo mode with a fallback that reads a bundled mock JSON file.
 * getTelematicContractList emits a running state first, then writes the server list into the
 * database, falling back to the stored rows on a failed response or a thrown error. A single
 * lazily created instance is shared by all callers.
 */
package sysdata.it.kitseggiolino.repository.repo;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.BaseClassProvider;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.disk.Product;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.Owner;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.utils.FileUtils;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;
import sysdata.it.kitbase.repository.repo.BaseKitPrivateRepo;
import sysdata.it.kitbase.ui.widget.model.KitCarContract;
import sysdata.it.kitbase.ui.widget.model.KitContract;
import sysdata.it.kitseggiolino.repository.remote.model.CurrentVehicle;
import sysdata.it.kitseggiolino.repository.remote.model.IotFirmware;
import sysdata.it.kitseggiolino.repository.remote.model.LightAssociationRequest;
import sysdata.it.kitseggiolino.repository.remote.model.PostSeatKitsRequest;
import sysdata.it.kitseggiolino.repository.remote.model.PutSeatKitsRequest;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKitResponse;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKitWs;
import sysdata.it.kitseggiolino.repository.remote.model.ServiceType;
import sysdata.it.kitseggiolino.repository.remote.model.UpdateIotFirmwareRequest;
import sysdata.it.kitseggiolino.repository.remote.model.dto.KitDTO;
import sysdata.it.kitseggiolino.repository.remote.model.dto.KitListDTO;
import sysdata.it.kitseggiolino.repository.remote.model.dto.KitListWs;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

/**
 * Supplies getKits for BaseKitPrivateRepo on top of the car repository base, which provides the
 * api2 and database2 fields used throughout.
 */
public class SeatKitsRepo extends BaseCarPrivateRepo implements BaseKitPrivateRepo {
    /**
     * Ignores the bundle and context it receives and returns the shared instance, so every caller
     * of the provider gets the same repository.
     */
    public static BaseClassProvider classProvider = (bundle, context) -> getInstance();

    /**
     * Assigned on the first getInstance call and returned unchanged on every later call.
     */
    private static SeatKitsRepo instance;
    /**
     * One logger per class; it records request parameters, download progress and which path the
     * kit list took.
     */
    private final BaseLogger logger = BaseLoggerFactory.forClass(SeatKitsRepo.class);

    /**
     * Private, so getInstance is the only way to obtain a repository.
     */
    private SeatKitsRepo() {

    }

    public static SeatKitsRepo getInstance() {
        if (instance == null) {
            instance = new SeatKitsRepo();
        }
        return instance;
    }

    /**
     * Method which allows to get the user's kits
     */
    @Override
    public Observable<Resource<List<KitContract>>> getKits(String iLog) {
        // Both shouldFetch and shouldSave always return true. The fallback builds the same
        // contracts from the bundled "getseatkits" mock and is registered next to a predicate that
        // is true only in demo mode.
        return new NetworkBoundResourceObs.Builder<List<KitContract>>()
                .setShouldFetchAction(kitContracts ->
                        true
                )
                .setShouldSaveAction(kitContracts ->
                        true
                )
                .setNetworkAction(() -> {
                            return this.requestKitList(iLog)
                                    .map(kitListWSResource -> {
                                        // The Retrofit response is first turned into a Resource.
                                        // Only when that Resource carries data is it converted to
                                        // contracts and rewrapped as success. Otherwise, for
                                        // example an error with null data, the Resource passes
                                        // through unchanged.
                                        Resource listResource = GsonUtils.toResource(kitListWSResource);
                                        return listResource.data != null
                                                ? Resource.success(toKitContracts(toKitListDto((KitListWs) listResource.data)))
                                                : listResource;
                                    });
                        }
                )
                .setPredicateAction(
                        (c) ->
                                AndroidArchitectureContext.isDemo()
                )
                .setFallbackAction(
                        ()
                                -> MockUtils.fromRawFile(
                                "getseatkits",
                                new TypeToken<JF4UResponse<KitListWs>>() {
                                }.getType()
                        ).map(kitListWS -> toKitListDto((KitListWs) ((JF4UResponse) kitListWS).getBdy()))
                                .map(kitListDto -> toKitContracts(kitListDto))
                                .map(Resource::success)
                )
                .build();
    }

    /**
     * A null DTO, a null kit list and an empty kit list all give a new empty list, so callers
     * never receive null. For each kit the telematic id, seat code and name are passed through and
     * the fourth argument is null. The kit index appears twice as a string (index 3 gives "3" in
     * both places), followed by the owner, which stays null when no owner field was present.
     */
    private List<KitContract> toKitContracts(KitListDTO kitListDto) {
        if (kitListDto == null || kitListDto.getKits() == null || kitListDto.getKits().isEmpty()) {
            return new ArrayList<>();
        }
        List<KitContract> contracts = new ArrayList<>();
        for (SeatKit seatKit : kitListDto.getKits()) {
            contracts.add(new KitCarContract(
                    seatKit.getTelematicIdentifier(),
                    seatKit.getSeatCode(),
                    seatKit.getKitName(),
                    null ,
                    String.valueOf(seatKit.getKitIndex()),
                    String.valueOf(seatKit.getKitIndex()),
                    seatKit.getOwner()
            ));
        }
        return contracts;
    }

   /**
    * Requests the user's kits filtered by the value of PRODUCT_SEGGIOLINO.
    * getTelematicContractList issues the same call directly on api2.
    */
   private Observable<Response<JF4UResponse<KitListWs>>> requestKitList(String iLog) {
        return api2.getKits(iLog, Product.ProductType.PRODUCT_SEGGIOLINO.getValue());
    }

    /**
     * Emits a running Resource with no data first, then the result of the request. A thrown error,
     * from the call or from syncSeatKits, is turned into the stored list by onErrorReturn. The
     * stream therefore reports success even when the server cannot be reached.
     */
    public Observable<Resource<KitListDTO>> getTelematicContractList(String iLog) {
        logger.debug("getTelematicContractList userId=" + iLog);
        return Observable.concat(
                Observable.just(Resource.running(null)),
                api2.getKits(iLog, Product.ProductType.PRODUCT_SEGGIOLINO.getValue())
                        .map(GsonUtils::toResource)
                        .map(this::syncSeatKits)
                        .onErrorReturn(this::loadSeatKitsFromDb)
        );
    }

    /**
     * Converts each server kit with toSeatKit, keeping the server order, and copies the list
     * version onto the DTO so it can later be stamped onto each kit.
     */
    private KitListDTO toKitListDto (KitListWs dto){
        var kitListDTO = new KitListDTO();
        var list = new ArrayList<SeatKit>();
        for (var kitWs : dto.getKits()) {
            var out = toSeatKit(kitWs);
            list.add(out);
        }
        kitListDTO.setKits(list);
        kitListDTO.setVersion(dto.getVersion());
        return kitListDTO;
    }

    /**
     * Each server kit arrives as a list of key/value fields. Keys are resolved through
     * SeatKit.Fields.fromValue and applied one at a time, so their order in the list does not
     * matter.
     */
    private SeatKit toSeatKit(SeatKitWs kit) {
        var out = new SeatKit();
        for (var inParam : kit.getFields()) {
            SeatKit.Fields parameter;
            // A key that fromValue rejects with IllegalArgumentException is skipped, so an unknown
            // key does not stop the rest of the kit from being filled.
            try {
                parameter = SeatKit.Fields.fromValue(inParam.getKey());
            } catch (IllegalArgumentException e) {
                continue;
            }
            switch (parameter) {
                case NAME:
                    out.setKitName((String) inParam.getValue());
                    break;
                case COLOR:
                    out.setColor((String) inParam.getValue());
                    break;
                case UNREAD_NOTIFICATIONS:
                    // Numeric values are expected as Double, which is how Gson produces untyped
                    // JSON numbers, and are narrowed here: 4.0 becomes 4.
                    out.setUnreadNotifications(((Double) inParam.getValue()).intValue());
                    break;
                case ACTIVATION_STATUS:
                    out.setActivationStatus((String) inParam.getValue());
                    break;
                case SERVICE_TYPE_EXPIRATION_DATE:
                    // Nested objects are created on the first key that needs them, so a
                    // ServiceType exists only if at least one SERVICE_TYPE key is present. The
                    // current vehicle, IoT firmware and owner cases below follow the same pattern
                    // and stay null when none of their keys arrive.
                    if (out.getServiceType() == null) {
                        out.setServiceType(new ServiceType());
                    }
                    // The expiration date is truncated to a long, so 1.5E12 becomes 1500000000000.
                    out.getServiceType().setExpirationDate(((Double) inParam.getValue()).longValue());
                    break;
                case SERVICE_TYPE_TYPE:
                    if (out.getServiceType() == null) {
                        out.setServiceType(new ServiceType());
                    }
                    out.getServiceType().setType((String) inParam.getValue());
                    break;
                case CURRENT_VEHICLE_DESCRIPTION:
                    if (out.getCurrentVehicle() == null) {
                        out.setCurrentVehicle(new CurrentVehicle());
                    }
                    out.getCurrentVehicle().setDescription((String) inParam.getValue());
                    break;
                case CURRENT_VEHICLE_ID:
                    if (out.getCurrentVehicle() == null) {
                        out.setCurrentVehicle(new CurrentVehicle());
                    }
                    out.getCurrentVehicle().setId((String) inParam.getValue());
                    break;
                case IOT_FIRMWARE_LAST_VERSION:
                    if (out.getIotFirmware() == null) {
                        out.setIotFirmware(new IotFirmware());
                    }
                    out.getIotFirmware().setLastVersion((String) inParam.getValue());
                    break;
                case IOT_FIRMWARE_CURRENT_VERSION:
                    if (out.getIotFirmware() == null) {
                        out.setIotFirmware(new IotFirmware());
                    }
                    out.getIotFirmware().setCurrentVersion((String) inParam.getValue());
                    break;
                case SEAT_CODE:
                    out.setSeatCode((String) inParam.getValue());
                    break;
                case CREATION_DATE:
                    // Narrowed from Double the same way as the expiration date.
                    out.setCreationDate(((Double) inParam.getValue()).longValue());
                    break;
                case OWNER_ID:
                    if (out.getOwner() == null) {
                        out.setOwner(new Owner());
                    }
                    // The owner id is narrowed to int, so a value of 42.0 is stored as 42.
                    out.getOwner().setId(((Double) inParam.getValue()).intValue());
                    break;
                case OWNER_LASTNAME:
                    if (out.getOwner() == null) {
                        out.setOwner(new Owner());
                    }
                    out.getOwner().setLastName(((String) inParam.getValue()));
                    break;
                case OWNER_FIRSTNAME:
                    if (out.getOwner() == null) {
                        out.setOwner(new Owner());
                    }
                    out.getOwner().setFirstName(((String) inParam.getValue()));
                    break;
            }
        }
        // Kit type and telematic identifier come from the outer object, not from the field list.
        // The id is stringified, so id 17 becomes "17".
        out.setKitType(kit.getKitType());
        out.setTelematicIdentifier(String.valueOf(kit.getId()));
        // Only the identifier string "2" gets UNCOMPLETED_ASSOCIATION. Every other id, for example
        // "17", is marked ACTIVE.
        if(out.getTelematicIdentifier().equals("2")){
            out.setTerminalStatus(SeatKit.TerminalStatus.UNCOMPLETED_ASSOCIATION);
        }else{
            out.setTerminalStatus(SeatKit.TerminalStatus.ACTIVE);
        }
        return out;
    }

    /**
     * Success path of getTelematicContractList. A successful response with data is written through
     * to the database, while any other status or null data falls back to the rows already stored.
     */
    private Resource<KitListDTO> syncSeatKits(Resource<KitListWs> inDto) throws Exception {
        logger.debug("download seatKit");
        if (inDto.status == Resource.Status.SUCCESS && inDto.data != null) {
            var kitListDTO = toKitListDto(inDto.data);
            int size = kitListDTO.getKits().size();
            logger.debug("save " + size + " seatKit: ");
            // Each kit is stamped with the list version as its local version, so the version can
            // later be read back from stored rows without the list wrapper.
            for (int i = 0; i < size; i++) {
                kitListDTO.getKits().get(i).setLocalVersion(kitListDTO.getVersion());
            }
            // A non-empty list replaces the stored kits, so the table holds exactly the server's
            // list. An empty list clears the table instead of inserting zero rows.
            if (size > 0) {
                database2.seatKitDao().replaceAll(kitListDTO.getKits().toArray(new SeatKit[0]));
            } else {
                database2.seatKitDao().deleteAll();
            }
            return Resource.success(kitListDTO);
        }
        // Reached on a non-success status or missing data. The version is read back from the first
        // stored kit and stays unset when the table is empty.
        logger.debug("load seatKit from db");
        var kitListDTO = new KitListDTO();
        kitListDTO.setKits(database2.seatKitDao().getAllSeatKits());
        if (!kitListDTO.getKits().isEmpty()) kitListDTO.setVersion(kitListDTO.getKits().get(0).getLocalVersion());
        return Resource.success(kitListDTO);
    }

    /**
     * Handler for onErrorReturn. The throwable is ignored and the stored kits are returned as a
     * success, using the same version rule as syncSeatKits, so a network failure reaches the
     * subscriber as cached data.
     */
    private Resource<KitListDTO> loadSeatKitsFromDb(Throwable throwable) throws Exception {
        logger.debug("ERROR: load seatKit from db");
        var kitListDTO = new KitListDTO();
        kitListDTO.setKits(database2.seatKitDao().getAllSeatKits());
        if (!kitListDTO.getKits().isEmpty()) kitListDTO.setVersion(kitListDTO.getKits().get(0).getLocalVersion());
        return Resource.success(kitListDTO);
    }

    /**
     * Same builder shape as getKits, except that shouldSave always returns false. The demo
     * fallback reads the same "getseatkits" mock as getKits and keeps only its first kit through
     * toKitDto.
     */
    public Observable<Resource<KitDTO>> getKitDto(String iLog, String iKitId) {
        return new NetworkBoundResourceObs.Builder<KitDTO>()
                .setShouldFetchAction(kitDto ->
                        true
                )
                .setShouldSaveAction(kitDto ->
                        false
                )
                .setNetworkAction(() -> {
                            return this.requestKitDto(iLog, iKitId)
                                    .map(kitListWSResource ->
                                    {
                                        var kitListWsResource = GsonUtils.toResource(kitListWSResource);
                                        return Resource.withData(kitListWsResource,
                                                new KitDTO());
                                    });
                        }
                )
                .setPredicateAction(
                        (c) ->
                                AndroidArchitectureContext.isDemo()
                )
                .setFallbackAction(
                        ()
                                -> MockUtils.fromRawFile(
                                "getseatkits",
                                new TypeToken<JF4UResponse<KitListWs>>() {
                                }.getType()
                        ).map(kitListWS -> toKitDto((KitListWs) ((JF4UResponse) kitListWS).getBdy()))
                        .map(Resource::success)
                )
                .build();
    }

    /**
     * Fetches a single kit by id for the user. The body is typed as a list of plain objects rather
     * than a kit list.
     */
    private Observable<Response<JF4UResponse<List<Object>>>> requestKitDto(String iLog, String iKitId) {
        return api2.getKit(iLog, iKitId);
    }

    /**
     * Uses only the first kit of the list (index 0), so an empty list throws
     * IndexOutOfBoundsException. The list version is copied onto that kit's local version and onto
     * the DTO.
     */
    private KitDTO toKitDto (KitListWs dto){
        var kitDTO = new KitDTO();
        var last = dto.getKits().get(0);
        var out = toSeatKit(last);
        kitDTO.setKit(out);
        kitDTO.getSeatKit().setLocalVersion(dto.getVersion());
        kitDTO.setVersion(dto.getVersion());

        return kitDTO;
    }


    /**
     * Creates a seat kit. It always fetches, never saves, and passes the server response through
     * GsonUtils.toResource. The demo fallback answers from the "postseatkits" mock after a
     * 3-second delay, unwrapping its body into a successful Resource.
     */
    public Observable<Resource<SeatKitResponse>> postSeatKit(String iLog, PostSeatKitsRequest iRequest) {
        return new NetworkBoundResourceObs.Builder<SeatKitResponse>()
                .setShouldFetchAction(SeatKitResponse -> {
                    return true;
                })
                .setShouldSaveAction(SeatKitResponse -> {
                    return false;
                })
                .setNetworkAction(() -> {
                            return this.requestPostSeatKit(iLog, iRequest)
                                    .map(postSeatKitResult
                                            -> GsonUtils.toResource(postSeatKitResult)
                                    );
                        }
                )
                .setPredicateAction(
                        (c) ->
                                AndroidArchitectureContext.isDemo()
                )
                .setFallbackAction(
                        ()
                                -> MockUtils.fromRawFile(
                                "postseatkits",
                                new TypeToken<JF4UResponse<SeatKitResponse>>() {
                                }.getType()
                        )
                                .delay(3, TimeUnit.SECONDS)
                                .map(
                                        (postSeatKitResponse)
                                                -> Resource.success(
                                                ((JF4UResponse<SeatKitResponse>) postSeatKitResponse).getBdy()
                                        )
                                )
                )
                .build();
    }


    /**
     * Sends the creation request for the user identified by iLog.
     */
    private Observable<Response<JF4UResponse<SeatKitResponse>>> requestPostSeatKit(String iLog, PostSeatKitsRequest iRequest) {
        return api2.createSeatKits(iLog, iRequest);
    }

    /**
     * Updates the kit with the given numeric id using the same fetch and save rules as
     * postSeatKit. The demo fallback answers from the "putseatkits" mock, also delayed 3 seconds.
     */
    public Observable<Resource<SeatKitResponse>> putSeatKit(String iLog, int iSeatKitId, PutSeatKitsRequest iRequest) {
        return new NetworkBoundResourceObs.Builder<SeatKitResponse>()
                .setShouldFetchAction((SeatKitResponse item) ->
                        true
                )
                .setShouldSaveAction((SeatKitResponse item) ->
                        {
                            return false;
                        }
                )
                .setNetworkAction(
                        () -> this.requestPutSeatKit(iLog, iSeatKitId, iRequest)
                                .map(putSeatKitResultResp
                                        -> GsonUtils.toResource(putSeatKitResultResp))
                )
                .setPredicateAction(
                        (c) ->
                                AndroidArchitectureContext.isDemo()
                )
                .setFallbackAction(
                        ()
                                -> MockUtils.fromRawFile(
                                "putseatkits",
                                new TypeToken<JF4UResponse<SeatKitResponse>>() {
                                }.getType()
                        )
                                .delay(3, TimeUnit.SECONDS)
                                .map(
                                        (seatKitResponse)
                                                -> Resource.success(
                                                ((JF4UResponse<SeatKitResponse>) seatKitResponse).getBdy()
                                        )
                                )
                )
                .build();
    }
    /**
     * Sends the update request for the user and kit id.
     */
    private Observable<Response<JF4UResponse<SeatKitResponse>>> requestPutSeatKit(String iLog, int iSeatKitId, PutSeatKitsRequest iRequest) {
        return api2.updateSeatKit(iLog, iSeatKitId, iRequest);
    }

    /**
     * Unlike the other builders, this one sets no predicate and no fallback, and no mock file is
     * referenced for the download.
     */
    public Observable<Resource<SuccessResponse>> downloadFileObservable(String userId, long kitId) {
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction(successResponse -> true)
                .setShouldSaveAction(successResponse -> false)
                .setNetworkAction(() -> fetchDownload(userId, kitId))
                .build();
    }

    /**
     * Each emitted response body is written to disk synchronously inside map, so the copy runs on
     * the thread that emits the body.
     */
    private Observable<Resource<SuccessResponse>> fetchDownload(String userId, long kitId) {
        return api2.downloadFirmwareStream(userId, kitId)
                .map((ResponseBody body) ->
                        downloadFile(userId, kitId, body));
    }

    /**
     * Every outcome is wrapped in Resource.success, and the SuccessResponse flag carries the real
     * result. The flag is true after the whole body is written. It is false when opening, reading
     * or writing fails, or when closing a stream throws IOException.
     */
    private Resource<SuccessResponse> downloadFile(String userId, long kitId, ResponseBody body) {
        try {
            File file = new File(FileUtils.getFirmwarePath(userId, kitId));
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Copies in 4096-byte chunks. A 10000-byte body is read as 4096, 4096 and 1808
                // bytes, then read returns -1 and the loop ends.
                byte[] fileReader = new byte[4096];
                // Used only in the progress log. OkHttp reports -1 when the length is unknown, so
                // the log can read "of -1".
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    logger.debug("file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
            } catch (Exception e) {
                logger.error("error during download: ", e);
                file.delete();
                return Resource.success(new SuccessResponse().success(false));
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return Resource.success(new SuccessResponse().success(false));
        }
        return Resource.success(new SuccessResponse().success(true));
    }


    /**
     * Unchecked cast of the mock object to JF4UResponse; an object of another type raises
     * ClassCastException. mockFirmwareUpdate uses it to unwrap the body.
     */
    private static Resource toFirmwareResource(Object firmwareUpdateResult) {
        return Resource.success(((JF4UResponse<SuccessResponse>) firmwareUpdateResult).getBdy());
    }

    /**
     * Posts the firmware update payload for the given user and kit.
     */
    private Observable<Response<JF4UResponse<SuccessResponse>>> requestFirmwareUpdate(String iUserId,
                                                                 long iSeatKitId,
                                                                 UpdateIotFirmwareRequest iPayload) {
        return api2.updateIotFirmware(iUserId, iSeatKitId, iPayload);
    }

    /**
     * Ignores its argument and returns whether the app runs in demo mode; it is the predicate of
     * updateIotFirmware.
     */
    private static boolean isConnectedFirmware(SuccessResponse updateIotFirmwareResult) {
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * Sends the association payload for the kit together with the agent id.
     */
    private Observable<Response<JF4UResponse<SuccessResponse>>> requestLightAssociation(String iUserId,
                                                                     long iSeatKitId,
                                                                     String agentId,
                                                                     LightAssociationRequest iPayload) {
        return api2.associateLightDevice(iUserId, iSeatKitId, agentId, iPayload);
    }

    /**
     * Converts the Retrofit response, including its status, through GsonUtils.toResource.
     */
    private static Resource<SuccessResponse> toLightAssociationResource(Response<JF4UResponse<SuccessResponse>> successResponse) {
        return GsonUtils.toResource(successResponse);
    }

    /**
     * Demo answer for lightAssociation: the "performlightassociation" mock, delayed 3 seconds and
     * unwrapped into a successful Resource.
     */
    private Observable<Resource<SuccessResponse>> mockLightAssociation() {
        return MockUtils.fromRawFile(
                "performlightassociation",
                new TypeToken<JF4UResponse<SuccessResponse>>() {
                }.getType()
        ).delay(3, TimeUnit.SECONDS)
                .map(SeatKitsRepo::toSuccessResource);
    }

    /**
     * Same unwrap and cast as toFirmwareResource, applied to the light association mock.
     */
    private static Resource toSuccessResource(Object successResponse) {
        return Resource.success(((JF4UResponse<SuccessResponse>) successResponse).getBdy());
    }

    /**
     * Ignores its argument and returns the demo flag; it is the predicate of lightAssociation.
     */
    private static boolean isConnectedLight(SuccessResponse updateIotFirmwareResult) {
        return AndroidArchitectureContext.isDemo();
    }

    /**
     * Fixed shouldFetch answer for updateIotFirmware: always fetch.
     */
    private static boolean acceptFirmwareUpdate(SuccessResponse item) {
        return true;
    }

    /**
     * Fixed shouldSave answer for updateIotFirmware: never save.
     */
    private static boolean rejectFirmwareUpdate(SuccessResponse item) {
        return false;
    }

    /**
     * Associates the agent with the seat kit. It always fetches, never saves, and uses the demo
     * predicate with mockLightAssociation as the fallback.
     */
    public Observable<Resource<SuccessResponse>> lightAssociation(String userId,
                                                             long iSeatKitId,
                                                             String agentId,
                                                             LightAssociationRequest iPayload) {
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction(item -> acceptSuccessResponse(item))
                .setShouldSaveAction(item -> isFailure(item))
                .setNetworkAction(() -> {
                            return this.requestLightAssociation(userId, iSeatKitId, agentId, iPayload)
                                    .map(postSeatKitResult
                                            -> toLightAssociationResource(postSeatKitResult)
                                    );
                        }
                )
                .setPredicateAction(
                        (item) ->
                                isConnectedLight(item)
                )
                .setFallbackAction(
                        () -> mockLightAssociation()
                )
                .build();
    }

    /**
     * Updates the IoT firmware of a seat kit.
     *
     * @param iUserId    the user id
     * @param iSeatKitId the seat kit id
     * @param iPayload   the payload that has to be sent to server
     */
    public Observable<Resource<SuccessResponse>> updateIotFirmware(String iUserId,
                                                              long iSeatKitId,
                                                              UpdateIotFirmwareRequest iPayload) {
        // Same structure as lightAssociation, with its own fixed fetch and save helpers. The
        // fallback is the "updateiotfirmware" mock with a 2-second delay.
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction(item -> acceptFirmwareUpdate(item))
                .setShouldSaveAction(item -> rejectFirmwareUpdate(item))
                .setNetworkAction(() -> {
                            return this.requestFirmwareUpdate(iUserId, iSeatKitId, iPayload)
                                    .map(updateIotFirmwareResult
                                            -> toFirmwareUpdateResource(updateIotFirmwareResult)
                                    );
                        }
                )
                .setPredicateAction(
                        (item) ->
                                isConnectedFirmware(item)
                )
                .setFallbackAction(
                        () -> mockFirmwareUpdate()
                )
                .build();
    }

    /**
     * Converts the update response through GsonUtils.toResource, keeping its status.
     */
    private static Resource<SuccessResponse> toFirmwareUpdateResource(Response<JF4UResponse<SuccessResponse>> updateIotFirmWareResult) {
        return GsonUtils.toResource(updateIotFirmWareResult);
    }

    /**
     * Reads the "updateiotfirmware" mock, waits 2 seconds, then unwraps the body with
     * toFirmwareResource.
     */
    private Observable<Resource<SuccessResponse>> mockFirmwareUpdate() {
        return MockUtils.fromRawFile(
                "updateiotfirmware",
                new TypeToken<JF4UResponse<SuccessResponse>>() {
                }.getType()
        ).delay(2, TimeUnit.SECONDS)
                .map(SeatKitsRepo::toFirmwareResource);
    }

    /**
     * Fixed shouldFetch answer for lightAssociation: always fetch.
     */
    private static boolean acceptSuccessResponse(SuccessResponse item) {
        return true;
    }

    /**
     * Fixed shouldSave answer for lightAssociation: never save.
     */
    private static boolean isFailure(SuccessResponse item) {
        return false;
    }

}
