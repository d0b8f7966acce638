package sysdata.it.baseandroidarchitecture.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import stubs.contacts.PhoneBook;
import stubs.cushion.Cushion;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.ui.dialog.DialogScreen;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitbase.databinding.LayoutDashboardCardBinding;
import sysdata.it.kitseggiolino.ui.fragment.AssociateChildSeatFragment;
import sysdata.it.kitseggiolino.ui.fragment.DashboardCardWidget;
import sysdata.it.kitseggiolino.ui.fragment.SeggiolinoEditKitFragment;
import sysdata.it.kitseggiolino.ui.fragment.KitCardContainerFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationBatterySettingFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationConnectFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationLocalizationFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationNameFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationNotificationsFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationNumbersFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationOverlaySettingFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationSelectNumbersFragment;
import sysdata.it.kitseggiolino.repository.remote.model.CarSeatDTO;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;
import sysdata.it.kitseggiolino.viewmodel.OnBoardingAssociationViewModel;

/**
 * Pairing a car seat as a new user does it, then the new seat's dashboard card and its edit
 * screen, from the app's start (MainApplication) in the kit screen: the dashboard's add button, each wizard step clicked on its screen, the cushion
 * stand-in paired in the system's Bluetooth screen, the phone-book stand-in for the emergency
 * numbers, against the backend replacement. (A class of its own, the full pairing first: a kit
 * screen run after another job test of the same JVM never gets the dashboard's kit list back.)
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SeatPairingJobTest {

    @Rule
    public final AppDriver.Screens screens = new AppDriver.Screens();

    private SeatOwner owner;

    @Before
    public void setUp() throws Exception {
        AppDriver.backend();
        owner = SeatOwner.signUp("Anna");
        owner.logIn();
    }

    private KitScreen kitScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KitScreen.class).putExtra("PRODUCT_TYPE_KEY", "Seat");
        return screens.launch(KitScreen.class, intent);
    }

    static <T extends Fragment> T awaitShown(KitScreen activity, Class<T> screen) {
        return AppDriver.await(screen.getSimpleName(), () -> find(activity.getSupportFragmentManager(), screen));
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> screen) {
        for (Fragment f : manager.getFragments()) {
            if (screen.isInstance(f) && f.isResumed()) {
                return screen.cast(f);
            }
            T child = f.isAdded() ? find(f.getChildFragmentManager(), screen) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** The next activity the app starts with this action (others it starts meanwhile are passed over). */
    private static Intent started(KitScreen activity, String action) {
        return AppDriver.await(action, () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && action.equals(next.getAction()) ? next : null;
        });
    }

    /** The id and fields of the user's kit on the server for this cushion, by key. */
    private JsonObject serverKit(String seatCode) throws Exception {
        for (com.google.gson.JsonElement k : owner.call("GET", "priv/v1/user/" + owner.id + "/kits", null)
                .getAsJsonObject().getAsJsonArray("kits")) {
            JsonObject fields = new JsonObject();
            fields.add("id", k.getAsJsonObject().get("id"));
            for (com.google.gson.JsonElement f : k.getAsJsonObject().getAsJsonArray("fields")) {
                fields.add(f.getAsJsonObject().get("key").getAsString(), f.getAsJsonObject().get("value"));
            }
            if (seatCode.equals(fields.get("seatCode").getAsString())) {
                return fields;
            }
        }
        return null;
    }

    /** A button of the dialog shown, by its text. */
    static View dialogButton(KitScreen activity, String text) {
        return AppDriver.await(text, () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogScreen && ((DialogScreen) f).getDialog() != null) {
                    View found = withText(((DialogScreen) f).getDialog().getWindow().getDecorView(), text);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        });
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types into the first text field under the view with this id. */
    private static void type(Fragment screen, int id, String text) {
        View field = screen.requireView().findViewById(id);
        firstEditText(field).setText(text);
    }

    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(Fragment screen, int id) {
        AppDriver.onScreen(screen.requireView().findViewById(id)).performClick();
        AppDriver.settle(100);
    }

    /** The emergency numbers step: the three contacts of the phone book picked, then proceed. */
    static void chooseThreeNumbers(KitScreen activity) {
        Application app = activity.getApplication();
        PhoneBook.install().add("Carla", "Bianchi", "+39 333 1234567").add("Dario", "Verdi", "+39 333 7654321")
                .add("Elena", "Neri", "+39 347 1112223");
        Fragment numbers = awaitShown(activity, OnBoardingAssociationNumbersFragment.class);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        click(numbers, R.id.buttonChooseFromContacts);
        Fragment picker = awaitShown(activity, OnBoardingAssociationSelectNumbersFragment.class);
        RecyclerView list = picker.requireView().findViewById(R.id.contactsRecycler);
        AppDriver.await("contacts", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3 ? true : null);
        for (int i = 0; i < 3; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.root).performClick();
        }
        AppDriver.readable(list.findViewHolderForAdapterPosition(0).itemView); // Carla's name and number
        click(picker, R.id.done_button);
        Fragment chosen = awaitShown(activity, OnBoardingAssociationNumbersFragment.class);
        AppDriver.await("three numbers", () -> chosen.requireView().findViewById(R.id.done_button).isEnabled() ? true : null);
        AppDriver.readable(AppDriver.await("Carla chosen", () -> AppDriver.find(chosen.requireView(), "Carla Bianchi")));
        click(chosen, R.id.done_button);
    }

    @Test
    public void pairingFromTheDashboardRunsTheWizardAndShowsTheNewSeat() throws Exception {
        String mac = "C4:7F:51:00:22:01";
        KitScreen activity = kitScreen();
        Application app = activity.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);

        // the dashboard without seats offers to add one
        Fragment cards = awaitShown(activity, KitCardContainerFragment.class);
        // its "Show more" opens a web page, and the add button says that it adds a car seat
        String showMore = activity.getString(R.string.common_show_more_button_title);
        AppDriver.await("the card of the empty seat list", () -> AppDriver.find(cards.requireView(), showMore));
        AppDriver.clickText(cards.requireView(), showMore);
        assertTrue(started(activity, Intent.ACTION_VIEW).getDataString().matches("https?://.+"));
        assertTrue(AppDriver.shows(cards.requireView().findViewById(sysdata.it.kitbase.R.id.add_policy_number_button), "Add car seat"));
        click(cards, sysdata.it.kitbase.R.id.add_policy_number_button);
        click(awaitShown(activity, AssociateChildSeatFragment.class), R.id.associateChildSeatBegin);

        // battery step: the tutorial opens the link of the server's seat settings
        Fragment battery = awaitShown(activity, OnBoardingAssociationBatterySettingFragment.class);
        click(battery, R.id.setting_button);
        assertEquals(owner.call("GET", "priv/v1/user/" + owner.id + "/product/seat/settings", null)
                .getAsJsonObject().get("tutorialLink").getAsString(), started(activity, Intent.ACTION_VIEW).getDataString());
        // batteries in: proceed and confirm
        click(battery, R.id.button);
        dialogButton(activity, activity.getString(R.string.common_yes_button_title)).performClick();

        // location and notification steps go on once the user has granted them
        Fragment location = awaitShown(activity, OnBoardingAssociationLocalizationFragment.class);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        click(location, R.id.button);
        Fragment notifications = awaitShown(activity, OnBoardingAssociationNotificationsFragment.class);
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        click(notifications, R.id.button);

        // overlay step: the system screen grants drawing over other apps, then proceed
        Fragment overlay = awaitShown(activity, OnBoardingAssociationOverlaySettingFragment.class);
        click(overlay, R.id.setting_button);
        Intent overlaySettings = started(activity, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(overlaySettings, Activity.RESULT_OK, null);
        click(overlay, R.id.button);

        // connect step: the user pairs the cushion in the system's Bluetooth screen
        Fragment connect = awaitShown(activity, OnBoardingAssociationConnectFragment.class);
        click(connect, R.id.setting_button);
        started(activity, Settings.ACTION_BLUETOOTH_SETTINGS);
        Cushion cushion = Cushion.install(mac);
        cushion.comeInRange();
        AppDriver.await("connected", () -> connect.requireView().findViewById(R.id.button).isEnabled() ? true : null);
        click(connect, R.id.button);

        // name step: left empty it is refused, nothing is sent
        Fragment name = awaitShown(activity, OnBoardingAssociationNameFragment.class);
        OnBoardingAssociationViewModel association = new ViewModelProvider(activity).get(OnBoardingAssociationViewModel.class);
        AppDriver.await("name form", () -> association.getNameFormData().getValue());
        click(name, R.id.button);
        assertEquals(Resource.Status.FAILED, association.getKeyValuesData().getValue().status);
        assertNull(association.getKitIdData().getValue());
        assertEquals(0, owner.call("GET", "priv/v1/user/" + owner.id + "/kits", null).getAsJsonObject().getAsJsonArray("kits").size());
        type(name, R.id.onBoardingAssociationCode, "Blue seat");
        click(name, R.id.button);

        // emergency numbers: three picked from the phone's contacts, then proceed
        chooseThreeNumbers(activity);

        // back on the dashboard: the named seat is the user's, active, with its emergency numbers
        awaitShown(activity, KitCardContainerFragment.class);
        AppDriver.await("seat card", () -> AppDriver.shows(activity.getWindow().getDecorView(), "Blue seat") ? true : null);
        JsonObject kit = serverKit(mac);
        assertEquals("Blue seat", kit.get("name").getAsString());
        assertEquals("A", kit.get("activationStatus").getAsString());
        assertEquals(3, owner.call("GET", "priv/v1/user/" + owner.id + "/product/seat/friends", null)
                .getAsJsonObject().getAsJsonArray("friends").size());

        // the dashboard follows the cushion: its battery, its link and the child sitting down
        cushion.setBattery(55);
        cushion.setChildPresent(true);
        KitSeggiolinoViewModel dashboard = new ViewModelProvider(activity).get(KitSeggiolinoViewModel.class);
        AppDriver.await("seat state", () -> {
            List<CarSeatDTO> seats = dashboard.getCarSeatsLiveData().getValue();
            return seats != null && seats.stream().anyMatch(seat -> mac.equals(seat.getCode())
                    && seat.getHeatLevel() == 55 && seat.isHeated() && seat.isVentilated()) ? true : null;
        });

        // editing the seat from its card: a new name saved
        Fragment card = awaitShown(activity, DashboardCardWidget.class);
        ((LayoutDashboardCardBinding) DataBindingUtil.getBinding(card.requireView())).footerCard.performClick();
        Fragment edit = awaitShown(activity, SeggiolinoEditKitFragment.class);
        AppDriver.await("edit form", () -> firstEditText(edit.requireView().findViewById(R.id.fields_container)));
        firstEditText(edit.requireView().findViewById(R.id.fields_container)).setText("Beach");
        click(edit, R.id.save_button);
        AppDriver.await("new name", () -> {
            try {
                return "Beach".equals(serverKit(mac).get("name").getAsString()) ? true : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // and a photo picked from the gallery, uploaded as JPEG
        edit.requireView().findViewById(R.id.right_image_view).performClick();
        AppDriver.await("photo picker", () -> {
            DialogScreen photos = (DialogScreen) activity.getSupportFragmentManager().findFragmentByTag("photoPickerDialog");
            View root = photos == null ? null : photos.getDialog() != null ? photos.getDialog().getWindow().getDecorView() : photos.getView();
            return root == null ? null : root.<View>findViewById(R.id.gallery_button);
        }).performClick();
        java.io.File picked = new java.io.File(app.getCacheDir(), "seat.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(12, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picked);
        Intent chooser = AppDriver.await("gallery chooser", () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            return next != null && Intent.ACTION_CHOOSER.equals(next.intent.getAction()) ? next.intent : null;
        });
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        JsonObject image = AppDriver.await("photo on the server", () -> {
            try {
                JsonObject stored = owner.call("GET", "priv/v1/user/" + owner.id + "/kits/" + serverKit(mac).get("id").getAsString() + "/image", null).getAsJsonObject();
                return stored.has("image") ? stored : null;
            } catch (Throwable e) {
                return null;
            }
        });
        assertEquals("JPEG", image.get("imageType").getAsString());
    }


    /**
     * The dashboard's badges come from the server. Cushion not found for this user: the server answers that another user's cushion can't be
     * connected, so the app doesn't open it and the connect step keeps proceed off.
     */
    @Test
    public void pairingStopsAtACushionTheServerDoesNotLetThisUserConnect() throws Exception {
        String mac = "C4:7F:51:00:22:02";
        SeatOwner bruno = SeatOwner.signUp("Bruno");
        int brunosSeat = bruno.addSeat(mac, "Bruno's seat");
        bruno.call("POST", "priv/v1/user/" + bruno.id + "/delegates/invitations",
                "{\"telematicId\":\"" + brunosSeat + "\",\"delegate\":{\"mail\":\"" + owner.email + "\"}}");
        KitScreen activity = kitScreen();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        ShadowSettings.setCanDrawOverlays(true);
        // the dashboard takes its badges from the server: Bruno's invitation waits for Anna
        Fragment cards = awaitShown(activity, KitCardContainerFragment.class);
        AppDriver.await("badge", () -> PreferencesManager.getDelegationsReceivedBadgeValue() == 1 ? true : null);
        click(cards, sysdata.it.kitbase.R.id.add_policy_number_button);
        click(awaitShown(activity, AssociateChildSeatFragment.class), R.id.associateChildSeatBegin);
        click(awaitShown(activity, OnBoardingAssociationBatterySettingFragment.class), R.id.button);
        dialogButton(activity, activity.getString(R.string.common_yes_button_title)).performClick();
        // permissions already granted: the wizard goes straight on to the connect step
        Fragment connect = awaitShown(activity, OnBoardingAssociationConnectFragment.class);

        // the cushion paired in the system's screen is another user's seat
        Cushion cushion = Cushion.install(mac);
        cushion.comeInRange();
        AppDriver.settle(5000);

        assertFalse(connect.requireView().findViewById(R.id.button).isEnabled());
        assertTrue(cushion.handshakes().isEmpty());
        assertEquals(0, owner.call("GET", "priv/v1/user/" + owner.id + "/kits", null).getAsJsonObject().getAsJsonArray("kits").size());

        // the toolbar's Cancel, readable on the bar and within the window, leaves the pairing once confirmed
        View cancel = AppDriver.find(activity.findViewById(sysdata.it.kitbase.R.id.sd_toolbar), activity.getString(R.string.common_button_cancel));
        AppDriver.readable(cancel);
        AppDriver.tap(cancel);
        assertTrue(AppDriver.shows(AppDriver.latestDialog(), activity.getString(R.string.onboarding_association_close_alert_message)));
        dialogButton(activity, activity.getString(R.string.common_button_confirm)).performClick();
        awaitShown(activity, KitCardContainerFragment.class);
    }
}
