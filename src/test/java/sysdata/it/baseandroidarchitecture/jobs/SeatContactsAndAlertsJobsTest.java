/*
 * Robolectric tests that drive the kit screen's emergency contacts settings and the seat's alert
 * tab as a user would, and check the results against what the backend holds. setUp registers the
 * AddressBook provider under the contacts authority. It then signs up an owner with one seat,
 * writes that owner's session into the app's preferences and launches KitScreen. The helpers find
 * text in the screen or in a dialog over it, tap the nearest clickable ancestor, and poll the
 * server's friend list until it matches and the screen has stopped loading. The static addressBook
 * is shared by each test and the provider, so a test that replaces it must do so before the picker
 * queries contacts.
 */
package sysdata.it.baseandroidarchitecture.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.await;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.shows;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.core.ui.widget.model.AlertItemUiModel;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel;
import sysdata.it.core.viewmodel.NavigationDrawerViewModel;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.ui.adapter.ContactsListAdapter;
import sysdata.it.kitseggiolino.ui.widget.view.ContactWidget;
import sysdata.it.kitseggiolino.ui.widget.view.SelectedContactWidget;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;
import sysdata.it.kitseggiolino2.di.dagger.Injection;

/**
 * From the logged-in kit screen, against the backend replacement: the emergency numbers picked
 * from the phone's address book in settings (a malformed number refused), and the seat's alert
 * history.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatContactsAndAlertsJobsTest {

    /**
     * Same AppDriver rule as in the push tests; launch() returns the started activity.
     */
    @Rule
    public final AppDriver.Screens screens = new AppDriver.Screens();

    /** The phone's address book: id, name, number. */
    private static String[][] addressBook;
    /**
     * Default address book that setUp restores before each test, so a list swapped in by one test
     * never carries over to the next.
     */
    private static final String[][] ADDRESS_BOOK = {
            {"1", "Anna", "+393331110001"}, {"2", "Bruno", "+393331110002"}, {"3", "Carla", "+393331110003"},
            {"4", "Dario", "+393331110004"}};

    private Application app;
    private SeatOwner owner;
    private KitScreen activity;
    /**
     * Server id of the seat added in setUp; the alert tests build their paths from it.
     */
    private int kitId;

    /** Stand-in for the phone's contacts provider: the three queries the picker makes. */
    public static class AddressBook extends ContentProvider {
        /**
         * Returns true so the provider counts as loaded.
         */
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Contact list query: one row per entry, with HAS_PHONE_NUMBER set to 1, so every
            // contact counts as having a number.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                for (String[] p : addressBook) c.addRow(new Object[]{p[0], p[1], 1});
                return c;
            }
            // Any other URI is a lookup for one contact, whose id is taken from the last selection
            // argument. The row fills the caller's projection with two values: number then name
            // for the phone URI, and otherwise the name with the surname "Rossi".
            MatrixCursor c = new MatrixCursor(projection);
            for (String[] p : addressBook) {
                if (p[0].equals(args[args.length - 1])) {
                    c.addRow(uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                            ? new Object[]{p[2], p[1]} : new Object[]{p[1], "Rossi"});
                }
            }
            return c;
        }

        /**
         * Type lookups and writes do nothing; they return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        AppDriver.backend();
        app = RuntimeEnvironment.getApplication();
        // Contacts permission is granted before the picker reads the provider.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Restores the default list before the provider is registered, so each test starts from
        // the four contacts.
        addressBook = ADDRESS_BOOK;
        // Registers AddressBook under the contacts authority, so ContactsContract URIs resolve to
        // it.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        owner = SeatOwner.signUp("Anna");
        kitId = owner.addSeat("C4:7F:51:00:40:01", "Family car");
        owner.logIn();
        activity = screens.launch(KitScreen.class,
                new Intent(app, KitScreen.class).putExtra("PRODUCT_TYPE_KEY", "Seat"));
        // Gives the kit screen's first loads three seconds to finish before each test body runs.
        AppDriver.settle(3000);
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    /** The view showing this text, in the screen or a dialog over it. */
    private View findShown(String text) {
        // Open dialogs are searched before the screen, so text in a dialog wins over the same text
        // under it; a dialog fragment whose dialog is null is skipped.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null) {
                View found = AppDriver.find(((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView(), text);
                if (found != null) return found;
            }
        }
        return AppDriver.find(root(), text);
    }

    /** Taps the shown text: the nearest view with a click listener handles it. */
    private void tap(String text) {
        // Waits for the text, then climbs parents until one has a click listener; the text must
        // sit inside a clickable view, or the climb leaves the view tree.
        View view = await("\"" + text + "\" on screen", () -> findShown(text));
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The numbers the server holds as the user's emergency contacts. */
    private List<String> savedNumbers() throws Exception {
        List<String> numbers = new ArrayList<>();
        for (JsonElement f : owner.call("GET", "priv/v1/user/" + owner.id + "/product/seat/friends", null)
                .getAsJsonObject().getAsJsonArray("friends")) {
            numbers.add(f.getAsJsonObject().get("phone").getAsString());
        }
        // A null comparator sorts the numbers in natural order, so comparisons ignore the order
        // the server returns them in.
        numbers.sort(null);
        return numbers;
    }

    /** The server holds the numbers, and the screen's spinner is gone, as a user waits for it. */
    private void awaitSaved(List<String> numbers) {
        // True only when the sorted server list equals numbers and the activity has no load
        // pending; callers must pass numbers in ascending order. A failing request counts as not
        // yet, so await retries.
        await("server holds " + numbers, () -> {
            try {
                return numbers.equals(savedNumbers()) && !activity.isLoadingPending() ? true : null;
            } catch (Exception e) {
                return null;
            }
        });
    }

    private void openEmergencyNumbers() {
        // Selects the settings entry through the drawer's view model instead of opening the
        // drawer, then taps the emergency numbers entry.
        new ViewModelProvider(activity).get(NavigationDrawerViewModel.class).selectItem(
                new NavigationDrawerItemUiModel.Builder().setLink(NavigationDrawerItemUiModel.NavigationLink.SETTINGS).build());
        tap(app.getString(R.string.settings_manage_delegates_number_title));
    }

    /** Opens the contact picker from the emergency numbers screen and waits for it. */
    private void pickContacts() {
        tap(app.getString(R.string.manage_friends_numbers_add));
        // The picker counts as open once the confirm button text is shown.
        await("picker", () -> shows(root(), app.getString(R.string.common_button_confirm)) ? true : null);
    }

    @Test
    public void emergencyNumbersAreAddedDeletedEditedAndReadBackFromSettings() throws Exception {
        openEmergencyNumbers();

        // add: four contacts picked from the address book
        pickContacts();
        String[] names = {"Anna", "Bruno", "Carla", "Dario"};
        // Each name is scrolled to and checked with AppDriver.readable before it is tapped.
        for (int i = 0; i < names.length; i++) {
            ((RecyclerView) activity.findViewById(R.id.contactsRecycler)).scrollToPosition(i); // as the user scrolls to it
            String name = names[i];
            AppDriver.readable(await(name, () -> findShown(name)));
            tap(name);
        }
        tap(app.getString(R.string.common_button_confirm));
        // All four numbers, in ascending order to match savedNumbers().
        awaitSaved(List.of("+393331110001", "+393331110002", "+393331110003", "+393331110004"));

        // delete: the second one, Bruno's remove button (the list names the saved contacts in full), confirmed
        View bruno = await("Bruno listed", () -> AppDriver.find(root(), "Bruno Rossi"));
        AppDriver.readable((View) bruno.getParent());
        while (!(bruno instanceof SelectedContactWidget)) bruno = (View) bruno.getParent();
        // Climbs from the name text to its SelectedContactWidget row, so the tap reaches that
        // row's remove button and no other.
        bruno.findViewById(R.id.remove_button).performClick();
        tap(app.getString(R.string.common_button_confirm));
        awaitSaved(List.of("+393331110001", "+393331110003", "+393331110004"));
        await("Bruno gone, the others kept", () -> !shows(root(), "Bruno Rossi") && shows(root(), "Anna Rossi")
                && shows(root(), "Carla Rossi") && shows(root(), "Dario Rossi") ? true : null);

        // edit: Anna swapped for Bruno
        pickContacts();
        // Anna, already selected, is tapped to untick her and Bruno to tick him, so the server
        // then holds Bruno, Carla and Dario.
        tap("Anna");
        tap("Bruno");
        tap(app.getString(R.string.common_button_confirm));
        awaitSaved(List.of("+393331110002", "+393331110003", "+393331110004"));

        // read back: the screen opened afresh lists what the server holds
        activity.onBackPressed();
        tap(app.getString(R.string.settings_manage_delegates_number_title));
        await("Bruno listed", () -> shows(root(), "Bruno Rossi") ? true : null);
        // Anna must be gone from the list the server sent back.
        assertFalse(shows(root(), "Anna Rossi"));
    }

    /** The check box of the picker's row that shows this contact. */
    private CheckBox checkBox(String name) {
        // Climbs from the contact's text to its ContactWidget row and returns the first CheckBox
        // inside it.
        View row = await(name, () -> findShown(name));
        while (!(row instanceof ContactWidget)) row = (View) row.getParent();
        return AppDriver.all(row, CheckBox.class, new ArrayList<>()).get(0);
    }

    /**
     * Five saved: "Add number" on screen adds a sixth by a tap on its check box; a seventh is refused
     * by a message that names six; a remove button's tap removes one.
     */
    @Test
    public void aSixthNumberIsAddedByItsCheckBoxAndOneIsRemovedByItsButton() throws Exception {
        // Seven contacts: the first five are saved through the server below, Fabio becomes the
        // sixth and Gina would be the seventh.
        addressBook = new String[][]{{"1", "Anna", "+393331110001"}, {"2", "Bruno", "+393331110002"}, {"3", "Carla", "+393331110003"},
                {"4", "Dario", "+393331110004"}, {"5", "Elena", "+393331110005"}, {"6", "Fabio", "+393331110006"},
                {"7", "Gina", "+393331110007"}};
        StringBuilder five = new StringBuilder();
        // Joins the first five entries with commas, each as
        // {"firstName":"Anna","phone":"+393331110001"} for Anna, and PUTs them as the owner's
        // friends.
        for (int i = 0; i < 5; i++) {
            five.append(i == 0 ? "" : ",").append("{\"firstName\":\"").append(addressBook[i][1]).append("\",\"phone\":\"").append(addressBook[i][2]).append("\"}");
        }
        owner.call("PUT", "priv/v1/user/" + owner.id + "/product/seat/friends", "{\"friends\":[" + five + "]}");
        openEmergencyNumbers();
        // The list view or its adapter can still be null while the screen loads, so both are
        // checked before the count of 5.
        await("five listed", () -> {
            RecyclerView list = activity.findViewById(R.id.numbersList);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 5 ? true : null;
        });

        // With five saved, the add button must still be on screen.
        AppDriver.onScreen(AppDriver.find(root(), app.getString(R.string.manage_friends_numbers_add)));
        pickContacts();
        ((RecyclerView) activity.findViewById(R.id.contactsRecycler)).scrollToPosition(5);
        AppDriver.tap(checkBox("Fabio"));
        await("Fabio checked", () -> checkBox("Fabio").isChecked() ? true : null);
        tap(app.getString(R.string.common_button_confirm));
        awaitSaved(List.of("+393331110001", "+393331110002", "+393331110003", "+393331110004", "+393331110005", "+393331110006"));

        pickContacts();
        ((RecyclerView) activity.findViewById(R.id.contactsRecycler)).scrollToPosition(6);
        AppDriver.tap(checkBox("Gina"));
        // Ticking Gina would make seven, so the limit message must appear, must mention six, and
        // Gina must stay unticked.
        View refused = await("limit message", () -> findShown(app.getString(R.string.alert_descript_max_numbers_friends_selected)));
        assertTrue(((TextView) refused).getText().toString().contains("six"));
        assertFalse(checkBox("Gina").isChecked());
        // Closes the message in its own window before confirming; the server must still hold the
        // same six.
        AppDriver.clickText(refused.getRootView(), app.getString(R.string.common_button_close));
        tap(app.getString(R.string.common_button_confirm));
        awaitSaved(List.of("+393331110001", "+393331110002", "+393331110003", "+393331110004", "+393331110005", "+393331110006"));

        View bruno = await("Bruno listed", () -> AppDriver.find(root(), "Bruno Rossi"));
        while (!(bruno instanceof SelectedContactWidget)) bruno = (View) bruno.getParent();
        ImageView remove = bruno.findViewById(R.id.remove_button);
        // The remove button must show an image before it is tapped.
        assertNotNull(remove.getDrawable());
        AppDriver.tap(remove);
        tap(app.getString(R.string.common_button_confirm));
        awaitSaved(List.of("+393331110001", "+393331110003", "+393331110004", "+393331110005", "+393331110006"));
    }

    @Test
    public void aContactWithAMalformedNumberIsRefused() {
        // A number with a space and no country prefix; after the tap, the invalid number message
        // must show and the adapter's selection must stay empty.
        addressBook = new String[][]{{"9", "Ugo", "12 34"}};
        openEmergencyNumbers();
        pickContacts();

        tap("Ugo");

        await("invalid number message", () -> findShown(app.getString(R.string.contacts_selection_invalid_number_message)));
        RecyclerView picker = activity.findViewById(R.id.contactsRecycler);
        assertTrue(((ContactsListAdapter) picker.getAdapter()).getSelectedContacts().isEmpty());
    }

    @Test
    public void alertTabListsTheSeatsEventsNewestFirstWithTheIconOfTheirType() throws Exception {
        // the seat's history on the server: two firmware updates, then a disconnection alarm (a type the app has no icon for)
        for (String version : new String[]{"0.9.5", "1.0.0"}) {
            owner.call("POST", "priv/v2/user/" + owner.id + "/product/seat/kits/" + kitId + "/iotFirmware",
                    "{\"success\":true,\"currentVersion\":\"" + version + "\"}");
            Thread.sleep(10);
        }
        owner.call("POST", "priv/v1/user/" + owner.id + "/product/seat/alarms/disconnection",
                "{\"data\":{\"lg\":[{\"kID\":\"" + kitId + "\",\"typ\":\"a\",\"etyp\":\"d\"}]}}");
        // the dashboard selects the seat's card
        KitSeggiolinoViewModel seat = new ViewModelProvider(activity).get(KitSeggiolinoViewModel.class);
        // The tab reads the selected seat card, so its data must be loaded first.
        await("seat card selected", () -> seat.getCarSeatCardLiveData().getValue() != null
                && seat.getCarSeatCardLiveData().getValue().data != null ? true : null);

        // the alert tab as the kit shell's tab pager makes it: the provider registered under its name
        // (no code loads the screens holding that pager, KitScreenConfiguration.home and
        // KitSeatConfiguration.seggiolinoTabKit, so the tab is put over the kit screen here)
        Fragment tab = DependencyManager.getService(Fragment.class, "AlertTabScreen", null, "kitseat", activity);
        // commitNow adds the tab at once, so its view exists for the lookup below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        RecyclerView list = tab.getView().findViewById(sysdata.it.kitbase.R.id.alert_recycler);
        await("three alerts listed", () -> list.getAdapter().getItemCount() == 3 ? true : null);
        // Reads the repository's list directly: index 0 is the alarm, and indexes 1 and 2 are the
        // firmware updates.
        List<AlertItemUiModel> alerts = Injection.component.getEventAlertRepo().getAlertsLiveData().getValue().data;
        assertEquals("1.0.0", alerts.get(1).getLabel());
        assertEquals("0.9.5", alerts.get(2).getLabel());
        assertEquals(R.drawable.ic_notification_update_firmware, alerts.get(1).getLevel());
        // an event of a type the app does not know still takes a row, with its text but without an icon
        assertEquals("a", alerts.get(0).getLabel());
        // A level of 0 is no drawable resource.
        assertEquals(0, alerts.get(0).getLevel());
    }

    @Test
    public void alertTabReportsTheErrorWhenTheServerCannotBeReached() throws Exception {
        KitSeggiolinoViewModel seat = new ViewModelProvider(activity).get(KitSeggiolinoViewModel.class);
        await("seat card selected", () -> seat.getCarSeatCardLiveData().getValue() != null
                && seat.getCarSeatCardLiveData().getValue().data != null ? true : null);
        // the phone loses the server before the tab loads the seat's events
        java.net.HttpURLConnection stop = (java.net.HttpURLConnection)
                new java.net.URL("http://localhost:8089/backend-replacement/stop").openConnection();
        // A POST to the backend's stop path shuts it down; getResponseCode sends the request and
        // waits for the reply, and the sleep gives the shutdown time.
        stop.setRequestMethod("POST");
        stop.getResponseCode();
        Thread.sleep(200);

        Fragment tab = DependencyManager.getService(Fragment.class, "AlertTabScreen", null, "kitseat", activity);
        // The tab is added only after the backend stops, so its first load fails and the generic
        // error text must appear.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertNotNull(await("error shown", () -> findShown(app.getString(R.string.error_generic_message))));
    }
}
