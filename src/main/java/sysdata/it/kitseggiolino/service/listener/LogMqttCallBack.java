/*
 * Logs MQTT client callbacks tagged with a host id and does nothing else with messages or delivery
 * tokens.
 */
package sysdata.it.kitseggiolino.service.listener;

import java.util.Arrays;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class LogMqttCallBack implements MqttCallback {

	private final BaseLogger logger = BaseLoggerFactory.forClass(LogMqttCallBack.class);
	private final String hostId;

	public LogMqttCallBack(String hostId) {
		this.hostId = hostId;
		logger.debug("created LogMqttCallBack " + hostId);
	}

	@Override
	public void messageArrived(String topic, MqttMessage message) throws Exception {
		// Only the host id and topic are logged; the message payload is not read.
		logger.debug("messageArrived: hId=" + hostId + "; topic= " + topic);
	}

	@Override
	public void connectionLost(Throwable cause) {
		// Logged at error level together with the cause so its stack trace is kept.
		logger.error("connectionLost: " + hostId, cause);
	}

	@Override
	public void deliveryComplete(IMqttDeliveryToken token) {
		// getTopics returns an array, so Arrays.toString prints its contents rather than the array
		// reference.
		logger.debug("deliveryComplete: hId=" + hostId + "; topic= " + Arrays.toString(token.getTopics()));
	}
}
