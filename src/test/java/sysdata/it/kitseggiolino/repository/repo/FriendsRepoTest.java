/*
 * Checks that FriendsRepo.getFriends replaces the locally stored friends with the server's list.
 * startServer runs a JDK HttpServer on a free loopback port that answers every path with the fixed
 * FRIENDS JSON. It points the repository's api2 at that server through Retrofit with the RxJava2
 * adapter and the app's Gson. The test seeds one stale friend, runs the call to its last emission,
 * and reads the database2 friend table back. stopServer shuts the server down after each test.
 */
package sysdata.it.kitseggiolino.repository.repo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.kitseggiolino.repository.local.model.FriendDb;
import sysdata.it.kitseggiolino.repository.remote.SeggiolinoPrivateApi;
import sysdata.it.kitseggiolino.repository.remote.model.dto.FriendListDTO;

// the data side alone: plain Application, the tests set the contexts the app sets at start
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FriendsRepoTest {

    /**
     * One friend wrapped in a bdy object, the shape the response is parsed from into
     * FriendListDTO.
     */
    private static final String FRIENDS = "{\"bdy\":{\"friends\":[{\"id\":5,\"firstName\":\"Mario\",\"lastName\":\"Rossi\",\"phone\":\"+39 333 1234567\"}]}}";

    private HttpServer server;
    private FriendsRepo repo;

    @Before
    public void startServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AndroidArchitectureContext.initialize(context, "prod", null);
        CoreApplicationContext.setAppContext(context);
        // Only set when nothing earlier in this JVM has set a base URL.
        if (CoreApplicationContext.getBaseUrl() == null) CoreApplicationContext.setBaseUrl("http://localhost:8089/");
        // Port 0 lets the system pick a free port, read back with getAddress when building the
        // base URL below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = FRIENDS.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The body length is given up front, so the response is sent with a fixed
            // Content-Length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // api2 is reassigned in every setUp so the repository talks to this test's server port.
        repo = FriendsRepo.getInstance();
        repo.api2 = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/seat/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .build().create(SeggiolinoPrivateApi.class);
    }

    @After
    public void stopServer() {
        // stop(0) closes the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void serverFriendsReplaceTheLocalOnes() {
        FriendDb old = new FriendDb();
        old.setName("Old");
        // The table is emptied before the stale row goes in, so the single-row check below does
        // not depend on rows left from elsewhere.
        repo.database2.friendsDao().deleteAll();
        repo.database2.friendsDao().insert(old);
        PreferencesManager.setSavedUserId("42");

        // blockingLast waits for the stream to complete and returns its final Resource, skipping
        // any emitted before it.
        Resource<FriendListDTO> result = repo.getFriends().blockingLast();

        assertEquals(Resource.Status.SUCCESS, result.status);
        assertEquals("Mario", result.data.getFriends().get(0).getFirstName());
        List<FriendDb> stored = repo.database2.friendsDao().getAll();
        // One row left: the stale friend was replaced, not kept beside the new one.
        assertEquals(1, stored.size());
        assertEquals("Rossi", stored.get(0).getName());
        assertEquals("Mario", stored.get(0).getEmail());
        assertEquals("+39 333 1234567", stored.get(0).getPhoneNumber());
        assertEquals(5L, stored.get(0).getLastUpdate());
    }
}
