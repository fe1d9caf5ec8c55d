/*
 * Lets DBFlow save, update, delete, look up and load Community rows. DBFlow calls the Object-typed
 * overrides, which cast to Community and forward to the typed methods. Those methods bind fields
 * to the placeholders of the SQL strings and read them back from a cursor by column name. Both
 * gallery columns use the one GalleryConverter owned by the adapter instance, which the static
 * column properties reach by asking FlowManager for the registered adapter. id is the only key:
 * delete, update, the existence check and the condition clause all match on it.
 */
package com.prirara.tribe.android.model.entity;

import com.prirara.tribe.android.db.converter.GalleryConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Maps Community to the `Community` table, in the form of MemberAdapter. Column order is shared by
 * allColumns, both bind methods and the INSERT, UPDATE and CREATE strings.
 */
public final class CommunityAdapter extends ModelAdapter {

    /**
     * The primary key column; getPrimaryConditionClause builds its id match from this property.
     */
    public static final Property<String> idColumn = new Property(Community.class, "id");

    public static final Property<String> nameColumn = new Property(Community.class, "name");

    public static final Property<String> themeColorColumn = new Property(Community.class, "themeColor");

    public static final Property<String> iconUrlColumn = new Property(Community.class, "iconUrl");

    public static final Property<String> titleBackgroundUrlColumn = new Property(Community.class, "titleBackgroundUrl");

    public static final Property<String> headerImageUrlColumn = new Property(Community.class, "headerImageUrl");

    public static final Property<String> drawerImageUrlColumn = new Property(Community.class, "drawerImageUrl");

    public static final Property<String> backgroundUrlColumn = new Property(Community.class, "backgroundUrl");

