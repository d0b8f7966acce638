/*
 * Gson model of the five texts a feedback popup shows: a rating description plus positive and
 * negative description and button texts. The getters expose each string as read from JSON. equals
 * and hashCode compare all five strings by value, so two configurations from separate responses
 * can be checked for a change. FeedbackPopupInfo relies on this equality inside its own equals.
 */
package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

public class FeedbackPopupConfiguration {

    @SerializedName("ratingDescription")
    private String ratingDescription;


    @SerializedName("submitPositiveDescriptionText")
    private String submitPositiveDescriptionText;


    @SerializedName("submitNegativeDescriptionText")
    private String submitNegativeDescriptionText;


    @SerializedName("submitPositiveButtonText")
    private String submitPositiveButtonText;


    @SerializedName("submitNegativeButtonText")
    private String submitNegativeButtonText;

    public String getRatingDescription() {
        return ratingDescription;
    }

    public String getSubmitNegativeButtonText() {
        return submitNegativeButtonText;
    }

    public String getSubmitNegativeDescriptionText() {
        return submitNegativeDescriptionText;
    }

    public String getSubmitPositiveButtonText() {
        return submitPositiveButtonText;
    }

    public String getSubmitPositiveDescriptionText() {
        return submitPositiveDescriptionText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        FeedbackPopupConfiguration feedback = (FeedbackPopupConfiguration) obj;

        // Each check treats two nulls as equal and a null against a non-null as different, and it
        // returns false on the first mismatch.
        if (ratingDescription != null ? !ratingDescription.equals(feedback.ratingDescription) : feedback.ratingDescription != null) {
            return false;
        }
        if (submitPositiveDescriptionText != null ? !submitPositiveDescriptionText.equals(feedback.submitPositiveDescriptionText) : feedback.submitPositiveDescriptionText != null) {
            return false;
        }
        if (submitNegativeDescriptionText != null ? !submitNegativeDescriptionText.equals(feedback.submitNegativeDescriptionText) : feedback.submitNegativeDescriptionText != null) {
            return false;
        }
        if (submitPositiveButtonText != null ? !submitPositiveButtonText.equals(feedback.submitPositiveButtonText) : feedback.submitPositiveButtonText != null) {
            return false;
        }
        // The last field's comparison becomes the result directly, so true is returned only when
        // this field also matches.
        return submitNegativeButtonText != null ? submitNegativeButtonText.equals(feedback.submitNegativeButtonText) : feedback.submitNegativeButtonText == null;

    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier hash over the same five fields, in the same order as equals, with
        // 0 for null. If all fields are null the result is 0; if only submitNegativeButtonText is
        // set, the result is that string's hashCode.
        int result = ratingDescription != null ? ratingDescription.hashCode() : 0;
        result = 31 * result + (submitPositiveDescriptionText != null ? submitPositiveDescriptionText.hashCode() : 0);
        result = 31 * result + (submitNegativeDescriptionText != null ? submitNegativeDescriptionText.hashCode() : 0);
        result = 31 * result + (submitPositiveButtonText != null ? submitPositiveButtonText.hashCode() : 0);
        result = 31 * result + (submitNegativeButtonText != null ? submitNegativeButtonText.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Produces a single-line dump with each text in single quotes; a null field prints as
        // 'null'.
        return "FeedbackPopupConfiguration{" +
                "ratingDescription='" + ratingDescription + '\'' +
                ", submitPositiveDescriptionText='" + submitPositiveDescriptionText + '\'' +
                ", submitNegativeDescriptionText='" + submitNegativeDescriptionText + '\'' +
                ", submitPositiveButtonText='" + submitPositiveButtonText + '\'' +
                ", submitNegativeButtonText='" + submitNegativeButtonText + '\'' +
                '}';
    }
}
