/*
 * Shows a fixed palette of primary colors in a five-column grid and marks the currently saved
 * color as selected. Tapping a swatch only moves the adapter's selection. Nothing is stored until
 * the title bar's save action saves the color, writes it into the current theme and starts
 * MainActivity. If the saved color is not in the palette, the first entry is saved at once when
 * the page opens.
 */
package com.android.steadywork.ui.fragment.me

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.init
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.databinding.FragmentPrimaryColorBinding
import com.android.steadywork.ui.activity.MainActivity
import com.android.steadywork.ui.adapter.me.PrimaryColorAdapter
import com.android.steadywork.viewmodel.state.DarkModeViewModel
import theme.ThemeColorProvider

class PrimaryColorFragment : BaseFragment<DarkModeViewModel, FragmentPrimaryColorBinding>() {
    private val colorAdapter: PrimaryColorAdapter by lazy { PrimaryColorAdapter() }

    private fun initColorList() {
        val colorList = listOf(
            Color.parseColor("#5766BC"),
            Color.parseColor("#0063B1"),
            Color.parseColor("#FF8C00"),
            Color.parseColor("#673AB7"),
            Color.parseColor("#001AA8"),
            Color.parseColor("#0099BC"),
            Color.parseColor("#0D9488"),
            Color.parseColor("#10B981")
        )

        val themeProvider = ThemeColorProvider
        val savedColor = themeProvider.getSavedColor(requireContext())
        // indexOf returns -1 when the saved color is missing, and takeIf turns that into null, so
        // the elvis falls back to index 0.
        val selectedIndex = colorList.indexOf(savedColor).takeIf { it >= 0 } ?: 0

        colorAdapter.setList(colorList)
        colorAdapter.setSelectedIndex(selectedIndex)

        // 已保存的颜色不在列表中时，改为保存第一个颜色
        if (selectedIndex == 0 && savedColor != colorList[0]) {
            // The savedColor check tells a real match at index 0 apart from the fallback, so a
            // saved first color is not written again.
            themeProvider.saveColor(colorList[0])
        }

        // Only the highlight changes here; the choice is lost unless the save action runs.
        colorAdapter.setOnItemClickListener { _, _, position ->
            colorAdapter.setSelectedIndex(position)
        }
        // With five spans, the eight colors fill one row of five and a second row of three.
        mDatabind.rvPrimaryColor.init(GridLayoutManager(requireContext(), 5), colorAdapter)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 初始化数据
        initColorList()
        mDatabind.titleLayout.titleLayout.initRightText(
            getString(R.string.setting_appearance_primarycolor),
            "nav_back.png",
            resources.getString(R.string.save),
            {
                // Going back never saves, so the theme keeps its previous primary color.
                closePager()
            }, {
                // a. 当前选中的颜色
                val selectedColor = colorAdapter.getItem(colorAdapter.selectedIndex)

                // b. 保存颜色
                ThemeColorProvider.saveColor(selectedColor)

                // c. 应用颜色
                ThemeColorProvider.getTheme().themeColors.primaryColor = selectedColor

                // d. 跳转
                startActivity(Intent(activity, MainActivity::class.java))
            }
        )
    }
}
