/*
 * Lazily opens one writable SQLite database named db_yx_ikantu and hands out a single shared DAO
 * session. The first call to getInstance builds the open helper, database, DaoMaster and session
 * in that order; later calls return the stored session, and the class lock keeps concurrent first
 * calls from building two.
 */
package com.teltalia.customer.db.ext;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.teltalia.customer.db.DaoMaster;
import com.teltalia.customer.db.DaoSession;
import com.yx.util.keep.NotProguard;

@NotProguard
public class YxDatabaseSession
{
    public static final String DB_NAME = "db_yx_ikantu";
    private static Context mContext = null;
    private static SQLiteDatabase database = null;
    private static DaoMaster daoMaster = null;
    private static DaoSession instance = null;

    private YxDatabaseSession()
    {

    }

    public static synchronized DaoSession getInstance(Context context)
    {
        // The context is stored on every call, but only the one passed on the first call is used
        // to open the database.
        mContext = context;
        if (instance == null)
        {
            DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(mContext, DB_NAME, null);
            database = openHelper.getWritableDatabase();
            daoMaster = new DaoMaster(database);
            instance = daoMaster.newSession();
        }
        return instance;
    }
}
