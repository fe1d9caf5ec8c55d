// Stand-in for DBFlow 4's SQLOperator: a condition of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /**
     * Appends this condition's SQL to the query, with a ? for each value, and the values to args.
     */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
