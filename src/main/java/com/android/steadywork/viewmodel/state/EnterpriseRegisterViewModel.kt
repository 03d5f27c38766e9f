/*
 * Holds the text fields of an enterprise registration form as data-binding observables, each
 * starting at the field type's default.
 */
package com.android.steadywork.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class EnterpriseRegisterViewModel : BaseViewModel() {

    /** 国家名字 */
    var countryName: StringObservableField = StringObservableField()
    var countryCode: StringObservableField = StringObservableField()

    /** 企业名称/企业抬头 */
    var enterpriseName: StringObservableField = StringObservableField()
    /**
     * Bound like the other fields; their contents are not checked here.
     */
    var uen: StringObservableField = StringObservableField()
    var contactName: StringObservableField = StringObservableField()

    /** 地区 */
    var area: StringObservableField = StringObservableField()

}
