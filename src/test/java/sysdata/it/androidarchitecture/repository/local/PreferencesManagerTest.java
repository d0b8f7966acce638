/*
 * Writes values under the legacy keys of the Hawk store and runs migrateFromOld. It then reads
 * each value back through the PreferencesManager getters, in the type each getter returns, and
 * checks that the legacy key is gone afterwards.
 */
package sysdata.it.androidarchitecture.repository.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sysdata.it.androidarchitecture.AndroidArchitectureContext;

@RunWith(RobolectricTestRunner.class)
public class PreferencesManagerTest {

    @Test
    public void migrationCopiesTheLegacyValuesAndWipesTheOldStore() {
        // initialize builds the secure store the legacy values live in
        AndroidArchitectureContext.initialize(RuntimeEnvironment.getApplication(), "prod", null);
        Hawk.put("user_saved", "anna@example.com");
        Hawk.put("user_password", "secret");
        Hawk.put("user_name", "Anna");
        // The legacy value is the text "12345", but getSavedLastUpdate is expected to return the
        // Long 12345, so the migration turns the text into a number.
        Hawk.put("last_update", "12345");
        Hawk.put("user_isclient", true);
        Hawk.put("MANAGE_DELEGATES_BADGE_VALUE", 4);

        PreferencesManager.migrateFromOld();

        assertEquals("anna@example.com", PreferencesManager.getSavedCredentialsUsername());
        assertEquals("secret", PreferencesManager.getSavedCredentialsPassword());
        assertEquals("Anna", PreferencesManager.getSavedName());
        assertEquals(Long.valueOf(12345L), PreferencesManager.getSavedLastUpdate());
        assertTrue(PreferencesManager.getSavedUserIsClient());
        assertEquals(4, PreferencesManager.getManageDelegatesBadgeValue());
        // Only user_saved is checked, standing for the old store being wiped once its values are
        // copied.
        assertFalse(Hawk.contains("user_saved"));
    }
}
