/*
 * Keeps one connected Paho MQTT client per hardware id in a static map. getClient creates and
 * connects a client on first use and reconnects a cached one that dropped; removeClient
 * disconnects, closes and forgets it. Both public methods lock the same monitor, so map access and
 * connect calls run one at a time. Connection options come from the kit's telematic identifier in
 * the local database and preferences.
 */
package sysdata.it.kitseggiolino.repository.remote;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;

import sysdata.it.androidarchitecture.repository.local.PreferencesManager;
import sysdata.it.kitseggiolino.repository.local.CarSeatDatabase;
import sysdata.it.kitseggiolino.repository.local.dao.SeatKitDao;
import sysdata.it.kitseggiolino.repository.remote.model.SeatKit;
import sysdata.it.kitseggiolino.service.listener.LogMqttCallBack;
import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

/**
 * Singleton that creates one Mqtt client per hardware id and handles its connection to the broker.
 */
public final class MqttApiClient {

    public static final MqttApiClient instance = new MqttApiClient();

    private static final BaseLogger logger = BaseLoggerFactory.forClass(MqttApiClient.class);

    /**
     * Keyed by hardware id; guarded by the logger monitor rather than by the map, since HashMap is
     * not thread-safe.
     */
    private static final Map<String, MqttAsyncClient> clients = new HashMap<>();

    private MqttApiClient() {
        // make empty so that no other class can instantiate MqttApiClient
    }

    /**
     * Returns null when the database, DAO, kit row, telematic identifier, username or password is
     * missing or empty; otherwise options built from the stored credentials.
     */
    private MqttConnectOptions getConnectionOptions(String hardwareID) {
        CarSeatDatabase seatDb = CarSeatDatabase.getInstance();
        SeatKit seatKit = null;

        if (seatDb != null) {
            SeatKitDao seatKitDao = seatDb.seatKitDao();
            if (seatKitDao != null) {
                seatKit = seatKitDao.getSeatKitById(hardwareID);
            }
        }

        if (seatKit == null || seatKit.getTelematicIdentifier() == null
                || seatKit.getTelematicIdentifier().length() == 0) {
            logger.debug("Could not retrieve kit info.");
            return null;
        }

        String username = PreferencesManager.getTspAuthPlugId(seatKit.getTelematicIdentifier());
        String password =
                PreferencesManager.getTspAuthAuthPass(seatKit.getTelematicIdentifier());

        if (username == null || username.length() == 0 || password == null || password.length() == 0) {
            logger.debug("Could not retrieve username and password.");
            return null;
        }

        return createOptions(username, password);
    }

    private MqttConnectOptions createOptions(String username, String password) {
        MqttConnectOptions options = new MqttConnectOptions();
        // Keeps the broker session across reconnects; a timeout of 0 waits without limit,
        // keep-alive is 180 seconds, up to 15 messages may be in flight, and Paho reconnects on
        // its own after a drop.
        options.setCleanSession(false);
        options.setConnectionTimeout(0);
        options.setKeepAliveInterval(180);
        options.setUserName(username);
        options.setPassword(password.toCharArray());
        options.setAutomaticReconnect(true);
        options.setMaxInflight(15);
        options.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);
        return options;
    }

    private MqttAsyncClient createClient(String hardwareID,
                                         String endPoint,
                                         int port) throws MqttException {
        String uri = String.format(Locale.ENGLISH, "ssl://%s:%d", endPoint, port);
        String mqttClientId = MqttAsyncClient.generateClientId();
        MqttAsyncClient client = null;
        client = new MqttAsyncClient(uri, mqttClientId, null);
        boolean connected = false;
        // If connect or the wait throws, the finally block closes the half-built client before the
        // exception propagates, so an unconnected client never reaches the map.
        try {
            client.setCallback(new LogMqttCallBack(hardwareID));
            IMqttToken connectionToken = client.connect(getConnectionOptions(hardwareID));
            connectionToken.waitForCompletion();
            connected = true;
        } finally {
            if (!connected) {
                try {
                    client.close();
                } catch (MqttException e) {
                    logger.debug("Could not close client.");
                }
            }
        }
        return client;
    }

    /**
     * endpoint and port matter only on the first call for a hardware id; later calls reuse the
     * cached client whatever they pass. A failed creation leaves the map unchanged, so the next
     * call tries again.
     */
    public MqttAsyncClient getClient(String hardwareID,
                                     String endpoint,
                                     int port) throws MqttException {
        synchronized (logger) {
            MqttAsyncClient client = clients.get(hardwareID);
            if (client == null) {
                client = MqttApiClient.instance.createClient(hardwareID, endpoint, port);
                clients.put(hardwareID, client);
            } else {
                // A cached client that dropped is reconnected synchronously with freshly read
                // options.
                if (!client.isConnected()) {
                    IMqttToken connectToken =
                            client.connect(MqttApiClient.instance.getConnectionOptions(hardwareID));
                    connectToken.waitForCompletion();
                }
            }
            return client;
        }
    }

    public void removeClient(String hardwareID) {
        synchronized (logger) {
            // Removed before closing, so the entry is gone even when disconnect or close throws;
            // the exception is only logged.
            MqttAsyncClient client = clients.remove(hardwareID);
            if (client != null) {
                try {
                    if (client.isConnected()) {
                        client.disconnect().waitForCompletion();
                    }
                    client.close();
                } catch (MqttException e) {
                    logger.debug("Could not close client.");
                }
            }
        }
    }
}
