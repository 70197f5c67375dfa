/*
 * A test application that clears the static state a previous test left behind and then runs the
 * normal app startup. Robolectric builds a new application for each test. First event-bus
 * subscribers are removed, then database tables are rebuilt, singletons and FragmentMine's statics
 * are reset and the image cache is emptied. Only after that does YxApplication.onCreate run. After
 * each test it waits for outstanding requests, so they are answered before the next application
 * exists.
 */
package com.teltalia.customer;

import android.util.LruCache;

import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.db.DaoMaster;
import com.teltalia.customer.db.DaoSession;
import com.teltalia.customer.db.MyAccount;
import com.teltalia.customer.db.ext.YxDatabaseSession;
import com.teltalia.customer.ui.main.HomePageProvider;
import com.teltalia.customer.ui.mine.FragmentMine;
import com.yx.image.loader.ImageLoader;
import com.yx.update.UpdateManager;

import java.lang.reflect.Method;
import java.util.Map;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app as each test starts it (Robolectric takes "Test" + the manifest's application class).
 * The app's statics outlive a test's application: a test's requests answer in its own app, and the
 * next app starts without the earlier screens on the event bus, their rows in the database and
 * their singletons.
 */
public class TestYxApplication extends YxApplication implements TestLifecycleApplication {

	@Override
	public void onCreate() {
		EventBus bus = EventBus.getInstance();
		// The keys are copied to an array first, because unregister changes the subscribers map
		// while the loop runs.
		for (Object subscriber : ((Map<?, ?>) ReflectionHelpers.getField(bus, "subscribers")).keySet().toArray()) {
			bus.unregister(subscriber);
		}
		DaoSession db = ReflectionHelpers.getStaticField(YxDatabaseSession.class, "instance");
		// The session is null when no earlier test opened the database, and then there is nothing
		// to wipe.
		if (db != null) {
			// Dropping and re-creating every table empties them. clear() empties the session's
			// cache of loaded entities, so rows that were deleted cannot come back from memory.
			DaoMaster.dropAllTables(db.getDatabase(), true);
			DaoMaster.createAllTables(db.getDatabase(), false);
			db.clear();
		}
		// Singletons start anew, as in a new process.
		for (Class<?> c : new Class<?>[] {FragmentMine.class, HomePageProvider.class, UpdateManager.class}) {
			ReflectionHelpers.setStaticField(c, "instance", null);
		}
		// FragmentMine's static account and header state go back to their values before any login.
		ReflectionHelpers.setStaticField(FragmentMine.class, "account", new MyAccount());
		ReflectionHelpers.setStaticField(FragmentMine.class, "headerBitmap", null);
		ReflectionHelpers.setStaticField(FragmentMine.class, "headerUpdated", false);
		ReflectionHelpers.setStaticField(FragmentMine.class, "firstResume", true);
		((LruCache<?, ?>) ReflectionHelpers.getField(ImageLoader.getInstance(), "cache")).evictAll();
		// The app's own startup runs last, so it sees the cleared state.
		super.onCreate();
	}

	@Override
	public void beforeTest(Method method) {
	}

	@Override
	public void prepareTest(Object test) {
	}

	@Override
	public void afterTest(Method method) {
		TestSupport.idle();
	}
}
