/*
 * Gson model deciding whether and how a feedback popup appears: a threshold, a retry count, a
 * store link, an openPopup flag and the popup's texts. Value equality covers every field and
 * compares the nested configuration through its own equals.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class FeedbackPopupInfo {

    @SerializedName("threshold")
    private int threshold;

    @SerializedName("retryTimes")
    private int retryTimes;

    @SerializedName("marketUrl")
    private String marketUrl;

    @SerializedName("openPopup")
    private boolean openPopup;


    @SerializedName("popupConfiguration")
    private FeedbackPopupConfiguration popupConfiguration;

    public String getMarketUrl() {
        return marketUrl;
    }

    public FeedbackPopupConfiguration getPopupConfiguration() {
        return popupConfiguration;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public int getThreshold() {
        return threshold;
    }

    public boolean isOpenPopup() {
        return openPopup;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        FeedbackPopupInfo feedback = (FeedbackPopupInfo) obj;

        // The primitive fields are compared first with !=, then marketUrl and popupConfiguration
        // with null-aware equals.
        if (threshold != feedback.threshold) return false;
        if (retryTimes != feedback.retryTimes) return false;
        if (openPopup != feedback.openPopup) return false;
        if (marketUrl != null ? !marketUrl.equals(feedback.marketUrl) : feedback.marketUrl != null) {
            return false;
        }
        return popupConfiguration != null ? popupConfiguration.equals(feedback.popupConfiguration) : feedback.popupConfiguration == null;

    }

    @Override
    public int hashCode() {
        // Seeds the hash with threshold and folds in the other fields in 31-multiplier steps,
        // counting openPopup as 1 or 0. For example, threshold 3 and retryTimes 2 give 95. If the
        // rest are null or false, this becomes 2945, then 91295, and finally 2830145.
        int result = threshold;
        result = 31 * result + retryTimes;
        result = 31 * result + (marketUrl != null ? marketUrl.hashCode() : 0);
        result = 31 * result + (openPopup ? 1 : 0);
        result = 31 * result + (popupConfiguration != null ? popupConfiguration.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Strings appear quoted, while popupConfiguration is embedded through its own toString.
        return "FeedbackPopupInfo{" +
                "threshold=" + threshold +
                ", retryTimes=" + retryTimes +
                ", marketUrl='" + marketUrl + '\'' +
                ", openPopup=" + openPopup +
                ", popupConfiguration=" + popupConfiguration +
                '}';
    }
}
