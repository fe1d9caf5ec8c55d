// Stand-in for DBFlow 4's IProperty: a column of a table, as the generated adapters list them.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty {
}
