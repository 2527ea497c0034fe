/*
 * Builds a platform AlertDialog from the AlertParams the caller filled in first: title, message,
 * one positive button and cancelable. Each create call returns a new dialog.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

import appcompat.AlertParams;

public final class AlertBuilder {
    public final Context context;
    public final AlertParams params = new AlertParams();

    public AlertBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(context).setTitle(params.title).setMessage(params.message)
                .setPositiveButton(params.positiveButtonText, params.positiveButtonListener)
                .setCancelable(params.cancelable).create();
    }
}
