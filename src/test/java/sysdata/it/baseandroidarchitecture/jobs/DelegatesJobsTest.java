package sysdata.it.baseandroidarchitecture.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.navigation.NavigationConfiguration;
import app.navigation.NavigationManager;
import app.navigation.ScreenCondition;
import app.navigation.ScreenLink;

import sysdata.it.core.repository.remote.model.InvitationDTObase;
import sysdata.it.core.ui.activity.BaseApplicationActivity;
import sysdata.it.core.ui.adapter.ItemModel;
import sysdata.it.kitbase.R;
import sysdata.it.kitbase.ui.activity.navigation.KitScreenConfiguration;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.kitbase.ui.widget.model.DelegateManagmentUiModel;
import sysdata.it.kitbase.ui.widget.model.DelegationReceivedUiModel;
import sysdata.it.kitbase.ui.widget.model.DelegationSentUiModel;
import sysdata.it.kitbase.ui.widget.model.KitContract;
import sysdata.it.kitbase.viewmodel.AddDelegateViewModel;
import sysdata.it.kitbase.viewmodel.DelegatesManagementViewModel;
import sysdata.it.kitbase.viewmodel.DelegationsReceivedViewModel;

/**
 * Delegates, from the app's start (MainApplication) against the backend replacement: the owner
 * learns how delegating works and invites someone to a seat, sees and withdraws the invitation,
 * the delegate accepts one. Each goes through the screen or the view model the screens use, as
 * their widgets call it.
 */
@RunWith(RobolectricTestRunner.class)
public class DelegatesJobsTest {

    private static int seats;
    private SeatOwner owner;
    private SeatOwner delegate;
    private int kitId;

    @Before
    public void setUp() throws Exception {
        owner = SeatOwner.signUp("Anna");
        delegate = SeatOwner.signUp("Bruno");
        kitId = owner.addSeat(String.format("C4:7F:51:00:10:%02X", ++seats), "Family car");
    }

    private void invite() throws Exception {
        owner.call("POST", "priv/v1/user/" + owner.id + "/delegates/invitations",
                "{\"product\":\"Seat\",\"telematicId\":\"" + kitId + "\",\"delegate\":{\"mail\":\"" + delegate.email + "\"}}");
    }

    private JsonArray received() throws Exception {
        return delegate.call("GET", "priv/v1/user/" + delegate.id + "/delegates/receivedInvitations", null).getAsJsonArray();
    }

    @Test
    public void ownerInvitesADelegateToASeat() throws Exception {
        owner.logIn();
        AddDelegateViewModel viewModel = new AddDelegateViewModel();

        // step 0: product, then a seat of the owner's kit list
        viewModel.setInvitationKit("Seat");
        viewModel.executeAction("TELEMATIC_LIST", "Seat");
        assertTrue(SeatOwner.await(() -> SeatOwner.settled(viewModel.getContractsResource())
                && !viewModel.getContractsResource().getValue().data.isEmpty()));
        List<KitContract> seats = viewModel.getContractsResource().getValue().data;
        assertEquals(1, seats.size());
        viewModel.updateProductInfo(seats.get(0).getId(), seats.get(0).getLabel());
        // step 1: the person
        viewModel.setDelegatePerson("Bruno", "Rossi", " " + delegate.email + " ");
        viewModel.executeAction("ADD_DELEGATE_STEP");

        assertTrue(SeatOwner.await(() -> SeatOwner.settled(viewModel.getSuccessResource())));
        assertEquals(Resource.Status.SUCCESS, viewModel.getSuccessResource().getValue().status);
        JsonArray invitations = received();
        assertEquals(1, invitations.size());
        JsonObject invitation = invitations.get(0).getAsJsonObject();
        assertEquals("PENDING", invitation.get("status").getAsString());
        assertEquals("Family car", invitation.getAsJsonObject("kit").get("kitName").getAsString());
    }

