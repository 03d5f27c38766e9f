package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import android.os.StatFs
import android.text.format.Formatter
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.FragmentStorageManageBinding
import com.android.steadywork.viewmodel.state.StorageManageViewModel
import java.io.File

/** 存储空间: how much of the device the app uses, its cache (which can be cleared) and its chat history. */
class StorageManageFragment : BaseFragment<StorageManageViewModel, FragmentStorageManageBinding>() {

    inner class ProxyClick {
        fun clearCache() {
            cacheDirs().forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
            ToastUtil.showToast(R.string.storage_cache_cleared)
            showSizes()
        }

        /** Chat history lives in the app's databases; its page is ChatHistoryManageHomeFragment. */
        fun manageChatHistory() {
            startContainerActivity("com.android.steadywork.ui.fragment.me.ChatHistoryManageHomeFragment")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.setting_storage))
        val colors = mDatabind.storageInfoView.colors
        listOf(mDatabind.view1, mDatabind.view2, mDatabind.view3).forEachIndexed { i, dot -> dot.setBackgroundColor(colors[i]) }
    }

    override fun onResume() {
        super.onResume()
        showSizes()
    }

    private fun showSizes() {
        val context = requireContext()
        val stat = StatFs(context.filesDir.path)
        val total = stat.totalBytes
        val free = stat.availableBytes
        val appBytes = sizeOf(context.dataDir) + (context.getExternalFilesDir(null)?.parentFile?.let(::sizeOf) ?: 0L)
        val cacheBytes = cacheDirs().sumOf(::sizeOf)
        val chatBytes = sizeOf(File(context.dataDir, "databases"))
        mDatabind.tvSteadyStorageUsed.text = getString(R.string.storage_used, Formatter.formatFileSize(context, appBytes))
        val percent = if (total > 0) appBytes * 100.0 / total else 0.0
        mDatabind.tvSteadyUsedPercent.text =
            getString(R.string.storage_used_percent, String.format("%.1f%%", percent), Formatter.formatFileSize(context, total))
        mDatabind.storageInfoView.setStorage(appBytes, (total - free - appBytes).coerceAtLeast(0), total)
        mDatabind.tvSteadyStorageCacheSize.text = Formatter.formatFileSize(context, cacheBytes)
        mDatabind.tvSteadyChatHistorySize.text = Formatter.formatFileSize(context, chatBytes)
    }

    private fun cacheDirs(): List<File> = listOfNotNull(requireContext().cacheDir, requireContext().externalCacheDir)

    private fun sizeOf(file: File): Long = file.walkTopDown().filter { it.isFile }.sumOf { it.length() }
}
