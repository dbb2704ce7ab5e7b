package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.mdys.vod.R;

import app.callback.ConfirmCallback;

public class DeleteDialog {
    public static AlertDialog createDialog(Context c, String name, ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        View dialogView = View.inflate(c, R.layout.download_dialog, null);
        builder.setView(dialogView);

        TextView titleText = dialogView.findViewById(R.id.deletMusicName);
        titleText.setText(name);
        ((TextView) dialogView.findViewById(R.id.buttonYes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onConfirm();
            }
        });
        ((TextView) dialogView.findViewById(R.id.buttonNo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCancel();
            }
        });

        return builder.create();
    }
}
