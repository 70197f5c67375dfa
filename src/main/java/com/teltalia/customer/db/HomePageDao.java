/*
 * Maps HomePage objects to rows of the keyless HOME_PAGE table through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues copies an entity's six fields into a
 * prepared statement for writing, and the two readEntity methods copy a cursor row into a new or
 * an existing object. One column order ties these together: the Properties ordinals, the CREATE
 * TABLE list, the 1-based bind indices and the 0-based cursor offsets must all name the columns in
 * the same sequence. readKey, getKey and updateKeyAfterInsert all return null, so no row can be
 * picked out by a key.
 */
package com.teltalia.customer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "HOME_PAGE". Rows have no key.
*/
public class HomePageDao extends AbstractDao<HomePage, Void> {

    /**
     * Table name used by the SQL strings below; it must stay equal to the quoted name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "HOME_PAGE";

    /**
     * Properties of entity HomePage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property holds its ordinal, Java type, field name, primary-key flag and column
         * name; every flag here is false, so the table has no key column. The ordinal equals the
         * cursor offset used in readEntity and is one less than the bind index used in bindValues,
         * e.g. Link is ordinal 3, bind index 4.
         */
        public final static Property Homepage_type = new Property(0, String.class, "homepage_type", false, "HOMEPAGE_TYPE");
        public final static Property Img = new Property(1, String.class, "img", false, "IMG");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Link = new Property(3, String.class, "link", false, "LINK");
        public final static Property Badge = new Property(4, String.class, "badge", false, "BADGE");
        public final static Property ResID = new Property(5, Integer.class, "resID", false, "RES_ID");
    }


    public HomePageDao(DaoConfig config) {
        super(config);
    }
    
    public HomePageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the keywords apart, giving "CREATE TABLE IF NOT EXISTS
        // 'HOME_PAGE' (", so an existing table is kept instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'HOME_PAGE' (" + //
                "'HOMEPAGE_TYPE' TEXT ," + // 0: homepage_type
                "'IMG' TEXT ," + // 1: img
                "'TITLE' TEXT ," + // 2: title
                "'LINK' TEXT ," + // 3: link
                "'BADGE' TEXT ," + // 4: badge
                "'RES_ID' INTEGER);"); // 5: resID
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HOME_PAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HomePage entity) {
        // Resets every parameter to NULL first, so a field skipped below because it is null is
        // stored as NULL rather than keeping a value bound earlier on the same statement.
        stmt.clearBindings();
 
        String homepage_type = entity.getHomepage_type();
        if (homepage_type != null) {
            stmt.bindString(1, homepage_type);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(2, img);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(4, link);
        }
 
        String badge = entity.getBadge();
        if (badge != null) {
            stmt.bindString(5, badge);
        }
 
        Integer resID = entity.getResID();
        if (resID != null) {
            // The Integer is unboxed and widened to long for binding; readEntity reads it back
            // with getInt.
            stmt.bindLong(6, resID);
        }
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public HomePage readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are read from 0 to 5 in constructor order; with offset 3,
        // where this table's columns follow three others in the cursor, TITLE comes from column 5.
        // A SQL NULL becomes a Java null rather than the 0 that getInt would give.
        HomePage entity = new HomePage( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // homepage_type
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // img
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // link
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // badge
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5) // resID
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HomePage entity, int offset) {
        // Refills an existing object from the same columns as the constructor path above,
        // overwriting every field, including setting fields to null where the row holds NULL.
        entity.setHomepage_type(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setImg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLink(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBadge(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setResID(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(HomePage entity, long rowId) {
        // Unused: the entity has no key.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(HomePage entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
