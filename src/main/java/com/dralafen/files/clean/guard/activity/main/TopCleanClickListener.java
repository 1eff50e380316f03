/*
 * Forwards the top clean view's scan click to the hosting MainActivity, which checks storage
 * permission before cleaning. getActivity returns null once the fragment is detached, and the
 * click is then ignored. The cast assumes the host is a MainActivity.
 */
package com.dralafen.files.clean.guard.activity.main;

import com.dralafen.files.clean.guard.activity.main.view.TopCleanView;

final class TopCleanClickListener implements TopCleanView.OnClickScanListener {

    private final HomeFragment fragment;

    TopCleanClickListener(HomeFragment f) {
        this.fragment = f;
    }

    @Override
    public void onScanClick() {
        MainActivity mainActivity = (MainActivity) fragment.getActivity();
        if (mainActivity != null) {
            mainActivity.checkStoragePermissionThenClean();
        }
    }

}
