/*
 * Tests the seat-kit repository against an in-process HTTP server bound to a free port. The
 * repository's api2 field is replaced with a Retrofit client aimed at that server, so responses
 * still pass through the app's Gson setup and the real kit table. The first test fetches a kit
 * list online and checks its fields and the one stored row. It then stops the server and expects
 * the same list back from the table. The second test serves a cut-short body and expects the
 * download not to report success.
 */
package sysdata.it.kitseggiolino.repository.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.repository.remote.model.SuccessResponse;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.kitseggiolino.repository.remote.SeggiolinoPrivateApi;
import sysdata.it.kitseggiolino.repository.remote.model.dto.KitListDTO;

// the data side alone: plain Application, the tests set the contexts the app sets at start
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeatKitsRepoTest {

    /**
     * One kit inside a "bdy" envelope, with its values carried as key/value fields. The test reads
     * name, seatCode and owner.firstName back as kit properties while an extra unrecognised key
     * sits alongside them.
     */
    private static final String KITS = "{\"bdy\":{\"version\":3,\"kits\":[{\"id\":7,\"kitType\":\"Seat\",\"fields\":["
            + "{\"key\":\"name\",\"value\":\"Family car\"},{\"key\":\"seatCode\",\"value\":\"AA:BB:CC:DD:EE:FF\"},"
            + "{\"key\":\"owner.firstName\",\"value\":\"Anna\"},{\"key\":\"unknown.field\",\"value\":\"x\"}]}]}}";

    private HttpServer server;

    @After
    public void stopServer() {
        // The first test stops the server itself and sets the field to null, so only a
        // still-running server is stopped here; stop(0) waits no time for open exchanges.
        if (server != null) server.stop(0);
    }

    @Test
    public void serverKitListIsStoredAndServedFromTheTableWhenOffline() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AndroidArchitectureContext.initialize(context, "prod", null);
        CoreApplicationContext.setAppContext(context);
        // Sets a base URL only when none is configured yet; the requests under test go to the
        // local server once api2 is replaced below.
        if (CoreApplicationContext.getBaseUrl() == null) CoreApplicationContext.setBaseUrl("http://localhost:8089/");
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort()
        // when the client is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = KITS.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // Only a path ending in /user/42/kits gets 200, and any other path gets 404 with the
            // same body, so a request for the wrong user or path fails the SUCCESS check.
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().endsWith("/user/42/kits") ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();

        SeatKitsRepo repo = SeatKitsRepo.getInstance();
        // Empties the kit table so the row count checked below comes only from this fetch.
        repo.database2.seatKitDao().deleteAll();
        // Retrofit needs the base URL to end in "/" for relative endpoint paths to resolve under
        // "/seat/"; GsonUtils' instance keeps conversion the same as the app's.
        repo.api2 = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/seat/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
                .build().create(SeggiolinoPrivateApi.class);

        // blockingLast waits for the final emission, so any earlier loading states are skipped and
        // only the settled resource is checked.
        Resource<KitListDTO> online = repo.getTelematicContractList("42").blockingLast();
        assertEquals(Resource.Status.SUCCESS, online.status);
        assertEquals(3, online.data.getVersion());
        assertEquals("Family car", online.data.getKits().get(0).getKitName());
        // The telematic identifier is the kit's numeric id 7 from the JSON, read back as the
        // string "7".
        assertEquals("7", online.data.getKits().get(0).getTelematicIdentifier());
        assertEquals("Anna", online.data.getKits().get(0).getOwner().getFirstName());
        assertEquals(1, repo.database2.seatKitDao().getAllSeatKits().size());

        // The field is cleared so the @After hook does not stop the server a second time; from
        // here the fetch can succeed only from the stored row.
        server.stop(0);
        server = null;
        Resource<KitListDTO> offline = repo.getTelematicContractList("42").blockingLast();
        assertEquals(Resource.Status.SUCCESS, offline.status);
        assertEquals(3, offline.data.getVersion());
        assertEquals("Family car", offline.data.getKits().get(0).getKitName());
        // The seat code comes back from the table, so it survived the store-and-read round trip.
        assertEquals("AA:BB:CC:DD:EE:FF", offline.data.getKits().get(0).getSeatCode());
    }

    @Test
    public void aFirmwareDownloadCutShortIsNotReportedAsSaved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AndroidArchitectureContext.initialize(context, "prod", null);
        CoreApplicationContext.setAppContext(context);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The declared length is 10000 but only 100 bytes are written before the exchange
            // closes, so the client sees a short body.
            exchange.sendResponseHeaders(200, 10000); // the link drops after 100 of 10000 bytes
            exchange.getResponseBody().write(new byte[100]);
            exchange.getResponseBody().flush();
            exchange.close();
        });
        server.start();
        SeatKitsRepo repo = SeatKitsRepo.getInstance();
        // This client has the call adapter but no Gson converter factory, unlike the first test's
        // client.
        repo.api2 = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/seat/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(SeggiolinoPrivateApi.class);

        // Downloads for user "42" and kit 7; the body ends after 100 of the 10000 bytes announced.
        Resource<SuccessResponse> download = repo.downloadFileObservable("42", 7).blockingLast();
        assertFalse(download.data.isSuccess());
    }
}
