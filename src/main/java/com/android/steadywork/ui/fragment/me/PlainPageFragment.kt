/*
 * Inflates one shared layout with a title, a body and a back button. Subclasses supply the title
 * resource and the body text, and both are read once in onViewCreated. Back closes the whole
 * hosting activity.
 */
package com.android.steadywork.ui.fragment.me

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.android.steadywork.R

/** A settings page that shows its title and one line of text. */
abstract class PlainPageFragment : Fragment() {

    /**
     * A string resource id, passed to setText.
     */
    abstract val titleRes: Int

    abstract fun body(): String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_plain_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvPageTitle)!!.setText(titleRes)
        view.findViewById<TextView>(R.id.tvPageBody)!!.text = body()
        view.findViewById<View>(R.id.ivPageBack)!!.setOnClickListener { requireActivity().finish() }
    }
}
