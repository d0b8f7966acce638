package sysdata.it.kitseggiolino.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.navigation.NavigationConfiguration;
import app.navigation.NavigationManager;
import app.navigation.ScreenCondition;
import app.navigation.ScreenLink;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.processor.ModuleConfiguration_core;
import sysdata.it.androidarchitecture.processor.ModuleConfiguration_kitbase;
import sysdata.it.androidarchitecture.processor.ModuleConfiguration_kitseggiolino;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.activity.BaseApplicationActivity;
import sysdata.it.core.ui.widget.model.KitItemUiModel;
import sysdata.it.kitbase.viewmodel.ProductViewModel;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.ui.adapter.ContactsListAdapter;
import sysdata.it.kitseggiolino.ui.navigation.KitSeatConfiguration;
import sysdata.it.kitseggiolino.ui.widget.model.ContactUiModel;
import sysdata.it.kitseggiolino.viewmodel.ContactsViewModel;

/**
 * The emergency-numbers picker as the kit shell shows it: the kitbase container screen looks the
 * car-seat picker up by name for the selected kit, and a tapped contact is only taken with a
 * phone number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EmergencyNumbersTest {

    private BaseApplicationActivity activity;
    private OnBoardingAssociationSelectNumbersFragment picker;


    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // what the app's start does for these screens: contexts and the modules' registrations
        CoreApplicationContext.setAppContext(app);
        AndroidArchitectureContext.initialize(app, "prod", null);
        DependencyManager.register(ModuleConfiguration_core.getInstance());
        DependencyManager.register(ModuleConfiguration_kitbase.getInstance());
        DependencyManager.register(ModuleConfiguration_kitseggiolino.getInstance());
        DependencyManager.configureAll();

        activity = Robolectric.buildActivity(BaseApplicationActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(sysdata.it.core.R.id.container);
        activity.setContentView(container);
        // the kit shell has the car seat selected
        new ViewModelProvider(activity).get(ProductViewModel.class).selectItem(new KitItemUiModel.Builder().build());
        NavigationManager.setup(activity, new NavigationConfiguration() {
            @Override public List<ScreenLink> getScreenLinks() {
                return Collections.singletonList(KitSeatConfiguration.onBoardingSelectNumbers);
            }
            @Override public boolean isForkEnabled() { return false; }
            @Override public List<ScreenCondition> getConditions() { return null; }
            @Override public boolean isDebugMode() { return false; }
        }, KitSeatConfiguration.onBoardingSelectNumbers, null);
        idle();

        Fragment shell = activity.getSupportFragmentManager().findFragmentById(sysdata.it.core.R.id.container);
        assertNotNull(shell);
        picker = (OnBoardingAssociationSelectNumbersFragment) shell.getChildFragmentManager().getFragments().get(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ContactUiModel contact(String name, String number) {
        ContactUiModel contact = new ContactUiModel();
        contact.setName(name);
        contact.setNote(number);
        return contact;
    }

    private ContactsListAdapter adapter() {
        RecyclerView list = picker.getView().findViewById(R.id.contactsRecycler);
        return (ContactsListAdapter) list.getAdapter();
    }

    @Test
    public void contactWithoutAValidNumberIsRefused() {
        ContactUiModel empty = contact("Anna", "");
        ContactUiModel malformed = contact("Bruno", "12ab45");
        ContactUiModel valid = contact("Carla", "+393331234567");
        new ViewModelProvider(activity).get(ContactsViewModel.class).getContactsListLiveData()
                .setValue(Arrays.asList(empty, malformed, valid));
        idle();

        picker.onContactClicked(empty);
        idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("InvalidContactSelectedDialog"));
        assertEquals(0, adapter().getSelectedContacts().size());

        picker.onContactClicked(malformed);
        idle();
        assertEquals(0, adapter().getSelectedContacts().size());

        picker.onContactClicked(valid);
        idle();
        assertEquals(Collections.singletonList(valid), adapter().getSelectedContacts());
    }
}
