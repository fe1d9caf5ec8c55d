package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST images: the image in Base64, its format and its file name.
 */
public class ImageUploadRequest {

    /**
     * The file's bytes as Base64 text, a third longer than the file: every 3 bytes become 4
     * characters.
     */
    @SerializedName("image")
    public String image;

    @SerializedName("fileType")
    public String fileType;

    @SerializedName("fileName")
    public String fileName;

    public ImageUploadRequest(String image, String fileType, String fileName) {
        this.image = image;
        this.fileType = fileType;
        this.fileName = fileName;
    }
}
