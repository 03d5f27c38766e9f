/*
 * Switches the personal statistics area between a day page and a week or month range page, driven
 * by three segment views. selectModel records the chosen type, recolours the segments from the
 * theme and swaps the child page in the container. The chosen type is saved in the instance state,
 * so a recreated fragment returns to the same segment. The first call after recreation leaves the
 * page that the child manager restored in place instead of building a new one.
 */
package com.android.steadywork.ui.fragment.workspace

import android.os.Bundle
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.data.model.enums.StatisticsTimeType
import com.android.steadywork.databinding.FragmentMineStatisticsBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import theme.ThemeColorProvider

/** My statistics: the day, week or month page, as the segment chooses. */
class MineStatisticsFragment : BaseFragment<BaseViewModel, FragmentMineStatisticsBinding>() {

    /** The chosen StatisticsTimeType type. */
    var selectedModel = 0
        private set

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the type is saved here; the child fragment manager restores the page itself.
        outState.putInt(KEY_SELECTED_MODEL, selectedModel)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ProxyClick()
        // Day on a fresh start; after recreation the saved type, with day as the fallback when the
        // key is absent.
        if (savedInstanceState == null) ProxyClick().selectModel(StatisticsTimeType.DAY.type)
        else ProxyClick().selectModel(savedInstanceState.getInt(KEY_SELECTED_MODEL, StatisticsTimeType.DAY.type))
    }

    inner class ProxyClick {
        /** [type] 1 day, 2 week, 3 month: shows its page and marks its segment. */
        fun selectModel(type: Int) {
            // Tapping the segment already shown does nothing, so the page and its loaded data are
            // kept.
            if (selectedModel == type) return
            val previous = selectedModel
            selectedModel = type
            val colors = ThemeColorProvider.getInstance().getThemeColor()
            listOf(mDatabind.tvDay to StatisticsTimeType.DAY, mDatabind.tvWeek to StatisticsTimeType.WEEK, mDatabind.tvMonth to StatisticsTimeType.MONTH)
                .forEach { (view, model) ->
                    view.isSelected = model.type == type
                    view.setTextColor(if (model.type == type) colors.primaryColor else colors.secondaryTextColor)
                }
            val page = if (type == StatisticsTimeType.DAY.type) MineStatisticsDayFragment()
            else MineStatisticsRangeFragment.newInstance(type)
            // previous is 0 only on the first call of this instance. After recreation the
            // container already holds the restored page, and replacing it would throw that page
            // away and load again. A page is put in only when the container is empty or a
            // different segment was tapped.
            if (previous != 0 || childFragmentManager.findFragmentById(mDatabind.statisticsContainer.id) == null) {
                childFragmentManager.beginTransaction().replace(mDatabind.statisticsContainer.id, page).commit()
            }
        }
    }

    private companion object {
        const val KEY_SELECTED_MODEL = "selected_model"
    }
}
