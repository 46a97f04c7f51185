/*
 * Hosts the main tab screen: a ViewPager of three or four fragments kept in step with a bottom
 * navigation bar, plus an end drawer holding FilterFragment. onCreate reads the user and the
 * ticketLogin flag from the launching intent before calling super.onCreate. It then registers for
 * EventBus and a connectivity receiver, and onDestroy removes both. initData either auto-logs in
 * and checks for updates, or loads hospital info for the home fragment. EventBus events either
 * reload the news list, which drives the unread badge, or re-check the prompt asking the user to
 * set up a self member.
 */
package com.landatro.mobilemrb.ui.main;

import com.lzy.okgo.OkGo;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.ashokvarma.bottomnavigation.ShapeBadgeItem;
import com.landatro.mobilemrb.base.BaseAppMvpActivity;
import com.landatro.mobilemrb.base.BaseAppMvpFragment;
import com.landatro.mobilemrb.common.broadcast.NetBroadcast;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mobilemrb.common.business.BusinessUtil;
import com.landatro.mobilemrb.dialog.AppUpdater;
import com.landatro.mobilemrb.dialog.DialogUtils;
import com.landatro.mobilemrb.startup.PrivacyManager;
import com.landatro.mobilemrb.rn.ReactNativeActivity;
import com.landatro.mobilemrb.ui.main.emr.EmrFragment;
import com.landatro.mobilemrb.ui.main.emr.filter.FilterFragment;
import com.landatro.mobilemrb.ui.main.home.HomeFragment;
import com.landatro.mobilemrb.ui.main.mine.MineFragment;
import com.landatro.mobilemrb.ui.main.news.NewsFragment;
import com.landatro.mobilemrb.ui.main.news.bean.MessageVo;
import com.landatro.mobilemrb.ui.main.news.bean.PageInfoOfpatientNews;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.User;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.cache.SessionCache;
import com.landatro.mociremrb.net.model.BaseModel;
import com.landatro.mociremrb.format.AppUtils;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.LogUtils;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.RomUtils;
import com.zhuxing.baseframe.utils.ScreenUtils;
import com.zhuxing.baseframe.utils.SizeUtils;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import app.base.lib.common.ui.util.ActivityStack;
import app.base.lib.common.ui.util.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseAppMvpActivity<MainView, MainModel, MainPresenter> implements
    MainView {

    /**
     * Public so MainDrawerListener can reach it when the drawer closes. It is assigned in
     * setupDrawer and is null before then.
     */
    public FilterFragment filterFragment;
    /**
     * The bound views are package-private or public because the generated binding class and the
     * sibling listener classes assign and read them directly.
     */
    @BindView(R.id.status_bar)
    View mStatusBar;
    @BindView(R.id.vp_home)
    ViewPager mVpHome;
    @BindView(R.id.bottom_bar)
    public BottomNavigationBar mBottomBar;
    @BindView(R.id.slid_layout)
    FrameLayout mSlidLayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    /**
     * Maps tab position to fragment. Keys run from 0 with no gaps, so the pager adapter uses size
     * as its count and position as its key: 3 entries with news disabled, 4 with it enabled.
     */
    private SparseArray<BaseAppMvpFragment> mFragments = new SparseArray<>(4);
    /**
     * Set by MainPagerAdapter.setPrimaryItem to the fragment of the page currently shown.
     */
    private BaseAppMvpFragment currentFragment;
    /**
     * Time of the last first-tab back press that showed the exit hint. It starts at 0, so the
     * first such press always shows the hint.
     */
    private long lastBackPressTime = 0;
    /**
     * Red dot for the news tab. It is created hidden in initView and attached to an item only when
     * news is enabled.
     */
    private ShapeBadgeItem newsBadge;
    /**
     * Non-null while the member prompt is open, so updateMemberDialog does not open a second one.
     */
    private MaterialDialog memberDialog;
    private Spanned dialogMessage;
    private NetBroadcast netReceiver;
    /**
     * Called with whatever the intent or saved state holds, so both this field and the global copy
     * may end up null.
     */
    @Override
    public void setUser(User user) {
        // 保存用户，并同步到全局
        this.user = user;
        BusinessApplication.setUser(user);
    }
    private User user;
    /**
     * Read from the launching intent; true selects the auto-login path in initData.
     */
    private boolean ticketLogin;

    @Override
    public int getLayoutId() {
        return R.layout.drawerlayout_main;
    }
    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    /**
     * Positions beyond the built fragment count are ignored, e.g. 3 when only three tabs exist.
     */
    public void switchPage(int position) {
        if(mVpHome != null && mFragments.size() > position){
            mVpHome.setCurrentItem(position, true);
        }
    }

    @Override
    public void handlePushLauncher() {

        // The member prompt is refreshed first, even when no push payload is waiting.
        updateMemberDialog();

        // Acts only when the stored push_launcher flag is set and a non-empty pushMsg is stored.
        // Neither preference is cleared here.
        if(SPUtils.getInstance().getBoolean("push_launcher")){

            String pushMsg = SPUtils.getInstance().getString("pushMsg");
            if(StringUtils.isEmpty(pushMsg)) return;

            String osType = RomUtils.getRomType();

            // Only the sys_miui and sys_else ROM types parse the payload; any other type leaves it
            // unhandled.
            switch (osType){
                case "sys_miui":
                case "sys_else":

                    JSONObject jo = JSON.parseObject(pushMsg);
                    handlePushMessage(jo);
                    break;

            }
        }
    }

    /**
     * Each listed type code opens ReactNativeActivity, and an empty or unlisted type does nothing.
     * The intent carries no payload data.
     */
    private void handlePushMessage(JSONObject jo) {
        String type = jo.getString("type");
        if (!StringUtils.isEmpty(type)) {
            switch (type) {
                case "10":
                case "11":
                case "12":
                case "13":
                case "15":
                case "17":
                case "19":
                case "18":
                case "20":
                case "21":
                case "22":
                case "23":
                case "24":
                case "25":
                case "16":
                case "71":
                case "72":
                    Intent intent = new Intent(this, ReactNativeActivity.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void initView() {
        // Positions must match the order of the bottom bar items added below, because
        // MainPageListener and MainTabListener pass positions straight between pager and bar.
        mFragments.put(0, new HomeFragment());
        mFragments.put(1, new EmrFragment());
        // With news disabled, MineFragment moves to position 2. MainTabListener colours positions
        // 2 and 3 alike, so the mine tab keeps the same status bar colour in both layouts.
        if (BusinessFacade.getInstance().isNewsEnabled()) {
            mFragments.put(2, new NewsFragment());
            mFragments.put(3, new MineFragment());
        } else {
            mFragments.put(2, new MineFragment());
        }
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        mVpHome.setAdapter(adapter);
        mVpHome.addOnPageChangeListener(pageChangeListener);

        // Sized 10 by 10 dp at the top end corner with a 3 dp margin; stays hidden until
        // updateBadge finds an unread message.
        newsBadge = new ShapeBadgeItem()
                .setShape(0)
                .setSizeInDp(MainActivity.this, 10, 10)
                .setShapeColorResource(R.color.bg_news_item_circle)
                .setGravity(Gravity.END | Gravity.TOP)
                .setEdgeMarginInDp(MainActivity.this, 3)
                .hide();

        mBottomBar.setMode(BottomNavigationBar.MODE_FIXED);
        mBottomBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);

        // The items mirror mFragments: four items with the badge on the news item, or three items
        // and no badge.
        if (BusinessFacade.getInstance().isNewsEnabled()) {
            mBottomBar.addItem(new BottomNavigationItem(R.drawable.ic_main_tab_home, getString(R.string.txt_home)))
                    .addItem(new BottomNavigationItem(R.drawable.ic_main_tab_emr, getString(R.string.txt_emr)))
                    .addItem(new BottomNavigationItem(R.drawable.ic_main_tab_news, getString(R.string.txt_news))
                    .setBadgeItem(newsBadge))
                    .addItem(new BottomNavigationItem(R.drawable.ic_main_tab_mine, getString(R.string.txt_mine)))
                    .setActiveColor(R.color.colorPrimary)
                    .setInActiveColor(R.color.txt_main_tab)
                    .setFirstSelectedPosition(0).initialise();
        } else {
            mBottomBar.addItem(new BottomNavigationItem(R.drawable.ic_main_tab_home, getString(R.string.txt_home)))
                    .addItem(new BottomNavigationItem(R.drawable.ic_main_tab_emr, getString(R.string.txt_emr)))
                    .addItem(new BottomNavigationItem(R.drawable.ic_main_tab_mine, getString(R.string.txt_mine)))
                    .setActiveColor(R.color.colorPrimary)
                    .setInActiveColor(R.color.txt_main_tab)
                    .setFirstSelectedPosition(0).initialise();
        }

        // 设置默认 有病例的tab颜色
        BusinessUtil.setModelBottomItem(mBottomBar, 0);
        mBottomBar.setTabSelectedListener(tabSelectedListener);
        setupDrawer();
    }


    @Override
    public void openSchema(String routerUrl) {
        // Passes the router URL to the login-expired dialog along with the user held here, which
        // may be null.
        AppUtils.showLoginExpiredDialog(this,user,null,routerUrl);
    }

    @Override
    public void initData() {
        // Ticket logins skip hospital loading here; they auto-login and call checkVersion(false)
        // instead.
        if (ticketLogin) {
            presenter.autoLogin();
            AppUpdater appUpdater = new AppUpdater(this);
            appUpdater.checkVersion(false);
        } else {
            updateMemberDialog();
            try {
                // Sets homePagePending on the home fragment before requesting hospital info. If
                // position 0 is not a HomeFragment, the cast throws, only a log line is written
                // and no request is made.
                HomeFragment fragment = (HomeFragment) mFragments.get(0);
                fragment.homePagePending = true;
                presenter.loadHospitalInfo();
            } catch (ClassCastException e) {
                LogUtils.error(MainActivity.class.getSimpleName(), "initData");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // User and ticketLogin are set before super.onCreate, so they are in place for anything
        // the base class runs from it.
        setUser((User) this.getIntent().getSerializableExtra("user"));
        ticketLogin = this.getIntent().getBooleanExtra("ticketLogin", false);

        String message = "您暂无<font color=\"red\">关系</font>为<font color=\"red\">本人</font>的成员，请前往成员列表进行设置。";
        // Parsed once; the HTML colours the words for relationship and self red in the member
        // prompt.
        dialogMessage = Html.fromHtml(message);

        // 注册EventBus
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate; onDestroy unregisters it together with the network
        // receiver.
        EventBus.getDefault().register(this);
        // 沉浸式标题栏
        StatusBarUtil.setStatusBarColor(this, mStatusBar, R.color.white);
        // 注册网络监听广播
        registerNetReceiver();
        // Initialises the business SDK only when the session cache holds a user.
        openPatientInfo();
        PrivacyManager privacyManager = PrivacyManager.getInstance();
        // The privacy dialog is shown on every creation until the policy is accepted.
        if (!privacyManager.isPrivacyAccepted()) {
            privacyManager.showPrivacyDialog(this, 2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 移除网络监听广播
        MainActivity.this.unregisterReceiver(netReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the user stored by onSaveInstanceState replaces the one read
        // from the intent.
        if (savedInstanceState != null) {
            setUser((User) savedInstanceState.getSerializable("user"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("user", user);
    }

    /**
     * Both listeners are created when the activity is constructed, before initView attaches them.
     */
    ViewPager.SimpleOnPageChangeListener pageChangeListener = new MainPageListener(this);

    BottomNavigationBar.SimpleOnTabSelectedListener tabSelectedListener = new MainTabListener(this);

    /**
     * Serves the fragments in mFragments by position. FragmentPagerAdapter calls getItem only when
     * the FragmentManager has no fragment for that page.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {

        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            if (mFragments.size() == 0)
                return 0;
            else
                return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The cast holds because mFragments stores only BaseAppMvpFragment instances.
            currentFragment = (BaseAppMvpFragment) object;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in this order: close the open drawer, else return to the first tab, else
        // exit only on a second press within 3000 ms. E.g. presses at 10000 and 12000 ms: the
        // first shows the hint and stores 10000, the second sees 2000, which is not above 3000,
        // and exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDrawerLayout.isDrawerOpen(mSlidLayout)) {
                mDrawerLayout.closeDrawer(mSlidLayout);
                return true;
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                if (mVpHome.getCurrentItem() != 0) {
                    LogUtils.debug("tag_onkey===","执行");
                    mVpHome.setCurrentItem(0, true);
                    return true;
                } else {
                    if (currentTimeMillis - lastBackPressTime > 3000) {
                        lastBackPressTime = currentTimeMillis;
                        LogUtils.debug("tag_onkey===","销毁");
                        ToastUtils.showShort(String.format(ResUtils.getString(R.string.hint_exit_app), ResUtils.getString(R.string.app_name_mocire)));
                        return true;
                    } else {
                        // After exitApp the method falls through to super.onKeyDown.
                        this.onBackPressed();
                        ActivityStack.getInstance().exitApp();
                    }
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(MessageEvent messageEvent) {
        // Empty flags are ignored, and PrivacyPolicy and unknown flags do nothing.
        if (!TextUtils.isEmpty(messageEvent.getEventFlag()))
            switch (messageEvent.getEventFlag()) {
                // Reloads the news list so the badge follows the current read state.
                case "updateHomePage":
                    loadMessages();
                    break;
                case "showresetmember":
                    updateMemberDialog();
                    break;

                case "PrivacyPolicy":
                    break;

                default:
                    break;
            }
    }

    private void setupDrawer() {
        ViewGroup.LayoutParams params = mSlidLayout.getLayoutParams();
        // Width is four fifths of the screen minus 10 dp, with integer division first; e.g. a 1080
        // px screen gives 1080/5*4 = 864 px, minus 10 dp in px.
        params.width = ScreenUtils.getScreenWidth() / 5 * 4 - SizeUtils.dp2px(10.0F);
        mSlidLayout.setLayoutParams(params);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        filterFragment = new FilterFragment();
        beginTransaction.replace(R.id.slid_layout, filterFragment);
        beginTransaction.commit();
        // Locked closed so it cannot be swiped open. openEndDrawer opens it from code, and
        // MainDrawerListener unlocks it while it is open.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new MainDrawerListener(this));
    }

    public void closeEndDrawer() {
        mDrawerLayout.closeDrawer(Gravity.END);
    }

    public void openEndDrawer() {
        mDrawerLayout.openDrawer(Gravity.END);
    }

    public User getCurrentUser() {
        return user;
    }

    private void loadMessages() {

        // Identity comes from BusinessApplication.getCurrentUser, not from the user field.
        String userId = BusinessApplication.getCurrentUser().getUserId();
        String mobile = BusinessApplication.getCurrentUser().getMobile();

        HashMap<String, Object> paramsJson = new HashMap<>();
        paramsJson.put("appCode", "600012_1");
        // Only the first 20 messages are fetched, so unread messages past that page never show the
        // badge.
        paramsJson.put("pageNum",1);
        paramsJson.put("pageSize",20);
        paramsJson.put("mobile", mobile);
        paramsJson.put("userId", userId);
        // Entry 0 of messageQueryByPage goes to buildUrl and entry 1 becomes the api-version
        // header. The body is the parameter map after buildSecureRequest. PatientNewsConverter
        // turns the response into the model, and MessageCallAdapter makes the call an Observable.
        Observable<BaseModel<PageInfoOfpatientNews>> observable = OkGo.<BaseModel<PageInfoOfpatientNews>>post(ApiEndpoints.buildUrl(ApiEndpoints.messageQueryByPage[0]))
            .headers("api-version", ApiEndpoints.messageQueryByPage[1])
            .upJson(RequestBuilder.buildSecureRequest(paramsJson))
            .converter(new PatientNewsConverter(MainActivity.this))
            .adapt(new MessageCallAdapter(this));
        // The request runs on the io scheduler and results arrive on the main thread, where
        // HomeMessageSubscriber updates the badge.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HomeMessageSubscriber(this,this));
    }




    /**
     * 更新角标状态
     */
    public void updateBadge(List<MessageVo> dataList) {
        // Counts messages whose isRead is exactly "0"; null, empty or any other value counts as
        // read. E.g. isRead values "0", "1" and null give one unread, which shows the badge.
        int notReadNum = 0;
        for (MessageVo messageVo : dataList) {
            String isRead = messageVo.getIsRead();
            if (!TextUtils.isEmpty(isRead) && "0".equals(isRead)) {
                notReadNum++;
            }
        }

        if (notReadNum>0){
            showBadge();
        }else {
            hideBadge();
        }
    }

    private void hideBadge() {
        newsBadge.hide();
    }

    private void showBadge() {
        newsBadge.show();
    }

    /**
     * Reads the user from SessionCache, not from the field, and does nothing when no session user
     * exists.
     */
    private void updateMemberDialog() {
        User user = SessionCache.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }

        // When haveSelf is "0", this sets memberManager to "1" and opens the prompt if none is
        // open. Any other value dismisses an open prompt and clears the field so it can open again
        // later.
        if (!TextUtils.isEmpty(user.getHaveSelf()) && user.getHaveSelf().equals("0")) {

            SPUtils.getInstance().putString("memberManager", "1");

            if (memberDialog == null) {
                // MemberDialogCallback handles the click on the prompt's button.
                memberDialog = DialogUtils.showSpannedDialog(MainActivity.this
                        , getString(R.string.txt_dialog_title)
                        , dialogMessage
                        , getString(R.string.txt_add_manager), ""
                        , new MemberDialogCallback(MainActivity.this), null, false);


            }

        } else {
            if (memberDialog != null) {
                memberDialog.dismiss();
                memberDialog = null;
            }
        }
    }

    /**
     * 注册网络监听广播
     */
    private void registerNetReceiver() {

        // A new receiver is made on each creation; onDestroy unregisters this instance.
        netReceiver = new NetBroadcast();
        // 网络状态改变广播
        IntentFilter intentFilter = new IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE");

        registerReceiver(netReceiver, intentFilter);
    }

    private void openPatientInfo(){
        User userLogin = SessionCache.getInstance().getCurrentUser();
        if (userLogin!=null){
            BusinessFacade.getInstance().initSdk(this.getApplication(),this,
                userLogin.getUserId(), "患者", "", true);
        }
    }


}
