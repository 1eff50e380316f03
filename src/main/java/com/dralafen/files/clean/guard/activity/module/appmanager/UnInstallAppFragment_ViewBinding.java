/*
 * Binds UnInstallAppFragment's recycler and uninstall button by id and sends button clicks to
 * onClickUninstallNow. unbind() clears the fields and replaces the click listener, and it may run
 * only once.
 */
package com.dralafen.files.clean.guard.activity.module.appmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.tendcloud.dot.DotOnclickListener;

public class UnInstallAppFragment_ViewBinding implements Unbinder {
  private UnInstallAppFragment target;

  /**
   * Kept so unbind() can swap out the button's listener after the fragment field is nulled.
   */
  private View uninstallNowView;

  public UnInstallAppFragment_ViewBinding(final UnInstallAppFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.uninstall_app_recycler, "field 'recycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.uninstall_now, "field 'uninstall_now' and method 'onClickUninstallNow'");
    target.uninstall_now = Utils.castView(view, R.id.uninstall_now, "field 'uninstall_now'", Button.class);
    uninstallNowView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps issues one round of
    // uninstall requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUninstallNow();
      }
    });
  }

  @Override
  public void unbind() {
    UnInstallAppFragment target = this.target;
    // Throws on a second unbind rather than repeating the cleanup.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recycler = null;
    target.uninstall_now = null;

    // Swaps in the listener DotOnclickListener returns for null, so later clicks no longer reach
    // the fragment.
    uninstallNowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    uninstallNowView = null;
  }
}
