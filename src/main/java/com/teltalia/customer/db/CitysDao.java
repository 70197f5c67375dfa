/*
 * Maps Citys objects to the CITYS table for greenDAO's AbstractDao, with a generated numeric key
 * and two optional text columns. The position in Properties, the column order in createTable, the
 * bind index minus one and the cursor offset all name the same column, so a new column must be
 * added in all four places.
 */
package com.teltalia.customer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "CITYS".
*/
public class CitysDao extends AbstractDao<Citys, Long> {

    public static final String TABLENAME = "CITYS";

    /**
     * Properties of entity Citys.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Positions 0, 1 and 2 are the cursor offsets used in readEntity; bindValues uses them
         * plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property City_name = new Property(1, String.class, "city_name", false, "CITY_NAME");
        public final static Property City_code = new Property(2, String.class, "city_code", false, "CITY_CODE");
    }


    public CitysDao(DaoConfig config) {
        super(config);
    }
    
    public CitysDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id INTEGER PRIMARY KEY' makes the key SQLite's row id, generated when an insert leaves
        // it NULL; the name and code columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "'CITYS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CITY_NAME' TEXT ," + // 1: city_name
                "'CITY_CODE' TEXT);"); // 2: city_code
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CITYS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Citys entity) {
        // Clearing is needed because a reused statement keeps earlier bindings; a null name or
        // code must end up as NULL, not the previous city's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String city_name = entity.getCity_name();
        if (city_name != null) {
            stmt.bindString(2, city_name);
        }
 
        String city_code = entity.getCity_code();
        if (city_code != null) {
            stmt.bindString(3, city_code);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Citys readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row starting at offset, so the same method serves cursors
        // whose entity columns do not begin at index 0.
        Citys entity = new Citys( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // city_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // city_code
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Citys entity, int offset) {
        // Overwrites every field of an existing entity, nulls included, so stale values never
        // survive a reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCity_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity_code(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Citys entity, long rowId) {
        // Writes the insert's row id back into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Citys entity) {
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
