package com.android.steadywork.ui.fragment.upgrade

import android.content.Intent
import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.databinding.FragmentImUpgradeBinding
import com.android.steadywork.ui.activity.MainActivity
import com.im.imsdk.upgrade.IMDataUpgrade
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 数据升级: the IM's chat data left by an older version is upgraded (IMDataUpgrade) after the start, its progress
 * shown while it runs; then the main screen opens.
 */
class ImUpgradeFragment : BaseFragment<BaseViewModel, FragmentImUpgradeBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        showProgress(0)
        IMDataUpgrade.upgrade(object : IMDataUpgrade.UpgradeListener {
            override fun onProgress(percent: Int) {
                databindIsNull()?.let { showProgress(percent) }
            }

            override fun onFinish() {
                val activity = activity ?: return
                startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        })
    }

    private fun showProgress(percent: Int) {
        mDatabind.seekBar.progress = percent
        mDatabind.tvProgress.text = getString(R.string.splash_progress, percent)
    }
}
