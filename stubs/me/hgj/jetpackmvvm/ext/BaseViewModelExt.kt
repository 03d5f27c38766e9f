// Stand-in for JetpackMvvm's request and parseState helpers (me.hgj.jetpackmvvm, the app maker's fork;
// not served). In the fork, parseState's onError receives the error message.
package me.hgj.jetpackmvvm.ext

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.activity.BaseVmDbActivity
import me.hgj.jetpackmvvm.base.fragment.BaseVmDbFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.network.BaseResponse
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.state.paresException
import me.hgj.jetpackmvvm.state.paresResult

const val DEFAULT_LOADING_MESSAGE = "Loading…"

fun <T> BaseVmDbFragment<*, *>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((String) -> Unit)? = null,
    onLoading: (() -> Unit)? = null,
) = dispatchState(resultState, onSuccess, onError, onLoading, ::showLoading, ::dismissLoading)

fun <T> BaseVmDbActivity<*, *>.parseState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((String) -> Unit)? = null,
    onLoading: (() -> Unit)? = null,
) = dispatchState(resultState, onSuccess, onError, onLoading, ::showLoading, ::dismissLoading)

private fun <T> dispatchState(
    resultState: ResultState<T>,
    onSuccess: (T) -> Unit,
    onError: ((String) -> Unit)?,
    onLoading: (() -> Unit)?,
    showLoading: (String) -> Unit,
    dismissLoading: () -> Unit,
) {
    when (resultState) {
        is ResultState.Loading -> if (onLoading == null) showLoading(resultState.loadingMessage) else onLoading()
        is ResultState.Success -> {
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error.errorMsg)
        }
    }
}

/** Runs [block] off the main thread and posts its answer into [resultState]. */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = DEFAULT_LOADING_MESSAGE,
): Job = viewModelScope.launch {
    if (isShowDialog) resultState.value = ResultState.onAppLoading(loadingMessage)
    // JetpackMvvm's request logs the failure's message and prints its stack trace before posting
    // the error, and it posts cancellation as an error too. This stub logs nothing and drops
    // CancellationException.
    runCatching { withContext(Dispatchers.IO) { block() } }
        .onSuccess { resultState.paresResult(it) }
        .onFailure { if (it !is CancellationException) resultState.paresException(it) }
}
