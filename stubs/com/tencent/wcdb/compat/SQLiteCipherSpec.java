// Stand-in for WCDB's com.tencent.wcdb.compat.SQLiteCipherSpec: the app passes none (null), so it holds nothing.
package com.tencent.wcdb.compat;

public class SQLiteCipherSpec {
}
