// Stand-in for DBFlow 4's Property: a column of a model's table, from which conditions are made.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {

    final Class<?> table;

    final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(columnName, value);
    }
}
