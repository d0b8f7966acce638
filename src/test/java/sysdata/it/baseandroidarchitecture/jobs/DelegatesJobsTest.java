/*
 * Drives the delegation flows end to end under Robolectric. Each test signs up two users on the
 * backend replacement and gives the first a seat. It seeds any invitations with direct REST calls,
 * then logs in through the app's own login view model, opens the kit screen's drawer and taps
 * through the delegate screens. Helpers find views by their shown text or field tag, climb to the
 * nearest ancestor with a click listener, and answer the dialog fragment tagged "confirmDialog".
 * Assertions read the server's state back through the same REST calls the setup used.
 */
package sysdata.it.baseandroidarchitecture.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.await;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.shows;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;

import app.navigation.NavigationManager;
import stubs.cushion.Cushion;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel.NavigationLink;
import sysdata.it.core.viewmodel.OnBoardingViewModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.databinding.LayoutDelegationReceivedBinding;
import sysdata.it.kitbase.databinding.LayoutDelegationSentBinding;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.kitbase.ui.widget.view.DelegationReceivedWidget;
import sysdata.it.kitbase.ui.widget.view.DelegationSentWidget;
import sysdata.it.kitseggiolino.ui.fragment.AssociateChildSeatFragment;
import sysdata.it.kitseggiolino.ui.fragment.KitCardContainerFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationBatterySettingFragment;
import sysdata.it.kitseggiolino.ui.fragment.OnBoardingAssociationConnectFragment;

