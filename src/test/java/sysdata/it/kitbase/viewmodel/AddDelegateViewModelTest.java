/*
 * Runs AddDelegateViewModel with trampoline schedulers. It loads the KIT form of the add-delegate
 * flow, validates it without entering anything, and checks which fields the failure marks as
 * mandatory. setUp installs the Rx hooks and sets the app context; tearDown resets the hooks so
 * they do not reach other tests.
 */
package sysdata.it.kitbase.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.R;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.repo.FormAddDelegateRepo;

/**
 * The add-delegate steps: the form of a step is validated before the flow moves on.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDelegateViewModelTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        CoreApplicationContext.setAppContext(app);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void theFirstStepRefusesAFormWithNoProductOrKitChosen() {
        AddDelegateViewModel viewModel = new AddDelegateViewModel();
        // The form must be loaded before validateForm; the SUCCESS check confirms the load
        // finished first.
        viewModel.executeAction("RETRIVE_FORM", FormAddDelegateRepo.FormAddDelegate.KIT);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Resource.Status.SUCCESS, viewModel.getFormResource().getValue().status);

        // With no values entered, validation fails and posts per-field messages on
        // getKeyValuesResource once the looper is idled.
        viewModel.validateForm();
        shadowOf(Looper.getMainLooper()).idle();

        Resource<List<KeyValue>> result = viewModel.getKeyValuesResource().getValue();
        assertEquals(Resource.Status.FAILED, result.status);
        String mandatory = RuntimeEnvironment.getApplication().getString(R.string.form_validation_error_mandatory_field);
        // Every returned field is checked: the product and kit fields must carry the
        // mandatory-field message, while any other field may have a null message list or other
        // messages, but not that one.
        for (KeyValue field : result.data) {
            if (field.getKey().equals("ADD_DELEGATE_PROD") || field.getKey().equals("ADD_DELEGATE_KIT")) {
                assertTrue(field.getKey(), field.getMessages().contains(mandatory));
            } else {
                // the delegate choice is optional: an empty one is no error
                assertFalse(field.getKey(), field.getMessages() != null && field.getMessages().contains(mandatory));
            }
        }
    }
}
