package com.android.steadywork.ui.fragment.me

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.CacheUtil
import com.android.steadywork.viewmodel.state.FontSizeViewModel

/**
 * 设置-外观-字体大小: text follows the system's font size, or one of [SCALES]. The choice is kept in CacheUtil;
 * the preview shows it at once and every page opened from then on is drawn at it.
 */
class FontSizeFragment : Fragment() {

    private val viewModel: FontSizeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_font_size, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RelativeLayout>(R.id.titleLayout)!!.initClose(this, getString(R.string.appearance_font_size))
        val followSystem = view.findViewById<SwitchCompat>(R.id.swFollowSystem)!!
        val seekBar = view.findViewById<SeekBar>(R.id.sbFontScale)!!
        seekBar.max = SCALES.size - 1
        seekBar.progress = SCALES.indexOfFirst { it >= viewModel.fontScale.get() }.takeIf { it >= 0 } ?: SCALES.lastIndex
        followSystem.isChecked = viewModel.fontScaleFollowSystem.get()
        showChoice(view)
        followSystem.setOnCheckedChangeListener { _, checked ->
            viewModel.fontScaleFollowSystem.set(checked)
            CacheUtil.fontScaleFollowSystem = checked
            showChoice(view)
        }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                viewModel.fontScale.set(SCALES[progress])
                CacheUtil.fontScale = SCALES[progress]
                showChoice(view)
            }

            override fun onStartTrackingTouch(bar: SeekBar) = Unit
            override fun onStopTrackingTouch(bar: SeekBar) = Unit
        })
    }

    /** The scale bar is usable only when not following the system; the preview is drawn at the chosen scale. */
    private fun showChoice(view: View) {
        val follow = viewModel.fontScaleFollowSystem.get()
        view.findViewById<SeekBar>(R.id.sbFontScale)!!.isEnabled = !follow
        view.findViewById<View>(R.id.layoutFontScale)!!.alpha = if (follow) 0.4f else 1f
        val scale = if (follow) Resources.getSystem().configuration.fontScale else viewModel.fontScale.get()
        view.findViewById<TextView>(R.id.tvFontPreview)!!
            .setTextSize(TypedValue.COMPLEX_UNIT_PX, PREVIEW_SP * resources.displayMetrics.density * scale)
    }

    companion object {
        /** The font scales the bar offers, smallest to largest. */
        val SCALES = floatArrayOf(0.85f, 1f, 1.15f, 1.3f, 1.45f)

        private const val PREVIEW_SP = 16f

        /** The font scale pages are drawn at: the system's when following it, else the kept one. */
        @JvmStatic
        fun keptFontScale(): Float =
            if (CacheUtil.fontScaleFollowSystem) Resources.getSystem().configuration.fontScale else CacheUtil.fontScale

        /** Draws each activity at the kept font scale, from before its views are made. */
        @JvmStatic
        val fontScaleCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                val resources = activity.resources
                val configuration = resources.configuration
                val scale = keptFontScale()
                if (configuration.fontScale != scale) {
                    configuration.fontScale = scale
                    @Suppress("DEPRECATION")
                    resources.updateConfiguration(configuration, resources.displayMetrics)
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        }
    }
}
