/*
 * Supplies kit and profile pictures as local file Uris wrapped in Resource streams, and uploads
 * new ones. Each method configures a NetworkBoundResourceObs builder with a network action on the
 * inherited api client, a predicate that reports demo mode and a fallback read through MockUtils.
 * Downloaded or uploaded bytes are written through ImageManager, so later loads find them under
 * the same key and image type. Kit pictures are keyed by userId, kitType and telematicId joined
 * together, and profile pictures by the given key. A profile upload records its time in
 * timestampCache, which getProfileImage reads to skip the network for the next minute.
 */
package sysdata.it.core.repository.repo;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import retrofit2.http.Path;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.PrivateApiClient;
import sysdata.it.core.repository.remote.model.Image;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.utils.Base64Utils;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.ImageManager;
import sysdata.it.core.utils.MockUtils;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

public class ImagePrivateRepo extends BasePrivateRepo {

    private static final BaseLogger logger = BaseLoggerFactory.forClass(ImagePrivateRepo.class);

    /**
     * Volatile so that the unlocked first read in getInstance sees a fully built object once
     * another thread has published it.
     */
    private static volatile ImagePrivateRepo instance;
    private static final Object mutex = new Object();

    // Time of the last successful profile image upload, -1 if none
    private long timestampCache = -1L;

    private ImagePrivateRepo() {
    }

