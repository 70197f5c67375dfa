/*
 * Maps MyCar objects to the MY_CAR table through greenDAO's AbstractDao, with '_id' as a Long key.
 * bindValues writes the six fields to 1-based statement parameters, skipping nulls, and readKey
 * and the readEntity overloads read them back 0-based from a cursor offset. updateKeyAfterInsert
 * copies the row id that SQLite assigns into the object. The Properties ordinals, the CREATE TABLE
 * column list, the bind indices and the MyCar constructor all keep one column order.
 */
package com.teltalia.customer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "MY_CAR".
*/
public class MyCarDao extends AbstractDao<MyCar, Long> {

    public static final String TABLENAME = "MY_CAR";

    /**
     * Properties of entity MyCar.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id is flagged as primary key; CARID is an ordinary text column with no uniqueness
         * rule in the schema.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Carid = new Property(1, String.class, "carid", false, "CARID");
        public final static Property Carname = new Property(2, String.class, "carname", false, "CARNAME");
        public final static Property Pai = new Property(3, String.class, "pai", false, "PAI");
        public final static Property Fadongji = new Property(4, String.class, "fadongji", false, "FADONGJI");
        public final static Property Chejia = new Property(5, String.class, "chejia", false, "CHEJIA");
    }


    public MyCarDao(DaoConfig config) {
        super(config);
    }
    
    public MyCarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // '_id' INTEGER PRIMARY KEY is the SQLite row id, so a car inserted without an id receives
        // the next one.
        db.execSQL("CREATE TABLE " + constraint + "'MY_CAR' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CARID' TEXT ," + // 1: carid
                "'CARNAME' TEXT ," + // 2: carname
                "'PAI' TEXT ," + // 3: pai
                "'FADONGJI' TEXT ," + // 4: fadongji
                "'CHEJIA' TEXT);"); // 5: chejia
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MY_CAR'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, MyCar entity) {
        // Clears the previous bindings so that each null field is written as NULL; a car with only
        // carname set binds index 3 alone.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String carid = entity.getCarid();
        if (carid != null) {
            stmt.bindString(2, carid);
        }
 
        String carname = entity.getCarname();
        if (carname != null) {
            stmt.bindString(3, carname);
        }
 
        String pai = entity.getPai();
        if (pai != null) {
            stmt.bindString(4, pai);
        }
 
        String fadongji = entity.getFadongji();
        if (fadongji != null) {
            stmt.bindString(5, fadongji);
        }
 
        String chejia = entity.getChejia();
        if (chejia != null) {
            stmt.bindString(6, chejia);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when '_id' is NULL at this offset, rather than the 0 from getLong.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MyCar readEntity(Cursor cursor, int offset) {
        // Columns offset+0 to offset+5 feed the constructor in order; with offset 2, PAI is read
        // from column 5.
        MyCar entity = new MyCar( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // carid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // carname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pai
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fadongji
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // chejia
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MyCar entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCarid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCarname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPai(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFadongji(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChejia(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(MyCar entity, long rowId) {
        // Sets the new row id on the object and returns it, so for a car inserted with a null id,
        // getKey returns that id afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MyCar entity) {
        // Returns null for a null entity, or for one whose id has not yet been set or assigned.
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
