/*
 * Turns the report fields in the bundle into a contact body and submits it through the
 * report-a-problem repository. When the type equals the error-report value, the subject and
 * message are replaced by a fixed marker and the user's text moves into the note. Without a bundle
 * or without KEY_MESSAGE, no request is made and a single failed resource is emitted before
 * completing.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.ContactBody;
import sysdata.it.core.repository.remote.model.ContactsResponse;
import sysdata.it.core.repository.repo.ReportAProblemRepo;

public class PostReportAProblemUC extends BaseUseCase<Resource<ContactsResponse>> {

    public PostReportAProblemUC(Scheduler runScheduler, Scheduler observeScheduler) {
        super(runScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<ContactsResponse>> createObservable(Bundle args) {

        // Only KEY_MESSAGE is required; the other fields default to empty strings, and the note
        // stays null for non-error reports.
        if(args != null && args.containsKey("KEY_MESSAGE")) {

            String object = args.getString("KEY_OBJECT", "");
            String message = args.getString("KEY_MESSAGE", "");
            String email = args.getString("KEY_EMAIL", "");
            String phone = args.getString("KEY_PHONE", "");
            String note = null;

            String type = args.getString("KEY_TYPE", "");

            // The type string is compared with the enum value: "REPORT_ERROR" triggers the swap,
            // while "REPORT_USER" or an absent type, read as an empty string, does not.
            boolean is_automatic_claim = type.equals(ReportProblemEnum.REPORT_ERROR.getValue());
            if(is_automatic_claim) {
                object = "AutomaticClaim";
                note = message;
                message = "AutomaticClaim";
            }

            ContactBody contactBody = new ContactBody(object, message, note);
            contactBody.setPhoneNumber(phone);
            contactBody.setMail(email);

            return ReportAProblemRepo.getInstance().reportProblem(contactBody);
        } else {
            // The failure goes out through onNext, not onError, so subscribers receive it as an
            // ordinary item in the result stream.
            return Observable.create(emitter -> {
                emitter.onNext(Resource.failedWithError("Bundle is null or mandatory keys are missing", new Throwable()));
                emitter.onComplete();
            });
        }
    }

    /**
     * Each constant's string value is what KEY_TYPE is compared against; only REPORT_ERROR is
     * checked here.
     */
    public enum ReportProblemEnum {
        REPORT_ERROR("REPORT_ERROR"),
        REPORT_USER("REPORT_USER");

        private String value = "";

        ReportProblemEnum(String value) {

            this.value = value;
        }

        public String getValue() {

            return value;
        }
    }
}