/**
 * Delegates, from the logged-in kit screen's drawer against the backend replacement: the owner
 * invites someone to a seat through the tutorial and the add-delegate steps, resends and withdraws
 * the invitations; the delegate accepts or declines one, and completes a shared seat's pairing
 * from its card. Each goes through the screens, tapping their views and answering their dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp") // a screen tall enough for the drawer's delegate rows
public class DelegatesJobsTest {

    /**
     * The rule launches each screen for the test through screens.launch; openAs stores what it
     * returns in activity.
     */
    @Rule
    public final AppDriver.Screens screens = new AppDriver.Screens();

    /**
     * Static, so it keeps counting across the test instances of one run; setUp pre-increments it,
     * so each test's first seat address ends in a new hex byte, e.g. a value of 10 formats as
     * "0A". Tests that add another seat reuse the current value with a different fourth byte (20,
     * 30, 40), so two seats in one test never share an address.
     */
    private static int seats;
    private Application app;
    private SeatOwner owner;
    private SeatOwner delegate;
    /**
     * The seat's id as addSeat returns it; invitations send it as the telematicId string and the
     * firmware call puts it in its path.
     */
    private int kitId;
    /**
     * Set only by openAs, so every helper that reads the window or fragment manager must run after
     * openAs.
     */
    private KitScreen activity;

    @Before
    public void setUp() throws Exception {
        // The backend is prepared before any user signs up or any seat is added below.
        AppDriver.backend();
        app = RuntimeEnvironment.getApplication();
        owner = SeatOwner.signUp("Anna");
        delegate = SeatOwner.signUp("Bruno");
        // Pre-increment: the first test in a run gets the byte 01, the next 02, and so on.
        kitId = owner.addSeat(String.format("C4:7F:51:00:10:%02X", ++seats), "Family car");
    }

    private void invite() throws Exception {
        invite(delegate);
    }

    private void invite(SeatOwner person) throws Exception {
        invite(person, kitId);
    }

    /**
     * Posted as the owner to the owner's invitations endpoint; the body names the product, the kit
     * id as a string and the invitee only by e-mail, so the server links the invitation to whoever
     * signed up with that address.
     */
    private void invite(SeatOwner person, int kit) throws Exception {
        owner.call("POST", "priv/v1/user/" + owner.id + "/delegates/invitations",
                "{\"product\":\"Seat\",\"telematicId\":\"" + kit + "\",\"delegate\":{\"mail\":\"" + person.email + "\"}}");
    }

    private JsonArray received() throws Exception {
        return received(delegate);
    }

    /**
     * Static and read as the given person; callers take element 0, so they rely on at least one
     * invitation being listed, or get throws.
     */
    private static JsonArray received(SeatOwner person) throws Exception {
        return person.call("GET", "priv/v1/user/" + person.id + "/delegates/receivedInvitations", null).getAsJsonArray();
    }

    /** The kit screen as the app opens it once the user has logged in through it; then a drawer row, tapped. */
    private void openAs(SeatOwner user, NavigationLink link) {
        // The login runs through the app's view model rather than its screens, so the launched kit
        // screen finds an already logged-in user.
        OnBoardingViewModel login = new OnBoardingViewModel();
        login.execute("POST_LOGIN", user.email, "Secret-12", true);
        // Waits until the login LiveData holds a value; unlike the help tests this does not check
        // that the result is a success.
        AppDriver.done("login", () -> login.getLoginResultLiveData().getValue());
        activity = screens.launch(KitScreen.class, new Intent(app, KitScreen.class).putExtra("PRODUCT_TYPE_KEY", "Seat"));
        // Lets the screen's start-up loads finish before the drawer is opened and searched.
        AppDriver.settle(3000);
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false); // no slide: Robolectric draws no frames
        tap(link.getTitle());
    }

    private void awaitText(String text) {
        // Every await here treats null as "not yet", so the boolean is mapped to true or null.
        await("\"" + text + "\" on screen", () -> shows(activity.getWindow().getDecorView(), text) ? true : null);
    }

    /** Taps the shown text: the nearest view with a click listener handles it. */
    private void tap(String text) {
        awaitText(text);
        View view = AppDriver.find(activity.getWindow().getDecorView(), text);
        // The matched text is often a TextView inside a row whose container owns the listener, so
        // the walk climbs parents until one has a listener and clicks that.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Answers "yes" in the confirmation dialog the screen opened. */
    private void confirm() {
        confirm(R.string.common_yes_button_title);
    }

    private void confirm(int button) {
        // Waits first for the fragment by its tag and then for its Dialog, because a
        // DialogFragment's getDialog stays null until the dialog has been created after the
        // fragment is added.
        DialogFragment dialog = await("confirm dialog", () ->
                (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("confirmDialog"));
        View yes = await("yes button", () -> dialog.getDialog() == null ? null
                : AppDriver.find(dialog.getDialog().getWindow().getDecorView(), app.getString(button)));
        // Same climb as in tap: the button's label may sit inside the clickable view.
        while (!yes.hasOnClickListeners()) {
            yes = (View) yes.getParent();
        }
        yes.performClick();
    }

    /**
     * Returns the first view of the type in the tree walk, waiting until at least one exists.
     */
    private <T extends View> T shown(Class<T> type) {
        return await(type.getSimpleName(), () -> {
            List<T> found = AppDriver.all(activity.getWindow().getDecorView(), type, new ArrayList<>());
            return found.isEmpty() ? null : found.get(0);
        });
    }

    private void choose(String fieldTag, String label) {
        AppDriver.choose(activity.getWindow().getDecorView(), fieldTag, label);
    }

    private void type(String fieldTag, String text) {
        AppDriver.type(activity.getWindow().getDecorView(), fieldTag, text);
    }

    @Test
    public void ownerInvitesADelegateThroughTheTutorialAndTheSteps() throws Exception {
        // Carla is already the delegate of "Family car"
        SeatOwner carla = SeatOwner.signUp("Carla");
        // A second seat for the owner, so the kit drop-down has two entries to switch between.
        owner.addSeat(String.format("C4:7F:51:00:30:%02X", seats), "Second car");
        invite(carla);
        // The third user has exactly one invitation, so element 0 is it.
        String carlasInvitation = received(carla).get(0).getAsJsonObject().get("id").getAsString();
        // Accepting through the status endpoint makes that user a delegate of the first seat
        // before the app opens.
        carla.call("PUT", "priv/v1/user/" + carla.id + "/delegates/receivedInvitations/" + carlasInvitation + "/status", "{\"status\":\"ACCEPTED\"}");
        openAs(owner, NavigationLink.DELEGATE_MANAGEMENT);

        tap(app.getString(R.string.delegates_add_button_title));
        awaitText("Delegates tutorial");
        awaitText(app.getString(R.string.tutorial_deleg_dati_text));
        tap(app.getString(R.string.delegation_flow_new_delegate_start_button_title));
        // step 0: a finger reaches the Kit drop-down once the owner's seats are listed and the loading overlay is gone
        await("ADD_DELEGATE_KIT", () -> activity.getWindow().getDecorView().findViewWithTag("ADD_DELEGATE_KIT"));
        await("seats listed", () -> offeredIn("ADD_DELEGATE_KIT").contains("Second car") ? true : null);
        await("step 0 loaded", () -> activity.isLoadingPending() ? null : true);
        // the seat's Delegate list offers Carla for the other seat, not for hers
        choose("ADD_DELEGATE_KIT", "Second car");
        // The accepted delegate is offered for the seat they do not yet share, and the next check
        // expects them gone once the shared seat is chosen.
        await("Carla offered", () -> offeredIn("ADD_DELEGATE_DELEGATE").contains("Carla Rossi") ? true : null);
        choose("ADD_DELEGATE_KIT", "Family car");
        await("Carla not offered", () -> offeredIn("ADD_DELEGATE_DELEGATE").contains("Carla Rossi") ? null : true);
        tap(app.getString(R.string.common_button_proceed_title));
        await("step 1", () -> NavigationManager.getInstance(activity).getActiveScreen() == KitScreenConfiguration.addDelegateStep1 ? true : null);
        // step 1: the person
        type("ADD_DELEGATE_FIRST_NAME", "Bruno");
        type("ADD_DELEGATE_LAST_NAME", "Rossi");
        // Spaces around the address check that the step still accepts it and that the invitation
        // reaches the delegate's received list, which the await below requires.
        type("ADD_DELEGATE_EMAIL", " " + delegate.email + " ");
        tap(app.getString(R.string.common_button_proceed_title));
        // The confirmation string takes the person's full name twice and the seat name; the await
        // below looks for it in the latest dialog.
        String text = app.getString(R.string.delegate_add_confirm_text_android, "Bruno Rossi", "Family car", "Bruno Rossi");
        await("confirm text naming the seat", () -> ShadowDialog.getLatestDialog() == null ? null : AppDriver.find(AppDriver.latestDialog(), text));
        // This dialog's affirmative button is Send, not Yes, so the button's string is passed
        // explicitly.
        confirm(R.string.common_button_send);

        awaitText(app.getString(R.string.delegates_create_toast));
        // Polls until the server lists exactly one received invitation; the supplier cannot throw
        // checked exceptions, so a failing call is rethrown as an AssertionError, which ends the
        // wait.
        JsonObject invitation = await("invitation on the server", () -> {
            try {
                JsonArray list = received();
                return list.size() == 1 ? list.get(0).getAsJsonObject() : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("PENDING", invitation.get("status").getAsString());
        assertEquals("Family car", invitation.getAsJsonObject("kit").get("kitName").getAsString());
        shown(DelegationSentWidget.class); // back on the delegates page, which lists it
    }

    /**
     * Reads the item labels through toString from the first Spinner under the tagged field; if the
     * field has no Spinner, get(0) throws.
     */
    private List<String> offeredIn(String fieldTag) {
        android.widget.Spinner list = AppDriver.all(activity.getWindow().getDecorView().findViewWithTag(fieldTag),
                android.widget.Spinner.class, new ArrayList<>()).get(0);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            labels.add(list.getItemAtPosition(i).toString());
        }
        return labels;
    }

    private LayoutDelegationSentBinding sentRow() {
        // The widget's first child is the root of its row layout, so DataBindingUtil returns that
        // row's binding and the test can click its named views.
        return DataBindingUtil.getBinding(((ViewGroup) shown(DelegationSentWidget.class)).getChildAt(0));
    }

    @Test
    public void ownerResendsAnInvitation() throws Exception {
        invite();
        // Records the send time; the short sleep guarantees a resend lands on a later millisecond,
        // which the strict greater-than below needs.
        long sent = received().get(0).getAsJsonObject().get("invitationTimestamp").getAsLong();
        Thread.sleep(5);
        openAs(owner, NavigationLink.DELEGATE_MANAGEMENT);

        // On a sent row the status icon asks to resend, as the resend toast awaited below shows.
        sentRow().statusIcon.performClick();
        confirm();

        awaitText(app.getString(R.string.delegates_resend_toast));
        assertTrue(received().get(0).getAsJsonObject().get("invitationTimestamp").getAsLong() > sent);
    }

    @Test
    public void ownerWithdrawsOneInvitation() throws Exception {
        invite();
        openAs(owner, NavigationLink.DELEGATE_MANAGEMENT);

        // On a sent row the avatar asks to withdraw that one invitation.
        sentRow().avatarImage.performClick();
        confirm();

        awaitText(app.getString(R.string.delegates_single_delegate_delete_toast));
        assertEquals(0, received().size());
    }

    @Test
    public void ownerRemovesAllInvitationsOfADelegate() throws Exception {
        invite();
        // A second invitation to the same delegate for a new seat, so "remove all" has to clear
        // two rows for received() to come back empty.
        invite(delegate, owner.addSeat(String.format("C4:7F:51:00:20:%02X", seats), "Second car"));
        openAs(owner, NavigationLink.DELEGATE_MANAGEMENT);
        shown(DelegationSentWidget.class);

        tap(app.getString(R.string.common_button_remove_all_title));
        confirm();

        awaitText(app.getString(R.string.delegates_all_delete_toast));
        assertEquals(0, received().size());
        // The empty label becomes visible only once the page has reloaded with no rows.
        await("empty list", () -> activity.findViewById(R.id.empty_delegate_label).isShown() ? true : null);
    }

    private LayoutDelegationReceivedBinding receivedRow() {
        return DataBindingUtil.getBinding(((ViewGroup) shown(DelegationReceivedWidget.class)).getChildAt(0));
    }

    @Test
    public void delegateAcceptsAReceivedInvitation() throws Exception {
        invite();
        openAs(delegate, NavigationLink.DELEGATE_LIST);

        // On a received row the avatar accepts the invitation; the status icon (see the decline
        // test) rejects it.
        receivedRow().avatar.performClick();
        confirm();

        awaitText(app.getString(R.string.delegates_received_cta_toast));
        assertEquals("ACCEPTED", received().get(0).getAsJsonObject().get("status").getAsString());
        // the owner now has the delegate
        assertEquals(delegate.email, owner.call("GET", "priv/v1/user/" + owner.id + "/delegates", null)
                .getAsJsonArray().get(0).getAsJsonObject().get("mail").getAsString());
    }

    @Test
    public void delegateCompletesTheSharedSeatsPairingFromItsCard() throws Exception {
        invite();
        owner.call("POST", "priv/v2/user/" + owner.id + "/product/seat/kits/" + kitId + "/iotFirmware", // as the owner's pairing reports it
                "{\"success\":true,\"currentVersion\":\"1.0.0\"}");
        // Grants coarse and background location on the object phoneReadyForSeats returns, and the
        // overlay setting below, before the delegate's pairing screens need them.
        shadowOf(AppDriver.phoneReadyForSeats()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        openAs(delegate, NavigationLink.DELEGATE_LIST);
        receivedRow().avatar.performClick();
        confirm();
        awaitText(app.getString(R.string.delegates_received_cta_toast));

        // back on the dashboard, the shared seat's card asks her to complete its pairing
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        tap(app.getString(sysdata.it.kitseggiolino.R.string.dashboard_card_title_button_complete_association));
        // Step through the pairing screens in order: start, battery setting, then the yes button
        // of the dialog that follows.
        SeatPairingJobTest.click(SeatPairingJobTest.awaitShown(activity, AssociateChildSeatFragment.class), sysdata.it.kitseggiolino.R.id.associateChildSeatBegin);
        SeatPairingJobTest.click(SeatPairingJobTest.awaitShown(activity, OnBoardingAssociationBatterySettingFragment.class), sysdata.it.kitseggiolino.R.id.button);
        SeatPairingJobTest.dialogButton(activity, app.getString(R.string.common_yes_button_title)).performClick();
        // the connect step links the cushion once it is on
        Fragment connect = SeatPairingJobTest.awaitShown(activity, OnBoardingAssociationConnectFragment.class);
        // The same address setUp gave the shared seat (fourth byte 10 and this run's counter), so
        // the cushion that appears is that seat's.
        Cushion.install(String.format("C4:7F:51:00:10:%02X", seats)).comeInRange();
        // The connect step's button turns enabled once the cushion is linked, which is the signal
        // to proceed.
        await("connected", () -> connect.requireView().findViewById(sysdata.it.kitseggiolino.R.id.button).isEnabled() ? true : null);
        SeatPairingJobTest.click(connect, sysdata.it.kitseggiolino.R.id.button);
        SeatPairingJobTest.chooseThreeNumbers(activity);

        // her numbers are on the server, the seat is associated, and the card asks for nothing more
        SeatPairingJobTest.awaitShown(activity, KitCardContainerFragment.class);
        // Polls the delegate's kit list until the first kit has the field activationStatus A; the
        // match compares Gson's compact serialization, so key order and spacing must be exact.
        await("the seat associated", () -> {
            try {
                for (com.google.gson.JsonElement field : delegate.call("GET", "priv/v1/user/" + delegate.id + "/kits", null)
                        .getAsJsonObject().getAsJsonArray("kits").get(0).getAsJsonObject().getAsJsonArray("fields")) {
                    if (field.toString().equals("{\"key\":\"activationStatus\",\"value\":\"A\"}")) {
                        return true;
                    }
                }
                return null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Three entries, one for each number chosen in the pairing's last step.
        assertEquals(3, delegate.call("GET", "priv/v1/user/" + delegate.id + "/product/seat/friends", null)
                .getAsJsonObject().getAsJsonArray("friends").size());
        // Waits for the complete-pairing button's text to disappear from the dashboard.
        await("Complete pairing gone", () -> shows(activity.getWindow().getDecorView(), app.getString(sysdata.it.kitseggiolino.R.string.dashboard_card_title_button_complete_association)) ? null : true);
    }

    @Test
    public void delegateSeesTheReceivedInvitationsOldestFirst() throws Exception {
        invite();
        invite(delegate, owner.addSeat(String.format("C4:7F:51:00:40:%02X", seats), "Second car"));
        // The pause puts the resend at a later millisecond than the second seat's invitation.
        Thread.sleep(5);
        // resent, the first seat's invitation becomes the newest
        owner.call("POST", "priv/v1/user/" + owner.id + "/delegates/invitations/" + received().get(0).getAsJsonObject().get("id").getAsString() + "/resend", null);
        openAs(delegate, NavigationLink.DELEGATE_LIST);

        // Oldest first means the second seat's invitation, now the older one, is the first row.
        assertEquals("Second car", receivedRow().titleText.getText().toString());
    }

    @Test
    public void delegateDeclinesAReceivedInvitation() throws Exception {
        invite();
        openAs(delegate, NavigationLink.DELEGATE_LIST);

        receivedRow().statusIcon.performClick();
        confirm();

        awaitText(app.getString(R.string.delegates_received_cta_toast));
        assertEquals("REJECTED", received().get(0).getAsJsonObject().get("status").getAsString());
    }
}
