/*
 * Singleton repository that sends a problem report with contact data and uploads a zipped log file
 * with a text note. Both network calls read the saved user id from PreferencesManager and pass it
 * as their token argument. Both are wired through NetworkBoundResourceObs.Builder with a fetch
 * test that is true for any data, a save test that is false for any data, a predicate that returns
 * only the demo flag, and a raw-file fallback read by MockUtils. Replies are converted with
 * GsonUtils.toResource.
 */
package sysdata.it.core.repository.repo;

import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observable;

import com.google.gson.reflect.TypeToken;

import java.io.File;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.repository.pattern.NetworkBoundResourceObs;
import sysdata.it.core.repository.remote.model.ContactBody;
import sysdata.it.core.repository.remote.model.ContactsResponse;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.core.utils.MockUtils;

public class ReportAProblemRepo extends BasePrivateRepo {

    private static final Object lock = new Object();
    private static volatile ReportAProblemRepo instance;

    private ReportAProblemRepo() {
        // no external instance allowed
    }

    public static ReportAProblemRepo getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null)
                    instance = new ReportAProblemRepo();
            }
        }

        return instance;
    }

    public Observable<Resource<ContactsResponse>> reportProblem(ContactBody body) {
        return new NetworkBoundResourceObs.Builder<ContactsResponse>()
                .setShouldFetchAction(data -> true)
                .setShouldSaveAction(data -> false)
                .setNetworkAction(() -> submitContact(body))
                .setPredicateAction(ReportAProblemRepo::isContextReadyForContacts)
                .setFallbackAction(this::fetchContactsSource)
                .build();
    }

    /**
     * Arguments are passed in swapped order on purpose: sendReportLogs takes the path first and
     * the text second.
     */
    public Observable<Resource<SuccessResponse>> reportLogs(String text, String path) {
        return new NetworkBoundResourceObs.Builder<SuccessResponse>()
                .setShouldFetchAction(data -> true)
                .setShouldSaveAction(data -> false)
                .setNetworkAction(() -> sendReportLogs(path, text))
                .setPredicateAction(ReportAProblemRepo::isContextReadyForReport)
                .setFallbackAction(this::fetchReportLogsSource)
                .build();
    }

    private Observable submitContact(ContactBody body) {
        // The saved user id is read each time the network action runs, so it reflects the value
        // stored at subscription time rather than at construction.
        String token = PreferencesManager.getSavedUserId();
        return api.uploadContacts(token, body)
                .map(response -> {
                    Resource resource = GsonUtils.toResource(response);
                    return resource.data != null ? Resource.success((ContactsResponse) resource.data) : resource;
                });
    }

    /**
     * A null part means the path was empty or null. In that case the upload is skipped and a
     * failed Resource is returned instead.
     */
    private Observable sendReportLogs(String path, String text) {
        String token = PreferencesManager.getSavedUserId();
        MultipartBody.Part builtPart = buildLogFilePart(path);
        if (builtPart != null)
            return api.uploadClaimLogs(token, text, builtPart)
                    .map(GsonUtils::toResource);
        else
            return Observable.create(emitter -> {
                emitter.onNext(Resource.failedWithError("Error during creation of multipart zip", new Throwable()));
                emitter.onComplete();
            });
    }

    private Observable fetchContactsSource() {
        return MockUtils.fromRawFile("reportaproblemusingpost", new TypeToken<JF4UResponse<ContactsResponse>>() {}.getType())
                .map(response -> ((JF4UResponse<ContactsResponse>) response).getBdy())
                .map(bdy -> Resource.success(bdy));
    }

    private Observable fetchReportLogsSource() {
        return MockUtils.fromRawFile("reportlogsusingpost", new TypeToken<JF4UResponse<SuccessResponse>>() {}.getType())
                .map(response -> ((JF4UResponse<SuccessResponse>) response).getBdy())
                .map(Resource::success);
    }

    /**
     * TextUtils.isEmpty treats null and empty alike. The file is not checked for existence here;
     * OkHttp opens a File body only when writing the request, so a missing file fails during the
     * upload.
     */
    private MultipartBody.Part buildLogFilePart(String logFilePath) {
        if (!TextUtils.isEmpty(logFilePath)) {
            File file = new File(logFilePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("application/x-zip-compressed"), file);
            // Sent under form field name file, with the file's own name as the part's filename.
            return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        }

        return null;
    }

    private static boolean isContextReadyForContacts(Object errors) {
        return AndroidArchitectureContext.isDemo();
    }

    private static boolean isContextReadyForReport(Object response) {
        return AndroidArchitectureContext.isDemo();
    }
}
