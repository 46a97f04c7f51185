/*
 * Shows the user's messages as a paged RecyclerView list with swipe-to-refresh and load-more.
 * pageNum 1 replaces the list and higher pages append, with the page count kept from the last
 * response. A popup under the add icon offers mark-all-read and a delete mode. Delete mode shows a
 * bar and tracks selected messages until they are deleted or cancelled. Each server call posts a
 * secured JSON body through OkGo, runs on the io scheduler and delivers on the main thread. The
 * helper listener and observer classes share state through package-private fields. An EventBus
 * "MsgListRefresh" event reloads from page 1.
 */
package com.landatro.mobilemrb.ui.main.news;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.landatro.mobilemrb.base.BaseAppMvpFragment;
import com.landatro.mobilemrb.ui.main.MainActivity;
import com.landatro.mobilemrb.ui.main.news.bean.MessageVo;
import com.landatro.mobilemrb.view.DividerDecorations;
import com.landatro.mociremrb.BusinessApplication;
import com.landatro.mociremrb.api.ApiEndpoints;
import com.landatro.mociremrb.api.RequestBuilder;
import com.landatro.mociremrb.bean.eventbus.MessageEvent;
import com.landatro.mociremrb.format.AppUtils;
import com.belrirel.fsyy.R;
import com.lzy.okgo.request.PostRequest;
import com.zhuxing.baseframe.utils.ResUtils;
import com.zhuxing.baseframe.utils.ScreenUtils;
import com.zhuxing.baseframe.utils.SizeUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息
 */

public class NewsFragment extends BaseAppMvpFragment<NewsView, NewsModel, NewsPresenter> implements NewsView {

