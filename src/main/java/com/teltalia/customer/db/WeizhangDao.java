/*
 * Maps Weizhang objects to the eight-column WEIZHANG table for greenDAO's AbstractDao. The key
 * column _id is an INTEGER PRIMARY KEY and so doubles as SQLite's row id. An entity inserted with
 * a null id gets one from SQLite, updateKeyAfterInsert stores it in the entity, and getKey returns
 * it from then on. Field positions agree across the Property ordinals, the CREATE TABLE list and
 * the cursor offsets, and each bind index is the ordinal plus one.
 */
package com.teltalia.customer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "WEIZHANG".
*/
public class WeizhangDao extends AbstractDao<Weizhang, Long> {

    public static final String TABLENAME = "WEIZHANG";

    /**
     * Properties of entity Weizhang.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Maps the id to the column _id, which createTable declares as INTEGER PRIMARY KEY.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Province_name = new Property(1, String.class, "province_name", false, "PROVINCE_NAME");
        public final static Property Province_id = new Property(2, String.class, "province_id", false, "PROVINCE_ID");
        public final static Property City_id = new Property(3, String.class, "city_id", false, "CITY_ID");
        public final static Property City_name = new Property(4, String.class, "city_name", false, "CITY_NAME");
        public final static Property City_abbr = new Property(5, String.class, "city_abbr", false, "CITY_ABBR");
        public final static Property City_chejia = new Property(6, int.class, "city_chejia", false, "CITY_CHEJIA");
        public final static Property City_fadongji = new Property(7, int.class, "city_fadongji", false, "CITY_FADONGJI");
    }


    public WeizhangDao(DaoConfig config) {
        super(config);
    }
    
    public WeizhangDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the two int columns are NOT NULL; the text columns accept NULL, and SQLite fills
        // _id when it is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "'WEIZHANG' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'PROVINCE_NAME' TEXT ," + // 1: province_name
                "'PROVINCE_ID' TEXT ," + // 2: province_id
                "'CITY_ID' TEXT ," + // 3: city_id
                "'CITY_NAME' TEXT ," + // 4: city_name
                "'CITY_ABBR' TEXT ," + // 5: city_abbr
                "'CITY_CHEJIA' INTEGER NOT NULL ," + // 6: city_chejia
                "'CITY_FADONGJI' INTEGER NOT NULL);"); // 7: city_fadongji
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'WEIZHANG'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Weizhang entity) {
        // Clears the previous entity's values, so that skipped nullable fields go in as NULL
        // instead of repeating old data.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Binding the id only when present lets SQLite choose a new row id for a null id. A set id
        // such as 42 is stored as given, and a plain insert of a second row with 42 conflicts on
        // the primary key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String province_name = entity.getProvince_name();
        if (province_name != null) {
            stmt.bindString(2, province_name);
        }
 
        String province_id = entity.getProvince_id();
        if (province_id != null) {
            stmt.bindString(3, province_id);
        }
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(4, city_id);
        }
 
        String city_name = entity.getCity_name();
        if (city_name != null) {
            stmt.bindString(5, city_name);
        }
 
        String city_abbr = entity.getCity_abbr();
        if (city_abbr != null) {
            stmt.bindString(6, city_abbr);
        }
        // Both int fields are always bound, so a value that was never set is stored as 0.
        stmt.bindLong(7, entity.getCity_chejia());
        stmt.bindLong(8, entity.getCity_fadongji());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Unlike the text-keyed DAOs, this key read is guarded with isNull, matching a Long key
        // that may be absent.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Weizhang readEntity(Cursor cursor, int offset) {
        // Reads positions offset + 0 to offset + 7 into the constructor in field order. The two
        // int columns use getInt directly because their NOT NULL constraint rules out a null case.
        Weizhang entity = new Weizhang( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // province_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // province_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // city_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // city_name
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // city_abbr
            cursor.getInt(offset + 6), // city_chejia
            cursor.getInt(offset + 7) // city_fadongji
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Weizhang entity, int offset) {
        // Refreshes an existing instance field by field, with the same positions and null handling
        // as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProvince_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProvince_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCity_id(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity_name(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCity_abbr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCity_chejia(cursor.getInt(offset + 6));
        entity.setCity_fadongji(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Weizhang entity, long rowId) {
        // Example: inserting an entity with a null id into a table whose largest row id is 9
        // usually yields rowId 10. setId(10) then makes the entity and the table agree, and 10 is
        // returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Weizhang entity) {
        // A null entity gives a null key; a non-null entity also gives null until its id is set or
        // assigned by an insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
