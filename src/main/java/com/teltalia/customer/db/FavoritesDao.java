/*
 * Maps Favorites objects to rows of the FAVORITES table and back, through seventeen columns keyed
 * by a text ID. Properties fixes each column's index, and that index sets the column order in
 * createTable and the cursor offset in both readEntity methods. The same index plus one gives the
 * parameter slot in bindValues, so all four must change together. Columns marked NOT NULL are
 * bound without a null check, while the others are left unbound, and so stored as NULL, when their
 * getter returns null. After an insert the key is the ID the entity already holds, not the SQLite
 * row id.
 */
package com.teltalia.customer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "FAVORITES".
*/
public class FavoritesDao extends AbstractDao<Favorites, String> {

    public static final String TABLENAME = "FAVORITES";

    /**
     * Properties of entity Favorites.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks index 0 as the primary key, and it is typed String, which is why the
         * DAO's key type is String.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Location = new Property(2, String.class, "location", false, "LOCATION");
        public final static Property Score = new Property(3, String.class, "score", false, "SCORE");
        public final static Property Cmtcnt = new Property(4, String.class, "cmtcnt", false, "CMTCNT");
        public final static Property Img = new Property(5, String.class, "img", false, "IMG");
        public final static Property Desc = new Property(6, String.class, "desc", false, "DESC");
        public final static Property Distance = new Property(7, String.class, "distance", false, "DISTANCE");
        /**
         * The only non-text column, stored as INTEGER 1 or 0 and turned back into a boolean on
         * read.
         */
        public final static Property Has_promotion = new Property(8, boolean.class, "has_promotion", false, "HAS_PROMOTION");
        public final static Property Order = new Property(9, String.class, "order", false, "ORDER");
        public final static Property Link = new Property(10, String.class, "link", false, "LINK");
        public final static Property Price = new Property(11, String.class, "price", false, "PRICE");

        public final static Property Extra1 = new Property(12, String.class, "extra1", false, "EXTRA1");
        public final static Property Extra2 = new Property(13, String.class, "extra2", false, "EXTRA2");
        public final static Property Extra3 = new Property(14, String.class, "extra3", false, "EXTRA3");

        public final static Property Extra4 = new Property(15, String.class, "extra4", false, "EXTRA4");
        public final static Property Extra5 = new Property(16, String.class, "extra5", false, "EXTRA5");
    }


    /**
     * Constructor without a session, for use outside DaoSession; DaoSession always uses the
     * two-argument form.
     */
    public FavoritesDao(DaoConfig config) {
        super(config);
    }
    
    public FavoritesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The table name and every column name are wrapped in single quotes; without them the
        // ORDER and DESC columns would be read as SQL keywords and the statement would not parse.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'FAVORITES' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT NOT NULL ," + // 1: title
                "'LOCATION' TEXT," + // 2: location
                "'SCORE' TEXT," + // 3: score
                "'CMTCNT' TEXT NOT NULL ," + // 4: cmtcnt
                "'IMG' TEXT NOT NULL ," + // 5: img
                "'DESC' TEXT," + // 6: desc
                "'DISTANCE' TEXT," + // 7: distance
                "'HAS_PROMOTION' INTEGER NOT NULL ," + // 8: has_promotion
                "'ORDER' TEXT," + // 9: order
                "'LINK' TEXT," + // 10: link
                "'PRICE' TEXT," + // 11: price
                "'EXTRA1' TEXT," + // 12: extra1
                "'EXTRA2' TEXT," + // 13: extra2
                "'EXTRA3' TEXT," + // 14: extra3
                "'EXTRA4' TEXT," + // 15: extra4
                "'EXTRA5' TEXT);"); // 16: extra5
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'FAVORITES'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Favorites entity) {
        // The statement is reused across entities, so it is cleared first. A nullable field
        // skipped below must end up NULL rather than keep the value bound for the previous entity.
        stmt.clearBindings();
 
        // SQLite parameters are 1-based, so property index 0 (id) binds to slot 1. Android's
        // bindString rejects null, so id, title, cmtcnt and img must be non-null before an insert
        // or update.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getTitle());
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(3, location);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(4, score);
        }
        stmt.bindString(5, entity.getCmtcnt());
        stmt.bindString(6, entity.getImg());
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(7, desc);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(8, distance);
        }
        // Example: true binds 1 to slot 9, which is column index 8; getShort reads that back as 1,
        // which gives true again.
        stmt.bindLong(9, entity.getHas_promotion() ? 1l: 0l);
 
        String order = entity.getOrder();
        if (order != null) {
            stmt.bindString(10, order);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(11, link);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(12, price);
        }
 
        String extra1 = entity.getExtra1();
        if (extra1 != null) {
            stmt.bindString(13, extra1);
        }
 
        String extra2 = entity.getExtra2();
        if (extra2 != null) {
            stmt.bindString(14, extra2);
        }
 
        String extra3 = entity.getExtra3();
        if (extra3 != null) {
            stmt.bindString(15, extra3);
        }
 
        String extra4 = entity.getExtra4();
        if (extra4 != null) {
            stmt.bindString(16, extra4);
        }
 
        String extra5 = entity.getExtra5();
        if (extra5 != null) {
            stmt.bindString(17, extra5);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the ID column. The offset lets this entity's columns start later in a wider
        // cursor.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Favorites readEntity(Cursor cursor, int offset) {
        // With offset 0, id is column 0 and extra5 is column 16; with offset 3 they move to 3 and
        // 19. Nullable columns check isNull first, so an SQL NULL comes back as Java null.
        Favorites entity = new Favorites( //
            cursor.getString(offset + 0), // id
            cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // location
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // score
            cursor.getString(offset + 4), // cmtcnt
            cursor.getString(offset + 5), // img
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // desc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // distance
            cursor.getShort(offset + 8) != 0, // has_promotion
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // order
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // link
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // price
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // extra1
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // extra2
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // extra3
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // extra4
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // extra5
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Favorites entity, int offset) {
        // Fills an existing instance in place, column for column as in the other readEntity. A
        // refreshed object stays the same object while all seventeen of its fields are replaced.
        entity.setId(cursor.getString(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setLocation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScore(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCmtcnt(cursor.getString(offset + 4));
        entity.setImg(cursor.getString(offset + 5));
        entity.setDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDistance(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Any nonzero stored value reads as true, not only 1.
        entity.setHas_promotion(cursor.getShort(offset + 8) != 0);
        entity.setOrder(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLink(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPrice(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExtra1(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExtra2(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExtra3(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExtra4(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExtra5(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(Favorites entity, long rowId) {
        // The key is the ID the caller supplied, so the SQLite rowId passed in is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(Favorites entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the DAO's update calls run on Favorites rows.
        return true;
    }
    
}
