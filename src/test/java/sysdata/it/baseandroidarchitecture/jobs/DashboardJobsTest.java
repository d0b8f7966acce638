/*
 * Builds Anna's account on the server, then signs her in through the app: one seat delegated by
 * Bruno, two of her own with firmware reported and cushions in range, and three friends. Tests
 * reach a card through pager and card, which page the ViewPager2 and walk every fragment tree with
 * all and find. Icons are then read by the drawable resource id Robolectric records. Every helper
 * reads the activity field, so it must be replaced after the phone is turned. The tests cover
 * repeated drawer trips, each card's state, name validation on the edit screen, paging after
 * Settings, and the mail a shake starts.
 */
package sysdata.it.baseandroidarchitecture.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sysdata.it.baseandroidarchitecture.jobs.AppDriver.await;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import stubs.cushion.Cushion;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel;
import sysdata.it.core.ui.widget.model.NavigationDrawerItemUiModel.NavigationLink;
import sysdata.it.core.ui.widget.view.ImageBadgeWidget;
import sysdata.it.core.viewmodel.NavigationDrawerViewModel;
import sysdata.it.core.utils.bugshaker.SDBugShaker;
import sysdata.it.kitbase.databinding.LayoutDashboardCardBinding;
import sysdata.it.kitbase.ui.activity.KitScreen;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.repository.local.CarSeatDatabase;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;
import sysdata.it.kitseggiolino.ui.fragment.DashboardCardWidget;
import sysdata.it.kitseggiolino.ui.fragment.KitCardContainerFragment;
import sysdata.it.kitseggiolino.ui.fragment.SeggiolinoEditKitFragment;
import sysdata.it.kitseggiolino.ui.widget.model.CarSeatDashboardCardUiModel;
import sysdata.it.kitseggiolino.ui.widget.view.KitServiceWidget;
import sysdata.it.kitseggiolino.ui.widget.view.SeatStatusWidget;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;

