/*
 * Maps the Person model onto the SQLite table `Member` for the DBFlow library: the static column
 * properties name each column, and the bind methods, SQL strings and cursor loader all use one
 * fixed 20-column order. Writes go through bindToInsertValues or bindToUpdateStatement into
 * placeholders of the matching query string, deletes and existence checks key on `id` only, and
 * reads come back through loadFromCursor. The date and gallery converters are per-instance state
 * built in the constructor, and the typed column properties reach them by looking up the
 * registered adapter instance. The `community_id` column holds the id of the attached Community
 * object, and it is turned back into a Community with a separate query on load.
 */
package com.prirara.tribe.android.model.entity;

import com.prirara.tribe.android.db.converter.GalleryConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class MemberAdapter extends ModelAdapter {

    /**
     * Primary-key column; getPrimaryConditionClause, the delete query and the update WHERE clause
     * all match on it.
     */
    public static final Property<String> idColumn = new Property(Person.class, "id");

    public static final Property<String> userIdColumn = new Property(Person.class, "userId");

    public static final Property<String> avatarUrlColumn = new Property(Person.class, "avatarUrl");

    /**
     * Plain text column filled from the model's communityId string, separate from the
     * `community_id` foreign key below.
     */
    public static final Property<String> communityIdColumn = new Property(Person.class, "communityId");

    /**
     * Typed as Long in the database and Date in the model; the getter fetches the registered
     * adapter for the table through FlowManager and returns its instance dateConverter, so queries
     * built with this property convert Date values the same way the bind methods do.
     */
    public static final TypeConvertedProperty<Long, Date> createdAtColumn = new TypeConvertedProperty<>(Person.class, "createdAt", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> table) {
                    return ((MemberAdapter) FlowManager.getInstanceAdapter(table)).dateConverter;
                }
            }
    );

    public static final Property<Integer> followersCountColumn = new Property(Person.class, "followersCount");

    public static final Property<Integer> followingsCountColumn = new Property(Person.class, "followingsCount");

    public static final Property<Integer> levelColumn = new Property(Person.class, "level");

    public static final Property<String> nickNameColumn = new Property(Person.class, "nickName");

    public static final Property<Integer> onlineTimeLast24HoursColumn = new Property(Person.class, "onlineTimeLast24Hours");

    public static final Property<Integer> onlineTimeLast7DaysColumn = new Property(Person.class, "onlineTimeLast7Days");

    public static final Property<Integer> reputationColumn = new Property(Person.class, "reputation");

    /**
     * Stored from and loaded into the model field `followed`, not a field named isFollowing.
     */
    public static final Property<Boolean> isFollowingColumn = new Property(Person.class, "isFollowing");

    public static final Property<Boolean> isFollowingMeColumn = new Property(Person.class, "isFollowingMe");

    public static final Property<String> roleColumn = new Property(Person.class, "role");

    public static final Property<String> sessionTokenColumn = new Property(Person.class, "sessionToken");

    /**
     * Foreign-key column referencing Community `id`; its value comes from model.community.id
     * rather than from model.communityId.
     */
    public static final Property<String> communityIdLegacyColumn = new Property(Person.class, "community_id");

    public static final Property<String> mobilePhoneNumberColumn = new Property(Person.class, "mobilePhoneNumber");

    public static final Property<String> bioColumn = new Property(Person.class, "bio");

    /**
     * The gallery is stored as a String; conversion goes through the adapter instance's
     * galleryConverter, found the same way as for createdAt.
     */
    public static final TypeConvertedProperty<String, Gallery> galleryColumn = new TypeConvertedProperty<>(Person.class, "gallery", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> table) {
                    return ((MemberAdapter) FlowManager.getInstanceAdapter(table)).galleryConverter;
                }
            }
    );

    /**
     * Same order as the column lists in the insert, update and creation queries.
     */
    public final static IProperty[] allColumns = new IProperty[]{idColumn, userIdColumn, avatarUrlColumn, communityIdColumn, createdAtColumn, followersCountColumn, followingsCountColumn, levelColumn, nickNameColumn, onlineTimeLast24HoursColumn, onlineTimeLast7DaysColumn, reputationColumn, isFollowingColumn, isFollowingMeColumn, roleColumn, sessionTokenColumn, communityIdLegacyColumn, mobilePhoneNumberColumn, bioColumn, galleryColumn};

    private final GalleryConverter galleryConverter;

    private final DateConverter dateConverter;

    // Untyped library entry points, each delegating to its typed implementation below.
    @Override
    public void bindToDeleteStatement(DatabaseStatement statement, Object model) {
        bindToDeleteStatement(statement, (Person) model);
    }

    @Override
    public void bindToInsertValues(DatabaseStatement statement, Object model, int start) {
        bindToInsertValues(statement, (Person) model, start);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        loadFromCursor(cursor, (Person) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        return exists((Person) model, wrapper);
    }

    @Override
    public void bindToUpdateStatement(DatabaseStatement statement, Object model) {
        bindToUpdateStatement(statement, (Person) model);
    }

    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        return getPrimaryConditionClause((Person) model);
    }

    @Override
    public Object newInstance() {
        return createModel();
    }

    /**
     * dateConverter is taken from the converters registered on the database holder, and
     * galleryConverter is created here; both are needed before any bind or load call.
     */
    public MemberAdapter(DatabaseHolder holder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        galleryConverter = new GalleryConverter();
        dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<Person> getModelClass() {
        return Person.class;
    }

    @Override
    public final String getTableName() {
        return "`Member`";
    }

    public final Person createModel() {
        return new Person();
    }

    /**
     * start is an offset before this model's values; placeholders are 1-based, so with start 0 the
     * id goes to index 1 and the gallery to index 20.
     */
    public final void bindToInsertValues(DatabaseStatement statement, Person model, int start) {
        int i = start + 1;
        statement.bindStringOrNull(i, model.id);
        i++;
        statement.bindStringOrNull(i, model.userId);
        i++;
        statement.bindStringOrNull(i, model.avatar);
        i++;
        statement.bindStringOrNull(i, model.communityId);
        i++;
        // A null date binds SQL NULL without calling the converter; otherwise the converter's
        // numeric value is bound.
        statement.bindNumberOrNull(i, model.createdAt != null ? dateConverter.getDBValue(model.createdAt) : null);
        i++;
        statement.bindLong(i, model.followerCount);
        i++;
        statement.bindLong(i, model.followingsCount);
        i++;
        statement.bindLong(i, model.level);
        i++;
        statement.bindStringOrNull(i, model.nickname);
        i++;
        statement.bindLong(i, model.onlineTimeLast24Hours);
        i++;
        statement.bindLong(i, model.onlineTimeLast7Days);
        i++;
        statement.bindLong(i, model.reputation);
        i++;
        // Booleans are stored as 1 or 0.
        statement.bindLong(i, model.followed ? 1L : 0L);
        i++;
        statement.bindLong(i, model.isFollowingMe ? 1L : 0L);
        i++;
        statement.bindStringOrNull(i, model.role);
        i++;
        statement.bindStringOrNull(i, model.sessionToken);
        i++;
        // Without an attached Community the foreign key is NULL, even if the communityId string is
        // set.
        if (model.community != null) {
            statement.bindStringOrNull(i, model.community.id);
        } else {
            statement.bindNull(i);
        }
        i++;
        statement.bindStringOrNull(i, model.mobilePhoneNumber);
        i++;
        statement.bindStringOrNull(i, model.bio);
        i++;
        statement.bindStringOrNull(i, model.gallery != null ? galleryConverter.getDBValue(model.gallery) : null);
    }

    /**
     * Binds the 20 SET values at indices 1 to 20 in the same order as the insert, then the id
     * again for the WHERE clause.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, Person model) {
        int i = 1;
        statement.bindStringOrNull(i, model.id);
        i++;
        statement.bindStringOrNull(i, model.userId);
        i++;
        statement.bindStringOrNull(i, model.avatar);
        i++;
        statement.bindStringOrNull(i, model.communityId);
        i++;
        statement.bindNumberOrNull(i, model.createdAt != null ? dateConverter.getDBValue(model.createdAt) : null);
        i++;
        statement.bindLong(i, model.followerCount);
        i++;
        statement.bindLong(i, model.followingsCount);
        i++;
        statement.bindLong(i, model.level);
        i++;
        statement.bindStringOrNull(i, model.nickname);
        i++;
        statement.bindLong(i, model.onlineTimeLast24Hours);
        i++;
        statement.bindLong(i, model.onlineTimeLast7Days);
        i++;
        statement.bindLong(i, model.reputation);
        i++;
        statement.bindLong(i, model.followed ? 1L : 0L);
        i++;
        statement.bindLong(i, model.isFollowingMe ? 1L : 0L);
        i++;
        statement.bindStringOrNull(i, model.role);
        i++;
        statement.bindStringOrNull(i, model.sessionToken);
        i++;
        if (model.community != null) {
            statement.bindStringOrNull(i, model.community.id);
        } else {
            statement.bindNull(i);
        }
        i++;
        statement.bindStringOrNull(i, model.mobilePhoneNumber);
        i++;
        statement.bindStringOrNull(i, model.bio);
        i++;
        statement.bindStringOrNull(i, model.gallery != null ? galleryConverter.getDBValue(model.gallery) : null);
        // i is 20 after the gallery bind, so the pre-increment puts the id at index 21, the WHERE
        // `id`=? placeholder.
        statement.bindStringOrNull(++i, model.id);
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, Person model) {
        statement.bindStringOrNull(1, model.id);
    }

    @Override
    public final String getCompiledStatementQuery() {
        // OR REPLACE makes an insert with an existing id overwrite that row instead of failing on
        // the primary key.
        return "INSERT OR REPLACE INTO `Member`(`id`,`userId`,`avatarUrl`,`communityId`,`createdAt`,`followersCount`,`followingsCount`,`level`,`nickName`,`onlineTimeLast24Hours`,`onlineTimeLast7Days`,`reputation`,`isFollowing`,`isFollowingMe`,`role`,`sessionToken`,`community_id`,`mobilePhoneNumber`,`bio`,`gallery`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE OR REPLACE `Member` SET `id`=?,`userId`=?,`avatarUrl`=?,`communityId`=?,`createdAt`=?,`followersCount`=?,`followingsCount`=?,`level`=?,`nickName`=?,`onlineTimeLast24Hours`=?,`onlineTimeLast7Days`=?,`reputation`=?,`isFollowing`=?,`isFollowingMe`=?,`role`=?,`sessionToken`=?,`community_id`=?,`mobilePhoneNumber`=?,`bio`=?,`gallery`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `Member` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table name is resolved at runtime from the Community model through
        // FlowManager.
        return "CREATE TABLE IF NOT EXISTS `Member`(`id` TEXT, `userId` TEXT, `avatarUrl` TEXT, `communityId` TEXT, `createdAt` TEXT, `followersCount` INTEGER, `followingsCount` INTEGER, `level` INTEGER, `nickName` TEXT, `onlineTimeLast24Hours` INTEGER, `onlineTimeLast7Days` INTEGER, `reputation` INTEGER, `isFollowing` INTEGER, `isFollowingMe` INTEGER, `role` TEXT, `sessionToken` TEXT, `community_id` TEXT, `mobilePhoneNumber` TEXT, `bio` TEXT, `gallery` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`community_id`) REFERENCES " + FlowManager.getTableName(Community.class) + "(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    /**
     * Columns are looked up by name, so a cursor over a partial projection leaves absent columns
     * at their defaults.
     */
    public final void loadFromCursor(FlowCursor cursor, Person model) {
        model.id = cursor.getStringOrDefault("id");
        model.userId = cursor.getStringOrDefault("userId");
        model.avatar = cursor.getStringOrDefault("avatarUrl");
        model.communityId = cursor.getStringOrDefault("communityId");
        int index = cursor.getColumnIndex("createdAt");
        // A missing or NULL column passes null to the converter, so the converter decides the
        // resulting Date.
        if (index != -1 && !cursor.isNull(index)) {
            model.createdAt = dateConverter.getModelValue(cursor.getLong(index));
        } else {
            model.createdAt = dateConverter.getModelValue(null);
        }
        model.followerCount = cursor.getIntOrDefault("followersCount");
        model.followingsCount = cursor.getIntOrDefault("followingsCount");
        model.level = cursor.getIntOrDefault("level");
        model.nickname = cursor.getStringOrDefault("nickName");
        model.onlineTimeLast24Hours = cursor.getIntOrDefault("onlineTimeLast24Hours");
        model.onlineTimeLast7Days = cursor.getIntOrDefault("onlineTimeLast7Days");
        model.reputation = cursor.getIntOrDefault("reputation");
        index = cursor.getColumnIndex("isFollowing");
        // Missing or NULL boolean columns load as false.
        if (index != -1 && !cursor.isNull(index)) {
            model.followed = cursor.getBoolean(index);
        } else {
            model.followed = false;
        }
        index = cursor.getColumnIndex("isFollowingMe");
        if (index != -1 && !cursor.isNull(index)) {
            model.isFollowingMe = cursor.getBoolean(index);
        } else {
            model.isFollowingMe = false;
        }
        model.role = cursor.getStringOrDefault("role");
        model.sessionToken = cursor.getStringOrDefault("sessionToken");
        index = cursor.getColumnIndex("community_id");
        if (index != -1 && !cursor.isNull(index)) {
            // Each row with a community id triggers one extra query on the Community table;
            // querySingle yields null when no Community row has that id.
            model.community = (Community) SQLite.select().from(Community.class).where().and(CommunityAdapter.idColumn.eq(cursor.getString(index))).querySingle();
        } else {
            model.community = null;
        }
        model.mobilePhoneNumber = cursor.getStringOrDefault("mobilePhoneNumber");
        model.bio = cursor.getStringOrDefault("bio");
        index = cursor.getColumnIndex("gallery");
        // As with createdAt, a missing or NULL gallery is handed to the converter as null.
        if (index != -1 && !cursor.isNull(index)) {
            model.gallery = galleryConverter.getModelValue(cursor.getString(index));
        } else {
            model.gallery = galleryConverter.getModelValue(null);
        }
    }

    public final boolean exists(Person model, DatabaseWrapper wrapper) {
        // Counts rows whose id equals the model's id; true when at least one row matches.
        return SQLite.selectCountOf().from(Person.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * The condition uses only the id, so two models with equal ids count as the same row.
     */
    public final OperatorGroup getPrimaryConditionClause(Person model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(idColumn.eq(model.id));
        return clause;
    }

}
