/*
 * Runnable that makes the home fragment's permission popup visible and starts a scale-shake
 * animation on its permission button.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.view.View;

import com.dralafen.files.clean.guard.common.util.AnimationHelper;

final class ShowPermissionPopupTask implements Runnable {

    private final HomeFragment fragment;

    ShowPermissionPopupTask(HomeFragment f) {
        this.fragment = f;
    }

    @Override
    public void run() {
        fragment.mPermissionPopup.setVisibility(View.VISIBLE);
        AnimationHelper.playScaleShake(fragment.buttonPermission, 0.9f, 1.1f, 30.0f);
    }

}
