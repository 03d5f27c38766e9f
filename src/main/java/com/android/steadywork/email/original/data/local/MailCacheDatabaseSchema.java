/*
 * Holds the table names, index name, full-text tokenizer and column lists shared by the mail
 * cache's SQL, as a single object reached through INSTANCE. The column arrays are private and
 * reached only through instance getters, so every caller shares the same array objects.
 */
package com.android.steadywork.email.original.data.local;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

/**
 * Shared schema constants and SQL projections for the mail cache.
 * 邮件缓存共享的 schema 常量和 SQL 投影字段。
 */
@StabilityInferred(parameters = 0)
public final class MailCacheDatabaseSchema {
    /** Primary cached message table name. / 主缓存邮件表名。 */
    @NotNull
    public static final String TABLE_NAME = "email_details";

    /** Cached folder table name. / 缓存的文件夹表名。 */
    @NotNull
    public static final String FOLDER_TABLE = "email_folders";

    /** Junk origin table name. / 垃圾邮件来源表名。 */
    @NotNull
    public static final String JUNK_ORIGIN_TABLE = "email_junk_origins";

    /** Legacy table name. / 旧表名。 */
    @NotNull
    public static final String LEGACY_TABLE_NAME = "mail_cache";

    /** Full-text search table name. / 全文搜索表名。 */
    @NotNull
    public static final String FTS_TABLE = "email_search_fts";

    /** Legacy full-text search table name. / 旧全文搜索表名。 */
    @NotNull
    public static final String LEGACY_FTS_TABLE = "mail_cache_fts";

    /** Tokenizer used by the full-text search table. / 全文搜索表使用的分词器。 */
    @NotNull
    public static final String FTS_TOKENIZER = "wcdb_verbatim";

    /** Account/participant index name. / 账户/参与者索引名。 */
    @NotNull
    public static final String PARTICIPANT_INDEX = "idx_email_details_account_participant";

    /**
     * Number of rows, 500, handled per batch when backfilling participant keys.
     */
    public static final int PARTICIPANT_KEY_BACKFILL_BATCH_SIZE = 500;

    /**
     * Text-valued columns of email_details; it leaves out numeric and flag columns such as uid and
     * flags, and includes columns that COLUMNS does not select, such as participant_key,
     * date_string, inline_attachments, in_reply_to and references_header.
     */
    private static final String[] CACHE_TEXT_COLUMNS = new String[] {
            "subject", "from_name", "from_email", "to_recipients", "date_string",
            "read_receipt_address", "preview", "cc", "bcc", "html_body", "plain_text_body",
            "attachments", "inline_attachments", "message_id", "in_reply_to", "references_header",
            "account_email", "folder", "custom_flags", "participant_key"
    };

    /**
     * Text-valued columns of email_folders, which shares account_email with the message table.
     */
    private static final String[] FOLDER_CACHE_TEXT_COLUMNS = new String[] {
            "account_email", "path", "display_name"
    };

    /**
     * Text columns of the search table, where uid is stored as text and a single body column
     * stands in for the separate html_body and plain_text_body of email_details.
     */
    private static final String[] FTS_CACHE_TEXT_COLUMNS = new String[] {
            "uid", "account_email", "folder", "subject", "from_name", "from_email",
            "to_recipients", "cc", "preview", "body"
    };

    /**
     * Select list for reading cached messages: each entry qualifies its column with email_details
     * and aliases it back to the bare name, so a query that joins a table with the same column
     * names, such as account_email or folder, still yields unambiguous result names.
     */
    private static final String[] COLUMNS = new String[] {
            "email_details.account_email AS account_email",
            "email_details.folder AS folder",
            "email_details.uid AS uid",
            "email_details.sequence_number AS sequence_number",
            "email_details.flags AS flags",
            "email_details.original_flags AS original_flags",
            "email_details.custom_flags AS custom_flags",
            "email_details.message_id AS message_id",
            "email_details.from_name AS from_name",
            "email_details.from_email AS from_email",
            "email_details.subject AS subject",
            "email_details.date AS date",
            "email_details.received_date AS received_date",
            "email_details.preview AS preview",
            "email_details.to_recipients AS to_recipients",
            "email_details.cc AS cc",
            "email_details.bcc AS bcc",
            "email_details.attachments AS attachments",
            "email_details.has_attachments AS has_attachments",
            "email_details.attachments_resolved AS attachments_resolved",
            "email_details.size AS size",
            "email_details.size_resolved AS size_resolved",
            "email_details.html_body AS html_body",
            "email_details.plain_text_body AS plain_text_body",
            "email_details.is_full_detail AS is_full_detail",
            "email_details.address_names_checked AS address_names_checked",
            "email_details.is_read_receipt_handled AS is_read_receipt_handled",
            "email_details.read_receipt_address AS read_receipt_address",
            "email_details.send_failed AS send_failed"
    };

    /**
     * This getter and the three below return the stored arrays themselves, not copies, so writing
     * into a returned array changes it for every later caller.
     */
    @NotNull
    public final String[] getCACHE_TEXT_COLUMNS() {
        return CACHE_TEXT_COLUMNS;
    }

    @NotNull
    public final String[] getFOLDER_CACHE_TEXT_COLUMNS() {
        return FOLDER_CACHE_TEXT_COLUMNS;
    }

    @NotNull
    public final String[] getFTS_CACHE_TEXT_COLUMNS() {
        return FTS_CACHE_TEXT_COLUMNS;
    }

    @NotNull
    public final String[] getCOLUMNS() {
        return COLUMNS;
    }

    /**
     * The private constructor leaves INSTANCE as the only object of this class.
     */
    private MailCacheDatabaseSchema() {
    }

    @NotNull
    public static final MailCacheDatabaseSchema INSTANCE = new MailCacheDatabaseSchema();

    public static final int $stable = 8;
}
