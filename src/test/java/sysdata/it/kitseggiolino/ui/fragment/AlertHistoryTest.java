package sysdata.it.kitseggiolino.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import sysdata.it.androidarchitecture.DependencyManager;
import sysdata.it.androidarchitecture.repository.Resource;
import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.androidarchitecture.AndroidArchitectureContext;
import sysdata.it.androidarchitecture.processor.ModuleConfiguration_core;
import sysdata.it.androidarchitecture.processor.ModuleConfiguration_kitbase;
import sysdata.it.androidarchitecture.processor.ModuleConfiguration_kitseggiolino;
import sysdata.it.core.CoreApplicationContext;
import sysdata.it.core.ui.activity.BaseApplicationActivity;
import sysdata.it.core.ui.widget.model.AlertItemUiModel;
import sysdata.it.core.utils.GsonUtils;
import sysdata.it.kitseggiolino.R;
import sysdata.it.kitseggiolino.analytics.EventsReporter;
import sysdata.it.kitseggiolino.ui.widget.model.CarSeatDashboardCardUiModel;
import sysdata.it.kitseggiolino.viewmodel.KitSeggiolinoViewModel;
import sysdata.it.kitseggiolino2.di.dagger.Injection;
import sysdata.it.kitseggiolino2.di.dagger.SeggiolinoComponent;
import sysdata.it.kitseggiolino2.repository.EventAlertRepo;
import sysdata.it.kitseggiolino2.repository.remote.SeggiolinoPrivateApi;

/**
 * The seat's alert tab, looked up by the name the kit shell uses, lists the seat's events newest
 * first, each with the icon of its type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertHistoryTest {

    private static final String EVENTS = "{\"bdy\":{"
            + "\"ownEvents\":[{\"type\":\"babyonboard\",\"datetime\":3000,\"title\":\"Alarm\",\"description\":\"Child on board\"},"
            + "{\"type\":\"unknownkind\",\"datetime\":1000,\"title\":\"Other\",\"description\":\"-\"}],"
            + "\"otherEvents\":[{\"type\":\"firmwareupgraded\",\"datetime\":2000,\"title\":\"Firmware\",\"description\":\"Updated\"}]}}";

    private HttpServer server;
    private String requestedPath;
    private SeggiolinoComponent appComponent;


    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // what the app's start does for these screens: contexts and the modules' registrations
        CoreApplicationContext.setAppContext(app);
        AndroidArchitectureContext.initialize(app, "prod", null);
        DependencyManager.register(ModuleConfiguration_core.getInstance());
        DependencyManager.register(ModuleConfiguration_kitbase.getInstance());
        DependencyManager.register(ModuleConfiguration_kitseggiolino.getInstance());
        DependencyManager.configureAll();
        PreferencesManager.setSavedUserId("7");

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestedPath = exchange.getRequestURI().getPath();
            byte[] body = EVENTS.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        SeggiolinoPrivateApi api = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.getDefaultGson()))
                .build().create(SeggiolinoPrivateApi.class);
        EventsReporter reporter = new EventsReporter() {
            @Override public void logEvent(String msg) { }
            @Override public void logError(Throwable t) { throw new AssertionError(t); }
        };
        // the seat component's alert repository, on the calling thread, against the server above
        EventAlertRepo repo = new EventAlertRepo(api, Runnable::run, reporter);
        appComponent = Injection.component;
        Injection.component = (SeggiolinoComponent) Proxy.newProxyInstance(
                SeggiolinoComponent.class.getClassLoader(), new Class<?>[]{SeggiolinoComponent.class},
                (proxy, method, args) -> "getEventAlertRepo".equals(method.getName()) ? repo : null);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
            Injection.component = appComponent;
        }
    }

    @Test
    public void alertTabListsTheSeatEventsNewestFirstWithTheIconOfTheirType() {
        BaseApplicationActivity activity = Robolectric.buildActivity(BaseApplicationActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(sysdata.it.core.R.id.container);
        activity.setContentView(container);
        // the dashboard has the seat "T-42" selected
        new ViewModelProvider(activity).get(KitSeggiolinoViewModel.class).getCarSeatCardLiveData()
                .setValue(Resource.success(new CarSeatDashboardCardUiModel.Builder().setTitle("T-42").build()));

        // the provider the module registers under "AlertTabScreen" for the kit shell's alert tab
        Fragment tab = (Fragment) AlertSeatTabScreen.provider.createInstance(null, activity);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/rest/priv/v1/user/7/kits/T-42/events", requestedPath);
        List<AlertItemUiModel> alerts = Injection.component.getEventAlertRepo().getAlertsLiveData().getValue().data;
        assertEquals(3, alerts.size());
        assertEquals(R.drawable.ic_notification_alarm, alerts.get(0).getLevel());
        assertEquals(R.drawable.ic_notification_update_firmware, alerts.get(1).getLevel());
        // an event of a type the app does not know still takes a row, without an icon
        assertEquals(0, alerts.get(2).getLevel());
        RecyclerView list = tab.getView().findViewById(sysdata.it.kitbase.R.id.alert_recycler);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
