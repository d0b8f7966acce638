/*
 * Checks the DataStore-backed LocalStorage. Values written through one instance are read back by a
 * new DataStoreLocalStorage over the same context, and the password does not appear as plain text
 * in the store's file. clearAll keeps some fields and resets others. TSP credentials are kept per
 * kit id.
 */
package localstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataStoreLocalStorageTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LocalStorage storage = LocalStorageFactory.create$default(LocalStorageFactory.instance, context, null, 2, null);

    @Test
    public void valuesRoundTripThroughTheEncryptedStore() throws Exception {
        storage.setUsername("anna@example.com");
        storage.setPassword("secret-password");
        storage.setLastUpdate(42L);
        storage.setManageDelegatesBadgeValue(3);

        // A second instance reads the values, which shows they were persisted in the store's file
        // rather than held only in the first instance.
        LocalStorage again = new DataStoreLocalStorage(context);
        assertEquals("anna@example.com", again.getUsername());
        assertEquals("secret-password", again.getPassword());
        assertEquals(Long.valueOf(42L), again.getLastUpdate());
        assertEquals(3, again.getManageDelegatesBadgeValue());
        // The raw file is read as UTF-8 text and searched for the password string.
        String onDisk = new String(Files.readAllBytes(new File(context.getFilesDir(), "datastore/app_safe_configuration").toPath()), StandardCharsets.UTF_8);
        assertFalse(onDisk.contains("secret-password"));
    }

    @Test
    public void clearAllKeepsOnlyUserLanguageDeviceAndLastUpdate() throws Exception {
        storage.setUsername("anna");
        storage.setUserIsClient(true);
        storage.setLanguage("en");
        storage.setDeviceId("device-1");
        storage.setLastUpdate(7L);
        storage.setPassword("pw");
        storage.setTokenLtpa2("token");
        storage.setDelegationsReceivedBadgeValue(5);
        storage.storeTspAuthCredentials("kit", "plug", "pass");

        storage.clearAll();

        // username, userIsClient, language, deviceId and lastUpdate survive clearAll.
        assertEquals("anna", storage.getUsername());
        assertEquals(true, storage.getUserIsClient());
        assertEquals("en", storage.getLanguage());
        assertEquals("device-1", storage.getDeviceId());
        assertEquals(Long.valueOf(7L), storage.getLastUpdate());
        // The cleared fields come back in different forms: the password as null, the token as "",
        // the badge as 0 and the kit's credentials as null.
        assertNull(storage.getPassword());
        assertEquals("", storage.getTokenLtpa2());
        assertEquals(0, storage.getDelegationsReceivedBadgeValue());
        assertNull(storage.getTspAuthCredentials("kit"));
    }

    @Test
    public void storingCredentialsAgainForAKitReplacesThem() throws Exception {
        storage.storeTspAuthCredentials("kit-1", "plug-old", "pass-old");
        storage.storeTspAuthCredentials("kit-2", "plug-2", "pass-2");
        // Storing credentials for kit-1 a second time replaces its first entry and leaves kit-2
        // unchanged.
        storage.storeTspAuthCredentials("kit-1", "plug-new", "pass-new");

        assertEquals("plug-new", storage.getTspAuthCredentials("kit-1").getPlugId());
        assertEquals("pass-2", storage.getTspAuthCredentials("kit-2").getAuthPass());
    }
}
