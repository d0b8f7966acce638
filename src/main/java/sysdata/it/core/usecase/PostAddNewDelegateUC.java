/*
 * Use case that invites a new delegate for the saved user. It reads first name, last name, mail,
 * product and telematic id from the bundle, nests the person fields inside an invitation request,
 * and returns the delegates repository's invite observable unchanged.
 */
package sysdata.it.core.usecase;

import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.repository.remote.model.InvitationDTOpostRequest;
import sysdata.it.core.repository.remote.model.Person;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.repository.repo.DelegatesPrivateRepo;

public class PostAddNewDelegateUC extends BaseUseCase<Resource<SuccessResponse>> {

    public PostAddNewDelegateUC(Scheduler workScheduler, Scheduler observeScheduler) {
        super(workScheduler, observeScheduler);
    }

    @Override protected Observable<Resource<SuccessResponse>> createObservable(Bundle bundle) {

        // Every field starts null, so a missing bundle still builds a request with all fields
        // null; a bundle lacking a key also leaves that field null, since getString returns null
        // for absent keys.
        String name = null;
        String lastName = null;
        String mail = null;
        String product = null;
        String telematicId = null;

        if (bundle != null) {
            name = bundle.getString("KEY_FIRST_NAME");
            lastName = bundle.getString("KEY_LAST_NAME");
            mail = bundle.getString("KEY_MAIL");
            product = bundle.getString("KEY_PRODUCT");
            telematicId = bundle.getString("KEY_ID");
        }

        String userId = PreferencesManager.getSavedUserId();
        InvitationDTOpostRequest delegateDto = new InvitationDTOpostRequest();
        // Name and mail go on the Person, while product and telematic id sit on the request
        // itself; the person is attached to the request last.
        Person delegate = new Person();
        delegate.setFirstName(name);
        delegate.setLastName(lastName);
        delegate.setMail(mail);
        delegateDto.setProduct(product);
        delegateDto.setTelematicId(telematicId);
        delegateDto.setDelegate(delegate);

        return DelegatesPrivateRepo.getInstance().inviteDelegate(userId, delegateDto);
    }
}
