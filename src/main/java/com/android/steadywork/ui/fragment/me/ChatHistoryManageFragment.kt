/*
 * Lists chat conversations that take up local storage, lets the user select some, deletes their
 * stored chat data and then refreshes the list. Rows come from the StorageManageSnapshotStore
 * snapshot. The adapter's selection set holds row positions into the adapter's data, so every
 * rebuild of the rows is paired with clearing that set. selectStateChange recomputes the clear and
 * select-all buttons from that set after each selection change or reload. Clearing runs in this
 * order: confirm dialog, FileUtil.deleteChatStorage, snapshot removal, reload, then a timed
 * success banner.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.DataCleanManager
import com.android.steadywork.app.util.ShapeViewUtil
import com.android.steadywork.data.model.ChatHistoryBean
import com.android.steadywork.data.model.StorageManageSnapshotStore
import com.android.steadywork.databinding.FragmentChatHistoryManageBinding
import com.android.steadywork.ui.adapter.me.ManageChatHistoryAdapter
import com.android.steadywork.ui.dialog.showStorageHistoryClearConfirmDialog
import com.android.steadywork.viewmodel.state.ChatHistoryManageViewModel
import com.im.imsdk.group.GroupKey
import com.im.imsdk.utils.FileUtil
import com.im.imsdk.v1.V2TIMCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import theme.ThemeColorProvider

class ChatHistoryManageFragment :
    BaseFragment<ChatHistoryManageViewModel, FragmentChatHistoryManageBinding>() {

    internal val manageChatHistoryAdapter by lazy { ManageChatHistoryAdapter() }

    /**
     * Pending job that hides the success banner, kept so that a newer banner or onStop can cancel
     * it before it fires.
     */
    private var clearSuccessToastJob: Job? = null

    private fun initTitle() {
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
    }

    private fun renderSnapshot() {
        val list = StorageManageSnapshotStore.snapshot().conversations
        // Rows with no stored data are dropped and the rest are sorted largest first, so sizes 0,
        // 300 and 1200 show as 1200 then 300.
        val clone = list
            .mapNotNull { item ->
                if (item.totalSize <= 0L) {
                    return@mapNotNull null
                }
                ChatHistoryBean(
                    item.avatarUrl,
                    item.name,
                    item.totalSize,
                    item.groupId,
                    item.myTenantId,
                    item.groupType
                ).apply {
                    // For groupType 0, the tenant, name and avatar come from the contact record
                    // when one is found, and a non-empty alias wins over the nickname; otherwise
                    // the snapshot values stay.
                    if (item.groupType == 0) {
                        val contactInfo = appViewModel.getContactUserInfo(item.c2cUserId, item.myTenantId)
                        if (contactInfo != null) {
                            myTenantId = contactInfo.myTenantId
                            nickName = if (contactInfo.userAlias.isNullOrEmpty()) {
                                contactInfo.nickName
                            } else {
                                contactInfo.userAlias
                            }
                            avatarUrl = contactInfo.avatar
                        }
                    }
                }
            }
            .sortedByDescending { it.chatDataSize }

        // Replaces every row, so positions still in the selection set may afterwards point at
        // different conversations.
        manageChatHistoryAdapter.setNewInstance(ArrayList(clone))
    }

    /**
     * Derives the button states from the selection set only and never changes the selection
     * itself.
     */
    internal fun selectStateChange() {
        val selectList: Set<Int> = manageChatHistoryAdapter.getSelectSetList()
        val hasSelection: Boolean = !selectList.isEmpty()
        var totalSize: Long = 0
        val iterator: Iterator<Int>  = selectList.iterator()
        // Each selected position indexes adapter.data, so two rows of 1024 and 2048 bytes give a
        // total of 3072 for getUnit and a count of 2 in the label.
        while (iterator.hasNext()) {
            val item = iterator.next()
            totalSize += manageChatHistoryAdapter.data.get(item).chatDataSize
        }
        val tvClearSelect: TextView = mDatabind.tvClearSelect
        tvClearSelect.setEnabled(hasSelection)
        tvClearSelect.text = if (hasSelection) getString(
            R.string.storage_clear_selection_format,
            selectList.size,
            DataCleanManager.getUnit(totalSize)
        ) else getString(R.string.clear)
        tvClearSelect.setTextColor(
            tvClearSelect.context.getColor(
                if (hasSelection) R.color.color_FFFFFF else R.color.storage_history_clear_disabled_text
            )
        )
        val tvClearSelect2: TextView = mDatabind.tvClearSelect
        val context = requireContext()
        ShapeViewUtil.applySolid(
            tvClearSelect2,
            if (hasSelection) ThemeColorProvider.getInstance().currentThemeColor().accentColor()
            else context.getColor(R.color.storage_history_clear_disabled_bg),
            12f
        )
        mDatabind.tvSelectAll.setEnabled(!manageChatHistoryAdapter.data.isEmpty())
        // The label switches to unselect-all only when every row is selected and the list is
        // non-empty; an empty list shows select-all, disabled.
        if (selectList.size == manageChatHistoryAdapter.data.size && manageChatHistoryAdapter.data.size != 0) {
            mDatabind.tvSelectAll.text = resources.getText(R.string.unselect_all)
        } else {
            mDatabind.tvSelectAll.text = resources.getText(R.string.select_all)
        }
    }

    internal fun showClearSuccessToast(unit: String) {
        // Cancelling first keeps an older timer from hiding a banner that has just been shown
        // again.
        clearSuccessToastJob?.cancel()
        ShapeViewUtil.applySolid(mDatabind.clearSuccessToast, -869256908, 8f)
        mDatabind.clearSuccessMessage.text = getString(R.string.storage_history_clear_success_format, unit)
        mDatabind.clearSuccessToast.visibility = View.VISIBLE
        // Launched in the view lifecycle scope, so the delayed hide is dropped along with the
        // view; otherwise the banner stays for 2.5 seconds.
        clearSuccessToastJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(2500L)
            mDatabind.clearSuccessToast.visibility = View.GONE
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.let {
            it.recyclerView.run {
                adapter = manageChatHistoryAdapter
                layoutManager = LinearLayoutManager(requireActivity())
            }
            manageChatHistoryAdapter.run {
                setEmptyView(R.layout.layout_empty)
                it.viewModel = mViewModel
                it.click = ProxyClick()
                // The adapter gets the tapped position first, and the buttons are then recomputed
                // from the resulting selection.
                setOnItemClickListener { _, _, position ->
                    setClickPosition(position)
                    selectStateChange()
                }
                addChildClickViewIds(R.id.clearRecordsArrow)
                setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.clearRecordsArrow) {
                        // Opens the file cleaner for this single conversation, passing groupId,
                        // myTenantId and the shown name under groupName.
                        val bundle = Bundle()
                        bundle.putString("groupId", getItem(position).groupId)
                        bundle.putInt("myTenantId", getItem(position).myTenantId)
                        bundle.putString("groupName", getItem(position).nickName)
                        startContainerActivity(
                            ChatFileCleanFragment::class.java,
                            bundle
                        )
                    }
                }
            }
        }
        initTitle()
        // Sets the initial disabled button state before any rows are loaded.
        selectStateChange()
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        renderSnapshot()
    }

    override fun onResume() {
        super.onResume()
        // The selection is cleared before the rebuild because stored positions would otherwise
        // refer to rows of the new list, for example after returning from the file cleaner.
        manageChatHistoryAdapter.getSelectSetList().clear()
        renderSnapshot()
        selectStateChange()
    }

    override fun onStop() {
        clearSuccessToastJob?.cancel()
        clearSuccessToastJob = null
        // Hides the banner at once so it is not left visible with no timer pending.
        mDatabind.clearSuccessToast.visibility = View.GONE
        super.onStop()
    }

    inner class ProxyClick() {
        fun clearSelectChat() {
            if (manageChatHistoryAdapter.getSelectSetList().size == 0) return
            // The selected rows are captured now, so the dialog callback acts on this list and
            // this size even if the adapter changes in the meantime.
            val selectedList = manageChatHistoryAdapter.getSelectSetList()
                .map { manageChatHistoryAdapter.data[it] }
            val totalSize = selectedList.sumOf { it.chatDataSize }
            val unit = DataCleanManager.getUnit(totalSize)
            showStorageHistoryClearConfirmDialog(
                this@ChatHistoryManageFragment,
                selectedList.size,
                unit
            ) {
                // Each key pairs the conversation with the IM user id that belongs to its tenant.
                val groupKeyList: ArrayList<GroupKey> = ArrayList()
                selectedList.forEach { item ->
                    groupKeyList.add(
                        GroupKey(
                            item.groupId,
                            appViewModel.getMyImUserIdByTenantId(item.myTenantId),
                            item.myTenantId
                        )
                    )
                }
                // Pairs of groupId and tenant, used after success to drop the deleted
                // conversations from the snapshot store.
                val conversationList = selectedList.map { item -> item.groupId to item.myTenantId }
                FileUtil.deleteChatStorage(groupKeyList, object : V2TIMCallback {
                    override fun onError(code: Int, desc: String) {
                        // Shows the error text only while the fragment still has a context; the
                        // rows and selection are left unchanged.
                        context?.let { Toast.makeText(it, desc, Toast.LENGTH_SHORT).show() }
                    }

                    override fun onSuccess() {
                        // The store is updated before lazyLoadData re-renders from it, and the
                        // selection is cleared before the reload so old positions never index the
                        // new rows.
                        StorageManageSnapshotStore.removeConversations(conversationList)
                        manageChatHistoryAdapter.getSelectSetList().clear()
                        lazyLoadData()
                        selectStateChange()
                        showClearSuccessToast(unit)
                    }
                })
            }
        }

        fun selectAll() {
            // When the counts match, including an empty list where both are 0, this deselects;
            // otherwise every row is selected.
            if (manageChatHistoryAdapter.getSelectSetList().size == manageChatHistoryAdapter.data.size) {
                manageChatHistoryAdapter.unselectAll()
            } else {
                manageChatHistoryAdapter.selectAll()
            }
            selectStateChange()
        }
    }

}
