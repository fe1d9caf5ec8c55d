package com.raizlabs.android.dbflow.config;

import com.prirara.tribe.android.db.TribeDatabase;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * The app's database holder, in the form DBFlow generates it: the type converters the adapters
 * look up, then the app's database. FlowManager.init loads it by this name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        // The converter is registered before the database is built with this holder, so it is in
        // the map from the start.
        typeConverters.put(Date.class, new DateConverter());
        new TribeDatabase(this);
    }
}
