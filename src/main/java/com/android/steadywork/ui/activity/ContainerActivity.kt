/*
 * Opens any fragment as a page of its own. openActivity packs the fragment's class name and
 * arguments into an intent. onCreate builds that fragment by name, attaches the arguments and
 * places it in the container.
 */
package com.android.steadywork.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.android.steadywork.R

/** Hosts one page: the fragment class named in its intent, given the intent's arguments. */
class ContainerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // Only on the first creation: after a recreation the fragment manager restores the
        // fragment itself, and replacing it again would build a second one.
        if (savedInstanceState == null) {
            // Without a name this throws IllegalArgumentException with the given message.
            val name = requireNotNull(intent.getStringExtra(FRAGMENT)) { "ContainerActivity needs a fragment class name" }
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.getBundleExtra(BUNDLE)
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
        }
    }

    companion object {
        const val FRAGMENT = "fragment"
        const val BUNDLE = "bundle"

        @JvmStatic
        fun openActivity(context: Context, fragment: Class<out Fragment>, bundle: Bundle?) {
            // canonicalName is null for anonymous and local classes, so those fail here.
            openActivity(context, fragment.canonicalName!!, bundle)
        }

        @JvmStatic
        @JvmOverloads
        fun openActivity(context: Context, fragmentName: String, bundle: Bundle?, intentFlags: Int = 0) {
            val intent = Intent(context, ContainerActivity::class.java)
                .putExtra(FRAGMENT, fragmentName)
                .putExtra(BUNDLE, bundle ?: Bundle())
                .addFlags(intentFlags)
            // Starting an activity from a non-Activity context requires a new task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
