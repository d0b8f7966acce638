/*
 * Builds an activation-code request from the insurance number, phone and VAT code in the bundle
 * and posts it with the saved user id through the user profile repository. The resources it emits
 * are returned unchanged.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.CustomerActivationGenerateRequestBody;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.UserProfileRepo;

public class PostSendActivationCodeUC extends BaseUseCase<Resource<SuccessResponse>> {
    public PostSendActivationCodeUC(Scheduler runScheduler, Scheduler observeScheduler) {

        super(runScheduler, observeScheduler);
    }

    @Override
    protected Observable<Resource<SuccessResponse>> createObservable(Bundle args) {

        String userId = PreferencesManager.getSavedUserId();

        // Without a bundle, or when a key is absent, the field stays null; the body is still built
        // and sent with that null.
        String insuranceNumber = null;
        String phone = null;
        String vatCode = null;

        if (args != null) {

            insuranceNumber = args.getString("INSURANCE_NUMBER");
            phone = args.getString("PHONE_NUMBER");
            vatCode = args.getString("VAT_CODE");
        }

        CustomerActivationGenerateRequestBody body = new CustomerActivationGenerateRequestBody();

        body.setInsuranceNumber(insuranceNumber);
        body.setPhone(phone);
        body.setVatCode(vatCode);

        // The identity map changes neither the items nor their type.
        return UserProfileRepo.getInstance().generateActivationCodeResult(userId, body)
                .map(r -> r);
    }
}
