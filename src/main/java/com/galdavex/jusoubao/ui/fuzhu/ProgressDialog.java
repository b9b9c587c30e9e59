/*
 * Adds nothing to Dialog: a bare dialog with no content set.
 */
package com.galdavex.jusoubao.ui.fuzhu;

import android.app.Dialog;
import android.content.Context;

public class ProgressDialog extends Dialog {
    public ProgressDialog(Context context) {
        super(context);
    }
}
