package com.android.steadywork.email.original.domain.validation;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Folder name validation errors.
 * 文件夹名称校验错误。
 */
public enum FolderNameValidationError {
    /** Name length is invalid. / 名称长度无效。 */
    InvalidLength,
    /** Name contains a forbidden character. / 名称包含禁止使用的字符。 */
    ForbiddenCharacter;

    /**
     * Created once. getEntries() gives InvalidLength then ForbiddenCharacter, in declaration
     * order, on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /** All entries in declaration order. / 按声明顺序排列的全部枚举项。 */
    @NotNull
    public static EnumEntries<FolderNameValidationError> getEntries() {
        return $ENTRIES;
    }
}
