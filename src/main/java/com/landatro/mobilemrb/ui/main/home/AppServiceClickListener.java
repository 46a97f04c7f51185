/*
 * Reacts to a tap on a home service tile. A service with status "1" first has its latest
 * message-history id saved in shared preferences under its service code. It is then dispatched by
 * the fragment, and the main service list is reloaded. Any other status only shows a
 * not-yet-available toast.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.landatro.mobilemrb.base.BaseRecyclerAdapter;
import com.landatro.mociremrb.bean.AisAppPubService;
import com.landatro.mociremrb.bean.Extra;
import com.landatro.mociremrb.bean.Messages;
import com.zhuxing.baseframe.utils.SPUtils;
import com.zhuxing.baseframe.utils.StringUtils;
import com.zhuxing.baseframe.utils.ToastUtils;

class AppServiceClickListener implements BaseRecyclerAdapter.OnItemClickListener<AisAppPubService> {

    final HomeFragment fragment;

    AppServiceClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, AisAppPubService service, boolean isLongClick) {
        // getStatus() must not be null here, or the tap throws before either branch runs.
        if (service.getStatus().equals("1")) { //业务开通判断
            // Failures while reading the extra and message id are caught and ignored, so the
            // dispatch and reload below still happen.
            try {
                Extra extra = service.getExtra();
                if (extra != null) {
                    Messages messages = extra.getMessages();
                    if (messages != null) {
                        String messageHistoryId = messages.getMessageHistoryId();
                        if (!StringUtils.isEmpty(messageHistoryId)) {
                            SPUtils.getInstance().put(service.getServiceCode(), messageHistoryId);
                        }
                    }
                }
            } catch (Exception e) {

            }
            fragment.dispatchService(service);
            fragment.presenter.loadMainServices();
        } else {
            ToastUtils.showShort("该服务暂未开通，敬请期待");
        }
    }

}
