// Stand-in for WCDB's com.tencent.wcdb.compat.SQLiteDatabase (its native library does not load on the JVM):
// hands every call on to android.database.sqlite.SQLiteDatabase. The cipher password is accepted and not
// applied; FTS tables declared with a tokenizer registered through Database.addTokenizer use SQLite's
// unicode61 tokenizer instead, and where the host's SQLite has no FTS5 an FTS5 table is made as FTS4
// (UNINDEXED columns become notindexed options) and MATCH arguments for it are written in FTS4's query syntax.
package com.tencent.wcdb.compat;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.tencent.wcdb.base.WCDBException;
import com.tencent.wcdb.core.Database;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SQLiteDatabase {
    private static final Pattern FTS5 = Pattern.compile("(?is)^(.*\\busing\\s+)fts5\\s*\\((.*)\\)(\\s*;?\\s*)$");
    private static final Pattern UNINDEXED = Pattern.compile("(?is)^\\s*([A-Za-z_][A-Za-z0-9_]*)\\s+unindexed\\s*$");
    private static final Pattern MATCH = Pattern.compile("(?i)([A-Za-z_][A-Za-z0-9_]*)\\s+MATCH\\s+\\?");
    private static final Pattern PREFIX_PHRASE = Pattern.compile("\"((?:[^\"]|\"\")*)\"\\*");
    private final java.util.Map<String, Boolean> fts4Tables = new java.util.concurrent.ConcurrentHashMap<>();
    private static final Pattern TOKENIZE = Pattern.compile("(?i)(tokenize\\s*=\\s*)(['\"]?)([A-Za-z0-9_]+)\\2");
    private final android.database.sqlite.SQLiteDatabase database;
    private final Set<String> tokenizers = new CopyOnWriteArraySet<>();
    private final Database innerDB;

    private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
        this.innerDB = new Database(database, tokenizers);
    }

    public static SQLiteDatabase openDatabase(String path) {
        return open(path, null);
    }

    /**
     * Besides the password, the cipher spec is ignored as well, so the file stays plain SQLite
     * where WCDB would encrypt it.
     */
    public static SQLiteDatabase openDatabase(String path, byte[] password, SQLiteCipherSpec cipher,
                                              DatabaseErrorHandler errorHandler) {
        return open(path, errorHandler);
    }

    private static SQLiteDatabase open(String path, DatabaseErrorHandler errorHandler) {
        SQLiteDatabase[] holder = new SQLiteDatabase[1];
        try {
            android.database.sqlite.SQLiteDatabase opened = android.database.sqlite.SQLiteDatabase.openDatabase(
                    path, null, android.database.sqlite.SQLiteDatabase.CREATE_IF_NECESSARY,
                    corrupted -> {
                        if (errorHandler != null && holder[0] != null) errorHandler.onCorruption(holder[0]);
                    });
            holder[0] = new SQLiteDatabase(opened);
            return holder[0];
        } catch (SQLiteException e) {
            throw WCDBException.from(e);
        }
    }

    public Database getInnerDB() {
        return innerDB;
    }

    private String mapTokenizers(String sql) {
        if (tokenizers.isEmpty()) return sql;
        Matcher matcher = TOKENIZE.matcher(sql);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            String replacement = tokenizers.contains(matcher.group(3))
                    ? matcher.group(1) + "'unicode61'" : matcher.group(0);
            matcher.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(out);
        return out.toString();
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }

    public void execSQL(String sql) {
        String mapped = mapTokenizers(sql);
        try {
            database.execSQL(mapped);
        } catch (SQLiteException e) {
            String fts4 = withoutFts5(mapped, e);
            if (fts4 == null) throw e;
            database.execSQL(fts4);
        }
    }

    /**
     * Unlike the one-argument form, a failing FTS5 declaration here gets no FTS4 fallback, so with
     * bind arguments it fails where WCDB, which has FTS5, would create the table.
     */
    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(mapTokenizers(sql), bindArgs);
    }

    /** The FTS4 form of an FTS5 table declaration, when SQLite refused FTS5 itself; else null. */
    private static String withoutFts5(String sql, SQLiteException failure) {
        if (!String.valueOf(failure.getMessage()).contains("no such module: fts5")) return null;
        Matcher matcher = FTS5.matcher(sql);
        if (!matcher.matches()) return null;
        StringBuilder arguments = new StringBuilder();
        StringBuilder options = new StringBuilder();
        for (String argument : matcher.group(2).split(",")) {
            Matcher unindexed = UNINDEXED.matcher(argument);
            String item = argument.trim();
            if (unindexed.matches()) {
                item = unindexed.group(1);
                options.append(", notindexed=").append(item);
            } else if (item.toLowerCase(java.util.Locale.ROOT).startsWith("tokenize")) {
                options.append(", ").append(item.replaceAll("(?i)tokenize\\s*=\\s*['\"]?([A-Za-z0-9_]+)['\"]?", "tokenize=$1"));
                continue;
            }
            if (arguments.length() > 0) arguments.append(", ");
            arguments.append(item);
        }
        return matcher.group(1) + "fts4(" + arguments + options + ")" + matcher.group(3);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, matchArguments(sql, selectionArgs));
    }

    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        return database.query(distinct, table, columns, selection, matchArguments(selection, selectionArgs),
                groupBy, having, orderBy, limit);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
                        String having, String orderBy) {
        return database.query(table, columns, selection, matchArguments(selection, selectionArgs), groupBy, having,
                orderBy);
    }

    /** FTS5 query arguments of MATCH on tables made as FTS4, in FTS4's syntax: "term"* is "term*", AND is a space. */
    private String[] matchArguments(String sql, String[] args) {
        if (sql == null || args == null) return args;
        Matcher matcher = MATCH.matcher(sql);
        String[] result = args;
        while (matcher.find()) {
            int index = 0;
            for (int i = 0; i < matcher.end() - 1; i++) if (sql.charAt(i) == '?') index++;
            if (index >= args.length || args[index] == null || !isFts4(matcher.group(1))) continue;
            if (result == args) result = args.clone();
            result[index] = PREFIX_PHRASE.matcher(args[index]).replaceAll("\"$1*\"").replaceAll("\\s+AND\\s+", " ");
        }
        return result;
    }

    private boolean isFts4(String table) {
        return fts4Tables.computeIfAbsent(table.toLowerCase(java.util.Locale.ROOT), name -> {
            try (Cursor cursor = database.rawQuery("SELECT sql FROM sqlite_master WHERE lower(name) = ?", new String[]{name})) {
                return cursor.moveToFirst() && cursor.getString(0) != null
                        && cursor.getString(0).toLowerCase(java.util.Locale.ROOT).matches("(?s).*using\\s+fts4.*");
            }
        });
    }

    /**
     * delete, update and the insert methods pass their values and where arguments through
     * unchanged: no tokenizer mapping and no MATCH rewriting, so an FTS5 query in whereArgs
     * reaches a table made as FTS4 as written.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }

    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) {
        return database.insertOrThrow(table, nullColumnHack, values);
    }

    public long replaceOrThrow(String table, String nullColumnHack, ContentValues values) {
        return database.replaceOrThrow(table, nullColumnHack, values);
    }

    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        return database.insertWithOnConflict(table, nullColumnHack, values, conflictAlgorithm);
    }

    public void close() {
        database.close();
    }
}
