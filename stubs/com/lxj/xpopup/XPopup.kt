// Stand-in for XPopup (com.lxj.xpopup, not served by Maven Central): the builder and popup views the
// app calls. A popup is laid over the activity's content, centred on a dimmed backdrop.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup {
    class Builder(private val context: Context?) {
        private val options = BasePopupView.Options()

        fun dismissOnBackPressed(value: Boolean) = apply { options.dismissOnBackPressed = value }
        fun dismissOnTouchOutside(value: Boolean) = apply { options.dismissOnTouchOutside = value }
        fun autoDismiss(value: Boolean) = apply { options.autoDismiss = value }
        fun destroyOnDismiss(value: Boolean) = apply { options.destroyOnDismiss = value }

        fun asCustom(popupView: BasePopupView): BasePopupView = popupView.also { it.options = options }
    }
}
