// Stand-in for WCDB's com.tencent.wcdb.compat.SQLiteDatabase (its native library does not load on the JVM):
// hands every call on to android.database.sqlite.SQLiteDatabase. The cipher password is accepted and not
// applied; FTS tables declared with a tokenizer registered through Database.addTokenizer use SQLite's
// unicode61 tokenizer instead.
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
        database.execSQL(mapTokenizers(sql));
    }

    public void execSQL(String sql, Object[] bindArgs) {
        database.execSQL(mapTokenizers(sql), bindArgs);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        return database.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy,
                        String having, String orderBy) {
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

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
