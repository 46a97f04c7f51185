package com.landatro.mobilemrb.ui.main.news;

import android.content.Context;

import com.landatro.mobilemrb.ui.main.news.bean.PageInfoOfpatientNews;
import com.landatro.mociremrb.common.rx.ProgressObserver;
import com.landatro.mociremrb.net.model.BaseModel;
import com.zhuxing.baseframe.utils.StringUtils;

class NewsPageObserver extends ProgressObserver<BaseModel<PageInfoOfpatientNews>> {
    final NewsFragment fragment;

    NewsPageObserver(NewsFragment newsFragment, Context context) {
        super(context);
        this.fragment = newsFragment;
    }

    @Override // com.landatro.mociremrb.common.rx.ProgressObserver, io.reactivex.Observer
    public void onNext(BaseModel<PageInfoOfpatientNews> baseModel) {
        super.onNext(baseModel);
        fragment.swipeRefresh.setRefreshing(false);
        // totalPages comes from the previous response. If the requested page lies past it,
        // load-more ends, this response is dropped and pageNum goes back to the last page; for
        // example, pages "3" and pageNum 4. A missing or zero page count skips the check.
        if (!StringUtils.isEmpty(fragment.totalPages)) {
            int parseInt = Integer.parseInt(fragment.totalPages);
            int i = fragment.pageNum;
            if (parseInt > 0 && i > parseInt) {
                fragment.newsAdapter.loadMoreEnd();
                fragment.pageNum = parseInt;
                return;
            }
        }
        // An answer without data (an error code) changes nothing.
        if (baseModel.getData() == null) {
            return;
        }
        // The page count is refreshed from every accepted response before its messages are shown.
        fragment.totalPages = baseModel.getData().getPages();
        fragment.showMessages(baseModel.getData().getList());
    }

    @Override // com.landatro.mociremrb.common.rx.ProgressObserver, io.reactivex.Observer
    public void onError(Throwable th) {
        super.onError(th);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