    public static final TypeConvertedProperty<String, Gallery> welcomeImagesColumn = new TypeConvertedProperty<>(Community.class, "welcomeImages", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> table) {
                    // A static field cannot reach the instance field galleryConverter, so the
                    // converter is fetched through FlowManager when it is needed; the cast holds
                    // only while CommunityAdapter is the adapter registered for Community.
                    return ((CommunityAdapter) FlowManager.getInstanceAdapter(table)).galleryConverter;
                }
            }
    );

    public static final TypeConvertedProperty<String, Gallery> splashImagesColumn = new TypeConvertedProperty<>(Community.class, "splashImages", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> table) {
                    return ((CommunityAdapter) FlowManager.getInstanceAdapter(table)).galleryConverter;
                }
            }
    );

    public final static IProperty[] allColumns = new IProperty[]{idColumn, nameColumn, themeColorColumn, iconUrlColumn, titleBackgroundUrlColumn, headerImageUrlColumn, drawerImageUrlColumn, backgroundUrlColumn, welcomeImagesColumn, splashImagesColumn};

    /**
     * One converter per adapter, used by both gallery columns for writing and for reading.
     */
    private final GalleryConverter galleryConverter;

    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        // Each untyped override casts its argument and throws ClassCastException if it is given
        // anything other than a Community.
        bindToDeleteStatement(statement, (Community) model);
    }

    @Override
    public void bindToInsertValues(DatabaseStatement statement, Object model, int start) {
        bindToInsertValues(statement, (Community) model, start);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (Community) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((Community) model, wrapper);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateStatement(statement, (Community) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((Community) model);
    }

    @Override
    public Object newInstance() {
        // Gives DBFlow an empty Community for loadFromCursor to fill.
        return createModel();
    }

    public CommunityAdapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // Set here because the field is final; the gallery properties find it only through an
        // adapter built by this constructor.
        galleryConverter = new GalleryConverter();
    }

    @Override
    public final Class<Community> getModelClass() {
        return Community.class;
    }

    @Override
    public final String getTableName() {
        return "`Community`";
    }

    public final Community createModel() {
        return new Community();
    }

    public final void bindToInsertValues(DatabaseStatement statement, Community model, int start) {
        // Statement placeholders count from 1, so start is an offset: start 0 binds id at 1 and
        // splashImages at 10.
        int i = start + 1;
        statement.bindStringOrNull(i, model.id);
        i++;
        statement.bindStringOrNull(i, model.name);
        i++;
        statement.bindStringOrNull(i, model.themeColor);
        i++;
        statement.bindStringOrNull(i, model.iconUrl);
        i++;
        statement.bindStringOrNull(i, model.titleBackgroundUrl);
        i++;
        statement.bindStringOrNull(i, model.headerImageUrl);
        i++;
        statement.bindStringOrNull(i, model.drawerImageUrl);
        i++;
        statement.bindStringOrNull(i, model.backgroundUrl);
        i++;
        // A null gallery is bound as SQL NULL and never passed to the converter.
        statement.bindStringOrNull(i, model.welcomeImages != null ? galleryConverter.getDBValue(model.welcomeImages) : null);
        i++;
        statement.bindStringOrNull(i, model.splashImages != null ? galleryConverter.getDBValue(model.splashImages) : null);
    }

    public final void bindToUpdateStatement(DatabaseStatement statement, Community model) {
        // The ten SET values from placeholder 1, then the id of the WHERE clause at 11.
        bindToInsertValues(statement, model, 0);
        // 11 is one past the ten SET placeholders; adding a column moves this number.
        statement.bindStringOrNull(11, model.id);
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, Community model) {
        // The DELETE string has a single placeholder, the id.
        statement.bindStringOrNull(1, model.id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // INSERT OR REPLACE means a save with an id that is already stored replaces that row
        // instead of failing on the primary key.
        return "INSERT OR REPLACE INTO `Community`(`id`,`name`,`themeColor`,`iconUrl`,`titleBackgroundUrl`,`headerImageUrl`,`drawerImageUrl`,`backgroundUrl`,`welcomeImages`,`splashImages`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // SET also writes id, bound to the same model.id as the WHERE clause, so an update never
        // changes the key.
        return "UPDATE OR REPLACE `Community` SET `id`=?,`name`=?,`themeColor`=?,`iconUrl`=?,`titleBackgroundUrl`=?,`headerImageUrl`=?,`drawerImageUrl`=?,`backgroundUrl`=?,`welcomeImages`=?,`splashImages`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Community` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // Every column is TEXT; the galleries are stored as the text the converter produces.
        return "CREATE TABLE IF NOT EXISTS `Community`(`id` TEXT, `name` TEXT, `themeColor` TEXT, `iconUrl` TEXT, `titleBackgroundUrl` TEXT, `headerImageUrl` TEXT, `drawerImageUrl` TEXT, `backgroundUrl` TEXT, `welcomeImages` TEXT, `splashImages` TEXT, PRIMARY KEY(`id`));";
    }

    public final void loadFromCursor(FlowCursor cursor, Community model) {
        // Columns are read by name, so the order of the SELECT does not matter here; a NULL value
        // gives null.
        model.id = cursor.getStringOrDefault("id");
        model.name = cursor.getStringOrDefault("name");
        model.themeColor = cursor.getStringOrDefault("themeColor");
        model.iconUrl = cursor.getStringOrDefault("iconUrl");
        model.titleBackgroundUrl = cursor.getStringOrDefault("titleBackgroundUrl");
        model.headerImageUrl = cursor.getStringOrDefault("headerImageUrl");
        model.drawerImageUrl = cursor.getStringOrDefault("drawerImageUrl");
        model.backgroundUrl = cursor.getStringOrDefault("backgroundUrl");
        // Unlike the write path, the stored text reaches the converter even when it is null, so
        // getModelValue decides what a NULL column becomes.
        model.welcomeImages = galleryConverter.getModelValue(cursor.getStringOrDefault("welcomeImages"));
        model.splashImages = galleryConverter.getModelValue(cursor.getStringOrDefault("splashImages"));
    }

    public final boolean exists(Community model, DatabaseWrapper wrapper) {
        // Counts the rows that match the id; true means a row with this id is already stored.
        return SQLite.selectCountOf().from(Community.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(Community model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The clause matches on id alone, so two Community objects with the same id address the
        // same row.
        clause.and(idColumn.eq(model.id));
        return clause;
    }

}
