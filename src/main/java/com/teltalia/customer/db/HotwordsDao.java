/*
 * Maps Hotwords objects to the two-column HOTWORDS table through greenDAO's AbstractDao, binding
 * id and hotwords for writes and reading them back by cursor offset. The ID column is a plain
 * INTEGER rather than a primary key, so the DAO treats rows as keyless. readKey, getKey and
 * updateKeyAfterInsert all return null, and the database row id is never copied into the entity.
 */
package com.teltalia.customer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOTWORDS". Rows have no key.
*/
public class HotwordsDao extends AbstractDao<Hotwords, Void> {

    public static final String TABLENAME = "HOTWORDS";

    /**
     * Properties of entity Hotwords.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Marked as not a primary key, matching the plain 'ID' INTEGER column; nothing in the
         * schema stops two rows from sharing an id.
         */
        public final static Property Id = new Property(0, Integer.class, "id", false, "ID");
        public final static Property Hotwords = new Property(1, String.class, "hotwords", false, "HOTWORDS");
    }


    public HotwordsDao(DaoConfig config) {
        super(config);
    }
    
    public HotwordsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HOTWORDS' (" + //
                "'ID' INTEGER ," + // 0: id
                "'HOTWORDS' TEXT);"); // 1: hotwords
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOTWORDS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Hotwords entity) {
        // Clears earlier bindings so that a null id or hotwords value is stored as NULL instead of
        // a value left over from a previous bind.
        stmt.clearBindings();
 
        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String hotwords = entity.getHotwords();
        if (hotwords != null) {
            stmt.bindString(2, hotwords);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public Hotwords readEntity(Cursor cursor, int offset) {
        // Index 0 is ID and 1 is HOTWORDS, shifted by where this table's columns begin in the
        // cursor; a NULL id comes back as null, not the 0 that getInt returns.
        Hotwords entity = new Hotwords( //
            cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // hotwords
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Hotwords entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getInt(offset + 0));
        entity.setHotwords(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(Hotwords entity, long rowId) {
        // Unused: the entity has no key.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(Hotwords entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
