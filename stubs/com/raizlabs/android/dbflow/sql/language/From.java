// Stand-in for DBFlow 4's From: a SELECT or DELETE on the table of a model class.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

public class From<T> {

    final String head;

    final Class<T> table;

    From(String head, Class<T> table) {
        this.head = head;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    /**
     * Runs the statement on every row of the table.
     */
    public long execute() {
        return where().execute();
    }

    String getQuery() {
        return head + FlowManager.getTableName(table);
    }
}
