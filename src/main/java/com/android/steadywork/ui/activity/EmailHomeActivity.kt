package com.android.steadywork.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.android.steadywork.email.WorkImEmailSessionProvider
import com.android.steadywork.email.api.EmailFeatureDependencies
import com.android.steadywork.email.api.EmailNotificationNavigation
import com.android.steadywork.email.api.EmailThemeColors
import com.android.steadywork.email.presentation.EmailFeatureRoot
import com.android.steadywork.email.presentation.mailbox.EmailHomePage
import com.android.steadywork.email.presentation.mailbox.EmailHomePalette
import com.android.steadywork.email.presentation.mailbox.EmailHomeViewModel
import com.android.steadywork.email.presentation.mailbox.LocalEmailHomePalette
import theme.ThemeColorProvider

/**
 * The e-mail client's screen: the e-mail home in EmailFeatureRoot. Opened from the main screen's
 * mail tab, and from a mail notification with the mailbox and the mail's uid (EXTRA_EMAIL,
 * EXTRA_UID), which the home opens once it shows that mailbox.
 */
class EmailHomeActivity : AppCompatActivity() {

    val viewModel: EmailHomeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory { initializer { EmailHomeViewModel(application) } })[EmailHomeViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) openNotificationTarget(intent)
        // The app's theme colours: they follow its night mode and the primary colour the user chose.
        val theme = ThemeColorProvider.getInstance().getThemeColor()
        val dependencies = EmailFeatureDependencies(EmailThemeColors(
            accent = theme.primaryColor, primaryButton = theme.primaryColor, background = theme.backgroundColor,
            cardBackground = theme.cardBackgroundColor, error = theme.warningColor, border = theme.lineColor,
            separator = theme.lineColor, textPrimary = theme.textColor, textSecondary = theme.secondaryTextColor,
            textWeak = theme.hintColor, surface = theme.cardBackgroundColor, titleBar = theme.titleBarColor,
            selectedBackground = theme.themeFillColor,
        ))
        setContent {
            EmailFeatureRoot(dependencies) { features ->
                val context = LocalContext.current.applicationContext
                val palette = remember(context, features) { EmailHomePalette(context, features.themeColors) }
                CompositionLocalProvider(LocalEmailHomePalette provides palette) {
                    EmailHomePage(viewModel, ::finish)
                }
            }
        }
    }

    /** The home connects on entry and checks its connection again each time it comes back. */
    override fun onResume() {
        super.onResume()
        viewModel.ensureConnected()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openNotificationTarget(intent)
    }

    private fun openNotificationTarget(intent: Intent?) {
        val email = intent?.getStringExtra(EXTRA_EMAIL) ?: return
        val identity = WorkImEmailSessionProvider.currentIdentity() ?: return
        EmailNotificationNavigation.open(EmailNotificationNavigation.Target(identity, email, intent.getLongExtra(EXTRA_UID, 0L)))
    }

    companion object {
        const val EXTRA_EMAIL = "email"
        const val EXTRA_UID = "uid"

        /** The intent a mail notification opens: mail [uid] of mailbox [email] (0: the mailbox's list). */
        fun notificationIntent(context: Context, email: String, uid: Long): Intent =
            Intent(context, EmailHomeActivity::class.java)
                .putExtra(EXTRA_EMAIL, email)
                .putExtra(EXTRA_UID, uid)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
