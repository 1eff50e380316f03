/*
 * Binds DeleteApkFragment's recycler, two buttons and empty view by id. It also routes the two
 * buttons' clicks to the fragment's install and delete handlers. unbind() reverses all of this
 * once, including replacing the click listeners.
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

public class DeleteApkFragment_ViewBinding implements Unbinder {
  private DeleteApkFragment target;

  /**
   * The clicked views are kept so unbind() can detach their listeners after the fragment's fields
   * are nulled.
   */
  private View installNowView;

  private View deleteNowView;

  public DeleteApkFragment_ViewBinding(final DeleteApkFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.delete_apk_recycler, "field 'recycler'", RecyclerView.class);
    View view;
    // A single lookup both fills install_now and wires its click handler, so the error text names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.install_now, "field 'install_now' and method 'onClickInstallNow'");
    target.install_now = Utils.castView(view, R.id.install_now, "field 'install_now'", Button.class);
    installNowView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs
    // onClickInstallNow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInstallNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_now, "field 'delete_now' and method 'onClickDeleteNow'");
    target.delete_now = Utils.castView(view, R.id.delete_now, "field 'delete_now'", Button.class);
    deleteNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDeleteNow();
      }
    });
    target.no_apk_view = Utils.findRequiredView(source, R.id.no_apk_view, "field 'no_apk_view'");
  }

  @Override
  public void unbind() {
    DeleteApkFragment target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recycler = null;
    target.install_now = null;
    target.delete_now = null;
    target.no_apk_view = null;

    // The buttons get the listener DotOnclickListener returns for null in place of the fragment
    // handlers, so no later click reaches the unbound fragment.
    installNowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    installNowView = null;
    deleteNowView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    deleteNowView = null;
  }
}
