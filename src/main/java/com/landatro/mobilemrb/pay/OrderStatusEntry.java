/*
 * After updateConsultPayStatus, refreshes the conversation only when payStatus is 1 and className
 * matches ConversationActivity's simple name. Every other combination, such as payStatus 2 or a
 * React Native result, does nothing.
 */
package com.landatro.mobilemrb.pay;

import com.landatro.mobilemrb.rcloud.activity.ConversationActivity;
import com.landatro.mobilemrb.rcloud.http.ApiResponseHandler;
import com.landatro.mobilemrb.rcloud.http.BaseEntry;

final class OrderStatusEntry extends ApiResponseHandler {

    final int payStatus;
    final String className;

    OrderStatusEntry(String encoding, int payStatus, String className) {
        super(encoding);
        this.payStatus = payStatus;
        this.className = className;
    }

    @Override
    public void handleError(BaseEntry baseEntry) {
        if (1 == payStatus && ConversationActivity.class.getSimpleName().equals(className)) {
            ConsultNavigator.refreshConversation();
        }
    }
}
