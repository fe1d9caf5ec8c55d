// Stand-in for DBFlow 4's Operator: one column compared with one value.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final String columnName;

    private final T value;

    public Operator(String columnName, T value) {
        this.columnName = columnName;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append('`').append(columnName).append('`');
        if (value == null) {
            query.append(" IS NULL");
        } else {
            query.append("=?");
            // Booleans live as 1 and 0 in their INTEGER columns.
            args.add(value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
    }
}
