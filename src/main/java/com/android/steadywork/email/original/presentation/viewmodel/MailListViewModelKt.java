package com.android.steadywork.email.original.presentation.viewmodel;

import nullness.NonNull2;

public final class MailListViewModelKt {

    /**
     * Fixed path values. Any comparison against them depends on these exact strings.
     */
    @NonNull2
    public static final String MAIL_FOLDER_GROUP_PATH = "__my_folder_group__";

    @NonNull2
    public static final String STARRED_MAIL_FOLDER_PATH = "__starred_mail_folder__";
}
