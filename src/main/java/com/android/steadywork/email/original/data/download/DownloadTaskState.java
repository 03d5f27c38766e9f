package com.android.steadywork.email.original.data.download;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Download task lifecycle state.
 * 下载任务的生命周期状态。
 */
public enum DownloadTaskState {
    /** Task is waiting to start. / 任务正在等待开始。 */
    QUEUED,
    /** Task is downloading. / 任务正在下载。 */
    DOWNLOADING,
    /** Task is paused. / 任务已暂停。 */
    PAUSED,
    /** Task completed successfully. / 任务已成功完成。 */
    SUCCEEDED,
    /** Task failed. / 任务失败。 */
    FAILED,
    /** Task was cancelled. / 任务已取消。 */
    CANCELLED;

    /**
     * Created once from values(). getEntries() returns this shared list in declaration order,
     * QUEUED through CANCELLED, without copying an array per call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /** All entries in declaration order. / 按声明顺序排列的全部枚举项。 */
    @NotNull
    public static EnumEntries<DownloadTaskState> getEntries() {
        return $ENTRIES;
    }
}
