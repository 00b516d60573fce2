/*
 * Builds dialogs without showing them; the caller calls show and dismiss.
 */
package cn.alrivik.app.util;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.alrivik.app.R;

public class DialogUtil {

    /**
     * title and message are string resource ids. The buttons read confirm and cancel, and a null
     * listener just lets that button close the dialog.
     */
    public static Dialog createDialog(Context context, int title, int message,
                                      DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.str_confirm, ok)
                .setNegativeButton(R.string.str_cancel, cancel)
                .create();
    }

    /**
     * A ProgressDialog with the given text. Like any dialog, it can be cancelled with back unless
     * the caller turns that off.
     */
    public static Dialog createLoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }
}
