package com.android.steadywork.email.original.domain.model;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * How a user authenticates to the mail server.
 * 用户认证到邮件服务器的方式。
 */
public enum EmailAuthenticationMode {
    /**
     * Authenticates with an app password.
     * 使用 app password 认证。
     */
    APP_PASSWORD,
    /**
     * Authenticates with Google OAuth.
     * 使用 Google OAuth 认证。
     */
    GOOGLE_OAUTH,
    /**
     * Authenticates with Microsoft OAuth.
     * 使用 Microsoft OAuth 认证。
     */
    MICROSOFT_OAUTH,
    /**
     * Authenticates with a manual configuration.
     * 使用手动配置认证。
     */
    MANUAL;

    /**
     * Built once from values(). getEntries() returns this list in declaration order, so
     * APP_PASSWORD is first and MANUAL last. Adding a mode changes what every caller iterating the
     * entries sees.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /** All entries in declaration order. / 按声明顺序排列的全部枚举项。 */
    @NotNull
    public static EnumEntries<EmailAuthenticationMode> getEntries() {
        return $ENTRIES;
    }
}
