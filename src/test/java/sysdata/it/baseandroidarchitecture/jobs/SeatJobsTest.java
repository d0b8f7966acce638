package sysdata.it.baseandroidarchitecture.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.ui.activity.BaseApplicationActivity;
import sysdata.it.core.ui.widget.model.FormFieldUiModel;
import sysdata.it.kitbase.ui.widget.model.DashboardCardUiInterface;
import sysdata.it.kitseggiolino.ui.widget.model.CarSeatDashboardCardUiModel;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;
import sysdata.it.kitseggiolino.viewmodel.FriendsNumbersViewModel;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;
import sysdata.it.kitseggiolino.viewmodel.OnBoardingAssociationViewModel;

/**
 * The user's seats, from the app's start (MainApplication) against the backend replacement: the
 * end of pairing, the dashboard's cards, the edit-seat screen and the emergency numbers, through the view models those
 * screens use, as they call them.
 */
@RunWith(RobolectricTestRunner.class)
public class SeatJobsTest {

    private static int seats;
    private SeatOwner owner;
    private int kitId;
    private KitSeggiolinoViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        owner = SeatOwner.signUp("Anna");
        kitId = owner.addSeat(String.format("C4:7F:51:00:20:%02X", ++seats), "Family car");
        owner.logIn();
        // the dashboard's fragments share the kit screen's view model
        BaseApplicationActivity screen = Robolectric.buildActivity(BaseApplicationActivity.class).setup().get();
        viewModel = new ViewModelProvider(screen).get(KitSeggiolinoViewModel.class);
    }

    /** What the dashboard's card container asks for when it opens. */
    private List<DashboardCardUiInterface> dashboard() throws Exception {
        viewModel.executeAction("TELEMATIC_LIST");
        assertTrue(SeatOwner.await(() -> SeatOwner.settled(viewModel.getDashboardCardsLiveData())
                && viewModel.getDashboardCardsLiveData().getValue().data != null
                && !viewModel.getDashboardCardsLiveData().getValue().data.isEmpty()));
        return viewModel.getDashboardCardsLiveData().getValue().data;
    }

    /**
     * Jobs 14 and 15 in one: the dashboard shows a card per seat, and renaming starts from a card.
     * (A view model class used again in a later test of the same run gets no results: the app's
     * process-wide use case wiring outlives Robolectric's per-test application.)
     */
    @Test
    public void dashboardShowsTheSeatsCardAndRenamingItSavesTheNewName() throws Exception {
        List<DashboardCardUiInterface> cards = dashboard();
        assertEquals(1, cards.size());
        viewModel.selectDashboardCard(0);
        CarSeatDashboardCardUiModel card = viewModel.getCarSeatCardLiveData().getValue().data;
        assertEquals(String.valueOf(kitId), card.getId());
        assertEquals("Family car", card.getTitle());

        // the edit screen loads the seat's form, the user types a name and saves
        viewModel.executeAction("RETRIVE_EDIT_KIT_FORM", card.getId(), card.getProductType().getValue());
        assertTrue(SeatOwner.await(() -> SeatOwner.settled(viewModel.getFormLiveData())
                && viewModel.getFormLiveData().getValue().data != null));
        FormFieldUiModel name = viewModel.getFormLiveData().getValue().data.getFields().get(0);
        assertEquals("Family car", name.getValue());
        name.setValue("Beach");
        viewModel.submitEditKitForm(card.getId(), card.getProductType().getValue());

        assertTrue(SeatOwner.await(() -> SeatOwner.settled(viewModel.getKeyValuesLiveData())));
        assertEquals(Resource.Status.SUCCESS, viewModel.getKeyValuesLiveData().getValue().status);
        JsonObject kit = owner.call("GET", "priv/v1/formfields/user/" + owner.id + "/kit/" + kitId, null)
                .getAsJsonObject().getAsJsonArray("fields").get(0).getAsJsonObject();
        assertEquals("Beach", kit.get("value").getAsString());
    }

    @Test
    public void emergencyNumbersAreSavedAndRemovedOnTheServer() throws Exception {
        FriendsNumbersViewModel friends = new FriendsNumbersViewModel();
        ContactUiModel contact = new ContactUiModel();
        contact.setPhoneNumber("Carla");
        contact.setNote("+393331234567");
        ArrayList<ContactUiModel> picked = new ArrayList<>();
        picked.add(contact);

        // the emergency numbers screen saves the picked contacts
        friends.dispatch("PUT_FRIENDS_AND_PERFORM_LIGHT_ASSOCIATION", picked);
        assertTrue(SeatOwner.await(() -> SeatOwner.settled(friends.getFriendsLiveData())));
        JsonArray stored = owner.call("GET", "priv/v1/user/" + owner.id + "/product/seat/friends", null)
                .getAsJsonObject().getAsJsonArray("friends");
        assertEquals(1, stored.size());
        assertEquals("+393331234567", stored.get(0).getAsJsonObject().get("phone").getAsString());

        // and its delete button removes one by the id the list came back with
        ContactUiModel saved = friends.getFriendsLiveData().getValue().data.get(0);
        friends.dispatch("DELETE_FRIEND", saved.getTimestamp());
        assertTrue(SeatOwner.await(() -> SeatOwner.settled(friends.getDeleteFriendLiveData())));
        assertEquals(0, owner.call("GET", "priv/v1/user/" + owner.id + "/product/seat/friends", null)
                .getAsJsonObject().getAsJsonArray("friends").size());
    }

    @Test
    public void pairingNamesTheNewSeatAndActivatesIt() throws Exception {
        OnBoardingAssociationViewModel association = new OnBoardingAssociationViewModel();
        String seatCode = String.format("C4:7F:51:00:21:%02X", seats);

        // the name step posts the paired cushion's firmware, the typed name and its address
        association.request("POST_SEAT_KIT", "1.0.0", "Blue seat", seatCode);
        assertTrue(SeatOwner.await(() -> SeatOwner.settled(association.getKitIdData())));
        Integer newKit = association.getKitIdData().getValue().data;
        // the last step activates it with localization and notifications on
        association.execute("PUT_SEAT_KIT", newKit, "A", true, true);
        assertTrue(SeatOwner.await(() -> SeatOwner.settled(association.getPutKitData())));

        assertEquals(Resource.Status.SUCCESS, association.getPutKitData().getValue().status);
        JsonObject fields = new JsonObject();
        for (com.google.gson.JsonElement f : owner.call("GET", "priv/v2/user/" + owner.id + "/kits/" + newKit, null)
                .getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("fields")) {
            fields.add(f.getAsJsonObject().get("key").getAsString(), f.getAsJsonObject().get("value"));
        }
        assertEquals("Blue seat", fields.get("name").getAsString());
        assertEquals(seatCode, fields.get("seatCode").getAsString());
        assertEquals("A", fields.get("activationStatus").getAsString());
    }
}