    @Test
    public void ownerSeesTheSentInvitationAndWithdrawsIt() throws Exception {
        invite();
        owner.logIn();
        DelegatesManagementViewModel viewModel = new DelegatesManagementViewModel();

        viewModel.executeRequest("RETRIVE_DELEGATES");
        assertTrue(SeatOwner.await(() -> SeatOwner.settled(viewModel.getDelegates())
                && !viewModel.getDelegates().getValue().data.isEmpty()));
        List<ItemModel> delegates = viewModel.getDelegates().getValue().data;
        assertEquals(1, delegates.size());
        DelegateManagmentUiModel person = (DelegateManagmentUiModel) delegates.get(0);
        assertEquals(delegate.email, person.getPerson().getMail());

        // the delegate's page lists the invitation by seat; its delete button sends its id
        viewModel.loadSentInvitations(person.getPerson().getId());
        DelegationSentUiModel sent = null;
        for (ItemModel item : viewModel.getDelegateItems().getValue()) {
            if (item instanceof DelegationSentUiModel) {
                sent = (DelegationSentUiModel) item;
            }
        }
        viewModel.performAction("DELETE_DELEGATION", String.valueOf(sent.getCount()));

        assertTrue(SeatOwner.await(() -> viewModel.getDeleteResult().getValue() != null
                && viewModel.getDelegates().getValue().data != null
                && viewModel.getDelegates().getValue().data.isEmpty()));
        assertEquals(0, received().size());
    }

    @Test
    public void delegateAcceptsAReceivedInvitation() throws Exception {
        invite();
        delegate.logIn();
        DelegationsReceivedViewModel viewModel = new DelegationsReceivedViewModel();

        viewModel.executeAction("RETRIVE_DELEGATIONS");
        assertTrue(SeatOwner.await(() -> !viewModel.getFilteredByStatus(InvitationDTObase.StatusEnum.PENDING).isEmpty()));
        List<ItemModel> pending = viewModel.getFilteredByStatus(InvitationDTObase.StatusEnum.PENDING);
        DelegationReceivedUiModel invitation = (DelegationReceivedUiModel) pending.get(pending.size() - 1);
        assertEquals("Family car", invitation.getName());
        // the widget's confirm button
        viewModel.performAction("CONFIRM_INVITATION", invitation.getDate(), InvitationDTObase.StatusEnum.ACCEPTED.toString());

        assertTrue(SeatOwner.await(() -> !viewModel.getFilteredByStatus(InvitationDTObase.StatusEnum.ACCEPTED).isEmpty()));
        assertEquals("ACCEPTED", received().get(0).getAsJsonObject().get("status").getAsString());
        // the owner now has the delegate
        assertEquals(delegate.email, owner.call("GET", "priv/v1/user/" + owner.id + "/delegates", null)
                .getAsJsonArray().get(0).getAsJsonObject().get("mail").getAsString());
    }

    @Test
    public void delegatesTutorialExplainsTheStepsAndStartsAnInvitation() {
        BaseApplicationActivity activity = Robolectric.buildActivity(BaseApplicationActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(sysdata.it.core.R.id.container);
        activity.setContentView(container);
        // the usage guide's delegates tutorial, in the kit shell's navigation
        NavigationManager.setup(activity, new NavigationConfiguration() {
            @Override public List<ScreenLink> getScreenLinks() {
                return Arrays.asList(KitScreenConfiguration.tutorialDelegatesStandalone, KitScreenConfiguration.addDelegateStep0);
            }
            @Override public boolean isForkEnabled() { return false; }
            @Override public List<ScreenCondition> getConditions() { return null; }
            @Override public boolean isDebugMode() { return false; }
        }, KitScreenConfiguration.tutorialDelegatesStandalone, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shows(container, activity.getString(R.string.tutorial_deleg_dati_text)));
        activity.findViewById(R.id.start_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(KitScreenConfiguration.addDelegateStep0, NavigationManager.getInstance(activity).getActiveScreen());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
