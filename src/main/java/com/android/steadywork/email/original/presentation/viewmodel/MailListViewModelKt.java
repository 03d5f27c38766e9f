package com.android.steadywork.email.original.presentation.viewmodel;

import org.jetbrains.annotations.NotNull;

public final class MailListViewModelKt {

    /**
     * Fixed path values. Any comparison against them depends on these exact strings.
     */
    @NotNull
    public static final String MAIL_FOLDER_GROUP_PATH = "__my_folder_group__";

    @NotNull
    public static final String STARRED_MAIL_FOLDER_PATH = "__starred_mail_folder__";
}
