// Stand-in for DBFlow 4's TypeConvertedProperty: a column whose value goes through a
// TypeConverter, found through the getter the generated adapter passes.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class TypeConvertedProperty<T, V> extends Property<V> {

    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;

    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    /**
     * Compares the column with the value as it is stored, after the converter.
     */
    @Override
    @SuppressWarnings("unchecked")
    public Operator<V> eq(V value) {
        Object stored = convertToDB && value != null ? getter.getTypeConverter(table).getDBValue(value) : value;
        return new Operator(columnName, stored);
    }
}
