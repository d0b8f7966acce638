package sysdata.it.core.repository.remote.model;

import com.google.gson.annotations.SerializedName;

import sysdata.it.core.utils.ExcludeSerialization;

/**
 * A user or kit photo. Sent as base64 text under "image"; read back (through ImageDeserializer)
 * as the decoded bytes.
 */
public class Image {
    @SerializedName("imageType")
    private String imageType;

    @SerializedName("kitType")
    private String kitType;

    @SerializedName("image")
    private String imageString;

    @ExcludeSerialization
    private byte[] imageByte;

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setKitType(String kitType) {
        this.kitType = kitType;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    public byte[] getImageByte() {
        return imageByte;
    }

    public void setImageByte(byte[] imageByte) {
        this.imageByte = imageByte;
    }
}
