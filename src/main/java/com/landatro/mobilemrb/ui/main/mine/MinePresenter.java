/*
 * Presenter for the mine screen that runs its work through MineModel and reports to MineView. The
 * cache size goes through CacheSizeCallable and SetCacheSizeConsumer, cache clearing goes through
 * CacheExistsCallable, and the patient list goes through loadPatientList and PatientListObserver.
 */
package com.landatro.mobilemrb.ui.main.mine;

import com.landatro.mvplib.base.BaseMvpActivity;
import com.landatro.mvplib.base.BasePresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.HashMap;
import java.util.Map;

public class MinePresenter extends BasePresenter<MineView, MineModel> {

    public MinePresenter(RxFragment fragment) {
        super(fragment);
    }

    @Override
    public MineModel createModel(RxFragment rxFragment) {
        return new MineModel(rxFragment);
    }

    @Override
    public MineModel createModel(BaseMvpActivity rxAppCompatActivity) {
        return null;
    }

    // 缓存大小 相关
    // -------------------------------------------------------------------------

    /**
     *  设置 & 更新 缓存大小
     */
    public void loadCacheSize() {
        // The callable sums both directory sizes and formats the total. SetCacheSizeConsumer then
        // forwards the text to onMessage.
        getModel().toObservable(new CacheSizeCallable(this))
            .subscribe(new SetCacheSizeConsumer(this));
    }

    /**
     *  清除缓存（就诊人目录和应用图片目录），完成后将缓存大小显示为 0B
     */
    public void checkCacheState() {
        // CacheExistsCallable deletes both directories, joined with & so the second delete runs
        // even when the first returns false. The returned flag is not checked, and on emission the
        // view is told "0B".
        getModel().toObservable(new CacheExistsCallable(this))
            .subscribe(cacheExists -> {
                getView().onMessage("0B");
            })
        ;
    }
    // -------------------------------------------------------------------------


    private Map<String, Object> buildParams(String userId) {
        // The request parameters hold the app id and the user id.
        Map<String, Object> params = new HashMap<>();
        params.put("app", "YOUR_APP_ID");
        params.put("userId", userId);
        return params;
    }

    /**
     * 获取就诊人列表
     */
    public void loadPatients(String userId) {
        // The presenter's context is passed to PatientListObserver's ProgressObserver constructor.
        getModel()
            .loadPatientList(buildParams(userId))
            .subscribe(new PatientListObserver(this, context));
    }
}
