package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one FAQ category or glossary group: a key, a display name, a sort order and its
 * questions. Only name, order and questions have getters, and order reads 0 when absent.
 */
public class FaqApiModel {

    @SerializedName("key")
    private String key;

    @SerializedName("name")
    private String name;

    @SerializedName("order")
    private int order;

    @SerializedName("questions")
    private List<FaqQuestionApiModel> questions;

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public List<FaqQuestionApiModel> getQuestions() {
        return questions;
    }
}
