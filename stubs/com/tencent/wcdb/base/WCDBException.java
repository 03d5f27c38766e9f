// Stand-in for WCDB's com.tencent.wcdb.base.WCDBException: a database failure with WCDB's result code.
package com.tencent.wcdb.base;

import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;

public class WCDBException extends RuntimeException {
    /**
     * Only three result codes exist in this stub; WCDB's own Code enum covers SQLite's full set.
     */
    public enum Code { Error, Corrupt, NotADatabase }

    public final Code code;

    public WCDBException(Code code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public static WCDBException from(SQLiteException e) {
        String message = String.valueOf(e.getMessage());
        Code code = message.contains("not a database") ? Code.NotADatabase
                : e instanceof SQLiteDatabaseCorruptException ? Code.Corrupt : Code.Error;
        return new WCDBException(code, message, e);
    }
}
