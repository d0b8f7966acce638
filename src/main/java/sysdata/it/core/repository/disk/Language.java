/*
 * Gson model of the configuration's language settings: a default language string and the offered
 * languages, of which only the list is exposed.
 */
package sysdata.it.core.repository.disk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Language {

    @SerializedName("defaultLanguage")
    private String defaultLanguage;

    @SerializedName("languageList")
    private List<String> languageList;

    public List<String> getLanguageList() {
        return languageList;
    }

}
