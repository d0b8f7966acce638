package sysdata.it.kitseggiolino.repository.local.dao;

import java.util.List;

import sysdata.it.kitseggiolino.repository.model.MqttLogModel;

/**
 * Access to the mqttLogModel table: the queue of MQTT logs and alarms waiting to be sent.
 */
public interface MqttLogModelDao {

    long insert(MqttLogModel model);

    int update(MqttLogModel model);

    int delete(MqttLogModel model);

    int updateSentToBE(long vid, boolean sent);

    int updateSentToCP(long vid, boolean sent);

    List<MqttLogModel> getLogsFiltered(long kitId, List<String> type, int limit, long vid);

    int countByTypes(long kitId, List<String> type);

    int deleteSent();

    void deleteAll();
}
