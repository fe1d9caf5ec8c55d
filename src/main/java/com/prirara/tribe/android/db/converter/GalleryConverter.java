package com.prirara.tribe.android.db.converter;

import com.google.gson.Gson;
import com.prirara.tribe.android.model.entity.Gallery;
import com.raizlabs.android.dbflow.converter.TypeConverter;

/**
 * Stores a Gallery in its column as a JSON array of URLs.
 */
public class GalleryConverter extends TypeConverter<String, Gallery> {

    private static final Gson gson = new Gson();

    @Override
    public String getDBValue(Gallery model) {
        // Null stays SQL NULL rather than the JSON text "null", and a null column reads back as a
        // null Gallery.
        return model == null ? null : gson.toJson(model);
    }

    @Override
    public Gallery getModelValue(String data) {
        return data == null ? null : gson.fromJson(data, Gallery.class);
    }
}
