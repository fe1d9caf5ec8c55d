/*
 * Declares a database named "tribe" at schema version 1 and registers a model adapter for each of
 * its two tables, Community and Member, in the constructor.
 */
package com.prirara.tribe.android.db;

import com.prirara.tribe.android.model.entity.CommunityAdapter;
import com.prirara.tribe.android.model.entity.MemberAdapter;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The app's database, file tribe.db, with its two tables: `Community` and `Member` (Person).
 */
public final class TribeDatabase extends DatabaseDefinition {

    public TribeDatabase(DatabaseHolder holder) {
        // Each adapter is registered with the holder and this definition, which makes its table
        // part of this database.
        addModelAdapter(new CommunityAdapter(holder, this), holder);
        addModelAdapter(new MemberAdapter(holder, this), holder);
    }

    @Override
    public String getDatabaseName() {
        // The name the database is opened under.
        return "tribe";
    }

    @Override
    public int getDatabaseVersion() {
        // Raising this number makes SQLite's upgrade step run for databases created at version 1.
        return 1;
    }
}
