/*
 * Fetches the update descriptor from the update_url string with a ten-second timeout, parses
 * version, date and download URL from the JSON, and reports them to the update checker.
 */
package task;

import app.update.UpdateChecker;

import com.ant.twmrt.R;

import org.json.JSONObject;

import tasks.NetworkTask;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final UpdateChecker checker;

    public TaskRunnable(int kind, UpdateChecker checker) {
        this.kind = kind;
        this.checker = checker;
    }

    @Override
    public final void run() {
        String version, date, url;
        try {
            JSONObject json = new JSONObject(NetworkTask.get(checker.activity.getString(R.string.update_url), 10000));
            version = json.getString("version");
            date = json.getString("date");
            url = json.getString("url");
        } catch (Exception e) {
            // Any network failure, parse error or missing key reports false with all fields null,
            // never partial values.
            checker.onCheckResult(false, null, null, null);
            return;
        }
        checker.onCheckResult(true, version, date, url);
    }
}
