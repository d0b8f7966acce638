package sysdata.it.kitseggiolino.service.listener;

import java.util.Arrays;

import sysdata.it.logger.BaseLogger;
import sysdata.it.logger.BaseLoggerFactory;

import mqtt.DeliveryToken;
import mqtt.MessageCallback;
import mqtt.ReceivedMessage;

/**
 * Callback that only logs MQTT events. Payloads are never logged, only topics.
 */
public class LogMqttCallBack implements MessageCallback {

	private final BaseLogger logger = BaseLoggerFactory.forClass(LogMqttCallBack.class);
	/**
	 * Tags every log line so that the events of several connections can be told apart.
	 */
	private final String hostId;

	public LogMqttCallBack(String hostId) {
		this.hostId = hostId;
		logger.debug("created LogMqttCallBack " + hostId);
	}

	@Override
	public void messageArrived(String topic, ReceivedMessage message) throws Exception {
		logger.debug("messageArrived: hId=" + hostId + "; topic= " + topic);
	}

	@Override
	public void connectionLost(Throwable cause) {
		logger.error("connectionLost: " + hostId, cause);
	}

	@Override
	public void deliveryComplete(DeliveryToken token) {
		logger.debug("deliveryComplete: hId=" + hostId + "; topic= " + Arrays.toString(token.getTopics()));
	}
}
