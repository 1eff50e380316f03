/*
 * Runnable that hides the fragment's permission popup with INVISIBLE, so the popup keeps its
 * layout space while hidden.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.view.View;

final class HidePermissionPopupTask implements Runnable {

    private final HomeFragment fragment;

    HidePermissionPopupTask(HomeFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        fragment.mPermissionPopup.setVisibility(View.INVISIBLE);
    }

}
