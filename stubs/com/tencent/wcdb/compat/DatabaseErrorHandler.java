// Stand-in for WCDB's com.tencent.wcdb.compat.DatabaseErrorHandler: told when SQLite finds the file corrupt.
package com.tencent.wcdb.compat;

public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase database);
}
