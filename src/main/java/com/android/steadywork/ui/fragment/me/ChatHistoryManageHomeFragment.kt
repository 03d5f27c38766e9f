/*
 * Shows the storage-management entry screen with the total sizes of chat records and chat files,
 * and opens the screen for clearing each. Sizes are read from StorageManageSnapshotStore in
 * onResume, so they are refreshed each time the user comes back from a clearing screen.
 */
package com.android.steadywork.ui.fragment.me

import android.graphics.Color
import android.os.Bundle
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.util.DataCleanManager
import com.android.steadywork.app.util.ShapeViewUtil
import com.android.steadywork.data.model.StorageManageSnapshotStore
import com.android.steadywork.databinding.FragmentChatHistoryManageHomeBinding
import com.android.steadywork.viewmodel.state.ChatHistoryManageViewModel

class ChatHistoryManageHomeFragment :
    BaseFragment<ChatHistoryManageViewModel, FragmentChatHistoryManageHomeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.let {
            it.viewModel = mViewModel
            it.click = ProxyClick()
        }
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
        // The card is restyled only when a theme value is already present; otherwise it keeps the
        // styling from its layout.
        mViewModel.themeColor.value?.let { theme ->
            ShapeViewUtil.applySolid(mDatabind.manageCard, theme.cardBackgroundColor(), 12f, Color.WHITE, 1f, 0.5f)
        }
    }

    override fun onResume() {
        super.onResume()
        val snapshot = StorageManageSnapshotStore.snapshot()
        mDatabind.clearRecordsSize.text = DataCleanManager.getUnit(snapshot.totalSize)
        mDatabind.clearFilesSize.text = DataCleanManager.getUnit(snapshot.fileSize)
    }

    inner class ProxyClick() {
        fun clearChatRecords() {
            startContainerActivity(ChatHistoryManageFragment::class.java)
        }

        fun clearChatFiles() {
            startContainerActivity(ChatFileCleanFragment::class.java)
        }
    }

}
