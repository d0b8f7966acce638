package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

/**
 * One FAQ entry with question text, answer and sort order. The key field is deserialized but has
 * no getter, and order reads 0 when the JSON omits it.
 */
public class FaqQuestionApiModel {

    @SerializedName("key")
    private String key;

    @SerializedName("text")
    private String text;

    @SerializedName("answer")
    private String answer;

    @SerializedName("order")
    private int order;

    public String getAnswer() {
        return answer;
    }

    public int getOrder() {
        return order;
    }

    public String getText() {
        return text;
    }
}
