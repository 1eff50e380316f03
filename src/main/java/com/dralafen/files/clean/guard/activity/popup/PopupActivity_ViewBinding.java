/*
 * Binds the container view into PopupActivity's field and clears it again on unbind; a second
 * unbind throws IllegalStateException because target is nulled on the first call.
 */
package com.dralafen.files.clean.guard.activity.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.dialog.PopupContainerView;

public class PopupActivity_ViewBinding implements Unbinder {
    private PopupActivity target;

    public PopupActivity_ViewBinding(PopupActivity target, View source) {
        this.target = target;
        // A required lookup, so a layout without this id fails binding instead of leaving the
        // field null.
        target.mPopupContainerView = Utils.findRequiredViewAsType(source, R.id.popup_container_view, "field 'mPopupContainerView'", PopupContainerView.class);
    }

    @Override
    public void unbind() {
        PopupActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mPopupContainerView = null;
    }
}