    public static ImagePrivateRepo getInstance() {
        // The unlocked check is the fast path. The second check inside the lock stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (mutex) {
                if (instance == null) {
                    instance = new ImagePrivateRepo();
                }
            }
        }
        return instance;
    }

    /**
     * Joins the three parts with no separator, so "u1", "A" and "T9" give "u1AT9". userId must not
     * be null, because new StringBuilder(String) throws on null; a null kitType or telematicId is
     * appended as the text "null".
     */
    private String concatKeys(String userId, String kitType, String telematicId) {
        return new StringBuilder(userId)
                .append(kitType)
                .append(telematicId)
                .toString();
    }

    /**
     * The load action gives the Uri already stored for the key, and shouldFetch is always true.
     * The remote call receives only userId and telematicId, while the local key also contains
     * kitType.
     */
    public <T> Observable<Resource<Uri>> getKitImage(final String userId, final String kitType, final String telematicId) {
        String key = concatKeys(userId, kitType, telematicId);
        return new NetworkBoundResourceObs.Builder<Uri>()
                .setLoadAction(() -> Observable.just(ImageManager.getImageUri(key, ImageManager.ImageType.KIT)))
                .setShouldFetchAction(uri -> true)
                .setNetworkAction(() -> api
                        .getKitImage(userId, telematicId)
                        .map(data -> {
                            // toResource wraps the HTTP response. Null data returns the stored
                            // Uri, which may be an older picture or nothing, instead of a failure.
                            Resource resource = GsonUtils.toResource(data);
                            if (resource.data != null) {
                                byte[] image = data.body().getBdy().getImageByte();
                                // A missing or empty byte array leaves the stored file as it is
                                // rather than overwriting it.
                                if (image != null && image.length > 0)
                                    return Resource.success(ImageManager.saveImage(image, key, ImageManager.ImageType.KIT));
                                else
                                    return Resource.success(ImageManager.getImageUri(key, ImageManager.ImageType.KIT));
                            } else
                                return Resource.success(ImageManager.getImageUri(key, ImageManager.ImageType.KIT));
                        })
                        .doOnError(throwable -> logger.error("accept: ", throwable)))
                .setPredicateAction(uri -> AndroidArchitectureContext.isDemo())
                .setFallbackAction(() -> MockUtils.fromRawFile("getkitimageusingget", new TypeToken<JF4UResponse<Image>>() {
                }.getType()).map(rstObject -> {
                    // Mock bytes are saved under the same key and KIT type as live downloads, so
                    // the load action returns them afterwards as well.
                    byte[] image = ((JF4UResponse<Image>) rstObject).getBdy().getImageByte();
                    return Resource.success(ImageManager.saveImage(image, key, ImageManager.ImageType.KIT));
                }))
                .build();
    }

    /**
     * Works like getKitImage, except that the network action can skip the remote call while an
     * upload from saveProfileImage is recent.
     */
    public Observable<Resource<Uri>> getProfileImage(final String key) {
        return new NetworkBoundResourceObs.Builder<Uri>()
                .setLoadAction(() -> Observable.just(ImageManager.getImageUri(key, ImageManager.ImageType.PROFILE)))
                .setShouldFetchAction(uri -> true)
                .setNetworkAction(() -> {
                    // Within a minute of an upload the local copy is used instead of the network
                    if (timestampCache > -1L && (timestampCache + 60000L) > System.currentTimeMillis()) {
                        // With timestampCache at 1,000,000 ms, a call at 1,030,000 takes this
                        // branch because 1,060,000 is greater. At 1,060,000 or later getUserPhoto
                        // is called again. The -1 check keeps this branch closed until a first
                        // upload.
                        return Observable.just(Resource.success(ImageManager.getImageUri(key, ImageManager.ImageType.PROFILE)));
                    } else {
                        return api
                                .getUserPhoto(key)
                                .map(data -> {
                                    // Same handling as in getKitImage: missing data or empty bytes
                                    // return the stored PROFILE Uri, and only non-empty bytes
                                    // replace it.
                                    Resource resource = GsonUtils.toResource(data);
                                    if (resource.data != null) {
                                        byte[] image = data.body().getBdy().getImageByte();
                                        if (image != null && image.length > 0)
                                            return Resource.success(ImageManager.saveImage(image, key, ImageManager.ImageType.PROFILE));
                                        else
                                            return Resource.success(ImageManager.getImageUri(key, ImageManager.ImageType.PROFILE));
                                    } else
                                        return Resource.success(ImageManager.getImageUri(key, ImageManager.ImageType.PROFILE));
                                })
                                .doOnError(throwable -> logger.error("accept: ", throwable));
                    }
                })
                .setPredicateAction(uri -> AndroidArchitectureContext.isDemo())
                .setFallbackAction(() -> MockUtils.fromRawFile("getimageusingget", new TypeToken<JF4UResponse<Image>>() {
                }.getType()).map(rstObject -> {
                    // The mock picture is written under the caller's key, just as a live download
                    // would be.
                    byte[] image = ((JF4UResponse<Image>) rstObject).getBdy().getImageByte();
                    return Resource.success(ImageManager.saveImage(image, key, ImageManager.ImageType.PROFILE));
                }))
                .build();
    }

    /**
     * Nothing is loaded or saved by the builder itself. The local copy is written inside the
     * network action, and only after the server accepts the upload.
     */
    public Observable<Resource<Uri>> saveKitImage(final String userId, final String kitType, final String telematicId, final Uri uri) {
        String imageKey = concatKeys(userId, kitType, telematicId);
        return new NetworkBoundResourceObs.Builder<Uri>()
                .setShouldFetchAction(data -> true)
                .setShouldSaveAction(data -> false)
                .setNetworkAction(() -> {
                    // The picture is read from the Uri and sent as a Base64 string tagged JPEG
                    // together with kitType. After a successful upload the same Uri is read again
                    // to store the raw bytes.
                    String bytesImage = Base64Utils.encodeToBase64(uri);
                    Image image = new Image();
                    image.setImageType("JPEG");
                    image.setKitType(kitType);
                    image.setImageString(bytesImage);
                    return api.uploadKitImage(userId, telematicId, image)
                            .map(rstObject -> {
                                Resource resource = GsonUtils.toResource(rstObject);
                                // Only SUCCESS writes anything locally. Other statuses become a
                                // failed Resource typed as Uri, so the stream stays Resource<Uri>.
                                if (resource.status == Resource.Status.SUCCESS) {
                                    // Cache files are cleared first. The bytes are then saved
                                    // under the same concatKeys key that getKitImage loads, so its
                                    // load action returns the new picture.
                                    PrivateApiClient.clearCacheFiles();
                                    byte[] bytes = Base64Utils.readUriBytes(uri);
                                    return Resource.success(ImageManager.saveImage(bytes, imageKey, ImageManager.ImageType.KIT));
                                } else
                                    return Resource.asFailedOfType(resource, Uri.class);
                            });
                })
                .setPredicateAction(data -> AndroidArchitectureContext.isDemo())
                .setFallbackAction(() -> MockUtils.fromRawFile("putimageusingput", new TypeToken<JF4UResponse<SuccessResponse>>() {
                }.getType()).map(rstObject -> {
                    SuccessResponse resource = ((JF4UResponse<SuccessResponse>) rstObject).getBdy();
                    // The fallback returns the caller's Uri unchanged and writes nothing through
                    // ImageManager.
                    return Resource.success(uri);
                }))
                .build();
    }

    /**
     * Same flow as saveKitImage, without a kit type. A successful upload also starts the
     * one-minute window used by getProfileImage.
     */
    public Observable<Resource<Uri>> saveProfileImage(@Path("userId") final String key, final Uri uri) {
        return new NetworkBoundResourceObs.Builder<Uri>()
                .setShouldFetchAction((data) -> true)
                .setShouldSaveAction((data) -> false)
                .setNetworkAction(() -> {
                    String network = Base64Utils.encodeToBase64(uri);
                    Image img = new Image();
                    img.setImageString(network);
                    img.setImageType("JPEG");
                    return api
                            .uploadPhoto(key, img)
                            .map(rstObject -> {
                                Resource resource = GsonUtils.toResource(rstObject);
                                if (resource.status == Resource.Status.SUCCESS) {
                                    PrivateApiClient.clearCacheFiles();
                                    // Recording the time here means getProfileImage returns the
                                    // file saved on the next lines instead of calling getUserPhoto
                                    // for the following 60 seconds.
                                    timestampCache = System.currentTimeMillis();
                                    byte[] bytes = Base64Utils.readUriBytes(uri);
                                    return Resource.success(ImageManager.saveImage(bytes, key, ImageManager.ImageType.PROFILE));
                                } else
                                    return Resource.asFailedOfType(resource, Uri.class);
                            });
                })
                .setPredicateAction((data) -> AndroidArchitectureContext.isDemo())
                .setFallbackAction(() -> MockUtils.fromRawFile("putimageusingput1", new TypeToken<JF4UResponse<SuccessResponse>>() {
                }.getType()).map((rstData) -> {
                    SuccessResponse resource = ((JF4UResponse<SuccessResponse>) rstData).getBdy();
                    // As in saveKitImage, the fallback returns the given Uri and neither stores a
                    // file nor sets timestampCache.
                    return Resource.success(uri);
                }))
                .build();
    }

}
