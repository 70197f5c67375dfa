/*
 * Reads and changes Jokes and Categories rows through the DAOs of the YxDatabaseSession singleton.
 * Each method fetches that session with YxApplication.getInstance(), so YxApplication.onCreate
 * must already have set the instance.
 */
package com.teltalia.customer;

import com.teltalia.customer.db.Categories;
import com.teltalia.customer.db.CategoriesDao;
import com.teltalia.customer.db.Jokes;
import com.teltalia.customer.db.ext.YxDatabaseSession;

import java.util.ArrayList;
import java.util.List;

public class JokeRepository {

	/**
	 * 批量插入
	 */
	@SuppressWarnings("unused")
	private void insertJokesInTx() {
		List<Jokes> jokes = new ArrayList<Jokes>();
		YxDatabaseSession.getInstance(YxApplication.getInstance())
				.getJokesDao().insertInTx(jokes);
	}

	@SuppressWarnings("unused")
	private void insertEmptyJoke() {
		Jokes joke = new Jokes();
		YxDatabaseSession.getInstance(YxApplication.getInstance())
				.getJokesDao().insert(joke);
	}

	public List<Jokes> loadAllJokes() {
		return YxDatabaseSession.getInstance(YxApplication.getInstance())
				.getJokesDao().loadAll();
	}

	/**
	 * Returns every category row whose Category_id equals the argument, or an empty list when none
	 * match.
	 */
	public List<Categories> loadCategory(int category) {
		return YxDatabaseSession
				.getInstance(YxApplication.getInstance())
				.getCategoriesDao()
				.queryBuilder()
				.where(CategoriesDao.Properties.Category_id.eq(category))
				.list();
	}

	/**
	 * Changes is_enable on one category and writes it back; nothing happens when no row has this
	 * id.
	 */
	public void setCategoryEnabled(int categoryID, boolean enabled) {
		List<Categories> list = YxDatabaseSession.getInstance(YxApplication.getInstance())
				.getCategoriesDao().queryBuilder().where(CategoriesDao.Properties.Category_id.eq(categoryID))
				.list();
		// Only the first match is updated. Example: if two rows have id 3, only list.get(0) gets
		// the new flag and is written back.
		if(list != null && list.size() > 0){
			Categories category = list.get(0);
			category.setIs_enable(enabled);
			YxDatabaseSession.getInstance(YxApplication.getInstance())
					.getCategoriesDao().update(category);
		}
	}

	public void deleteJoke(Jokes joke) {
		YxDatabaseSession.getInstance(YxApplication.getInstance())
				.getJokesDao().delete(joke);
	}

	/**
	 * Removes every joke row; categories are left as they are.
	 */
	public void deleteAllJokes() {
		YxDatabaseSession.getInstance(YxApplication.getInstance())
				.getJokesDao().deleteAll();
	}
}
