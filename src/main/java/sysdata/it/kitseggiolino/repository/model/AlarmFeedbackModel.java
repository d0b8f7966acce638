/*
 * Immutable Gson-mapped pair of an alarm timestamp and a message id with value semantics: two
 * instances are equal when both fields match, nulls included.
 */
package sysdata.it.kitseggiolino.repository.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model containing the alarm date and the message id of an alarm feedback.
 */
public final class AlarmFeedbackModel {

    @SerializedName("alarmDate")
    private final Long alarmDate;
    @SerializedName("messageId")
    private final String messageId;

    public AlarmFeedbackModel(Long alarmDate, String messageId) {
        this.alarmDate = alarmDate;
        this.messageId = messageId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AlarmFeedbackModel)) return false;
        AlarmFeedbackModel that = (AlarmFeedbackModel) o;
        // Intrinsics.areEqual is null-safe, so two null dates compare equal instead of throwing.
        if (!Intrinsics.areEqual(alarmDate, that.alarmDate)) return false;
        return Intrinsics.areEqual(messageId, that.messageId);
    }

    @Override
    public int hashCode() {
        // A null field counts as 0; e.g. alarmDate 1L with a null messageId gives 1 * 31 + 0 = 31,
        // so equal pairs always hash alike.
        int result = alarmDate != null ? alarmDate.hashCode() : 0;
        result = 31 * result + (messageId != null ? messageId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AlarmFeedbackModel(alarmDate=" + alarmDate + ", messageId=" + messageId + ")";
    }
}
