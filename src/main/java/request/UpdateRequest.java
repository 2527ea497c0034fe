/*
 * Carries a save attempt's activity, cache-file name parts and outcome. When the loader delegate
 * posts it to the UI thread, run hands the success flag to the version saver callback.
 */
package request;

import app.update.VersionSaver;

import compat.AppContext;

public final class UpdateRequest implements Runnable {
    public final int kind;
    public boolean success;
    public AppContext activity;
    public String key;
    public String appName;
    public VersionSaver callback;

    public UpdateRequest(int kind, boolean success) {
        this.kind = kind;
        this.success = success;
    }

    @Override
    public final void run() {
        callback.onSaveResult(success);
    }
}
