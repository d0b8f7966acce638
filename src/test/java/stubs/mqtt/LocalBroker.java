/*
 * STAND-IN HOST: the MQTT broker the seat logs go to (MqttApiClient / MqttLoggerRepo), which can't be
 * had here. It is the served broker io.moquette:moquette-broker, run on this machine with the SSL
 * listener the app's "ssl://<tspMqttUrl>:<tspMqttPort>" needs (localhost:8883, as in the seat settings
 * and R.integer.seat_settings_default_tsp_mqtt_port). Its key is made for localhost at each start;
 * the app's client trusts it through the platform's default trust store (javax.net.ssl.trustStore,
 * as a CA installed on a device), the only trust the app's MQTT code uses. It lives under
 * src/test/java because the broker is a test-scope dependency. One call starts it: LocalBroker.start().
 */
package stubs.mqtt;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.PermitAllAuthorizatorPolicy;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.handler.ssl.SslContextBuilder;
import io.netty.handler.ssl.SslProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BiPredicate;

import javax.net.ssl.KeyManagerFactory;

public final class LocalBroker {

    public static final String HOST = "localhost";
    public static final int SSL_PORT = 8883;
    private static final char[] STORE_PASSWORD = "localbroker".toCharArray();

    private static final String STOP_KEY = "stubs.mqtt.LocalBroker.stop";
    private static LocalBroker running;

    private final Server server = new Server();
    private final List<Published> published = Collections.synchronizedList(new ArrayList<>());
    private final BlockingQueue<Published> arrivals = new LinkedBlockingQueue<>();

    /** One message the broker received. */
    public static final class Published {
        public final String topic;
        public final String username;
        public final String payload;
        public final int qos;

        Published(String topic, String username, String payload, int qos) {
            this.topic = topic;
            this.username = username;
            this.payload = payload;
            this.qos = qos;
        }

        @Override
        public String toString() {
            return topic + " (" + username + ", qos " + qos + "): " + payload;
        }
    }

    /** Starts the broker once per process, taking any client that gives a user name and a password. */
    public static LocalBroker start() throws IOException {
        return start((user, password) -> !user.isEmpty() && !password.isEmpty());
    }

    /**
     * Starts the broker once per process; a client connects only with a user name and password the
     * check accepts (the kit's tspAuth plugId and authPass).
     */
    public static synchronized LocalBroker start(BiPredicate<String, String> credentials) throws IOException {
        if (running == null) {
            // a broker started in another Robolectric sandbox (class loader) of this process holds the port
            Object other = System.getProperties().get(STOP_KEY);
            if (other instanceof Runnable) {
                ((Runnable) other).run();
            }
            LocalBroker broker = new LocalBroker();
            broker.listen(credentials);
            running = broker;
            System.getProperties().put(STOP_KEY, (Runnable) LocalBroker::stop);
        }
        return running;
    }

    private void listen(BiPredicate<String, String> credentials) throws IOException {
        File keyStore = makeKeys();
        Properties props = new Properties();
        props.setProperty("host", HOST);
        props.setProperty("port", "disabled");
        props.setProperty("websocket_port", "disabled");
        props.setProperty("ssl_port", Integer.toString(SSL_PORT));
        props.setProperty("allow_anonymous", "false");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("telemetry_enabled", "false");
        props.setProperty("need_client_auth", "false");
        server.startServer(new MemoryConfig(props),
                Collections.singletonList(new AbstractInterceptHandler() {
                    @Override
                    public String getID() {
                        return "local-broker-log";
                    }

                    @Override
                    public void onPublish(InterceptPublishMessage msg) {
                        Published message = new Published(msg.getTopicName(), msg.getUsername(),
                                msg.getPayload().toString(StandardCharsets.UTF_8), msg.getQos().value());
                        published.add(message);
                        arrivals.add(message);
                    }

                    @Override
                    public void onSessionLoopError(Throwable error) {
                        error.printStackTrace();
                    }
                }),
                () -> {
                    try (InputStream in = new FileInputStream(keyStore)) {
                        KeyStore ks = KeyStore.getInstance("PKCS12");
                        ks.load(in, STORE_PASSWORD);
                        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                        kmf.init(ks, STORE_PASSWORD);
                        return SslContextBuilder.forServer(kmf).sslProvider(SslProvider.JDK).build();
                    } catch (Exception e) {
                        throw new IllegalStateException("local broker key", e);
                    }
                },
                (clientId, user, password) -> user != null && password != null
                        && credentials.test(user, new String(password, StandardCharsets.UTF_8)),
                new PermitAllAuthorizatorPolicy());
    }

    /**
     * Makes a key pair and certificate for localhost with the JDK's keytool, and puts the certificate
     * in a trust store that becomes the platform default one.
     */
    private static File makeKeys() throws IOException {
        File dir = Files.createTempDirectory("local-broker").toFile();
        File keyStore = new File(dir, "broker.p12");
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "localhost", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost",
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(),
                "-storepass", new String(STORE_PASSWORD), "-keypass", new String(STORE_PASSWORD))
                .redirectErrorStream(true).start();
        try {
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore)) {
                keys.load(in, STORE_PASSWORD);
            }
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("localhost", keys.getCertificate("localhost"));
            File trustStore = new File(dir, "trust.p12");
            try (OutputStream out = new FileOutputStream(trustStore)) {
                trust.store(out, STORE_PASSWORD);
            }
            System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("local broker keys", e);
        }
        return keyStore;
    }

    /** Every message received since the start, oldest first. */
    public List<Published> published() {
        synchronized (published) {
            return new ArrayList<>(published);
        }
    }

    /** The next message not yet taken by this call, or null when none arrives in time. */
    public Published awaitPublished(long timeout, TimeUnit unit) throws InterruptedException {
        return arrivals.poll(timeout, unit);
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stopServer();
            running = null;
            System.getProperties().remove(STOP_KEY);
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("MQTT broker listening on ssl://" + HOST + ":" + SSL_PORT);
    }
}
