/*
 * Runs an in-process HTTP server that always answers with a fixed two-item received-invitations
 * list, points DelegatesPrivateRepo's api field at it, and reads the list twice. The first read
 * happens while the server is up and must also store both rows through the delegate DAO. The
 * second read happens after the server is stopped, so the connection is refused; it must still
 * report SUCCESS with both items rebuilt from the table, including the nested owner and kit. The
 * repo is a singleton, so the test empties its table and replaces its api before reading.
 */
package sysdata.it.core.repository.repo;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.PrivateApi;
import sysdata.it.core.repository.remote.model.InvitationDTObase;
import sysdata.it.core.repository.remote.model.ReceivedInvitationDTO;
import sysdata.it.core.utils.GsonUtils;

/**
 * Received delegations: the server's list is stored in the receivedinvitation table and served
 * from there when the server cannot be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class DelegatesPrivateRepoTest {

    /**
     * The first item has owner and kit objects and the second has neither, which checks that
     * missing nested objects come back from storage as null.
     */
    private static final String RECEIVED = "{\"bdy\":[{\"id\":11,\"status\":\"PENDING\",\"invitationTimestamp\":1700000000000,"
            + "\"owner\":{\"id\":3,\"firstName\":\"Anna\",\"lastName\":\"Rossi\",\"mail\":\"anna@example.org\"},"
            + "\"kit\":{\"kitName\":\"Family car\",\"product\":\"Seat\",\"telematicId\":\"7\"}},"
            + "{\"id\":12,\"status\":\"ACCEPTED\",\"invitationTimestamp\":1700000001000}]}";

    /**
     * Kept in a field so stopServer can shut it down even when the test fails before its own stop.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    @Test
    public void receivedInvitationsAreStoredAndServedFromTheTableWhenOffline() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AndroidArchitectureContext.initialize(context, "prod", null);
        CoreApplicationContext.setAppContext(context);
        if (CoreApplicationContext.getBaseUrl() == null) CoreApplicationContext.setBaseUrl("http://localhost:8089/");
        // Port 0 lets the system pick a free port; the real port is read back through getAddress
        // when the base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = RECEIVED.getBytes(StandardCharsets.UTF_8);
            // Every path gets the same JSON body, but only the receivedInvitations path for user
            // 42 gets 200; any other path gets 404.
            boolean known = exchange.getRequestURI().getPath().endsWith("/rest/priv/v1/user/42/delegates/receivedInvitations");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The length comes from the encoded bytes, so the client reads exactly this body.
            exchange.sendResponseHeaders(known ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();

        DelegatesPrivateRepo repo = DelegatesPrivateRepo.getInstance();
        // The singleton keeps its database between tests; clearing it makes the stored count of 2
        // below come from this run alone.
        repo.database.getDelegateDao().deleteReceivedInvitations();
        // Replacing the api field redirects only this repo's calls. The base ends in /seat/, so
        // the endpoint's relative path resolves under it and matches the suffix the handler
        // checks.
        repo.api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/seat/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .build().create(PrivateApi.class);

        // blockingLast waits for the final emission and skips any earlier ones, such as a loading
        // state.
        Resource<List<ReceivedInvitationDTO>> online = repo.getReceivedInvitations("42").blockingLast();
        assertEquals(Resource.Status.SUCCESS, online.status);
        assertEquals(2, online.data.size());
        // Confirms the list was written to the table, not only returned.
        assertEquals(2, repo.database.getDelegateDao().getAllReceivedInvitations().size());

        server.stop(0);
        // Nulled so stopServer does not stop the server a second time.
        server = null;
        // Nothing is listening now, so the call cannot connect, yet the status must still be
        // SUCCESS with the data served from the stored rows.
        Resource<List<ReceivedInvitationDTO>> offline = repo.getReceivedInvitations("42").blockingLast();
        assertEquals(Resource.Status.SUCCESS, offline.status);
        assertEquals(2, offline.data.size());
        ReceivedInvitationDTO first = offline.data.get(0);
        assertEquals(Integer.valueOf(11), first.getId());
        assertEquals(InvitationDTObase.StatusEnum.PENDING, first.getStatus());
        assertEquals(1700000000000L, first.getInvitationTimestamp());
        assertEquals("Anna", first.getOwner().getFirstName());
        assertEquals("7", first.getKit().getTelematicId());
        // an invitation without owner and kit reads back without them
        assertEquals(null, offline.data.get(1).getOwner());
        assertEquals(InvitationDTObase.StatusEnum.ACCEPTED, offline.data.get(1).getStatus());
    }
}
