/*
 * Maps Comments objects to the COMMENTS table for greenDAO's AbstractDao, keyed by the entity's
 * own text ID rather than a generated number. Writing goes through bindValues, reading through
 * readKey and the two readEntity methods, and all of them address columns by the positions
 * declared in Properties and createTable, so those positions must stay aligned.
 */
package com.teltalia.customer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "COMMENTS".
*/
public class CommentsDao extends AbstractDao<Comments, String> {

    public static final String TABLENAME = "COMMENTS";

    /**
     * Properties of entity Comments.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Position 0 is the key column ID; positions 0 to 7 serve as cursor offsets and, plus one,
         * as bind indexes.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property Score = new Property(2, String.class, "score", false, "SCORE");
        public final static Property Text = new Property(3, String.class, "text", false, "TEXT");
        public final static Property User = new Property(4, String.class, "user", false, "USER");
        public final static Property User_image = new Property(5, String.class, "user_image", false, "USER_IMAGE");
        public final static Property User_loginid = new Property(6, String.class, "user_loginid", false, "USER_LOGINID");
        public final static Property User_name = new Property(7, String.class, "user_name", false, "USER_NAME");
    }


    public CommentsDao(DaoConfig config) {
        super(config);
    }
    
    public CommentsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so a second row with an existing id violates the key,
        // and this text key is separate from SQLite's hidden row id.
        db.execSQL("CREATE TABLE " + constraint + "'COMMENTS' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'DATE' TEXT ," + // 1: date
                "'SCORE' TEXT ," + // 2: score
                "'TEXT' TEXT ," + // 3: text
                "'USER' TEXT ," + // 4: user
                "'USER_IMAGE' TEXT ," + // 5: user_image
                "'USER_LOGINID' TEXT ," + // 6: user_loginid
                "'USER_NAME' TEXT);"); // 7: user_name
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false and no such table, execSQL throws SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COMMENTS'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Comments entity) {
        // Clearing first makes any null field below bind NULL rather than the value from the
        // previous entity written with this statement.
        stmt.clearBindings();
        // Bound without a null check: the id must be set before saving, since bindString rejects a
        // null value and the column is NOT NULL.
        stmt.bindString(1, entity.getId());
 
        // Optional columns are bound only when present; a parameter left unbound is NULL.
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(3, score);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
 
        String user = entity.getUser();
        if (user != null) {
            stmt.bindString(5, user);
        }
 
        String user_image = entity.getUser_image();
        if (user_image != null) {
            stmt.bindString(6, user_image);
        }
 
        String user_loginid = entity.getUser_loginid();
        if (user_loginid != null) {
            stmt.bindString(7, user_loginid);
        }
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(8, user_name);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // No null check, because the NOT NULL key column always holds a value.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Comments readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's positional order, offset+0 through offset+7; with
        // offset 3, for example, the user name comes from cursor column 10.
        Comments entity = new Comments( //
            cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // score
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // text
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // user
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // user_image
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // user_loginid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // user_name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Comments entity, int offset) {
        // Refills an existing entity in place, setting absent columns to null so no old value is
        // left behind.
        entity.setId(cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setScore(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUser(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUser_image(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUser_loginid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUser_name(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Comments entity, long rowId) {
        // Ignores rowId: the key is the text id the caller set, so that id is returned unchanged
        // as the key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Comments entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Reports true, allowing update calls, which locate the row by the id from getKey.
        return true;
    }
    
}
