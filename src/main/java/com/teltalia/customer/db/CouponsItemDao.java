/*
 * Maps CouponsItem objects to the COUPONS_ITEM table for greenDAO's AbstractDao, with Void as the
 * key type because the table declares no key column. Inserting and reading work through bindValues
 * and readEntity as for the other tables, while every key method returns null, so rows can never
 * be told apart by key.
 */
package com.teltalia.customer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "COUPONS_ITEM". Rows have no key.
*/
public class CouponsItemDao extends AbstractDao<CouponsItem, Void> {

    public static final String TABLENAME = "COUPONS_ITEM";

    /**
     * Properties of entity CouponsItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * None of these properties is marked as primary key; positions 0 to 2 are the cursor
         * offsets and, plus one, the bind indexes.
         */
        public final static Property Img = new Property(0, String.class, "img", false, "IMG");
        public final static Property Link = new Property(1, String.class, "link", false, "LINK");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
    }


    public CouponsItemDao(DaoConfig config) {
        super(config);
    }
    
    public CouponsItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No key, unique or NOT NULL constraint, so duplicate rows and all-NULL rows are accepted.
        db.execSQL("CREATE TABLE " + constraint + "'COUPONS_ITEM' (" + //
                "'IMG' TEXT ," + // 0: img
                "'LINK' TEXT ," + // 1: link
                "'TITLE' TEXT);"); // 2: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false and the table absent, execSQL throws SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COUPONS_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, CouponsItem entity) {
        // Clearing first keeps a reused statement from carrying the previous coupon's values into
        // columns left NULL here.
        stmt.clearBindings();
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(1, img);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(2, link);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Always null whatever the cursor holds, since there is no key column to read.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public CouponsItem readEntity(Cursor cursor, int offset) {
        // All three columns may be NULL and then come back as null fields.
        CouponsItem entity = new CouponsItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // img
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // link
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // title
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CouponsItem entity, int offset) {
        // Overwrites all three fields in place, nulls included.
        entity.setImg(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLink(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(CouponsItem entity, long rowId) {
        // Unused: the entity has no key.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(CouponsItem entity) {
        // Null for every entity, including a null one.
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
