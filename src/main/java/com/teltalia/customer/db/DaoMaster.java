/*
 * Defines the schema for the greenDAO layer. The same sixteen DAO classes are listed in
 * createAllTables, dropAllTables and the constructor, so a new entity must be added to all three.
 * OpenHelper ties table creation to the SQLiteOpenHelper lifecycle, and DevOpenHelper supplies an
 * upgrade that rebuilds everything. Calls go in this order: open a database through a helper, wrap
 * it in a DaoMaster, then ask it for DaoSession objects, which carry the registered DAO
 * configurations.
 */
package com.teltalia.customer.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO for this schema.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * SQLiteOpenHelper stores this number in the database file and compares it on open. A new file
     * triggers onCreate, and a lower stored number triggers onUpgrade, so raising it is what makes
     * DevOpenHelper wipe and rebuild existing databases.
     */
    public static final int SCHEMA_VERSION = 1005;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, each CREATE TABLE fails if the table already exists. That is why
        // onCreate, which runs only on a database without this schema yet, can pass false.
        JokesDao.createTable(db, ifNotExists);
        CategoriesDao.createTable(db, ifNotExists);
        HotwordsDao.createTable(db, ifNotExists);
        SearchResultDao.createTable(db, ifNotExists);
        CitysDao.createTable(db, ifNotExists);
        CommentsDao.createTable(db, ifNotExists);
        FavoritesDao.createTable(db, ifNotExists);
        MessagesDao.createTable(db, ifNotExists);
        OrdersDao.createTable(db, ifNotExists);
        OrdersItemDao.createTable(db, ifNotExists);

        HomePageDao.createTable(db, ifNotExists);
        PromotionItemDao.createTable(db, ifNotExists);
        CouponsItemDao.createTable(db, ifNotExists);
        MyAccountDao.createTable(db, ifNotExists);
        WeizhangDao.createTable(db, ifNotExists);
        MyCarDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, the first missing table makes execSQL throw, and the calls after it
        // never run, so later tables stay in place.
        JokesDao.dropTable(db, ifExists);
        CategoriesDao.dropTable(db, ifExists);
        HotwordsDao.dropTable(db, ifExists);
        SearchResultDao.dropTable(db, ifExists);
        CitysDao.dropTable(db, ifExists);
        CommentsDao.dropTable(db, ifExists);
        FavoritesDao.dropTable(db, ifExists);
        MessagesDao.dropTable(db, ifExists);
        OrdersDao.dropTable(db, ifExists);
        OrdersItemDao.dropTable(db, ifExists);

        HomePageDao.dropTable(db, ifExists);
        PromotionItemDao.dropTable(db, ifExists);
        CouponsItemDao.dropTable(db, ifExists);
        MyAccountDao.dropTable(db, ifExists);
        WeizhangDao.dropTable(db, ifExists);
        MyCarDao.dropTable(db, ifExists);
    }
    
    /**
     * Left abstract because SQLiteOpenHelper declares onUpgrade abstract, so a subclass must
     * decide what happens to existing data when SCHEMA_VERSION changes.
     */
    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true so that tables missing from an older schema don't make the drop
            // throw. onCreate then recreates every table empty, so all stored rows are lost.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // registerDaoClass builds a DaoConfig for each class into daoConfigMap. DaoSession looks
        // up and clones every one of these entries, so a DAO left unregistered here gives a null
        // config, and the session constructor fails on it.
        registerDaoClass(JokesDao.class);
        registerDaoClass(CategoriesDao.class);
        registerDaoClass(HotwordsDao.class);
        registerDaoClass(SearchResultDao.class);
        registerDaoClass(CitysDao.class);
        registerDaoClass(CommentsDao.class);
        registerDaoClass(FavoritesDao.class);
        registerDaoClass(MessagesDao.class);
        registerDaoClass(OrdersDao.class);
        registerDaoClass(OrdersItemDao.class);

        registerDaoClass(HomePageDao.class);
        registerDaoClass(PromotionItemDao.class);
        registerDaoClass(CouponsItemDao.class);
        registerDaoClass(MyAccountDao.class);
        registerDaoClass(WeizhangDao.class);
        registerDaoClass(MyCarDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key within one session, so loading the same key
        // twice in that session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the caching scope, for example IdentityScopeType.None for no
        // entity cache.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
