// Stand-in for DBFlow 4's ModelAdapter: the generated adapter of a table implements the binding,
// loading and SQL methods; save, insert, update, delete and exists run them on the table's
// database.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<TModel> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract TModel newInstance();

    /** INSERT with a ? for every column, in the order bindToInsertValues binds them. */
    public abstract String getCompiledStatementQuery();

    /** UPDATE of every column, then the primary key in its WHERE. */
    public abstract String getUpdateStatementQuery();

    /** DELETE by primary key. */
    public abstract String getDeleteStatementQuery();

    public abstract String getCreationQuery();

    public abstract void bindToInsertValues(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, TModel model);

    public abstract void loadFromCursor(FlowCursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    /**
     * Updates the row of the model's primary key, or inserts one when there is none.
     */
    public boolean save(TModel model) {
        // A failed update gives false here; DBFlow's saver then tries an insert.
        return exists(model) ? update(model) : insert(model) != -1;
    }

    /**
     * Returns the new row id, or -1 when nothing was inserted.
     */
    public long insert(TModel model) {
        DatabaseStatement statement = getDatabase().compileStatement(getCompiledStatementQuery());
        try {
            bindToInsertValues(statement, model, 0);
            // The id is not set on the model here; DBFlow writes it into an autoincrement key.
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }

    public boolean update(TModel model) {
        DatabaseStatement statement = getDatabase().compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    public boolean delete(TModel model) {
        DatabaseStatement statement = getDatabase().compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    public boolean exists(TModel model) {
        return exists(model, getDatabase());
    }

    private DatabaseWrapper getDatabase() {
        return databaseDefinition.getWritableDatabase();
    }
}