/**
 * The dashboard as a user with three seats sees it after the app's own login from the launcher: a
 * seat another user delegated to them, and two of their own with their cushions linked. Each card
 * shows its seat's state; a card's edit screen refuses a blank name under the field; a shake writes
 * one problem report.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    @Rule
    public final AppDriver.Screens screens = new AppDriver.Screens();

    /**
     * The seated initializer bumps this once per instance, and low reads it afterwards because
     * field initializers run in textual order. All three seats therefore share one suffix: the
     * first test gets …40:01, …41:01 and Bruno's …42:01.
     */
    private static int seats;
    private final String seated = String.format("C4:7F:51:00:40:%02X", ++seats);
    private final String low = String.format("C4:7F:51:00:41:%02X", seats);
    private SeatOwner anna;
    private int seatedKit;
    /**
     * The screen after login. card, pager and find look up fragments and view models through it,
     * so job16 reassigns it after turning the phone.
     */
    private KitScreen activity;
    private Cushion child; // the cushion the child sits down on
    /**
     * Added to the SensorManager shadow in setUp, and named as the source of every event shake
     * sends.
     */
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private Cushion lowBattery;

    @Before
    public void setUp() throws Exception {
        Application app = AppDriver.phoneReadyForSeats();
        AppDriver.backend();
        anna = SeatOwner.signUp("Anna");
        SeatOwner bruno = SeatOwner.signUp("Bruno");
        int shared = bruno.addSeat(String.format("C4:7F:51:00:42:%02X", seats), "Bruno's car");
        // Bruno invites Anna by email as delegate for his seat. She reads back the first received
        // invitation's id and accepts it, which gives her the third seat the pager waits for.
        bruno.call("POST", "priv/v1/user/" + bruno.id + "/delegates/invitations",
                "{\"product\":\"Seat\",\"telematicId\":\"" + shared + "\",\"delegate\":{\"mail\":\"" + anna.email + "\"}}");
        int invitation = anna.call("GET", "priv/v1/user/" + anna.id + "/delegates/receivedInvitations", null)
                .getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
        anna.call("PUT", "priv/v1/user/" + anna.id + "/delegates/receivedInvitations/" + invitation + "/status", "{\"status\":\"ACCEPTED\"}");
        anna.call("PUT", "priv/v1/user/" + anna.id + "/product/seat/friends", "{\"friends\":["
                + "{\"firstName\":\"Carla\",\"phone\":\"+39 333 1234567\"},{\"firstName\":\"Dario\",\"phone\":\"+39 333 7654321\"},"
                + "{\"firstName\":\"Elena\",\"phone\":\"+39 347 1112223\"}]}");
        seatedKit = anna.addSeat(seated, "Blue seat");
        int lowKit = anna.addSeat(low, "Red seat");
        for (int kit : new int[]{seatedKit, lowKit}) { // the cushions' firmware, as pairing reports it
            anna.call("POST", "priv/v2/user/" + anna.id + "/product/seat/kits/" + kit + "/iotFirmware",
                    "{\"success\":true,\"currentVersion\":\"1.0.0\"}");
        }
        child = Cushion.install(seated); // both in range: the app links them once it knows the seats
        // Starting battery levels. The assertions in job13 and job16 expect 50 to show
        // ic_battery_075 and 30 to show ic_battery_050.
        child.setBattery(50);
        lowBattery = Cushion.install(low);
        lowBattery.setBattery(30);
        // the phone's accelerometer, and the BugShaker (static) made anew for this test's Application
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(accelerometer);
        // setAccessible lets the test write the field whatever its access, and set(null, null)
        // writes the static field with no receiver.
        java.lang.reflect.Field shaker = SDBugShaker.class.getDeclaredField("instance");
        shaker.setAccessible(true);
        shaker.set(null, null);
        activity = screens.logIn(anna.email, "Secret-12");
    }

    /** The dashboard's card of this seat, paged to as a swipe leaves it. */
    private View card(String name) {
        ViewPager2 pager = pager();
        KitSeggiolinoViewModel cards = new ViewModelProvider(activity).get(KitSeggiolinoViewModel.class);
        return await(name + " card", () -> {
            // Each pass smooth-scrolls to pages 0, 1 and 2 in turn. A card counts only when a
            // resumed DashboardCardWidget shows the name and the view model's selected card has
            // that same title, so a page still sliding past is not taken.
            for (int i = 0; i < 3; i++) {
                pager.setCurrentItem(i, true);
                AppDriver.settle(400);
                Resource<CarSeatDashboardCardUiModel> selected = cards.getCarSeatCardLiveData().getValue();
                for (Fragment f : all(activity.getSupportFragmentManager(), new ArrayList<>())) {
                    if (f instanceof DashboardCardWidget && f.isResumed() && AppDriver.shows(f.requireView(), name)
                            && selected != null && selected.data != null && name.equals(selected.data.getTitle())) {
                        return f.requireView();
                    }
                }
            }
            // The lambda gives null when none of the three pages matched on this pass.
            return null;
        });
    }

    /** The dashboard's card pager, once it holds the three cards. */
    private ViewPager2 pager() {
        return await("cards", () -> {
            Fragment cards = find(activity.getSupportFragmentManager(), KitCardContainerFragment.class);
            ViewPager2 p = cards == null ? null : cards.requireView().findViewById(sysdata.it.kitbase.R.id.kit_card_viewpager);
            // Three items for the three seats of setUp; with fewer, or with no resumed container
            // yet, the lambda gives null.
            return p != null && p.getAdapter() != null && p.getAdapter().getItemCount() == 3 ? p : null;
        });
    }

    /** The name on the card the pager shows: its page at the pager's left edge. */
    private static String shownCard(ViewPager2 pager) {
        // Child 0 is the pager's inner RecyclerView. Among its laid-out pages, the one whose left
        // edge is at 0 is the page in view, and the three names are tried in a fixed order. A null
        // result means no page sits at the edge showing a known name.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            for (String name : new String[]{"Blue seat", "Red seat", "Bruno's car"}) {
                if (pages.getChildAt(i).getLeft() == 0 && AppDriver.shows(pages.getChildAt(i), name)) {
                    return name;
                }
            }
        }
        return null;
    }

    private static List<Fragment> all(FragmentManager manager, List<Fragment> found) {
        // Depth-first walk: each fragment is listed before its children, and only added fragments
        // are walked into.
        for (Fragment f : manager.getFragments()) {
            found.add(f);
            if (f.isAdded()) {
                all(f.getChildFragmentManager(), found);
            }
        }
        return found;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Returns the first resumed instance in that depth-first order, so a paused fragment of
        // the same type is passed over; null when there is none.
        return all(manager, new ArrayList<>()).stream().filter(type::isInstance).filter(Fragment::isResumed)
                .map(type::cast).findFirst().orElse(null);
    }

    private static int shownRes(ImageView view) {
        // 0 stands for no drawable. Otherwise this is the resource id Robolectric's drawable
        // shadow recorded when the drawable was loaded, which the tests compare with R.drawable
        // values.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The icons the card's service tiles show. */
    private static List<Integer> tileIcons(View card) {
        // One id per service tile, taken from the first ImageView inside it, in the order
        // AppDriver.all lists the tiles.
        return AppDriver.all(card, KitServiceWidget.class, new ArrayList<>()).stream()
                .map(tile -> shownRes(AppDriver.all(tile, ImageView.class, new ArrayList<>()).get(0)))
                .collect(Collectors.toList());
    }

    private static int childImage(View card) {
        // The child image is the first ImageView inside the card's first SeatStatusWidget.
        SeatStatusWidget status = AppDriver.all(card, SeatStatusWidget.class, new ArrayList<>()).get(0);
        return shownRes(AppDriver.all(status, ImageView.class, new ArrayList<>()).get(0));
    }

    /**
     * Back on the dashboard from the drawer's screens, as a user goes: each return syncs the seats,
     * the phone keeps one row per seat, and pairing another seat still starts (two of three owned).
     */
    @Test
    public void job12_afterTheDrawersScreensPairingAnotherSeatStillStarts() {
        card("Blue seat");
        NavigationDrawerViewModel drawer = new ViewModelProvider(activity).get(NavigationDrawerViewModel.class);
        // Each trip opens the screen and waits until no resumed card container is found. It then
        // goes back and waits for the Blue seat card again, and the settle leaves time for the
        // return's sync before the next trip.
        for (NavigationLink link : new NavigationLink[]{NavigationLink.FAQ, NavigationLink.USAGE_GUIDE, NavigationLink.SETTINGS}) {
            drawer.selectItem(new NavigationDrawerItemUiModel.Builder().setLink(link).build());
            await(link + " screen", () -> find(activity.getSupportFragmentManager(), KitCardContainerFragment.class) == null ? true : null);
            activity.onBackPressed();
            card("Blue seat");
            AppDriver.settle(1000);
        }
        List<SeatKit> stored = CarSeatDatabase.getInstance().seatKitDao().getAllSeatKits();
        // Three rows with three distinct seat codes, so repeated syncs must not store a second row
        // for the same seat.
        assertEquals(3, stored.size());
        assertEquals(3, stored.stream().map(SeatKit::getSeatCode).distinct().count());

        // Pairing starts from the drawer with two of Anna's own seats already paired, so the limit
        // dialog must not appear.
        drawer.selectItem(new NavigationDrawerItemUiModel.Builder().setLink(NavigationLink.ASSOCIATE_CHILD_SEAT).build());
        String start = activity.getString(R.string.onboarding_association_start_pairing_button);
        await(start, () -> AppDriver.shows(activity.getWindow().getDecorView(), start) ? true : null);
        AppDriver.clickText(activity.getWindow().getDecorView(), start);

        // Reaching the battery tutorial means pairing went past the start button; no fragment
        // tagged MaxCarSeatsDialog may be on the activity's manager at that point.
        String battery = activity.getString(R.string.onboarding_association_battery_tutorial);
        await(battery, () -> AppDriver.shows(activity.getWindow().getDecorView(), battery) ? true : null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("MaxCarSeatsDialog"));
    }

    /**
     * The second card, chosen before Settings, is the pager's page on the way back, so a swipe shows
     * the third, whose tiles show its seat's battery and link and whose title-row logo stays icon-sized
     * once its image is answered, leaving its name and tiles in the window; turning the phone then
     * keeps the dashboard.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as the start command's screen
    public void job16_afterSettingsASwipeShowsTheNextCardAndTurningThePhoneKeepsTheDashboard() {
        ViewPager2 pager = pager();
        List<String> order = new ArrayList<>();
        // Non-animated jumps to pages 0 to 2 record which name sits at each position, so the later
        // checks assume no card order.
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i, false);
            AppDriver.settle(400);
            order.add(shownCard(pager));
        }
        // Page 1 is chosen with animation before Settings. After back, the test expects that same
        // card to be shown and currentItem to be 1.
        pager.setCurrentItem(1, true);
        AppDriver.settle(400);
        new ViewModelProvider(activity).get(NavigationDrawerViewModel.class)
                .selectItem(new NavigationDrawerItemUiModel.Builder().setLink(NavigationLink.SETTINGS).build());
        await("settings", () -> find(activity.getSupportFragmentManager(), KitCardContainerFragment.class) == null ? true : null);
        activity.onBackPressed();
        // The pager is looked up again after returning instead of reusing the earlier reference.
        ViewPager2 back = pager();
        await("second card", () -> order.get(1).equals(shownCard(back)) ? true : null);
        AppDriver.settle(1000);
        assertEquals(1, back.getCurrentItem());

        back.beginFakeDrag(); // a finger's swipe to the left
        // Drags left by 60% of the width, for example -600 px on a 1000 px wide pager, which
        // should land on the next page.
        back.fakeDragBy(-back.getWidth() * 0.6f);
        back.endFakeDrag();
        await("third card", () -> order.get(2).equals(shownCard(back)) ? true : null);
        LayoutDashboardCardBinding third = await("third card's image", () -> { // its image request answered
            // The shown card is read through its data binding, and the wait ends only once the
            // logo ImageView has a drawable.
            DashboardCardWidget shown = find(activity.getSupportFragmentManager(), DashboardCardWidget.class);
            LayoutDashboardCardBinding card = shown == null ? null : DataBindingUtil.getBinding(shown.requireView());
            return card != null && card.logoIconView.getDrawable() != null ? card : null;
        });
        AppDriver.settle(400);
        // Red seat's cushion (battery 30, linked) has sent nothing since: its tiles show that state
        assertEquals(order.get(2) + "'s tiles", List.of(R.drawable.ic_battery_050, R.drawable.ic_connection_on),
                tileIcons(third.getRoot()));
        int logo = third.logoIconView.getHeight();
        // The logo may be at most 24 dp tall, for example 48 px at density 2.
        assertTrue(logo + " px logo", logo <= 24 * activity.getResources().getDisplayMetrics().density);
        List<View> inView = new ArrayList<>(AppDriver.all(third.getRoot(), KitServiceWidget.class, new ArrayList<>()));
        inView.add(AppDriver.find(third.getRoot(), order.get(2)));
        // Each tile and the name view must end inside the decor view: top y in the window plus
        // height, for example 1700 + 120 against a 1920 px decor, passes.
        for (View view : inView) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(view + " at y " + at[1], at[1] + view.getHeight() <= activity.getWindow().getDecorView().getHeight());
        }

        // turn returns the recreated activity. Storing it back in the field is needed because
        // pager() and find read the field.
        activity = screens.turn(activity);
        AppDriver.settle(2000);
        // After rotation the shown card must still be the third one recorded before.
        assertEquals(order.get(2), shownCard(pager()));
    }

    @Test
    public void job13_eachCardShowsItsSeatsState() {
        // a card follows its seat's cushion while it is shown: the battery runs low
        View lowCard = card("Red seat");
        // The card stays shown while only the cushion changes. Battery 12 must bring the critical
        // icon while the link icon stays on.
        lowBattery.setBattery(12);
        await("low battery and link on the tiles", () -> tileIcons(lowCard).equals(List.of(
                R.drawable.ic_battery_025_critical, R.drawable.ic_connection_on)) ? true : null);
        // No child has sat on this cushion, so the seat image is the disconnected one.
        assertEquals(R.drawable.ic_seat_disconnected, childImage(lowCard));

        // the child sits down
        View seatedCard = card("Blue seat");
        // Once the child is present, the image must switch to ic_seat_on; battery 50 is expected
        // to show ic_battery_075.
        child.setChildPresent(true);
        await("battery and link on the tiles", () -> tileIcons(seatedCard).equals(List.of(
                R.drawable.ic_battery_075, R.drawable.ic_connection_on)) ? true : null);
        await("child on the seat", () -> childImage(seatedCard) == R.drawable.ic_seat_on ? true : null);
        // the tiles and the child's image share the card's row: each shows with a width
        for (KitServiceWidget shown : AppDriver.all(seatedCard, KitServiceWidget.class, new ArrayList<>())) {
            assertTrue(shown.getWidth() > 0);
        }
        assertTrue(AppDriver.all(seatedCard, SeatStatusWidget.class, new ArrayList<>()).get(0).getWidth() > 0);
        // The other-services label must pass AppDriver.readable, no retry button may show, and
        // showsNoCodes is run on the whole card.
        AppDriver.readable(AppDriver.find(seatedCard, activity.getString(R.string.common_card_button_others_servises)));
        assertNull(AppDriver.find(seatedCard, activity.getString(R.string.common_button_retry_uppercase)));
        AppDriver.showsNoCodes(seatedCard);

        View sharedCard = card("Bruno's car");
        ImageBadgeWidget badge = AppDriver.all(sharedCard, ImageBadgeWidget.class, new ArrayList<>()).get(0);
        // The badge text is the delegate title formatted with the delegating owner's name as this
        // test expects it, "Bruno Rossi".
        assertTrue(AppDriver.shows(badge, activity.getString(R.string.card_header_delegate_title_android, "Bruno Rossi")));
        AppDriver.showsNoCodes(sharedCard);
        assertNull(AppDriver.find(sharedCard, activity.getString(R.string.common_button_retry_uppercase)));
    }

    @Test
    public void job14_aBlankSeatNameIsMarkedUnderTheFieldThenACorrectedOneSaves() throws Exception {
        View card = card("Blue seat");
        ((LayoutDashboardCardBinding) DataBindingUtil.getBinding(card)).footerCard.performClick();
        Fragment edit = await("edit screen", () -> find(activity.getSupportFragmentManager(), SeggiolinoEditKitFragment.class));
        View fields = edit.requireView().findViewById(R.id.fields_container);
        EditText name = await("name field", () -> AppDriver.all(fields, EditText.class, new ArrayList<>()).stream().findFirst().orElse(null));

        name.setText("");
        // Saving with an empty name must show the mandatory-field message inside the fields
        // container. After a further 500 ms it is checked again, so a message that vanishes
        // quickly fails the test.
        edit.requireView().findViewById(R.id.save_button).performClick();
        String required = activity.getString(R.string.form_validation_error_mandatory_field);
        await("message under the name", () -> AppDriver.shows(fields, required) ? true : null);
        AppDriver.settle(500);
        assertTrue(AppDriver.shows(fields, required));

        name.setText("Beach");
        edit.requireView().findViewById(R.id.save_button).performClick();
        // Polls the server's kit fields until name holds "Beach". Here an I/O error fails the test
        // at once rather than counting as not yet.
        await("saved name", () -> {
            try {
                for (com.google.gson.JsonElement f : anna.call("GET", "priv/v2/user/" + anna.id + "/kits/" + seatedKit, null)
                        .getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("fields")) {
                    if ("name".equals(f.getAsJsonObject().get("key").getAsString()) && "Beach".equals(f.getAsJsonObject().get("value").getAsString())) {
                        return true;
                    }
                }
                return null;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        // After the valid save, the mandatory-field message must be gone from the fields.
        assertTrue(!AppDriver.shows(fields, required));
    }

    /**
     * One accelerometer event with the given x, y and z values and a fixed timestamp of 1, sent to
     * the listeners on the activity's SensorManager shadow.
     */
    private void shake(float... values) {
        shadowOf(activity.getSystemService(SensorManager.class)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setTimestamp(1).setValues(values).build());
    }

    @Test
    public void job15_oneShakeOnTheDashboardWritesOneFeedbackEmailWithTheScreenshot() {
        ResolveInfo mailApp = new ResolveInfo();
        mailApp.activityInfo = new ActivityInfo();
        mailApp.activityInfo.packageName = "mail";
        // Registers a handler for mailto SENDTO intents, so such an intent resolves to an activity
        // on this phone.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp);
        card("Blue seat"); // the dashboard: each card's fragments listen too

        shake(0, 0, 9.8f); // the phone at rest
        AppDriver.settle(200);
        shake(25, 18, 9.8f); // a shake: three strong readings
        shake(-24, -15, 9.8f);
        shake(26, 20, 9.8f);
        AppDriver.settle(1000);

        // Drains every started activity and keeps only the SENDTO intents. Exactly one must
        // remain, so a shake that started two mails fails.
        List<Intent> mails = new ArrayList<>();
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_SENDTO.equals(started.getAction())) {
                mails.add(started);
            }
        }
        assertEquals(1, mails.size());
        Uri logs = mails.get(0).getParcelableExtra(Intent.EXTRA_STREAM);
        // the zip stays in the app's own storage: the mail app reads it through the app's provider
        assertEquals("content", logs.getScheme());
        // Opening the stream through the content resolver and reading one byte shows the zip can
        // be opened and is not empty.
        try (java.io.InputStream zip = activity.getContentResolver().openInputStream(logs)) {
            assertTrue(zip.read() != -1);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
