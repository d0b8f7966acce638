/*
 * Enriches a list of contact models passed in the bundle with given and family names read from the
 * device contacts provider. createObservable checks for the list key; when it is missing, it emits
 * one failed resource and completes. Otherwise it fills the details at once and wraps the same
 * list in a success resource. fillContactDetails mutates the models in place, with one provider
 * query per contact.
 */
package sysdata.it.kitseggiolino.usecase;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;

public class RetrieveContactsDetailsUC extends BaseUseCase<Resource<List<ContactUiModel>>> {
    //The columns we are interested in from the structured name rows
    private static final String[] dataColumns = {
            ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
            ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME};

    public RetrieveContactsDetailsUC(Scheduler workThreadScheduler, Scheduler uiThreadScheduler) {
        super(workThreadScheduler, uiThreadScheduler);
    }

    @Override
    protected Observable<Resource<List<ContactUiModel>>> createObservable(Bundle params) {
        // Because Observable.just takes an already computed value, the provider queries run when
        // createObservable is called, not when the observable is subscribed.
        return params == null || !params.containsKey("KEY_CONTACTS_LIST") ?
                Observable.create(emitter -> emitMissingBundleError(emitter)) : Observable.just(
                        Resource.success(fillContactDetails(params.getParcelableArrayList(
                                "KEY_CONTACTS_LIST"))));
    }

    private List<ContactUiModel> fillContactDetails(List<ContactUiModel> contactList) {
        //Get the content resolver
        ContentResolver resolver = CoreApplicationContext.getAppContext().getContentResolver();
        // An empty list skips all queries and comes back empty. The selection compares the model's
        // name field against the provider contact id; RetrieveContactsUC fills that field with the
        // contact id.
        for (ContactUiModel contact : contactList) {
            //Create a cursor to retrieve the given and family name for this contact
            Cursor phones = resolver.query(ContactsContract.Data.CONTENT_URI, dataColumns,
                    ContactsContract.Data.MIMETYPE + " = ? AND " +
                            ContactsContract.Data.CONTACT_ID + " = ?",
                    new String[] {ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE,
                            contact.getName()}, null);

            //Only the first entry is used
            if (phones != null && phones.moveToNext()) {
                //Pull the data out of the cursor
                String givenName = phones.getString(phones.getColumnIndex(
                        ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));
                String familyName = phones.getString(phones.getColumnIndex(
                        ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                // The given name goes into the email field and the family name into the address
                // field. When the contact has no structured name row, both fields stay as they
                // were.
                contact.setEmail(givenName);
                contact.setAddress(familyName);
            }
            // Closed outside the moveToNext check so a cursor with no rows is also released.
            if (phones != null) {
                phones.close();
            }
        }
        // The same list instance that came in is returned, now mutated.
        return contactList;
    }

    private static void emitMissingBundleError(ObservableEmitter emitter) throws Exception {
        emitter.onNext(
                Resource.failedWithError("Bundle is null or mandatory keys are missing",
                        new Throwable()));
        emitter.onComplete();
    }

}
