/*
 * Draws every row of the message search in one layout. A header row shows only its section title;
 * any other row shows a title and an optional subtitle, chosen by the runtime type of the row's
 * data. Header titles come from the header bean's type: 2, 3 and 4 share the groups title, and any
 * unlisted type falls to applications. text is not read by convert.
 */
package com.android.steadywork.ui.adapter.message

import android.view.View
import com.android.steadywork.R
import com.android.steadywork.data.model.bean.SearchResultHeaderBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import theme.ThemeColorProvider

/** The message search's results: section headers and, under them, contacts, groups, message hits and applications. */
class SearchResultAdapter(data: MutableList<MultiSearchResultItem>) :
    BaseQuickAdapter<MultiSearchResultItem, BaseViewHolder>(R.layout.item_search_result, data) {

    /** The keyword the shown results are of. */
    var text: String = ""

    override fun convert(holder: BaseViewHolder, item: MultiSearchResultItem) {
        val colors = ThemeColorProvider.getInstance().getThemeColor()
        val header = item.data as? SearchResultHeaderBean
        // Both parts are toggled on every bind because holders are reused, so a header bound into
        // a holder that last showed an item must hide the item part.
        holder.setGone(R.id.tvHeader, !item.isHeader)
        holder.setGone(R.id.llItem, item.isHeader)
        // A header row whose data is not a SearchResultHeaderBean falls through and is drawn as an
        // item with an empty title, through the else branch below.
        if (item.isHeader && header != null) {
            holder.setText(R.id.tvHeader, context.getString(headerTitle(header.type)))
            holder.setTextColor(R.id.tvHeader, colors.hintColor)
            return
        }
        // A contact shows its shown name, or else its nickname, over its email. A group with an
        // empty name shows the file-transfer-assistant title. An Int is an application id, named
        // by EnterpriseAppBean.
        val (title, subTitle) = when (val data = item.data) {
            is ContactUserBean -> (data.showName ?: data.nickName).orEmpty() to data.email
            is SGroupInfoBean -> data.groupName.ifEmpty { context.getString(R.string.file_transfer_assistant) } to null
            is SearchDataBean -> data.title.orEmpty() to data.subTitle
            is Int -> EnterpriseAppBean.getName(context, data) to null
            else -> "" to null
        }
        holder.setText(R.id.tvTitle, title)
        holder.setTextColor(R.id.tvTitle, colors.textColor)
        holder.setText(R.id.tvSubTitle, subTitle)
        // A null or empty subtitle hides its view, so no blank line is left under the title.
        holder.getView<View>(R.id.tvSubTitle).visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun headerTitle(type: Int) = when (type) {
        1 -> R.string.search_contacts
        2, 3, 4 -> R.string.search_groups
        5 -> R.string.search_messages
        else -> R.string.search_applications
    }
}
