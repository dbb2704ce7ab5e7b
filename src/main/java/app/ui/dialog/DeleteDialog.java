/*
 * Builds a confirmation dialog from the download_dialog layout, putting the given name in its
 * title text and wiring the yes and no buttons to the callback's onConfirm and onCancel. The
 * button listeners only invoke the callback; nothing in this class dismisses the dialog, so the
 * caller must handle that. The caller must also show the returned dialog itself.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.mdys.vod.R;

import app.callback.ConfirmCallback;

public class DeleteDialog {
    public static AlertDialog createDialog(Context context, String name, ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View dialogView = View.inflate(context, R.layout.download_dialog, null);
        builder.setView(dialogView);

        TextView titleText = dialogView.findViewById(R.id.deletMusicName);
        titleText.setText(name);
        dialogView.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onConfirm();
            }
        });
        dialogView.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
            }
        });

        return builder.create();
    }
}
