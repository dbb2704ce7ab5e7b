package app.vod.ui;

import android.app.Dialog;
import android.content.Context;

import cn.mdys.vod.R;

public final class CastScreenDialog extends Dialog {
    public final int mode;

    public CastScreenDialog(@org.jetbrains.annotations.NotNull Context context, int mode) {
        super(context, R.style.CastScreenDialogStyle);
        this.mode = mode;
    }

    public final int getMode() {
        return mode;
    }
}
