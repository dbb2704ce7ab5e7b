/*
 * Builds its view in code: a vertical layout padded by 16dp, holding the title, the tips and a row
 * with the two buttons. Each of the three inputs routes through report: the cancel button as
 * false, confirm as true, and a back press or outside tap, through the cancel listener, as false.
 * Callers set the texts with setTexts and a listener before showing the dialog.
 */
package yx.ssp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A dialog with a title, tips, and cancel and confirm buttons; it reports the choice to its listener, a back or outside tap as cancel. */
public class ConfirmDialog extends Dialog {
    public final TextView title;
    public final TextView tips;
    public final Button cancel;
    public final Button confirm;
    public ConfirmDialogListener listener;

    public interface ConfirmDialogListener {
        void onResult(boolean isOK);
    }

    public ConfirmDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp to pixels, and the cast drops any fraction: density 2.0 gives 32px, and
        // density 1.33 gives 21.28, stored as 21.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextSize(18);
        tips = new TextView(context);
        cancel = new Button(context);
        confirm = new Button(context);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(title);
        root.addView(tips);
        root.addView(buttons);
        setContentView(root);
        // The buttons only report and never dismiss, so whether the dialog closes is left to the
        // listener.
        cancel.setOnClickListener(v -> report(false));
        confirm.setOnClickListener(v -> report(true));
        // A back press or outside tap cancels the dialog and is reported the same way as the
        // cancel button.
        setOnCancelListener(d -> report(false));
    }

    /**
     * With no listener set, every choice is dropped.
     */
    void report(boolean isOK) {
        if (listener != null) {
            listener.onResult(isOK);
        }
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    public void setTexts(String titleText, String tipsText, String cancelText, String confirmText) {
        title.setText(titleText);
        tips.setText(tipsText);
        cancel.setText(cancelText);
        confirm.setText(confirmText);
    }
}
