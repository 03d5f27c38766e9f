package com.android.steadywork.ui.fragment.registration

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.EnterpriseInfo
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.viewmodel.request.RequestEnterpriseViewModel
import me.hgj.jetpackmvvm.state.ResultState
import theme.ThemeColorProvider

/** The enterprises I belong to (reloaded each time the tab shows), and the way to register a new one. */
class MyEnterpriseFragment : Fragment() {

    private val requestEnterpriseViewModel: RequestEnterpriseViewModel by viewModels()
    private lateinit var list: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val colors = ThemeColorProvider.getInstance().getThemeColor()
        list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val register = row(getString(R.string.enterprise_register_entry), colors.primaryColor).apply {
            setOnClickListener { ContainerActivity.openActivity(requireContext(), EnterpriseRegisterFragment::class.java, null) }
        }
        return ScrollView(requireContext()).apply {
            addView(LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                addView(list)
                addView(register)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requestEnterpriseViewModel.myEnterprisesResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is ResultState.Success -> show(state.data)
                is ResultState.Error -> showToast(state.error.errorMsg)
                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        requestEnterpriseViewModel.getMyEnterprises()
    }

    private fun show(enterprises: List<EnterpriseInfo>) {
        val colors = ThemeColorProvider.getInstance().getThemeColor()
        list.removeAllViews()
        if (enterprises.isEmpty()) list.addView(row(getString(R.string.enterprise_mine_empty), colors.hintColor))
        enterprises.forEach { list.addView(row(it.name, colors.textColor)) }
    }

    private fun row(text: String, color: Int) = TextView(requireContext()).apply {
        this.text = text
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }
}
