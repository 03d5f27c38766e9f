package com.android.steadywork.ui.dialog

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.android.steadywork.R
import com.android.steadywork.app.util.CacheUtil
import com.lxj.xpopup.core.CenterPopupView

/**
 * Asks for the server address the app loads its config from. Confirming keeps the entered address
 * as the base-URL setting and hands on to [callBack]; cancelling changes nothing.
 */
class SwitchConfigUrlPopup(context: Context, private val callBack: CallBack) : CenterPopupView(context) {

    interface CallBack {
        fun onConfirm()
    }

    override fun getImplLayoutId(): Int = R.layout.popup_switch_config_url

    override fun onCreate() {
        super.onCreate()
        val input = findViewById<EditText>(R.id.etConfigUrl)!!
        input.setText(CacheUtil.getBaseUrl())
        findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvConfirm)!!.setOnClickListener {
            val url = input.text.toString().trim()
            if (url.isEmpty()) return@setOnClickListener
            CacheUtil.setBaseUrl(url)
            dismiss()
            callBack.onConfirm()
        }
    }
}
