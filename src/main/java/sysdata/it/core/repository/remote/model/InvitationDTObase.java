/*
 * Shared base of the sent and received invitation models. Gson fills id and status from the reply,
 * while localId, being transient, is set only by the app. StatusEnum maps the three status strings
 * both ways.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * What every invitation has: the server id, the local row id and the status.
 */
public class InvitationDTObase {

    public enum StatusEnum {
        @SerializedName("PENDING")
        PENDING("PENDING"),
        @SerializedName("ACCEPTED")
        ACCEPTED("ACCEPTED"),
        @SerializedName("REJECTED")
        REJECTED("REJECTED");

        private final String value;

        StatusEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        /**
         * Case-sensitive linear search, so "pending", an unknown string or null all give null.
         */
        public static StatusEnum findByValue(String value) {
            for (StatusEnum status : values()) {
                if (status.value.equals(value)) {
                    return status;
                }
            }
            return null;
        }

        public static StatusEnum findByString(String value) {
            return findByValue(value);
        }

        /**
         * Null-safe reverse of findByValue: ACCEPTED gives "ACCEPTED" and null gives null.
         */
        public static String toValue(StatusEnum status) {
            return status == null ? null : status.value;
        }
    }

    @SerializedName("id")
    private Integer id;

    /** Room row key only; never sent. */
    private transient int localId;

    @SerializedName("status")
    private StatusEnum status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public StatusEnum getStatus() {
        return status;
    }

    public void setStatus(StatusEnum status) {
        this.status = status;
    }
}
