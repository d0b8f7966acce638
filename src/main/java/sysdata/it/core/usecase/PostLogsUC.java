/*
 * Use case that zips the app logs and uploads the archive for a claim id taken from the bundle,
 * returning the report repository's result. Missing input or a failed zip yields a single failed
 * resource instead of an error. createClaimBundle builds the bundle this class reads.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.io.File;
import java.io.IOException;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.ReportAProblemRepo;
import sysdata.it.core.utils.LogZipUtils;

public class PostLogsUC extends BaseUseCase<Resource<SuccessResponse>> {

    /**
     * While this is FALSE, maybeExportLogs returns every resource without zipping the log folder.
     */
    private static final Boolean DEBUG_ENABLED = Boolean.FALSE;

    public PostLogsUC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler, observeScheduler);
    }

    @Override protected Observable<Resource<SuccessResponse>> createObservable(Bundle bundle) {

        if (bundle == null || !bundle.containsKey("KEY_CLAIM_ID")) {
            return errorObservable("Bundle is null or mandatory keys are missing");
        }

        try {
            final String uuid = bundle.getString("KEY_CLAIM_ID");
            // zipLogs may throw IOException, which is caught below; the repository receives the
            // archive's absolute path, not the File.
            final File zipFile = LogZipUtils.zipLogs();
            return ReportAProblemRepo.getInstance().reportLogs(uuid, zipFile.getAbsolutePath())
                    .map(PostLogsUC::maybeExportLogs);
        } catch (IOException e) {
            return errorObservable("Failed to create zip");
        }
    }

    /**
     * Emits one failed resource and completes, so callers see these failures as data, the same way
     * as repository results, rather than through onError.
     */
    private <T> Observable<Resource<T>> errorObservable(String error) {
        return Observable.create(e -> {
            e.onNext(Resource.failedWithError(error, new Throwable()));
            e.onComplete();
        });
    }

    private static Resource maybeExportLogs(Resource resource) throws Exception {
        // The short-circuit order protects each step: first the flag, then a non-null resource and
        // data, then a non-null success value before it is unboxed.
        if (DEBUG_ENABLED && resource != null && resource.data != null && ((SuccessResponse) resource.data).getSuccess() != null && ((SuccessResponse) resource.data).getSuccess()) {
            // When enabled and the upload succeeded, the log folder is zipped as well
            LogZipUtils.zipLogFolder();
        }
        return resource;
    }

    /**
     * Writes the same KEY_CLAIM_ID key that createObservable requires.
     */
    public static Bundle createClaimBundle(String claimId) {
        final Bundle bundle = new Bundle();
        bundle.putString("KEY_CLAIM_ID", claimId);
        return bundle;
    }
}
