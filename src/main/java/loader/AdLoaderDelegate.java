/*
 * Takes a fetched response body, writes it to a cache file named from the request's app name and
 * key, loads it into the shared database, and then posts the request to the UI thread so its
 * callback learns the outcome.
 */
package loader;

import app.data.Database;
import app.ui.UiTasks;

import java.io.File;
import java.io.FileOutputStream;

import request.UpdateRequest;

public final class AdLoaderDelegate {
    public final int kind;
    public final UpdateRequest request;

    public AdLoaderDelegate(int kind, UpdateRequest request) {
        this.kind = kind;
        this.request = request;
    }

    public void onResponse(String body) {
        UpdateRequest r = request;
        // Starts as failure, so a null body or any exception while writing or loading leaves it
        // false.
        r.success = false;
        if (body != null) {
            try (FileOutputStream out = new FileOutputStream(new File(r.activity.getCacheDir(), r.appName + "_" + r.key + ".sql"))) {
                out.write(body.getBytes("UTF-8"));
                Database.instance.load(body);
                r.success = true;
            } catch (Exception e) {
            }
        }
        UiTasks.runOnUi(r.activity, r);
    }
}
