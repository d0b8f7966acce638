/*
 * Tracks whether the device has a usable network and reports changes to one listener. The
 * constructor registers ConnectionMonitor with the ConnectivityManager for cellular and Wi-Fi
 * networks. For an AppCompatActivity context it also observes the lifecycle, so onDestroy
 * unregisters both. The connected flag is shared between checkConnection and the monitor's
 * callbacks and is written only while holding this object's lock. Listener calls happen outside
 * the lock.
 */
package sysdata.it.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;
import sysdata.it.logger.BaseLoggerManager;

public class ConnectionUtils implements LifecycleObserver {

    /**
     * Get the logger of the current class.
     */
    private final BaseLogger logger = BaseLoggerFactory.forClass(ConnectionUtils.class);

    private final ConnectivityManager connectivityManager;
    private boolean connected = false;
    private final Context context;
    private ConnectionMonitor monitor;

    public ConnectionUtils(Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // For any other context no lifecycle observer is added, so the network callback stays
        // registered until onDestroy is called directly.
        if (context instanceof AppCompatActivity) {
            try {
                ((AppCompatActivity) context).getLifecycle().addObserver(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        monitor = new ConnectionMonitor();
        connectivityManager.registerNetworkCallback(new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build(), monitor);
    }

    /**
     * Cellular is checked first, so a network with both transports reports TRANSPORT_CELLULAR; no
     * active network, or neither transport, gives NO_NETWORK_AVAILABLE.
     */
    public BaseLoggerManager.ConnectionState getConnectionState() {
        if (connectivityManager.getActiveNetworkInfo() != null) {
            NetworkCapabilities networkCapabilities = connectivityManager
                    .getNetworkCapabilities(connectivityManager.getActiveNetwork());

            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return BaseLoggerManager.ConnectionState.TRANSPORT_CELLULAR;
                } else if (networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI)) {
                    return BaseLoggerManager.ConnectionState.TRANSPORT_WIFI;
                }
            }
        }
        return BaseLoggerManager.ConnectionState.NO_NETWORK_AVAILABLE;
    }

    /**
     * Counts every network known to the manager that has Wi-Fi or cellular transport, whether or
     * not it is validated.
     */
    public int countConnectedNetworks() {
        int connectedNetworks = 0;
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkCapabilities networkCapabilities =
                    connectivityManager.getNetworkCapabilities(network);

            if (networkCapabilities != null
                    && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
                connectedNetworks++;
            }
        }
        return connectedNetworks;
    }

    /**
     * Recomputes and stores connected. Where DeviceUtils.supportsNetworkCapabilities is false, any
     * active network counts; otherwise a network must offer internet, be validated and use Wi-Fi,
     * cellular or Ethernet.
     */
    public synchronized boolean checkConnection() {
        connected = false;
        if (!DeviceUtils.supportsNetworkCapabilities()) {
            connected = connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null;
        } else {
            for (Network network : connectivityManager.getAllNetworks()) {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null && networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_INTERNET) && networkCapabilities.hasCapability(
                        NetworkCapabilities.NET_CAPABILITY_VALIDATED) && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    connected = true;
                }
            }
        }
        return connected;
    }

    public void setListener(ConnectionStateListener connectionListener) {
        this.monitor.setListener(connectionListener);
    }

    public void onChange() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        logger.debug(getClass().getCanonicalName() + " onDestroy");
        // With a non-activity context the cast throws and is caught, and unregistering still runs.
        try {
            ((AppCompatActivity) context).getLifecycle().removeObserver(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (monitor != null)
            connectivityManager.unregisterNetworkCallback(monitor);
    }

    public interface ConnectionStateListener {
        void onStateChanged(boolean connected);
    }

    public class ConnectionMonitor extends ConnectivityManager.NetworkCallback {

        private ConnectionStateListener listener;

        void setListener(ConnectionStateListener listener) {
            this.listener = listener;
        }

        @Override
        public void onAvailable(Network network) {
            // The listener is read once, so the null check and the notification use the same
            // value.
            ConnectionStateListener current = listener;
            synchronized (ConnectionUtils.this) {
                // An already connected state suppresses repeat notifications when several networks
                // come up. The flag is only latched when a listener exists, so a later callback
                // after setListener still notifies.
                if (connected)
                    return;
                if (current != null)
                    connected = true;
            }
            logger.debug(getClass().getCanonicalName() + " onAvailable: ");
            if (current != null) {
                current.onStateChanged(true);
            }
        }

        @Override
        public void onLost(Network network) {
            // Stays silent while any Wi-Fi or cellular network remains, so losing one of two
            // networks reports nothing.
            if (countConnectedNetworks() != 0)
                return;
            synchronized (ConnectionUtils.this) {
                connected = false;
            }
            if (listener != null) {
                listener.onStateChanged(false);
            }
        }
    }

}
