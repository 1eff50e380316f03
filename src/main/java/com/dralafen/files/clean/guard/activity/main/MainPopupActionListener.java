/*
 * Handles the exit popup shown by MainActivity.onBackPressed. Both buttons dismiss the dialog. The
 * positive button then maps the popup type to a feature: 2 runs the storage check before cleaning,
 * 1 opens speed-up, 4 opens virus scanning, and any other type does nothing more.
 */
package com.dralafen.files.clean.guard.activity.main;

import com.dralafen.files.clean.guard.dialog.PopupDialog;
import com.dralafen.files.clean.guard.view.dialog.PopupContentView;

final class MainPopupActionListener implements PopupContentView.OnActionListener {
   final MainActivity mainActivity;
   final PopupDialog popup;
   final int action;

   MainPopupActionListener(MainActivity activity, PopupDialog popupDialog, int popupType) {
      this.mainActivity = activity;
      this.popup = popupDialog;
      this.action = popupType;
   }

   @Override
   public final void onCloseClick() {
      this.popup.dismiss();
   }

   @Override
   public final void onPositiveClick() {
      this.popup.dismiss();
      if (this.action == 2) {
         this.mainActivity.checkStoragePermissionThenClean();
      } else if (this.action == 1) {
         this.mainActivity.openSpeed();
      } else if (this.action == 4) {
         this.mainActivity.openVirus();
      }

   }
}
