package sysdata.it.core.repository.remote.model;

import android.net.Uri;

/**
 * A kit image saved on the device (its uri) with the label (the kit id) it belongs to.
 */
public class ImageUriWrap {
    private final Uri uri;
    private final String label;

    public ImageUriWrap(Uri uri, String label) {
        this.uri = uri;
        this.label = label;
    }

    public Uri getUri() {
        return uri;
    }

    public String getLabel() {
        return label;
    }
}
