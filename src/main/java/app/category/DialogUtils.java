/*
 * Shows simple alert dialogs with one OK button, from a CharSequence, a String or a string
 * resource id. showMessage and showMessageResource supply listeners that dismiss the dialog. The
 * WithListener variants and showLinkifiedMessage leave the button behaviour to the caller. Only
 * showMessage and showLinkifiedMessage make links in the message text clickable.
 */
package app.category;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

public abstract class DialogUtils {
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Does nothing; it is passed as the cancel listener, so cancelling only closes the dialog.
     */
    private static void ignoreCancel(DialogInterface dialog) {
    }

    public static Dialog showMessage(Context ctx, CharSequence message) {
        return showLinkifiedMessage(ctx, message, (dialog, which) -> {
            dismissDialog(dialog, which);
        }, (dialog) -> {
            ignoreCancel(dialog);
        });
    }

    public static Dialog showLinkifiedMessage(Context ctx, CharSequence message, DialogInterface.OnClickListener buttonListener, DialogInterface.OnCancelListener cancelListener) {
        // The chain ends with show(), so the dialog's views exist when the message TextView is
        // looked up below; LinkMovementMethod then lets links in the message react to taps.
        Dialog dialog = new AlertDialog.Builder(ctx).setMessage(message).setPositiveButton("OK", buttonListener).setOnCancelListener(cancelListener).show();
        TextView content = (TextView) dialog.findViewById(android.R.id.message);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        return dialog;
    }

    /**
     * The dialog is returned either way, so with visible false the caller can show it later.
     */
    public static AlertDialog buildOkDialog(Context context, int messageId, boolean visible) {
        AlertDialog okDialog = new AlertDialog.Builder(context).setMessage(messageId).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        if (visible) {
            okDialog.show();
        }
        return okDialog;
    }

    public static void showMessageResource(Context ctx, int messageId) {
        buildOkDialog(ctx, messageId, true);
    }

    public static void showMessageResourceWithListener(Context ctx, int message, DialogInterface.OnClickListener listener) {
        (new AlertDialog.Builder(ctx)).setMessage(message).setPositiveButton("OK", listener).show();
    }

    public static void showMessageWithListener(Context ctx, String message, DialogInterface.OnClickListener listener) {
        (new AlertDialog.Builder(ctx)).setMessage(message).setPositiveButton("OK", listener).show();
    }
}
