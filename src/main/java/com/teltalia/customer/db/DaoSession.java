/*
 * Holds one DAO instance per entity for a single session, built from the configurations DaoMaster
 * registered. The constructor runs in three fixed steps: it clones each shared DaoConfig and gives
 * the clone an identity scope of the requested type, creates each DAO on its clone with this
 * session, then registers each DAO under its entity class. Every session works on its own clones,
 * so DAOs in different sessions keep separate entity caches, and the master's map is left as it
 * was. clear() empties those per-session caches, and the getters hand out the DAOs built here.
 */
package com.teltalia.customer.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Session holding the DAOs of this schema.
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master's configurations. Each one owns the identity scope its DAO
     * reads from and writes to.
     */
    private final DaoConfig jokesDaoConfig;
    private final DaoConfig categoriesDaoConfig;
    private final DaoConfig hotwordsDaoConfig;
    private final DaoConfig searchResultDaoConfig;
    private final DaoConfig citysDaoConfig;

    private final DaoConfig commentsDaoConfig;
    private final DaoConfig favoritesDaoConfig;
    private final DaoConfig messagesDaoConfig;
    private final DaoConfig ordersDaoConfig;

    private final DaoConfig ordersItemDaoConfig;
    private final DaoConfig homePageDaoConfig;
    private final DaoConfig promotionItemDaoConfig;
    private final DaoConfig couponsItemDaoConfig;

    private final DaoConfig myAccountDaoConfig;
    private final DaoConfig weizhangDaoConfig;
    private final DaoConfig myCarDaoConfig;

    /**
     * Each DAO is created once in the constructor and reused for the session's whole lifetime.
     */
    private final JokesDao jokesDao;
    private final CategoriesDao categoriesDao;
    private final HotwordsDao hotwordsDao;
    private final SearchResultDao searchResultDao;
    private final CitysDao citysDao;

    private final CommentsDao commentsDao;
    private final FavoritesDao favoritesDao;
    private final MessagesDao messagesDao;
    private final OrdersDao ordersDao;

    private final OrdersItemDao ordersItemDao;
    private final HomePageDao homePageDao;
    private final PromotionItemDao promotionItemDao;
    private final CouponsItemDao couponsItemDao;

    private final MyAccountDao myAccountDao;
    private final WeizhangDao weizhangDao;
    private final MyCarDao myCarDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // super(db) keeps the database for the session's own generic operations, which dispatch
        // through the DAOs registered at the end of this constructor.
        super(db);

        // clone() leaves the master's shared config unmodified, so the identity scope set on the
        // next line belongs to this copy only. A missing entry in daoConfigMap makes get return
        // null, and this call then throws.
        jokesDaoConfig = daoConfigMap.get(JokesDao.class).clone();
        // The same type is applied to all sixteen configs, so caching behaves the same for every
        // entity in the session.
        jokesDaoConfig.initIdentityScope(type);

        categoriesDaoConfig = daoConfigMap.get(CategoriesDao.class).clone();
        categoriesDaoConfig.initIdentityScope(type);

        hotwordsDaoConfig = daoConfigMap.get(HotwordsDao.class).clone();
        hotwordsDaoConfig.initIdentityScope(type);

        searchResultDaoConfig = daoConfigMap.get(SearchResultDao.class).clone();
        searchResultDaoConfig.initIdentityScope(type);

        citysDaoConfig = daoConfigMap.get(CitysDao.class).clone();
        citysDaoConfig.initIdentityScope(type);

        commentsDaoConfig = daoConfigMap.get(CommentsDao.class).clone();
        commentsDaoConfig.initIdentityScope(type);

        favoritesDaoConfig = daoConfigMap.get(FavoritesDao.class).clone();
        favoritesDaoConfig.initIdentityScope(type);

        messagesDaoConfig = daoConfigMap.get(MessagesDao.class).clone();
        messagesDaoConfig.initIdentityScope(type);

        ordersDaoConfig = daoConfigMap.get(OrdersDao.class).clone();
        ordersDaoConfig.initIdentityScope(type);

        ordersItemDaoConfig = daoConfigMap.get(OrdersItemDao.class).clone();
        ordersItemDaoConfig.initIdentityScope(type);

        homePageDaoConfig = daoConfigMap.get(HomePageDao.class).clone();
        homePageDaoConfig.initIdentityScope(type);

        promotionItemDaoConfig = daoConfigMap.get(PromotionItemDao.class).clone();
        promotionItemDaoConfig.initIdentityScope(type);

        couponsItemDaoConfig = daoConfigMap.get(CouponsItemDao.class).clone();
        couponsItemDaoConfig.initIdentityScope(type);

        myAccountDaoConfig = daoConfigMap.get(MyAccountDao.class).clone();
        myAccountDaoConfig.initIdentityScope(type);

        weizhangDaoConfig = daoConfigMap.get(WeizhangDao.class).clone();
        weizhangDaoConfig.initIdentityScope(type);

        myCarDaoConfig = daoConfigMap.get(MyCarDao.class).clone();
        myCarDaoConfig.initIdentityScope(type);


        // DAOs are built only after every config is initialised, because each constructor takes a
        // config whose identity scope is already set. Passing this gives each DAO a reference to
        // its session.
        jokesDao = new JokesDao(jokesDaoConfig, this);
        categoriesDao = new CategoriesDao(categoriesDaoConfig, this);
        hotwordsDao = new HotwordsDao(hotwordsDaoConfig, this);
        searchResultDao = new SearchResultDao(searchResultDaoConfig, this);
        citysDao = new CitysDao(citysDaoConfig, this);

        commentsDao = new CommentsDao(commentsDaoConfig, this);
        favoritesDao = new FavoritesDao(favoritesDaoConfig, this);
        messagesDao = new MessagesDao(messagesDaoConfig, this);
        ordersDao = new OrdersDao(ordersDaoConfig, this);

        ordersItemDao = new OrdersItemDao(ordersItemDaoConfig, this);
        homePageDao = new HomePageDao(homePageDaoConfig, this);
        promotionItemDao = new PromotionItemDao(promotionItemDaoConfig, this);
        couponsItemDao = new CouponsItemDao(couponsItemDaoConfig, this);

        myAccountDao = new MyAccountDao(myAccountDaoConfig, this);
        weizhangDao = new WeizhangDao(weizhangDaoConfig, this);
        myCarDao = new MyCarDao(myCarDaoConfig, this);


        // registerDao maps each entity class to its DAO. The session's generic calls on an entity
        // object, such as insert or delete, use this map to find the right DAO by the object's
        // class.
        registerDao(Jokes.class, jokesDao);
        registerDao(Categories.class, categoriesDao);
        registerDao(Hotwords.class, hotwordsDao);
        registerDao(SearchResult.class, searchResultDao);
        registerDao(Citys.class, citysDao);

        registerDao(Comments.class, commentsDao);
        registerDao(Favorites.class, favoritesDao);
        registerDao(Messages.class, messagesDao);
        registerDao(Orders.class, ordersDao);

        registerDao(OrdersItem.class, ordersItemDao);
        registerDao(HomePage.class, homePageDao);
        registerDao(PromotionItem.class, promotionItemDao);
        registerDao(CouponsItem.class, couponsItemDao);
        registerDao(MyAccount.class, myAccountDao);

        registerDao(Weizhang.class, weizhangDao);
        registerDao(MyCar.class, myCarDao);

    }
    
    /**
     * Empties every DAO's identity scope, so the next load of any key reads the row from the
     * database instead of returning a cached object. Rows already stored in the database are not
     * touched.
     */
    public void clear() {
        jokesDaoConfig.getIdentityScope().clear();
        categoriesDaoConfig.getIdentityScope().clear();
        hotwordsDaoConfig.getIdentityScope().clear();
        searchResultDaoConfig.getIdentityScope().clear();
        citysDaoConfig.getIdentityScope().clear();

        commentsDaoConfig.getIdentityScope().clear();
        favoritesDaoConfig.getIdentityScope().clear();
        messagesDaoConfig.getIdentityScope().clear();
        ordersDaoConfig.getIdentityScope().clear();

        ordersItemDaoConfig.getIdentityScope().clear();
        homePageDaoConfig.getIdentityScope().clear();
        promotionItemDaoConfig.getIdentityScope().clear();
        couponsItemDaoConfig.getIdentityScope().clear();

        myAccountDaoConfig.getIdentityScope().clear();
        weizhangDaoConfig.getIdentityScope().clear();
        myCarDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the same DAO instance for the whole session, so entities loaded through
     * it share this session's cache.
     */
    public JokesDao getJokesDao() {
        return jokesDao;
    }

    public CategoriesDao getCategoriesDao() {
        return categoriesDao;
    }

    public HotwordsDao getHotwordsDao() {
        return hotwordsDao;
    }

    public SearchResultDao getSearchResultDao() {
        return searchResultDao;
    }

    public CitysDao getCitysDao() {
        return citysDao;
    }

    public CommentsDao getCommentsDao() {
        return commentsDao;
    }

    public FavoritesDao getFavoritesDao() {
        return favoritesDao;
    }

    public MessagesDao getMessagesDao() {
        return messagesDao;
    }

    public OrdersDao getOrdersDao() {
        return ordersDao;
    }

    public OrdersItemDao getOrdersItemDao() {
        return ordersItemDao;
    }

    public HomePageDao getHomePageDao() {
        return homePageDao;
    }

    public PromotionItemDao getPromotionItemDao() {
        return promotionItemDao;
    }

    public CouponsItemDao getCouponsItemDao() {
        return couponsItemDao;
    }

    public MyAccountDao getMyAccountDao() {
        return myAccountDao;
    }

    public WeizhangDao getWeizhangDao() {
        return weizhangDao;
    }

    public MyCarDao getMyCarDao() {
        return myCarDao;
    }
}
