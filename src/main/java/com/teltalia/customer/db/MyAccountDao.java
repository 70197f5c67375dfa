/*
 * Maps MyAccount objects to the MY_ACCOUNT table through greenDAO's AbstractDao, keyed by the Long
 * '_id' column. Writes go through bindValues, which binds each non-null field at its 1-based
 * index. Reads go through readKey and the two readEntity overloads, which take columns 0-based
 * from a cursor offset. Because '_id' is an INTEGER PRIMARY KEY, an object inserted without an id
 * gets one from SQLite, and updateKeyAfterInsert copies it back so that getKey returns it.
 */
package com.teltalia.customer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MY_ACCOUNT".
*/
public class MyAccountDao extends AbstractDao<MyAccount, Long> {

    public static final String TABLENAME = "MY_ACCOUNT";

    /**
     * Properties of entity MyAccount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id has the primary-key flag set to true; the other six are plain columns. Ordinals
         * run from 0 to 6 in the same order as the CREATE TABLE list.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Image = new Property(1, String.class, "image", false, "IMAGE");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Desciption = new Property(3, String.class, "desciption", false, "DESCIPTION");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Messages = new Property(5, String.class, "messages", false, "MESSAGES");
        public final static Property Balance = new Property(6, String.class, "balance", false, "BALANCE");
    }


    public MyAccountDao(DaoConfig config) {
        super(config);
    }
    
    public MyAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY is the SQLite row id; messages and balance are TEXT, so any
        // numeric meaning is left to the code that reads them.
        db.execSQL("CREATE TABLE " + constraint + "'MY_ACCOUNT' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IMAGE' TEXT ," + // 1: image
                "'NICKNAME' TEXT ," + // 2: nickname
                "'DESCIPTION' TEXT ," + // 3: desciption
                "'PHONE' TEXT ," + // 4: phone
                "'MESSAGES' TEXT ," + // 5: messages
                "'BALANCE' TEXT);"); // 6: balance
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_ACCOUNT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyAccount entity) {
        // Clears previous values so that each null field below is stored as NULL; e.g. an account
        // with only a phone binds index 5 and leaves indices 1 to 4, 6 and 7 NULL, so SQLite
        // assigns the id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(2, image);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String desciption = entity.getDesciption();
        if (desciption != null) {
            stmt.bindString(4, desciption);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String messages = entity.getMessages();
        if (messages != null) {
            stmt.bindString(6, messages);
        }
 
        String balance = entity.getBalance();
        if (balance != null) {
            stmt.bindString(7, balance);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from offset+0, returning null for NULL instead of the 0 that getLong would
        // give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyAccount readEntity(Cursor cursor, int offset) {
        // Reads the seven columns at offset+0 to offset+6 in constructor order; with offset 0,
        // PHONE comes from column 4 and BALANCE from column 6.
        MyAccount entity = new MyAccount( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // desciption
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // messages
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // balance
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyAccount entity, int offset) {
        // Refills an existing object in place from the same columns, overwriting fields with null
        // where the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImage(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesciption(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMessages(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setBalance(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyAccount entity, long rowId) {
        // Called with the row id of the new row; storing it on the object keeps entity and table
        // in step, e.g. rowId 12 sets id to 12 and is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyAccount entity) {
        // A null entity gives a null key; an entity that has not yet been inserted also gives
        // null, since its id is still null.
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
