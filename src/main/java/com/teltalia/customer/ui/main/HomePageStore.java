/*
 * Static wrappers over the HomePage DAO of the database session obtained from the application
 * instance, fetched again on each call. insertAll uses insertInTx, so a whole list is written in
 * one transaction, and clear deletes every stored entry.
 */
package com.teltalia.customer.ui.main;

import com.teltalia.customer.YxApplication;
import com.teltalia.customer.db.HomePage;
import com.teltalia.customer.db.ext.YxDatabaseSession;

import java.util.List;

public class HomePageStore {
	
	public static List<HomePage> getAll()
	{
		return YxDatabaseSession.getInstance(YxApplication.getInstance()).getHomePageDao().loadAll();
	}
	
	public static void insert(HomePage e)
	{
		YxDatabaseSession.getInstance(YxApplication.getInstance()).getHomePageDao().insert(e);
	}
	public static void insertAll(List<HomePage> e)
	{
		YxDatabaseSession.getInstance(YxApplication.getInstance()).getHomePageDao().insertInTx(e);
	}
	public static void clear()
	{
		YxDatabaseSession.getInstance(YxApplication.getInstance()).getHomePageDao().deleteAll();
	}
	public static void delete(HomePage e)
	{
		YxDatabaseSession.getInstance(YxApplication.getInstance()).getHomePageDao().delete(e);
	}
	
	
	
}
