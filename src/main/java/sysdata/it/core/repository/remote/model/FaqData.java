package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level FAQ payload with two lists of FaqApiModel groups, one under categories and one under
 * glossary; either list is null if its key is missing.
 */
public class FaqData {

    @SerializedName("categories")
    List<FaqApiModel> categories;
    @SerializedName("glossary")
    List<FaqApiModel> glossary;

    public List<FaqApiModel> getCategories(){return categories;}
    public List<FaqApiModel> getGlossary(){return glossary;}
}
