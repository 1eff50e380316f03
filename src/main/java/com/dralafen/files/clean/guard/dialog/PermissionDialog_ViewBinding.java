/*
 * Connects PermissionDialog's annotated view fields and its onClickConfirm method to views found
 * in source, and clears them on unbind. Only the confirm button gets a click listener here, a
 * debouncing one that forwards to onClickConfirm; the terms views are bound as fields only.
 */
package com.dralafen.files.clean.guard.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.tendcloud.dot.DotOnclickListener;

public class PermissionDialog_ViewBinding implements Unbinder {

  private PermissionDialog target;

  /**
   * Kept so unbind can detach the confirm button's listener after buttonConfirm has been nulled.
   */
  private View view2131230888;

  public PermissionDialog_ViewBinding(PermissionDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.dialog_permission_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_permission_confirm, "field 'buttonConfirm' and method 'onClickConfirm'");
    target.buttonConfirm = Utils.castView(view, R.id.dialog_permission_confirm, "field 'buttonConfirm'", Button.class);
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickConfirm(clicked);
      }
    });
    // layoutTerms and viewTermAgreeLayout are bound as plain Views, so a view of any type with
    // those ids satisfies them.
    target.layoutTerms = Utils.findRequiredView(source, R.id.dialog_permission_term_layout, "field 'layoutTerms'");
    target.tvTermContent = Utils.findRequiredViewAsType(source, R.id.dialog_permission_term_content, "field 'tvTermContent'", TextView.class);
    target.ivTermChoose = Utils.findRequiredViewAsType(source, R.id.dialog_permission_term_choose, "field 'ivTermChoose'", ImageView.class);
    target.viewTermAgreeLayout = Utils.findRequiredView(source, R.id.dialog_permission_term_agree_layout, "field 'viewTermAgreeLayout'");
  }

  @Override
  public void unbind() {
    PermissionDialog target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.buttonConfirm = null;
    target.layoutTerms = null;
    target.tvTermContent = null;
    target.ivTermChoose = null;
    target.viewTermAgreeLayout = null;

    // Drops the listener that forwarded to onClickConfirm, so the held button no longer reaches
    // the dialog.
    view2131230888.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view2131230888 = null;
  }
}