    @BindView(R.id.btn_cancel)
    TextView mBtnCancel;
    @BindView(R.id.cb_select_all)
    CheckBox mCbSelectAll;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.layout_delete)
    RelativeLayout mLayoutDelete;
    @BindView(R.id.rcv_news)
    RecyclerView mRcvNews;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Local mirror of the loaded messages, which mark-all-read and delete work on. It is kept as a
     * list separate from the adapter's own list.
     */
    List<MessageVo> messages;
    /**
     * Messages ticked in delete mode. Entering edit mode and cancelling both replace it with a new
     * empty list.
     */
    List<MessageVo> selectedMessages;
    MessageAdapter newsAdapter;
    /**
     * The page to request next. 1 means the response replaces the list; any other value appends to
     * it.
     */
    int pageNum = 1;
    PopupWindow popupWindow;
    /**
     * Page count taken from the last response as a string. NewsPageObserver compares it with
     * pageNum to stop load-more.
     */
    String totalPages;
    private int pageSize = 20;
    @BindView(R.id.tv_no_shared_report)
    TextView tv_no_shared_report;

    @BindView(R.id.btn_delete)
    TextView mBtnDelete;

    /**
     * Cancel clears the selection, unticks select-all and leaves edit mode. The add icon opens the
     * popup menu. Delete asks for confirmation only when at least one message is selected, and
     * otherwise shows a warning toast.
     */
    @OnClick({R.id.btn_cancel, R.id.iv_add, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                selectedMessages = new ArrayList<>();
                mCbSelectAll.setChecked(false);
                setEditMode(false);
                return;
            case R.id.iv_add:
                showPopupMenu();
                return;
            case R.id.btn_delete:
                if (selectedMessages == null || selectedMessages.size() <= 0) {
                    ToastUtils.showWarning("请先选中删除消息");
                    return;
                } else {
                    showDeleteConfirmDialog();
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Load-more is re-enabled on every response. A non-empty list on page 1 clears the mirror and
     * replaces the adapter data; on later pages it appends. Either way the mirror then gains the
     * list, so two full pages of 20 leave 40 messages. An empty result on page 1 shows the empty
     * view, and on later pages shows a toast.
     */
    void showMessages(List<MessageVo> list) {
        newsAdapter.setEnableLoadMore(true);
        if (list != null && list.size() > 0) {
            if (pageNum == 1) {
                messages.clear();
                newsAdapter.setNewData(list);
            } else {
                newsAdapter.addData(list);
            }
            tv_no_shared_report.setVisibility(View.GONE);
            mRcvNews.setVisibility(View.VISIBLE);
            messages.addAll(list);
            newsAdapter.notifyDataSetChanged();
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                // The badge is given the whole list held by the adapter.
                mainActivity.updateBadge(newsAdapter.getData());
            }
        } else if (pageNum == 1) {
            tv_no_shared_report.setVisibility(View.VISIBLE);
            mRcvNews.setVisibility(View.GONE);
        } else {
            ToastUtils.showMessage("没有更多数据了");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChange(MessageEvent messageEvent) {
        // TextUtils.isEmpty also catches null, which keeps a null flag out of the string switch,
        // since switching on a null string throws.
        if (TextUtils.isEmpty(messageEvent.getEventFlag())) {
            return;
        }
        switch (messageEvent.getEventFlag()) {
            case "MsgListRefresh":
                // pageNum is reset before loading so that the response replaces the list instead
                // of appending to it.
                pageNum = 1;
                loadMessages();
                return;
            default:
                return;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initData() {
        // Both lists must exist before loadMessages, because showMessages and the delete path use
        // them without null checks on messages.
        messages = new ArrayList();
        selectedMessages = new ArrayList();
        loadMessages();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        swipeRefresh.setColorSchemeColors(ResUtils.getColor(R.color.colorPrimary));
        swipeRefresh.setOnRefreshListener(new NewsRefreshListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRcvNews.setLayoutManager(linearLayoutManager);
        mRcvNews.addItemDecoration(DividerDecorations.create(getContext(), ResUtils.getColor(R.color.translate), ResUtils.getDimen(R.dimen.margin_news_item_new_tag)));
        newsAdapter = new MessageAdapter(R.layout.item_news, getContext());
        mRcvNews.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new MessageClickHandler(this));
        newsAdapter.setOnSelectListener(new MessageSelectHandler(this));
        newsAdapter.setOnLongClickListener(new MessageLongClickHandler(this));
        mCbSelectAll.setOnCheckedChangeListener(new NewsCheckedListener(this));
        mRcvNews.addOnScrollListener(new NewsScrollListener(this, linearLayoutManager));
        // Registered here and unregistered in onDestroy, so events arrive only between those two
        // calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onFirstVisible() {
    }

    /**
     * Turning edit mode on starts a fresh selection. Turning it off only hides the delete bar and
     * leaves selectedMessages as it is.
     */
    void setEditMode(boolean editing) {
        this.newsAdapter.setSelectMode(editing);
        if (editing) {
            this.selectedMessages = new ArrayList<>();
            this.mLayoutDelete.setVisibility(View.VISIBLE);
        } else {
            this.mLayoutDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public NewsPresenter createPresenter() {
        return new NewsPresenter(this);
    }

    private void showDeleteConfirmDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext());
        builder.content("确认将选中消息删除?");
        builder.positiveText("确定");
        builder.positiveColorRes(R.color.colorPrimary);
        // Leaving edit mode first is safe for the deletion: setEditMode(false) does not reset
        // selectedMessages, so deleteSelectedMessages still sees the selection.
        builder.onPositive((materialDialog, dialogAction) -> {
            setEditMode(false);
            deleteSelectedMessages();
        });
        builder.negativeText("取消");
        builder.negativeColorRes(R.color.colorPrimary);
        builder.show();
    }

    private void showPopupMenu() {
        // The popup and its two item listeners are built once and reused on later opens.
        if (popupWindow == null) {
            View inflate = getLayoutInflater().inflate(R.layout.pop_news_layout, null);
            inflate.findViewById(R.id.tv_mark_read).setOnClickListener(new MarkReadClickListener(this));
            inflate.findViewById(R.id.tv_delete).setOnClickListener(new DeleteModeClickListener(this));
            popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setAnimationStyle(R.style.anim_news_pop);
            popupWindow.update();
            AppUtils.setupPopupWindow(popupWindow);
        }
        int[] location = new int[2];
        mIvAdd.getLocationOnScreen(location);
        // x aligns the popup's right edge 40pt in from the screen's right edge; for example, 1080
        // − 400 − 120 = 560. y places it 5dp below the icon. Both are measured from the top-left.
        popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, (ScreenUtils.getScreenWidth() - ResUtils.getDimen(R.dimen.width_pop_news)) - ResUtils.getDimen(R.dimen.margin_40pt), location[1] + mIvAdd.getHeight() + SizeUtils.dp2px(5.0f));
    }

    /**
     * Every mirrored message gets read flag "1". The adapter then receives a copy of the list
     * holding the same message objects, and the badge is updated from it. The server request is
     * sent even when no messages are loaded.
     */
    final void markAllAsRead() {
        if (messages != null && messages.size() > 0) {
            for (int i = 0; i < messages.size(); i++) {
                messages.get(i).setIsRead("1");
            }
            newsAdapter.setNewData(new ArrayList<>(messages));
            newsAdapter.notifyDataSetChanged();
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.updateBadge(newsAdapter.getData());
            }
        }
        String userId = BusinessApplication.getCurrentUser().getUserId();
        // Element 0 of the endpoint pair builds the URL and element 1 becomes the api-version
        // header. The other requests follow the same pattern.
        PostRequest postRequest = (PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.messageUpdateAll[0])).headers("api-version", ApiEndpoints.messageUpdateAll[1]);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "600012_1");
        params.put("lastEditBy", userId);
        params.put("userId", userId);
        ((Observable) ((PostRequest) ((PostRequest) postRequest.upJson(RequestBuilder.buildSecureRequest(params)))
                .converter(new BoolRequestHandler(this))).adapt(new BoolRequestListener(this))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BoolRequestSubscriber(this, getContext()));
    }

    /**
     * Runs only when something is selected. It collects the selected ids, removes those messages
     * from the mirror, clears the selection, and redraws and re-badges before the server request.
     * The list therefore changes before the server answers.
     */
    private void deleteSelectedMessages() {
        String userId = BusinessApplication.getCurrentUser().getUserId();
        List<String> ids = new ArrayList<>();
        if (selectedMessages != null && selectedMessages.size() > 0) {
            for (MessageVo messageVo : selectedMessages) {
                ids.add(messageVo.getMessageId());
            }
            messages.removeAll(selectedMessages);
            selectedMessages.clear();
            newsAdapter.setNewData(new ArrayList<>(messages));
            newsAdapter.notifyDataSetChanged();
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity != null) {
                mainActivity.updateBadge(newsAdapter.getData());
            }
            PostRequest postRequest = (PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.messageDeleteMore[0])).headers("api-version", ApiEndpoints.messageDeleteMore[1]);
            HashMap<String, Object> params = new HashMap<>();
            params.put("ids", ids);
            params.put("lastEditBy", userId);
            ((Observable) ((PostRequest) ((PostRequest) postRequest.upJson(RequestBuilder.buildSecureRequest(params)))
                    .converter(new NewsListSubscriber(this))).adapt(new BoolRequestTracker(this))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BoolRequestErrorSubscriber(this, getContext()));
        }
    }

    /**
     * Sends only the message id and the editor id. The message object goes to ReadMarkObserver
     * along with the request.
     */
    void markMessageRead(MessageVo messageVo) {
        String userId = BusinessApplication.getCurrentUser().getUserId();
        PostRequest postRequest = (PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.messageUpdate[0])).headers("api-version", ApiEndpoints.messageUpdate[1]);
        HashMap<String, Object> params = new HashMap<>();
        params.put("messageId", messageVo.getMessageId());
        params.put("lastEditBy", userId);
        ((Observable) ((PostRequest) ((PostRequest) postRequest.upJson(RequestBuilder.buildSecureRequest(params)))
                .converter(new BoolRequestCallback(this))).adapt(new BoolRequestObserver(this))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReadMarkObserver(this, getContext(), messageVo));
    }

    /**
     * Requests page pageNum of size 20 for the current user, so callers set pageNum first. The
     * response reaches NewsPageObserver, which records the page count and calls showMessages.
     */
    final void loadMessages() {
        String userId = BusinessApplication.getCurrentUser().getUserId();
        String mobile = BusinessApplication.getCurrentUser().getMobile();
        PostRequest postRequest = (PostRequest) OkGo.post(ApiEndpoints.buildUrl(ApiEndpoints.messageQueryByPage[0])).headers("api-version", ApiEndpoints.messageQueryByPage[1]);
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "600012_1");
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("mobile", mobile);
        params.put("userId", userId);
        ((Observable) ((PostRequest) ((PostRequest) postRequest.upJson(RequestBuilder.buildSecureRequest(params)))
                .converter(new NewsListCallback(this))).adapt(new NewsListObserver(this))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NewsPageObserver(this, getContext()));
    }

}
