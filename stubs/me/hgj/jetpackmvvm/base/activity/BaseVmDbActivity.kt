// Stand-in for JetpackMvvm's BaseVmDbActivity (me.hgj.jetpackmvvm, the app maker's fork; not served):
// an activity that inflates the binding class and creates the view model named by its type arguments.
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.typeArgument

/**
 * Unlike JetpackMvvm's BaseVmActivity, this stub neither observes network state nor calls an
 * onNetworkStateChanged hook after createObserver.
 */
abstract class BaseVmDbActivity<VM : BaseViewModel, DB : ViewDataBinding> : AppCompatActivity() {

    lateinit var mViewModel: VM
    lateinit var mDatabind: DB

    abstract fun showLoading(message: String = "")
    abstract fun dismissLoading()

    open fun initView(savedInstanceState: Bundle?) {}
    open fun createObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val type = typeArgument(javaClass, BaseVmDbActivity::class.java, 1) as Class<DB>
        @Suppress("UNCHECKED_CAST")
        mDatabind = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as DB
        mDatabind.lifecycleOwner = this
        setContentView(mDatabind.root)
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[typeArgument(javaClass, BaseVmDbActivity::class.java, 0) as Class<VM>]
        initView(savedInstanceState)
        createObserver()
        mViewModel.loadingChange.showDialog.observe(this) { showLoading(it) }
        mViewModel.loadingChange.dismissDialog.observe(this) { dismissLoading() }
    }
}
