// Stand-in for JetpackMvvm's BaseVmDbFragment (me.hgj.jetpackmvvm, the app maker's fork; not served):
// a fragment that inflates the binding class and creates the view model named by its type arguments.
package me.hgj.jetpackmvvm.base.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.typeArgument

abstract class BaseVmDbFragment<VM : BaseViewModel, DB : ViewDataBinding> : Fragment() {

    lateinit var mViewModel: VM

    private var _databind: DB? = null
    val mDatabind: DB get() = _databind!!

    private var isFirst = true
    private val handler = Handler(Looper.getMainLooper())
    private val lazyLoad = Runnable { if (_databind != null) lazyLoadData() }

    abstract fun showLoading(message: String = "")
    abstract fun dismissLoading()

    open fun initView(savedInstanceState: Bundle?) {}
    open fun createObserver() {}
    open fun initData() {}
    /** Runs once, [lazyLoadTime] ms after the page is first resumed. */
    open fun lazyLoadData() {}
    open fun lazyLoadTime(): Long = 300

    /** The binding, or null once the view is gone (for work that arrives late). */
    fun databindIsNull(): DB? = _databind

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("UNCHECKED_CAST")
        val type = typeArgument(javaClass, BaseVmDbFragment::class.java, 1) as Class<DB>
        @Suppress("UNCHECKED_CAST")
        _databind = type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as DB
        return mDatabind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFirst = true
        @Suppress("UNCHECKED_CAST")
        mViewModel = ViewModelProvider(this)[typeArgument(javaClass, BaseVmDbFragment::class.java, 0) as Class<VM>]
        mDatabind.lifecycleOwner = viewLifecycleOwner
        initView(savedInstanceState)
        createObserver()
        mViewModel.loadingChange.showDialog.observe(viewLifecycleOwner) { showLoading(it) }
        mViewModel.loadingChange.dismissDialog.observe(viewLifecycleOwner) { dismissLoading() }
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Within onResume the fragment's lifecycle still reads STARTED (it turns RESUMED once onResume returns).
        if (lifecycle.currentState == Lifecycle.State.STARTED && isFirst) {
            isFirst = false
            handler.postDelayed(lazyLoad, lazyLoadTime())
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacks(lazyLoad)
        super.onDestroyView()
        _databind = null
    }
}
