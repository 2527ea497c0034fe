/*
 * Lets the entrance page run a database query and get the result back as a string.
 */
package app.transit;

import android.webkit.JavascriptInterface;

import app.data.Database;

public final class SqlBridge
{
    @JavascriptInterface
    public String executeSQL(String sql)
    {
        return Database.instance.query(sql).toString();
    }
}
