/*
 * Stand-in for TUIChat's chat-row click listener, with the app's additions (calls, customer
 * service rating and closing, taps beside a tip).
 */
package com.tencent.qcloud.tuikit.tuichat.ui.interfaces;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomerServiceMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public interface OnItemClickListener {
    default void onMessageClick(View view, int position, TUIMessageBean messageBean) {
    }

    default void onMessageLongClick(View view, int position, TUIMessageBean messageBean) {
    }

    default void onTelephoneMessageClick(View view, int position, TUIMessageBean messageBean) {
    }

    default void onCustomerServiceRateClick(CustomerServiceMessageBean messageBean) {
    }

    default void onCustomerServiceEndClick(String consultGroupId) {
    }

    default void onTipsEmptySpaceClick(View view) {
    }
}
