// Stand-in for WCDB's com.tencent.wcdb.core.Database, the handle behind compat.SQLiteDatabase.getInnerDB().
package com.tencent.wcdb.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import java.util.Set;

public class Database {
    private final android.database.sqlite.SQLiteDatabase database;
    private final Set<String> tokenizers;

    public Database(android.database.sqlite.SQLiteDatabase database, Set<String> tokenizers) {
        this.database = database;
        this.tokenizers = tokenizers;
    }

    /** Whether the file opens as a readable database. */
    public boolean canOpen() {
        if (!database.isOpen()) return false;
        try (Cursor cursor = database.rawQuery("SELECT count(*) FROM sqlite_master", null)) {
            return cursor.moveToFirst();
        } catch (SQLiteException e) {
            return false;
        }
    }

    /** Registers a tokenizer name; FTS tables naming it get SQLite's own unicode61 tokenizer. */
    public void addTokenizer(String tokenizer) {
        tokenizers.add(tokenizer);
    }
}
