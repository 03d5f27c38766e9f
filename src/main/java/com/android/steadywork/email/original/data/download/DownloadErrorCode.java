package com.android.steadywork.email.original.data.download;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Error codes for failed download tasks.
 * 下载任务失败时的错误码。
 */
public enum DownloadErrorCode {
    /** Non-success HTTP response status. / HTTP 响应状态非成功。 */
    HTTP,
    /** Download response did not contain a body. / 下载响应缺少响应体。 */
    EMPTY_BODY,
    /** Downloaded file contents are incomplete. / 下载的文件内容不完整。 */
    INCOMPLETE,
    /** Device storage ran out. / 设备存储空间不足。 */
    INSUFFICIENT_STORAGE,
    /** Checksum verification failed. / 校验和校验失败。 */
    CHECKSUM,
    /** A local file operation failed. / 本地文件操作失败。 */
    FILE_SYSTEM,
    /** Network failure while downloading. / 下载过程中发生网络失败。 */
    NETWORK,
    /** Failure outside the known categories. / 无法归入已知类别的失败。 */
    UNKNOWN;

    /**
     * Built once from values(), so getEntries() hands every caller the same list instead of a
     * fresh array. Order matches declaration, with HTTP first and UNKNOWN last.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /** All entries in declaration order. / 按声明顺序排列的全部枚举项。 */
    @NotNull
    public static EnumEntries<DownloadErrorCode> getEntries() {
        return $ENTRIES;
    }
}
