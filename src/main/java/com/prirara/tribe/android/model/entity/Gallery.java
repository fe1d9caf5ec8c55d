package com.prirara.tribe.android.model.entity;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The image URLs of a member's wall, or of a community's welcome and splash screens. Gson reads
 * and writes it as a JSON array of strings.
 */
public class Gallery extends ArrayList<String> {

    public Gallery() {
    }

    /**
     * Copies the given urls. Person's Parcel constructor rebuilds its gallery this way.
     */
    public Gallery(Collection<String> urls) {
        super(urls);
    }
}
