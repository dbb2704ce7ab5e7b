/*
 * Shows a dialog in CastScreenDialogStyle whose content is a single padded text message built in
 * code. The mode passed in is stored and returned by getMode, and it has no effect on what is
 * shown.
 */
package app.vod.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.mdys.vod.R;

public final class CastScreenDialog extends Dialog {
    public final int mode;

    public CastScreenDialog(@org.jetbrains.annotations.NotNull Context context, int mode) {
        super(context, R.style.CastScreenDialogStyle);
        this.mode = mode;
    }

    /** Casting needs a device on the network, and none is here: the dialog says so. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(getContext());
        // This converts 24 dp to pixels. At density 2.0 that is 48 px, and at 1.5 it is 36 px. The
        // cast truncates any fraction.
        int pad = (int) (24 * getContext().getResources().getDisplayMetrics().density);
        message.setPadding(pad, pad, pad, pad);
        message.setText(R.string.cast_no_device);
        setContentView(message);
    }

    public final int getMode() {
        return mode;
    }
}
