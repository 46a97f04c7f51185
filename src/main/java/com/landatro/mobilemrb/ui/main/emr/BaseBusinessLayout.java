/*
 * Abstract FrameLayout for paged record lists shown through a BaseQuickAdapter. A refresh resets
 * paging, clears the data and calls loadFirstPage; a load-more bumps pageNum and calls loadData.
 * onLoadFailed rolls the page back, and updateLoadMoreState ends or completes paging. Loads run
 * only once setPresenterEmr has supplied a presenter, and adapter must be set before any paging or
 * empty-view call.
 */
package com.landatro.mobilemrb.ui.main.emr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landatro.mobilemrb.dialog.PageTracker;
import com.landatro.mobilemrb.ui.main.emr.doc.DocLayout;
import com.landatro.mociremrb.bean.Patient;
import com.belrirel.fsyy.R;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.json.JsonUtil;

import java.util.Map;

/**
 * 业务布局基类
 */
public abstract class BaseBusinessLayout extends FrameLayout {

    protected BaseQuickAdapter adapter;
    public Patient patient;
    public String pid;
    protected EmrPresenter presenter;
    protected String pageType;
    protected Map<String, Object> filterParams;
    protected boolean refreshEnabled = true;
    /**
     * Read by updateLoadMoreState: fewer than 20 items on the first page ends paging.
     */
    protected int itemCount;
    /**
     * One-based current page. isLastPage compares it with pageCount for equality, so pageNum 3
     * with pageCount 3 is the last page.
     */
    protected int pageNum = 1;
    protected int pageCount = 1;
    protected View emptyView;

    protected SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refresh();
        }
    };
    protected BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            onLoadMore();
        }
    };

    public BaseBusinessLayout(Context context) {
        this(context, null);
    }

    /**
     * pageNum moves to the next page before loadData so the subclass requests that page;
     * onLoadFailed steps it back.
     */
    final void onLoadMore() {
        pageNum++;
        if (hasPresenter()) {
            loadData();
        }
    }

    public boolean hasPresenter() {
        boolean has = false;
        if (presenter != null) {
            has = true;
        }
        return has;
    }

    public abstract void clearData();

    public abstract void loadData();

    public abstract void loadFirstPage();

    /**
     * Re-enables load-more, marks the failure, and undoes the increment so a retry asks for the
     * same page. Failing on page 3 leaves pageNum at 2, and the next load-more requests 3 again;
     * page 1 is never decremented.
     */
    public void onLoadFailed() {
        showRefreshing();
        adapter.loadMoreFail();
        if (pageNum != 1) {
            pageNum--;
        }
    }

    public void showRefreshing() {
        adapter.setEnableLoadMore(true);
    }

    public boolean isLastPage() {
        return pageNum == pageCount;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isFirstPage() {
        return pageNum == 1;
    }

    public void autoRefresh() {
        if (refreshEnabled) {
            refresh();
        }
    }

    /**
     * Paging is reset before clearData, and load-more is switched off while the first page loads;
     * showRefreshing turns it back on. Without a presenter, only the reset and the clear happen.
     */
    public void refresh() {
        resetPage();
        clearData();
        if (hasPresenter()) {
            adapter.setEnableLoadMore(false);
            loadFirstPage();
        }

    }

    public void resetPage() {
        pageNum = 1;
        pageCount = 1;
    }

    public BaseBusinessLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The filter is stored before refresh so that loadFirstPage can read it.
     */
    public void applyFilter(Map<String, Object> filterParams) {
        this.filterParams = filterParams;
        refresh();
    }

    public BaseBusinessLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before ButterKnife.bind so the bound views exist, and init runs
        // last. It runs inside this constructor, before any subclass field initializers.
        LayoutInflater.from(context).inflate(getViewportLayout(), this, true);
        ButterKnife.bind(this);
        init(context);
    }

    protected abstract void init(Context context);

    protected abstract int getViewportLayout();

    /**
     * The empty view is inflated once and reused. DocLayout gets its own empty text, and every
     * other subclass gets the record text.
     */
    public void showEmptyView() {
        showRefreshing();
        adapter.setNewData(null);
        if (emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_emr_record_null, this, false);
            TextView tvNull = emptyView.findViewById(R.id.tv_null);
            if (this instanceof DocLayout) {
                tvNull.setText(ResUtils.getString(R.string.txt_emr_doc_null));
            } else {
                tvNull.setText(ResUtils.getString(R.string.txt_emr_record_null));
            }
        }
        adapter.setEmptyView(emptyView);
    }

    /**
     * A short first page ends paging with the footer hidden: 12 items on page 1 gives
     * loadMoreEnd(true). Otherwise pageNum 2 of pageCount 2 gives loadMoreEnd(false), and anything
     * else gives loadMoreComplete.
     */
    public void updateLoadMoreState() {
        if (isFirstPage() && itemCount < 20) {
            adapter.loadMoreEnd(true);
        } else {
            if (isLastPage()) {
                adapter.loadMoreEnd(false);
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Tracking uses the runtime subclass's simple name, so each list reports separately.
            PageTracker.onPageStart(getClass().getSimpleName());
        } else {
            PageTracker.onPageEnd(getClass().getSimpleName());
        }
    }

    /**
     * With refresh enabled, every call reloads. Otherwise a call is skipped when no filter is
     * stored and the new one is null or empty, or when both serialize to the same JSON. Replacing
     * a stored filter with null still reloads.
     */
    public void setFilterParams(Map<String, Object> params) {
        if (isRefreshEnabled()) {
            applyFilter(params);
        } else {
            if (filterParams == null) {
                if (params == null || params.size() == 0) {
                    return;
                }
            }
            if (filterParams != null && params != null) {
                if (JsonUtil.toJson(filterParams).equals(JsonUtil.toJson(params))) {
                    return;
                }
            }
            applyFilter(params);
        }
    }

    public void setPresenterEmr(EmrPresenter presenter, String pageType, Patient patient) {
        this.presenter = presenter;
        this.pageType = pageType;
        this.patient = patient;
        // patient must be non-null, and pid is copied from it at this point.
        this.pid = patient.getPid();
    }

}
