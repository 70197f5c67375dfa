/*
 * Maps OrdersItem objects to the ORDERS_ITEM table for greenDAO's AbstractDao. The seven columns
 * keep one order everywhere: the Property ordinals 0–6, the CREATE TABLE column list, the cursor
 * positions offset + 0 to offset + 6, and the bind indexes 1–7. Adding or moving a field therefore
 * means changing all four together. The key is the caller-supplied text ID rather than SQLite's
 * row id, so no key is taken from an insert.
 */
package com.teltalia.customer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "ORDERS_ITEM".
*/
public class OrdersItemDao extends AbstractDao<OrdersItem, String> {

    public static final String TABLENAME = "ORDERS_ITEM";

    /**
     * Properties of entity OrdersItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag; the last argument is the SQL
         * column name used in queries.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Date = new Property(2, String.class, "date", false, "DATE");
        public final static Property Price = new Property(3, String.class, "price", false, "PRICE");
        public final static Property State = new Property(4, int.class, "state", false, "STATE");
        public final static Property Text = new Property(5, String.class, "text", false, "TEXT");
        public final static Property HasQuan = new Property(6, boolean.class, "hasQuan", false, "HAS_QUAN");
    }


    public OrdersItemDao(DaoConfig config) {
        super(config);
    }
    
    public OrdersItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID, STATE and HAS_QUAN are NOT NULL; the other four columns take NULL for absent values.
        db.execSQL("CREATE TABLE " + constraint + "'ORDERS_ITEM' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT ," + // 1: title
                "'DATE' TEXT ," + // 2: date
                "'PRICE' TEXT ," + // 3: price
                "'STATE' INTEGER NOT NULL ," + // 4: state
                "'TEXT' TEXT ," + // 5: text
                "'HAS_QUAN' INTEGER NOT NULL);"); // 6: hasQuan
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ORDERS_ITEM'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, OrdersItem entity) {
        stmt.clearBindings();
        // The id is bound without a null check, so it must be set before the entity is written,
        // because SQLiteStatement.bindString does not accept null.
        stmt.bindString(1, entity.getId());
 
        // Each nullable string is bound only when present; a skipped index stays NULL because of
        // clearBindings above.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(4, price);
        }
        // state is a primitive int, so it is always bound, and bindLong widens it.
        stmt.bindLong(5, entity.getState());
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }
        // hasQuan becomes 1 or 0 because SQLite has no boolean type; for example, true binds 1.
        stmt.bindLong(7, entity.getHasQuan() ? 1l: 0l);
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OrdersItem readEntity(Cursor cursor, int offset) {
        // Nullable text columns are guarded with isNull so that absent values come back as null.
        // HAS_QUAN is read as getShort(offset + 6) != 0, so a stored 1 gives true and 0 gives
        // false.
        OrdersItem entity = new OrdersItem( //
            cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // price
            cursor.getInt(offset + 4), // state
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // text
            cursor.getShort(offset + 6) != 0 // hasQuan
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrdersItem entity, int offset) {
        // Refills an existing instance from the same cursor positions as the constructor path
        // above, so both readers must change together.
        entity.setId(cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.getInt(offset + 4));
        entity.setText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHasQuan(cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(OrdersItem entity, long rowId) {
        // rowId is ignored because the key is the text ID the entity already carries; that ID is
        // returned unchanged as the key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(OrdersItem entity) {
        // A null entity gives a null key rather than an exception.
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
