// Stand-in for DBFlow 4's FlowManager: init(Context) loads the holder that DBFlow generates for the
// app (com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder) and finds, for a model class,
// its database, its adapter and its table.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    private static final String GENERATED_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static Context context;

    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * A second call (a new Application in the same process) closes the databases of the first.
     */
    public static synchronized void init(Context context) {
        if (holder != null) {
            holder.close();
        }
        FlowManager.context = context.getApplicationContext();
        try {
            holder = (DatabaseHolder) Class.forName(GENERATED_HOLDER).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No generated database holder " + GENERATED_HOLDER, e);
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return context;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        DatabaseDefinition database = holder.getDatabaseForTable(table);
        if (database == null) {
            throw new IllegalArgumentException(table.getName() + " is not a table of any database");
        }
        return database;
    }

    public static ModelAdapter getModelAdapter(Class<?> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    /**
     * Only model adapters are looked up in this stub, unlike DBFlow, which also finds the adapter
     * of a model view or query model.
     */
    public static ModelAdapter getInstanceAdapter(Class<?> table) {
        return getModelAdapter(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
