// Stand-in for DBFlow 4's Where: the conditions of a SELECT or DELETE, and running it.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {

    private final From<T> from;

    private final OperatorGroup conditions = OperatorGroup.clause();

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    /**
     * The first row that matches, loaded into a new model, or null when none does.
     */
    public T querySingle() {
        List<String> args = new ArrayList<>();
        String query = getQuery(args) + " LIMIT 1";
        FlowCursor cursor = database().rawQuery(query, args.toArray(new String[0]));
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            @SuppressWarnings("unchecked")
            ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /**
     * Whether the query's first value (a count for selectCountOf) is above zero.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<String> args = new ArrayList<>();
        FlowCursor cursor = wrapper.rawQuery(getQuery(args), args.toArray(new String[0]));
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Runs a DELETE and returns the number of rows it removed.
     */
    public long execute() {
        List<String> args = new ArrayList<>();
        DatabaseStatement statement = database().compileStatement(getQuery(args));
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindStringOrNull(i + 1, args.get(i));
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(from.table).getWritableDatabase();
    }

    private String getQuery(List<String> args) {
        StringBuilder query = new StringBuilder(from.getQuery());
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionToQuery(query, args);
        }
        return query.toString();
    }
}
