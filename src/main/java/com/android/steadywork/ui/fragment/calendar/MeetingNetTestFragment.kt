/*
 * Shows one network test driven by the view model's netTest LiveData: a null value means a test is
 * running, and a NetTestResult fills the quality row and four detail rows. Both buttons only ask
 * the view model to test again. Only the observer redraws the screen, so the ready panel stays
 * hidden from the first emission on. The button colours come from the current theme when the view
 * is built.
 */
package com.android.steadywork.ui.fragment.calendar

import android.os.Bundle
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.ShapeViewUtil
import com.android.steadywork.databinding.FragmentMeetingNetTestBinding
import com.android.steadywork.viewmodel.state.MeetingViewModel
import com.android.steadywork.viewmodel.state.NetTestResult
import theme.ThemeColorProvider

/**
 * The meeting's network test (from the in-meeting settings): start tests the connection to the meeting server and
 * shows how good it is for a meeting, with the network type, latency, loss and jitter; retest runs it again.
 */
class MeetingNetTestFragment : BaseFragment<MeetingViewModel, FragmentMeetingNetTestBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.meeting_setting_net_test))
        mDatabind.ivPlaceHolder.setImageName("meeting_net_test.png")
        val colors = ThemeColorProvider.getInstance().getThemeColor()
        // Both buttons get the same solid theme fill and button text colour, so start and retest
        // look alike.
        listOf(mDatabind.tvStartTest, mDatabind.tvRetest).forEach {
            ShapeViewUtil.applySolid(it, colors.primaryColor, 8f)
            it.setTextColor(colors.buttonTextColor)
        }
    }

    override fun createObserver() {
        // Every emission, null included, goes through show, so once the view model posts anything
        // the ready panel never returns.
        mViewModel.netTest.observe(viewLifecycleOwner) { show(it) }
    }

    /** The result, or "testing" while the test runs. */
    private fun show(result: NetTestResult?) {
        // The ready panel and first cell do not depend on the result; only the second cell and
        // retest do.
        mDatabind.clReady.visibility = View.GONE
        mDatabind.clCell1.visibility = View.VISIBLE
        mDatabind.clCell2.visibility = if (result == null) View.GONE else View.VISIBLE
        mDatabind.tvRetest.visibility = if (result == null) View.GONE else View.VISIBLE
        // Null means the test is running: the placeholder image and testing text show, and no old
        // numbers remain visible because clCell2 is gone.
        if (result == null) {
            mDatabind.ivNetState.setImageName("meeting_net_test.png")
            mDatabind.tvNetState.text = getString(R.string.meeting_net_test_testing)
            return
        }
        // The exhaustive when pairs an image name with a string resource, e.g. FAIR gives
        // meeting_net_fair.png and R.string.meeting_net_fair.
        val (image, text) = when (result.quality) {
            NetTestResult.Quality.GOOD -> "meeting_net_good.png" to R.string.meeting_net_good
            NetTestResult.Quality.FAIR -> "meeting_net_fair.png" to R.string.meeting_net_fair
            NetTestResult.Quality.POOR -> "meeting_net_poor.png" to R.string.meeting_net_poor
        }
        mDatabind.ivNetState.setImageName(image)
        mDatabind.tvNetState.text = getString(text)
        // networkType is used as a string resource id here, not as text.
        mDatabind.tvInfo1.text = getString(result.networkType)
        // A negative latency blanks both the latency and jitter rows, e.g. latency -1 with jitter
        // 12 shows "-" twice; loss is always formatted.
        mDatabind.tvInfo2.text = if (result.latency < 0) "-" else getString(R.string.meeting_net_ms, result.latency)
        mDatabind.tvInfo3.text = getString(R.string.meeting_net_percent, result.loss)
        mDatabind.tvInfo4.text = if (result.latency < 0) "-" else getString(R.string.meeting_net_ms, result.jitter)
    }

    inner class ProxyClick {
        /**
         * Start and retest make the same call; the outcome reaches the screen only through the
         * netTest observer.
         */
        fun startTest() = mViewModel.testNetwork(requireContext())

        fun reTest() = mViewModel.testNetwork(requireContext())
    }
}
