/*
 * Hosts the app's four tab pages in a view pager and keeps the tab highlight and badges in step
 * with it. It also wires in update prompts, push startup, login events and image-crop results.
 * onCreate fills pageItems, builds the adapter over them, binds the tabs and then selects the
 * saved index. Every page change flows through onPageSelected, which records currentIndex, tells
 * the registered page listeners and moves the tab highlight. Fragments join the listener set as
 * they attach, and onResume re-sends the current page to them. The event bus registration made in
 * onCreate is undone in onDestroy.
 */
package com.teltalia.customer.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.teltalia.customer.R;
import com.teltalia.customer.YxApplication;
import com.teltalia.customer.bdpush.PushConfig;
import com.teltalia.customer.core.StatusChecker;
import com.teltalia.customer.core.event.BannerVisibilityEvent;
import com.teltalia.customer.core.event.EventBus;
import com.teltalia.customer.core.event.LoginEvent;
import com.teltalia.customer.ui.citylist.LocationHelper;
import com.teltalia.customer.ui.main.FragmentHome;
import com.teltalia.customer.ui.mine.FragmentMine;
import com.teltalia.customer.ui.mycar.MyCarActivity;
import com.teltalia.customer.ui.promotion.FragmentPromotion;
import com.teltalia.customer.ui.search.FragmentSearch;
import com.yx.ikantu.net.bean.base.Update;
import com.yx.ui.adapter.TabFragmentAdapter;
import com.yx.ui.adapter.TabItem;
import com.yx.ui.base.widgets.BaseActivity;
import com.yx.ui.base.widgets.BaseViewPagerFragment;
import com.yx.ui.base.widgets.ScrollControlledViewPager;
import com.yx.ui.widget.CommonDialog;
import com.yx.update.UpdateManager;
import com.yx.util.AppLog;
import com.yx.util.ImageUploadHelper;
import com.yx.util.keep.NotProguard;
import com.yx.util.marker.SubscribeEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MainActivityTeltalia extends BaseActivity implements ViewPager.OnPageChangeListener
        , View.OnClickListener
{
    private static final String TAG = "MainActivityTeltalia";


    /**
     * Key shared by the launch intent extra and the saved-instance bundle; onCreate reads it only
     * from saved state, while onNewIntent reads it from the intent.
     */
    public static final String EXTRA_INDEX = "index";
    private static final int DEFAULT_INDEX = 0;


    /**
     * Index of the shown tab; it is updated in onPageSelected, saved in onSaveInstanceState and
     * re-sent to the listeners on resume.
     */
    int currentIndex = 0;

    private BaseActivity activity;
    private ScrollControlledViewPager viewPager;
    private TabFragmentAdapter pagerAdapter;

    private ProgressDialog progressDialog;
    private View homeTab;
    private View searchTab;
    private View promotionTab;
    private View mineTab;
    private View homeBadge;
    private View searchBadge;
    private View promotionBadge;
    private View mineBadge;

    /**
     * Window in milliseconds within which a second back release closes the activity.
     */
    private static final int BACK_PRESS_INTERVAL = 5000;
    /**
     * Time of the last back release; because it starts at 0, the first press always falls outside
     * the window.
     */
    long lastBackPressTime;

    public static void start(Activity origin)
    {
        start(origin, DEFAULT_INDEX);
    }

    public static void start(Activity origin, int tabIndex)
    {
        // The tab index travels as an extra under EXTRA_INDEX; an instance that is already running
        // picks it up in onNewIntent.
        Intent intent = new Intent(origin, MainActivityTeltalia.class);
        intent.putExtra(EXTRA_INDEX, tabIndex);
        origin.startActivity(intent);
    }

    private void setViewVisible(final View badge, final boolean show)
    {
        // Null-safe toggle; hidden badges use INVISIBLE, so they keep their layout space and the
        // tab row doesn't shift.
        if (badge != null)
        {
            badge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Loading弹出框
     */
    private void showLoadingDialog()
    {
        // Each call builds a new dialog and overwrites the field, so an earlier one is no longer
        // referenced here.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("玩命加载中...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    private void startPushService()
    {
        // The api_key meta value is looked up through PushConfig and passed, together with the
        // application context, to Baidu's PushManager.
        PushManager.startWork(getApplicationContext(), 0, PushConfig.getMetaValue(this, "api_key"));
    }

    private void initLayoutState()
    {
    }


    Handler handler = new Handler();

    @Override
    public void onConfigurationChanged(final Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // On recreation the saved tab index replaces the default 0; it has to be read before
        // initViewPager, which selects currentIndex.
        if (savedInstanceState != null)
        {
            currentIndex = savedInstanceState.getInt(EXTRA_INDEX, DEFAULT_INDEX);
        }
        activity = this;
        setContentView(R.layout.activity_main);
        initLayoutState();
        initViewPager();
        EventBus.getInstance().register(this);
        checkUpdate();
        cityListHelper = new LocationHelper(this, null);
        startPushService();
    }

    /**
     * 选中状态列表
     */
    private HashSet<IPageSelectedListener> pageListeners = new HashSet<IPageSelectedListener>();

    /**
     * tab页面内容
     */
    private List<TabItem> pageItems = new ArrayList<TabItem>()
    {
    };

    @Override
    protected void onDestroy()
    {
        // Empties the fragment wrappers added in onAttachFragment, then stops event delivery to
        // this activity.
        clearPageListeners();
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * 根据位置更新tab状态显示
     *
     * @param index
     */
    private void updateTabSelection(int index)
    {
        // All four tabs are cleared first so exactly one stays selected for an index from 0 to 3;
        // any other index leaves none selected.
        homeTab.setSelected(false);
        searchTab.setSelected(false);
        promotionTab.setSelected(false);
        mineTab.setSelected(false);
        switch (index)
        {
            case 0:
                homeTab.setSelected(true);
                break;

            case 1:
                searchTab.setSelected(true);
                break;
            case 2:
                promotionTab.setSelected(true);
                break;
            case 3:
                mineTab.setSelected(true);
                break;
        }
    }

    /**
     * 初始化页面
     */
    private void initViewPager()
    {
        // pageItems must be filled before the adapter is created over it, and initTabs must run
        // before setCurrentPage, because a page change reaches updateTabSelection, which uses the
        // tab views.
        addFragments();
        viewPager = (ScrollControlledViewPager) findViewById(R.id.vc_sub_viewpager);
        viewPager.setScrollable(false);
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), pageItems);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 pages on each side, with only four pages, keeps every tab fragment alive
        // once it has been created.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnPageChangeListener(this);
        initTabs();
        setCurrentPage(currentIndex);
    }

    private void initTabs()
    {
        homeTab = findViewById(R.id.ll_home);
        searchTab = findViewById(R.id.ll_search);
        promotionTab = findViewById(R.id.ll_promotion);
        mineTab = findViewById(R.id.ll_mine);
        homeTab.setOnClickListener(this);
        searchTab.setOnClickListener(this);
        promotionTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
        // Home starts highlighted to match the default index 0; a different restored index moves
        // the highlight through onPageSelected.
        homeTab.setSelected(true);
        homeBadge = findViewById(R.id.img_home);
        searchBadge = findViewById(R.id.img_search);
        promotionBadge = findViewById(R.id.img_promotion);
        mineBadge = findViewById(R.id.img_mine);
        homeBadge.setVisibility(20);
        searchBadge.setVisibility(20);
        promotionBadge.setVisibility(20);
        mineBadge.setVisibility(20);
    }

    /**
     * 添加页面
     */
    private void addFragments()
    {
        // Insertion order fixes the page indices 0 to 3 that onClick, updateTabSelection and the
        // bounds check in setCurrentPage rely on.
        pageItems.add(createPageItem(FragmentHome.class, "首页", R.drawable.tab_circle_selector));
        pageItems.add(createPageItem(FragmentSearch.class, "搜索", R.drawable.tab_circle_selector));
        pageItems.add(createPageItem(FragmentPromotion.class, "活动", R.drawable.tab_circle_selector));
        pageItems.add(createPageItem(FragmentMine.class, "我的", R.drawable.tab_circle_selector));
    }

    /**
     * 检查版本更新并弹出提示框
     */
    private void checkUpdate()
    {
        Update update = UpdateManager.getInstance().getUpdate();
        if (update != null)
        {
            // A forced update shows only an OK button; the optional one adds a Cancel button whose
            // handler does nothing, and neither dialog can be cancelled by other means.
            if (update.isForce())
            {
                new CommonDialog(this).builder()
                        .setTitle(update.getTitle()).setMessage(update.getText()).setPositiveButton(getResources().getString(R.string.dialog_btn_text_ok)
                        , new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                com.g.a.g.onEvent((Activity) v.getContext(), "update_download");
                                UpdateManager.getInstance().startDownload(MainActivityTeltalia.this);
                                // Once the download has started, System.exit(0) ends the process
                                // whenever UpdateManager reports a forced update.
                                if (UpdateManager.getInstance().isForceUpdate())
                                {
                                    System.exit(0);
                                }
                            }
                        }).setCancelable(false).show();
            }
            else
            {
                new CommonDialog(this).builder()
                        .setTitle(update.getTitle()).setMessage(update.getText())
                        .setNegativeButton(getResources().getString(R.string.dialog_btn_text_cancel), new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {

                            }
                        })
                        .setPositiveButton(getResources().getString(R.string.dialog_btn_text_ok)
                                , new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        com.g.a.g.onEvent((Activity) v.getContext(), "update_download");
                                        UpdateManager.getInstance().startDownload(MainActivityTeltalia.this);
                                        // Even though update.isForce() was false on this path, the
                                        // process still exits if UpdateManager itself reports a
                                        // forced update.
                                        if (UpdateManager.getInstance().isForceUpdate())
                                        {
                                            System.exit(0);
                                        }
                                    }
                                }).setCancelable(false).show();
            }
        }
    }


    public TabItem createPageItem(Class<?> cls, String title, int drawable)
    {
        return new TabItem(cls, title, drawable);
    }

    /**
     * 清空页面选择监听器
     */
    public void clearPageListeners()
    {
        pageListeners.clear();
    }

    /**
     * 通知页面选择监听器选择了某个tab页
     *
     * @param page
     */
    public void notifyPageSelected(int page)
    {
        // HashSet iteration has no fixed order, so pages can't rely on being told before or after
        // one another.
        for (IPageSelectedListener listener : pageListeners)
        {
            listener.onPageSelected(page);
        }
    }

    /**
     * 添加选择监听器
     *
     * @param listener
     */
    public void addPageSelectedListener(IPageSelectedListener listener)
    {
        pageListeners.add(listener);
    }

    /**
     * 设置当前页
     *
     * @param page
     */
    public void setCurrentPage(int page)
    {
        // Only indices 0 to pageItems.size()-1 are accepted; with four pages, setCurrentPage(4)
        // throws IndexOutOfBoundsException instead of being clamped, and the switch is instant
        // with no smooth scroll.
        if (page >= 0 && page < pageItems.size())
        {
            viewPager.setCurrentItem(page, false);
        }
        else
        {
            throw new IndexOutOfBoundsException();
        }
    }

    /**
     * Each tab page hears the page changes through its onPageSelected hook.
     */
    @Override
    public void onAttachFragment(final Fragment fragment)
    {
        super.onAttachFragment(fragment);
        // Only BaseViewPagerFragment instances are wrapped; each attach adds a new wrapper object,
        // so the HashSet keeps one entry per attach until clearPageListeners runs.
        if (fragment instanceof BaseViewPagerFragment)
        {
            addPageSelectedListener(new IPageSelectedListener()
            {
                @Override
                public void onPageSelected(int page)
                {
                    ((BaseViewPagerFragment) fragment).onPageSelected(page);
                }
            });
        }
    }

    /**
     * 删除选择监听器
     *
     * @param listener
     */
    public void removePageSelectedListener(IPageSelectedListener listener)
    {
        pageListeners.remove(listener);
    }

    /**
     * 页面选择监听器
     */
    @NotProguard
    public interface IPageSelectedListener
    {
        void onPageSelected(int page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK results are handled, and the super call sits inside this branch, so other
        // results reach neither the crop flow nor the superclass.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                // Album picks and camera shots both lead into cropping; the camera case passes
                // null instead of a uri from data, and the crop result is then handed to
                // handleResult.
                case ImageUploadHelper.REQUEST_ALBUM:
                    if (data != null)
                    {
                        Uri uri = data.getData();
                        ImageUploadHelper.startCrop(uri, 150, activity);
                    }
                    break;
                case ImageUploadHelper.REQUEST_CAMERA:
                    ImageUploadHelper.startCrop(null, 150, activity);
                    break;
                case ImageUploadHelper.REQUEST_CROP:
                    ImageUploadHelper.handleResult(this, data);
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    private LocationHelper cityListHelper;

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
    {

    }

    @Override
    public void onPageSelected(final int position)
    {
        // Single path for page changes: it records the index for saving and resuming, then tells
        // the fragments and moves the tab highlight.
        AppLog.debug("MainActivityTeltalia onPageSelected" + position);
        currentIndex = position;
        notifyPageSelected(position);
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(final int state)
    {

    }


    @Override
    public void onClick(final View v)
    {
        // Each tab tap selects its fixed page index; home, promotion and mine taps also hide their
        // badge, while the search tap leaves its badge alone.
        switch (v.getId())
        {

            case R.id.ll_search:
                setCurrentPage(1);
                com.g.a.g.onEvent(getActivity(), "banner_btn_search");
                break;

            case R.id.ll_home:
                setCurrentPage(0);
                com.g.a.g.onEvent(getActivity(), "banner_btn_home");
                setViewVisible(homeBadge, false);
                break;

            case R.id.ll_promotion:
                setViewVisible(promotionBadge, false);
                com.g.a.g.onEvent(getActivity(), "banner_btn_promotion");
                setCurrentPage(2);
                break;
            case R.id.ll_mine:

                com.g.a.g.onEvent(getActivity(), "banner_btn_my");
                setViewVisible(mineBadge, false);
                setCurrentPage(3);
                break;
        }
    }

    @SubscribeEvent
    public void onEventMainThread(final BannerVisibilityEvent event)
    {
        // Null events are ignored; this event doesn't carry the search badge, so that badge keeps
        // its state.
        if (event != null)
        {
            setViewVisible(homeBadge, event.isHomeBadgeVisible());
            setViewVisible(promotionBadge, event.isPromotionBadgeVisible());
            setViewVisible(mineBadge, event.isMineBadgeVisible());
        }
    }

    @SubscribeEvent
    public void onEventMainThread(final LoginEvent event)
    {
        AppLog.error(TAG + "  tester--- onEventMainThread(LoginStatusEvent) user= " + event.getUser());
        // A login refreshes the account from the server and reloads the car list; a logout clears
        // the stored account from the database.
        if (event.isLogin())
        {

            FragmentMine.getInstance().fetchAccountFromServer();
            MyCarActivity.refreshCarList();
        }
        else
        {
            FragmentMine.clearAccountFromDb();
        }
    }


    @Override
    protected void onPause()
    {
        super.onPause();

        // StatusChecker runs only between onResume, where it is started, and onPause, where it is
        // stopped.
        StatusChecker.getInstance().stop();
        cityListHelper.destroy();

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // After a 300 ms delay on the main handler, every page listener is told the current page
        // again, even though no page has changed.
        YxApplication.getMainHandler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                notifyPageSelected(currentIndex);
            }
        }, 300);
        StatusChecker.getInstance().start();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_INDEX, currentIndex);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event)
    {
        // A long back press is consumed here and not passed on to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.isLongPress())
        {
            return true;
        }
        else
        {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                long currentPressBackTime = System.currentTimeMillis();
                // Example: with the last release at 10,000 ms, a release at 12,000 ms (2,000 ≤
                // 5,000) finishes the activity, while one at 16,000 ms shows the toast and starts
                // a new window.
                if (currentPressBackTime - lastBackPressTime <= BACK_PRESS_INTERVAL)
                {
                    lastBackPressTime = currentPressBackTime;
                    finish();
                    return super.onKeyUp(keyCode, event);
                }
                else
                {
                    Toast.makeText(MainActivityTeltalia.this, getString(R.string.log_back_press_msg), Toast.LENGTH_SHORT)
                            .show();
                    lastBackPressTime = currentPressBackTime;
                    return true;
                }
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // The index defaults to 0 when the extra is missing; setCurrentPage runs 100 ms later on
        // the main handler, so an out-of-range extra throws there rather than here.
        final int tabIndex = intent.getIntExtra(EXTRA_INDEX, DEFAULT_INDEX);
        YxApplication.getMainHandler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                setCurrentPage(tabIndex);
            }
        }, 100);
    }
}
