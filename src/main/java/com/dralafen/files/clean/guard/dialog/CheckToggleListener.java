/*
 * Click handler that flips PermissionDialog.termAgreed and then calls updateTermIcon, so the icon
 * reads the new value; swapping the order would show a stale icon.
 */
package com.dralafen.files.clean.guard.dialog;

import android.view.View;

final class CheckToggleListener implements View.OnClickListener {
    private final PermissionDialog dialog;

    CheckToggleListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.termAgreed = !this.dialog.termAgreed;
        this.dialog.updateTermIcon();
    }
}
