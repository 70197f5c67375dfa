/*
 * Static helpers for the locally stored MyAccount records. Each call gets the database session
 * from the application instance and forwards a load-all, insert, delete-all or single delete to
 * its account DAO.
 */
package com.teltalia.customer.ui.mine;

import com.teltalia.customer.YxApplication;
import com.teltalia.customer.db.MyAccount;
import com.teltalia.customer.db.ext.YxDatabaseSession;

import java.util.List;

public class MyAccountDbHelper {

    public static List<MyAccount> loadAccounts() {
        return YxDatabaseSession.getInstance(YxApplication.getInstance()).getMyAccountDao().loadAll();
    }

    public static void saveAccount(MyAccount account) {
        YxDatabaseSession.getInstance(YxApplication.getInstance()).getMyAccountDao().insert(account);
    }

    /**
     * Removes every stored account, not only the current user's.
     */
    public static void clearAccounts() {
        YxDatabaseSession.getInstance(YxApplication.getInstance()).getMyAccountDao().deleteAll();
    }

    public static void removeAccount(MyAccount account) {
        YxDatabaseSession.getInstance(YxApplication.getInstance()).getMyAccountDao().delete(account);
    }
}
