package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Public vendor page: the walkthrough pages shown before login.
 */
public class VendorHomePage {
    @SerializedName("walkthroughs")
    private List<Walkthrough> walkthroughs;

    public List<Walkthrough> getWalkthroughs() {
        return walkthroughs;
    }
}
