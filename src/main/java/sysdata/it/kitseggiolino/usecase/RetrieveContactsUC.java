/*
 * Builds a deduplicated list of device contacts that have at least one phone number, read through
 * the contacts provider. loadContacts walks every contact sorted by display name. For each contact
 * with a phone number it runs a second query over that contact's phone rows. Each phone row
 * becomes one model unless an already collected model holds a number that PhoneNumberUtils
 * considers the same. The result is wrapped in a success resource.
 */
package sysdata.it.kitseggiolino.usecase;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.usecase.BaseUseCase;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.utils.StringUtils;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;

public class RetrieveContactsUC extends BaseUseCase<Resource<List<ContactUiModel>>> {

    //The columns we are interested in from the phone cursor
    private static final String[] contactColumns =
            {ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};

    public RetrieveContactsUC(Scheduler workThreadScheduler, Scheduler uiThreadScheduler) {
        super(workThreadScheduler, uiThreadScheduler);
    }

    @Override
    protected Observable<Resource<List<ContactUiModel>>> createObservable(Bundle params) {
        // Observable.just receives the finished list, so the provider queries run when
        // createObservable is called rather than on subscription.
        return Observable.just(Resource.success(loadContacts()));
    }

    private List<ContactUiModel> loadContacts() {
        List<ContactUiModel> contacts = new ArrayList<>();
        //Get content resolver
        ContentResolver contentResolver =
                CoreApplicationContext.getAppContext().getContentResolver();
        //Create cursor for data we need
        Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null,
                null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");

        // A null or empty cursor skips straight to closing and returns an empty list.
        if (cursor != null && cursor.getCount() > 0) {
            //Get column indices
            int idIndex = cursor.getColumnIndex(ContactsContract.Contacts._ID);
            while (cursor.moveToNext()) {
                //Extract the contact id and whether it has a phone number
                String id = cursor.getString(idIndex);
                int hasPhoneNumber = cursor.getInt(
                        cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // Contacts whose HAS_PHONE_NUMBER is 0 are skipped without a phone query.
                if (hasPhoneNumber > 0) {
                    //Lookup the contact details to get their phone number
                    Cursor phoneCursor = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, contactColumns,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[] {id}, null);
                    if (phoneCursor != null) {

                        //Assign column indices
                        int phoneColumnIndex = phoneCursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER);
                        int nameColumnIndex = phoneCursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);

                        while (phoneCursor.moveToNext()) {
                            // The number is filtered before comparison, and each stored note is
                            // filtered again when compared against it.
                            String phoneNumber =
                                    StringUtils.filterPhoneNumber(phoneCursor.getString(
                                            phoneColumnIndex));
                            String name = phoneCursor.getString(nameColumnIndex);
                            // avoid duplicates
                            boolean isDuplicate = false;
                            // Linear scan over all collected models, so the check grows with the
                            // list. Contacts arrive in ascending display name order, so a number
                            // shared by two contacts stays with the one that sorts first. A
                            // contact with two equivalent numbers keeps only the first.
                            for (ContactUiModel contactUiModel : contacts) {
                                if (PhoneNumberUtils.compare(phoneNumber, StringUtils.filterPhoneNumber(contactUiModel.getNote()))) {
                                    isDuplicate = true;
                                    break;
                                }
                            }
                            if (isDuplicate) {
                                continue;
                            }
                            // The fields are filled crosswise: name holds the contact id, note
                            // holds the filtered number and phoneNumber holds the display name.
                            // RetrieveContactsDetailsUC reads the id back from name.
                            ContactUiModel contact = new ContactUiModel();
                            contact.setName(id);
                            contact.setNote(phoneNumber);
                            contact.setPhoneNumber(name);
                            contacts.add(contact);
                        }
                        // Each phone cursor is closed after its rows are read, before moving to
                        // the next contact.
                        phoneCursor.close();
                    }
                }
            }
        }
        // Closed here rather than inside the count check so an empty cursor is also released.
        if (cursor != null) {
            cursor.close();
        }
        return contacts;
    }

}
