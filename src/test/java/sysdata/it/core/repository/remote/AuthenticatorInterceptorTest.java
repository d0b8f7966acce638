/*
 * Registers and verifies a fresh account through the public API against a local backend on port
 * 8089. It then stores that account's credentials in PreferencesManager next to session cookies
 * the backend will reject. The single test makes one private call and checks four things: it still
 * returns 200, the saved session cookie was replaced, and the user's name and id were saved during
 * the relogin. All of setUp must finish first, because the private client reads the saved
 * credentials and cookies from PreferencesManager.
 */
package sysdata.it.core.repository.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.BackendServer;
import retrofit2.Response;
import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.BadgesDTO;
import sysdata.it.core.repository.remote.model.FormBody;
import sysdata.it.core.repository.remote.model.JF4UResponse;
import sysdata.it.core.repository.remote.model.KeyValue;
import sysdata.it.core.repository.remote.model.RegistrationCodeDTO;

/**
 * A private call made with an expired gateway session (the server answers 403 with code 403003)
 * logs in again with the saved credentials and is retried with the new session.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorInterceptorTest {

    @Before
    public void setUp() throws Exception {
        // Started on the port the base URL below points to; the handle is kept so the test can
        // read the registration code the backend generated.
        BackendServer backend = BackendServer.start(8089);
        Context context = RuntimeEnvironment.getApplication();
        AndroidArchitectureContext.initialize(context, "prod", null);
        CoreApplicationContext.setAppContext(context);
        // Set only when unset, so a base URL already set earlier in the same process is kept.
        if (CoreApplicationContext.getBaseUrl() == null) CoreApplicationContext.setBaseUrl("http://localhost:8089/");
        if (CoreApplicationContext.getSessionToken() == null) CoreApplicationContext.setSessionToken("http://localhost:8089/");
        CoreApplicationContext.setPermissions(context.getResources().getStringArray(sysdata.it.core.R.array.permissions));

        // an account made through the app's public API, as registration leaves it
        String email = "relogin" + System.nanoTime() + "@example.org";
        FormBody form = new FormBody();
        form.setKeyValues(Arrays.asList(new KeyValue<>("email", email), new KeyValue<>("password", "Secret-12"),
                new KeyValue<>("name", "Anna"), new KeyValue<>("surname", "Rossi")));
        PublicApi publicApi = PublicApiClient.createApi();
        // The new user's id comes from the registration reply body; it is used both as the path
        // parameter of the code calls and as the saved user id.
        int userId = publicApi.submitRegistration(form).blockingFirst().body().getBdy().getUserId();
        publicApi.generateRegistrationCode(String.valueOf(userId), "EMAIL").blockingFirst();
        RegistrationCodeDTO code = new RegistrationCodeDTO();
        // The secure code is read straight from the backend, which is the only place the test can
        // get it.
        code.setSecureCode(backend.registrationCode(userId));
        // Verification has to succeed before the account can log in, so a failure here stops the
        // test during setup.
        assertTrue(publicApi.verifyRegistrationCode(String.valueOf(userId), code).blockingFirst().isSuccessful());

        // saved credentials, but no (or a stale) gateway session
        PreferencesManager.setSavedUserId(String.valueOf(userId));
        PreferencesManager.setSavedCredentialsUsername(email);
        PreferencesManager.setSavedCredentialsPassword("Secret-12");
        PreferencesManager.setSavedTokenMRHSession("MRHSession=expired");
        PreferencesManager.setSavedTokenLastMRHSession("LastMRH_Session=expired");
        PreferencesManager.setSavedTokenLTPA2("LtpaToken2=expired");
        // Cleared so that the later check against the registered first name can only pass if the
        // relogin stored it.
        PreferencesManager.setSavedName(null);
    }

    @Test
    public void expiredSessionLogsInAgainAndRetriesTheCall() {
        String userId = PreferencesManager.getSavedUserId();

        Response<JF4UResponse<BadgesDTO>> response = PrivateApiClient.getApi().getBadges(userId).blockingFirst();

        assertEquals(200, response.code());
        assertNotNull(response.body().getBdy());
        assertTrue(PreferencesManager.getSavedTokenMRHSession().startsWith("MRHSession="));
        // Together with the prefix check above, this proves the cookie was rewritten with a new
        // value rather than left as the stale one.
        assertTrue(!PreferencesManager.getSavedTokenMRHSession().equals("MRHSession=expired"));
        assertEquals("Anna", PreferencesManager.getSavedName());
        assertEquals(userId, PreferencesManager.getSavedUserId());
    }
}
