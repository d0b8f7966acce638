/*
 * STAND-IN HOST: the phone's contacts app (its provider, authority "com.android.contacts"), which
 * Robolectric does not have. It answers the three reads the app's contact pickers make
 * (RetrieveContactsUC, RetrieveContactsDetailsUC): the contacts, one contact's phone numbers, and
 * one contact's structured name. The app still needs READ_CONTACTS granted, as a user would.
 */
package stubs.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

public final class PhoneBook extends ContentProvider {

    private final List<String[]> people = new ArrayList<>();

    /** An empty phone book in place of the contacts app. */
    public static PhoneBook install() {
        PhoneBook book = new PhoneBook();
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, book);
        return book;
    }

    /** A contact with a given name, a family name and one phone number. */
    public PhoneBook add(String givenName, String familyName, String number) {
        people.add(new String[]{String.valueOf(people.size() + 1), givenName, familyName, number});
        return this;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            for (String[] p : people) {
                contacts.addRow(new Object[]{p[0], p[1] + " " + p[2], 1});
            }
            return contacts;
        }
        // the id is the last selection argument of both detail reads
        String id = selectionArgs[selectionArgs.length - 1];
        if (uri.equals(Phone.CONTENT_URI)) {
            MatrixCursor phones = new MatrixCursor(new String[]{Phone.NUMBER, Phone.DISPLAY_NAME});
            for (String[] p : people) {
                if (p[0].equals(id)) {
                    phones.addRow(new Object[]{p[3], p[1] + " " + p[2]});
                }
            }
            return phones;
        }
        MatrixCursor names = new MatrixCursor(new String[]{StructuredName.GIVEN_NAME, StructuredName.FAMILY_NAME});
        for (String[] p : people) {
            if (p[0].equals(id) && uri.equals(ContactsContract.Data.CONTENT_URI)) {
                names.addRow(new Object[]{p[1], p[2]});
            }
        }
        return names;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
