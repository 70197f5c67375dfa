/*
 * Maps Messages objects to the MESSAGES table through greenDAO's AbstractDao, keyed by the text
 * column ID. The key is TEXT PRIMARY KEY NOT NULL rather than an INTEGER PRIMARY KEY, so SQLite
 * never supplies it. Instead, the caller sets id before insert, bindValues binds it
 * unconditionally, and updateKeyAfterInsert ignores the row id and hands back the entity's own id.
 * The other six columns are optional and are stored as NULL when their fields are null.
 */
package com.teltalia.customer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MESSAGES".
*/
public class MessagesDao extends AbstractDao<Messages, String> {

    public static final String TABLENAME = "MESSAGES";

    /**
     * Properties of entity Messages.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The only property marked as primary key (true); its ordinal 0 matches bind index 1 and
         * cursor offset 0.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
        public final static Property From_image = new Property(2, String.class, "from_image", false, "FROM_IMAGE");
        public final static Property From_name = new Property(3, String.class, "from_name", false, "FROM_NAME");
        public final static Property From_loginid = new Property(4, String.class, "from_loginid", false, "FROM_LOGINID");
        public final static Property Link = new Property(5, String.class, "link", false, "LINK");
        public final static Property Text = new Property(6, String.class, "text", false, "TEXT");
    }


    public MessagesDao(DaoConfig config) {
        super(config);
    }
    
    public MessagesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL on ID makes SQLite reject a row without an id, so every stored message has a
        // key to find it by.
        db.execSQL("CREATE TABLE " + constraint + "'MESSAGES' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'DATE' TEXT ," + // 1: date
                "'FROM_IMAGE' TEXT ," + // 2: from_image
                "'FROM_NAME' TEXT ," + // 3: from_name
                "'FROM_LOGINID' TEXT ," + // 4: from_loginid
                "'LINK' TEXT ," + // 5: link
                "'TEXT' TEXT);"); // 6: text
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MESSAGES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Messages entity) {
        stmt.clearBindings();
        // Bound with no null check, unlike the fields below, because the key column is NOT NULL;
        // the id must be set before insert, since a null id cannot be written.
        stmt.bindString(1, entity.getId());
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
 
        String from_image = entity.getFrom_image();
        if (from_image != null) {
            stmt.bindString(3, from_image);
        }
 
        String from_name = entity.getFrom_name();
        if (from_name != null) {
            stmt.bindString(4, from_name);
        }
 
        String from_loginid = entity.getFrom_loginid();
        if (from_loginid != null) {
            stmt.bindString(5, from_loginid);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(6, link);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(7, text);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Read without an isNull check because the NOT NULL key column always holds a value in
        // rows of this table.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Messages readEntity(Cursor cursor, int offset) {
        // The id comes first and is read directly; the six optional columns follow at offset+1 to
        // offset+6, e.g. LINK at offset+5, each turning SQL NULL into null.
        Messages entity = new Messages( //
            cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // date
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // from_image
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // from_name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // from_loginid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // link
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // text
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Messages entity, int offset) {
        entity.setId(cursor.getString(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFrom_image(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFrom_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFrom_loginid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Messages entity, long rowId) {
        // rowId is ignored because a TEXT primary key is not the SQLite row id; the entity's own
        // id is the key, e.g. an id of "m1" is returned as "m1" whatever row id the insert
        // produced.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Messages entity) {
        // Returns null for a null entity instead of throwing; otherwise returns the stored id,
        // even if it is still null.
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
