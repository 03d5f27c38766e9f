/*
 * Binds a customer service entry's name, online state and unread marker, taking text colours from
 * the current theme on each bind. A status of 1 counts as online and is shown in the primary
 * colour; any other value shows offline in the hint colour.
 */
package com.android.steadywork.ui.adapter.customerservice

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.customerservice.MyCustomerServiceBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import theme.ThemeColorProvider

/** My customer services: name, online state, the newest conversation's time and whether any is unread. */
class MyCustomerServiceAdapter : BaseQuickAdapter<MyCustomerServiceBean, BaseViewHolder>(R.layout.item_my_customer_service) {

    override fun convert(holder: BaseViewHolder, item: MyCustomerServiceBean) {
        // The theme colours are fetched once per bind and shared by the name and status.
        val colors = ThemeColorProvider.getInstance().getThemeColor()
        holder.setText(R.id.tvName, item.name)
        holder.setTextColor(R.id.tvName, colors.textColor)
        holder.setText(R.id.tvStatus, if (item.status == 1) R.string.customer_service_online else R.string.customer_service_offline)
        holder.setTextColor(R.id.tvStatus, if (item.status == 1) colors.primaryColor else colors.hintColor)
        // With nothing unread the marker is GONE, so it takes no space in the row.
        holder.getView<View>(R.id.btn_read).visibility = if (item.hasUnreadConversation) View.VISIBLE else View.GONE
    }
}
