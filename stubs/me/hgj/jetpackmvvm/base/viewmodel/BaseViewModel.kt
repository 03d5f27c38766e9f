// Stand-in for JetpackMvvm's BaseViewModel (me.hgj.jetpackmvvm, the app maker's fork; not served).
// The fork adds themeColor, the current theme's colours that bound layouts read.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.base.baselib.theme.ThemeColor
import theme.ThemeColorProvider

open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    val themeColor: LiveData<ThemeColor> = MutableLiveData(ThemeColorProvider.getInstance().getThemeColor())

    /** Asks the page that observes this view model to show or hide its loading dialog. */
    inner class UiLoadingChange {
        val showDialog = MutableLiveData<String>()
        val dismissDialog = MutableLiveData<Boolean>()
    }
}
