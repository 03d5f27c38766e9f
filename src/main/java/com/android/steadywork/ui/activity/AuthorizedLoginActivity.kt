/*
 * Two results from RequestUserViewModel drive the page: the cards result fills in the user's name,
 * and the authorize result closes the page. A tap on agree or reject, or the title's action wired
 * to answer(false), records the choice and sends it. When the server confirms, the result code
 * comes from that recorded choice. A failure only shows a toast and leaves the page open, so the
 * user can answer again.
 */
package com.android.steadywork.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.ext.initRightText
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.ActivityAuthorizedLoginBinding
import com.android.steadywork.viewmodel.request.RequestUserViewModel
import com.android.steadywork.viewmodel.state.AuthorizedLoginViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 授权登录: another app asks to log in with the user's account ([EXTRA_APP_NAME], [EXTRA_REQUEST_ID]). The page
 * shows the request and the user; agreeing grants it through the server, rejecting denies it. Either answer,
 * once the server has it, closes the page with the result for the requesting app.
 */
class AuthorizedLoginActivity : BaseActivity<AuthorizedLoginViewModel, ActivityAuthorizedLoginBinding>() {

    private val requestUserViewModel: RequestUserViewModel by viewModels()

    /**
     * The authorize result does not carry the choice, so it is kept here for the observer to pick
     * RESULT_OK or RESULT_CANCELED.
     */
    private var agreed = false

    /**
     * A missing extra becomes an empty string, which is still sent and echoed back.
     */
    private val requestId: String get() = intent.getStringExtra(EXTRA_REQUEST_ID).orEmpty()

    inner class ProxyClick {
        fun onAgree() = answer(true)

        fun onReject() = answer(false)
    }

    private fun answer(agree: Boolean) {
        // This is set before the request goes out, so the observer reads the choice that belongs
        // to this answer.
        agreed = agree
        requestUserViewModel.authorizeLogin(requestId, agree)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        // The lambda passed as answer(false) makes that title action a rejection sent to the
        // server, not a silent close.
        mDatabind.titleLayout.titleLayout.initRightText(getString(R.string.authorized_login_title), "nav_back.png", null, { answer(false) }, {})
        // A missing app name leaves an empty name in the request text.
        mViewModel.appRequestText.set(getString(R.string.authorized_login_request, intent.getStringExtra(EXTRA_APP_NAME).orEmpty()))
    }

    override fun createObserver() {
        // The name comes from the current card; without one it stays empty.
        requestUserViewModel.cardsResult.observe(this) { result ->
            parseState(result, { cards -> mViewModel.userName.set(RequestUserViewModel.currentCard(cards)?.nickName.orEmpty()) })
        }
        requestUserViewModel.authorizeResult.observe(this) { result ->
            parseState(result, {
                // The request id is echoed back so the requesting app can match the result to its
                // request.
                setResult(if (agreed) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent().putExtra(EXTRA_REQUEST_ID, requestId))
                finish()
            }, { message -> ToastUtil.showToast(message) })
        }
        // Cards are requested once the observers are registered.
        requestUserViewModel.getMyCards()
    }

    companion object {
        const val EXTRA_APP_NAME = "appName"
        const val EXTRA_REQUEST_ID = "requestId"
    }
}
