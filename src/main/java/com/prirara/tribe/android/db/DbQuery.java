package com.prirara.tribe.android.db;

import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;

/**
 * Reads of the app's tables.
 */
public final class DbQuery {

    private DbQuery() {
    }

    /**
     * The first row of the table that meets the conditions, or null.
     */
    public static <T> T querySingle(Class<T> table, SQLOperator... conditions) {
        // No ORDER BY is given, so when several rows match, SQLite decides which one comes first.
        return SQLite.select().from(table).where(conditions).querySingle();
    }
}
