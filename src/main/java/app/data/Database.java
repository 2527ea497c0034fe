/*
 * Opens mrt.db, seeds it once from the mrt.sql asset when it holds no tables of its own, and
 * returns query results as a JSONArray of row objects keyed by column name.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Database {
    public static Database instance;
    public final SQLiteDatabase db;

    public Database(Context context) {
        db = context.openOrCreateDatabase("mrt.db", Context.MODE_PRIVATE, null);
        // Android adds android_metadata itself, so only other tables mean the data was loaded.
        if (query("SELECT name FROM sqlite_master WHERE type=? AND name<>?", "table", "android_metadata").length() == 0) {
            try {
                // The \\A delimiter makes next() return the whole asset as one string.
                load(new Scanner(context.getAssets().open("mrt.sql"), "UTF-8").useDelimiter("\\A").next());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public JSONArray query(String sql, String... args) {
        JSONArray rows = new JSONArray();
        try (Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                JSONObject row = new JSONObject();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    int type = c.getType(i);
                    // INTEGER becomes long, FLOAT double, NULL JSONObject.NULL, anything else
                    // getString.
                    row.put(c.getColumnName(i), type == Cursor.FIELD_TYPE_INTEGER ? c.getLong(i) : type == Cursor.FIELD_TYPE_FLOAT ? c.getDouble(i) : type == Cursor.FIELD_TYPE_NULL ? JSONObject.NULL : c.getString(i));
                }
                rows.put(row);
            }
        } catch (JSONException e) {
        }
        return rows;
    }

    public void load(String script) {
        db.beginTransaction();
        try {
            // Split on every ';', so no ';' may sit inside a literal; blank pieces such as the
            // tail after the last ';' are skipped.
            for (String sql : script.split(";")) {
                if (sql.trim().length() > 0) {
                    db.execSQL(sql);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
