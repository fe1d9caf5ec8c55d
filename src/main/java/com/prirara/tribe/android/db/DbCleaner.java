/*
 * Deletes every row of a table, given its model class.
 */
package com.prirara.tribe.android.db;

import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * Empties the app's tables.
 */
public final class DbCleaner {

    private DbCleaner() {
    }

    /**
     * Issues a DELETE with no WHERE clause, so the whole table is emptied.
     */
    public static void clearTable(Class<?> table) {
        SQLite.delete().from(table).execute();
    }
}
