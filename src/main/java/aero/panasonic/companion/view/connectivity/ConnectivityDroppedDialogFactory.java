/*
 * Builds the connection-lost alert. The message, the button label, the button action and whether
 * the dialog can be cancelled all depend on two inputs: whether the app is configured as modules,
 * and whether an exit handler was given.
 */
package aero.panasonic.companion.view.connectivity;

import aero.panasonic.companion.R;
import aero.panasonic.companion.configuration.OnExitModulesHandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

public class ConnectivityDroppedDialogFactory {
    public static AlertDialog create(@NonNull final Activity activity, final boolean isConfiguredAsModules,
                                    final OnExitModulesHandler onExitModulesHandler) {
        final int msgResId;
        // There are three message cases. Modules with a handler gives the message that mentions
        // exit. Modules without a handler gives the plain lost-connection message. Otherwise the
        // check-internet message is used.
        if (isConfiguredAsModules) {
            msgResId = (onExitModulesHandler != null) ? R.string.pacm_lost_connection_dialog_message_with_exit
                : R.string.pacm_lost_connection_dialog_message;
        } else {
            msgResId = R.string.pacm_check_internet;
        }
        // The exit label appears only when the button will actually call the handler. Otherwise
        // the button reads OK and only dismisses the dialog.
        final int btnLabelResId = (isConfiguredAsModules && (onExitModulesHandler != null)) ?
            R.string.pacm_modules_exit_button_label : R.string.pacm_ok;
        final AlertDialog dialog = new AlertDialog.Builder(activity)
            .setTitle(R.string.pacm_connection_lost)
            .setMessage(msgResId)
            .setPositiveButton(btnLabelResId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (isConfiguredAsModules && (onExitModulesHandler != null)) {
                        onExitModulesHandler.onExitModules(activity);
                    }
                }
            })
            .setCancelable(!isConfiguredAsModules)
            .create();

        return dialog;
    }
}
