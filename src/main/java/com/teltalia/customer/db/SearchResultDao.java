/*
 * Maps SearchResult objects to the thirteen-column SEARCH_RESULT table for greenDAO's AbstractDao,
 * which calls these overrides to create the table, bind insert values, turn cursor rows into
 * entities and find each entity's key. Column position is the shared contract: Property ordinal n,
 * CREATE TABLE column n, cursor position offset + n and bind index n + 1 all name the same field.
 * A new field therefore has to be added at the same place in each. The key is the caller-supplied
 * text ID, not SQLite's row id.
 */
package com.teltalia.customer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "SEARCH_RESULT".
*/
public class SearchResultDao extends AbstractDao<SearchResult, String> {

    public static final String TABLENAME = "SEARCH_RESULT";

    /**
     * Properties of entity SearchResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Only Id has the primary-key flag set; the other twelve properties are ordinary columns.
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
         * Declared as boolean.class because the entity field is primitive, even though the column
         * itself is INTEGER.
         */
        public final static Property Has_promotion = new Property(8, boolean.class, "has_promotion", false, "HAS_PROMOTION");
        public final static Property Order = new Property(9, String.class, "order", false, "ORDER");
        public final static Property Link = new Property(10, String.class, "link", false, "LINK");
        public final static Property Price = new Property(11, String.class, "price", false, "PRICE");
        /**
         * Uses Integer.class rather than int.class because TYPE may be NULL.
         */
        public final static Property Type = new Property(12, Integer.class, "type", false, "TYPE");
    }


    public SearchResultDao(DaoConfig config) {
        super(config);
    }
    
    public SearchResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID and HAS_PROMOTION are NOT NULL; the remaining eleven columns take NULL for
        // values the entity leaves unset.
        db.execSQL("CREATE TABLE " + constraint + "'SEARCH_RESULT' (" + //
                "'ID' TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "'TITLE' TEXT ," + // 1: title
                "'LOCATION' TEXT ," + // 2: location
                "'SCORE' TEXT ," + // 3: score
                "'CMTCNT' TEXT ," + // 4: cmtcnt
                "'IMG' TEXT ," + // 5: img
                "'DESC' TEXT ," + // 6: desc
                "'DISTANCE' TEXT ," + // 7: distance
                "'HAS_PROMOTION' INTEGER NOT NULL ," + // 8: has_promotion
                "'ORDER' TEXT ," + // 9: order
                "'LINK' TEXT ," + // 10: link
                "'PRICE' TEXT ," + // 11: price
                "'TYPE' INTEGER);"); // 12: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SEARCH_RESULT'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchResult entity) {
        // Clears values left from a previous entity, so that each optional field skipped below is
        // inserted as NULL.
        stmt.clearBindings();
        // Bound unconditionally, so id must be non-null: SQLiteStatement.bindString rejects null,
        // and the column is NOT NULL as well.
        stmt.bindString(1, entity.getId());
 
        // The same pattern repeats for each optional string: bind at ordinal + 1 when present,
        // otherwise leave the slot NULL. For example, a null distance leaves index 8 unbound.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(3, location);
        }
 
        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(4, score);
        }
 
        String cmtcnt = entity.getCmtcnt();
        if (cmtcnt != null) {
            stmt.bindString(5, cmtcnt);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(6, img);
        }
 
        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(7, desc);
        }
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(8, distance);
        }
        // has_promotion occupies index 9 and is written as 1 for true and 0 for false.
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
 
        // type is the only nullable number: a null Integer leaves index 13 NULL, while a value
        // such as 3 is widened and bound with bindLong.
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(13, type);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // ID is NOT NULL, so the value is read without an isNull check.
        return cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SearchResult readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from offset + 0 through offset + 12; the offset lets the caller
        // place these columns anywhere in a wider cursor row. Nullable columns are guarded with
        // isNull, and has_promotion is true for any non-zero stored value. type is read with
        // getInt only when it is not NULL, so an absent TYPE stays null rather than becoming 0.
        SearchResult entity = new SearchResult( //
            cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // location
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // score
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cmtcnt
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // img
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // desc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // distance
            cursor.getShort(offset + 8) != 0, // has_promotion
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // order
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // link
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // price
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SearchResult entity, int offset) {
        // Overwrites every field of an existing instance using the same positions and null rules
        // as the constructor form, so the two readers must be kept in step.
        entity.setId(cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLocation(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScore(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCmtcnt(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDistance(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHas_promotion(cursor.getShort(offset + 8) != 0);
        entity.setOrder(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLink(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPrice(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setType(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(SearchResult entity, long rowId) {
        // rowId is not used: the key is the text ID the entity already holds, so it is returned
        // unchanged and the entity is not modified.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(SearchResult entity) {
        // Returns null for a null entity rather than throwing.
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
