/*
 * A ViewModel that creates one HTML editor controller when it is constructed and hands out that
 * same instance on every getController call. When the ViewModel is obtained through a
 * ViewModelProvider, the controller lasts as long as the ViewModel does.
 */
package com.android.steadywork.email.original.presentation.page.mailsend;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
public final class MailComposeHtmlEditorState extends ViewModel {

    public static final int $stable = 8;

    @NotNull
    private final MailComposeHtmlEditorController controller = new MailComposeHtmlEditorController();

    @NotNull
    public final MailComposeHtmlEditorController getController() {
        return this.controller;
    }
}
