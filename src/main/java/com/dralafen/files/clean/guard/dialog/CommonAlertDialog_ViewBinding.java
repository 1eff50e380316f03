/*
 * Connects CommonAlertDialog's annotated fields and its onClick method to views found in source,
 * and clears them later. The constructor looks up title and content as required views of the given
 * types and gives both buttons a debouncing listener that forwards to target.onClick. unbind
 * reverses this, and only once.
 */
package com.dralafen.files.clean.guard.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.tendcloud.dot.DotOnclickListener;

public class CommonAlertDialog_ViewBinding implements Unbinder {

  private CommonAlertDialog target;

  /**
   * Held so unbind can still reach the buttons after the target's button fields have been cleared.
   */
  private View view2131230885;
  private View view2131230886;

  public CommonAlertDialog_ViewBinding(CommonAlertDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_common_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.dialog_common_content, "field 'tvContent'", TextView.class);
    // One lookup serves both the field and the click hookup; a missing view fails here with a
    // message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.dialog_common_negative_button, "field 'buttonNegative' and method 'onClick'");
    target.buttonNegative = Utils.castView(view, R.id.dialog_common_negative_button, "field 'buttonNegative'", Button.class);
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_common_positive_button, "field 'buttonPositive' and method 'onClick'");
    target.buttonPositive = Utils.castView(view, R.id.dialog_common_positive_button, "field 'buttonPositive'", Button.class);
    view2131230886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CommonAlertDialog target = this.target;
    // A second unbind throws rather than doing nothing, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.buttonNegative = null;
    target.buttonPositive = null;

    // Replaces the listener that forwarded to target.onClick, so later taps on the held view no
    // longer reach the dialog.
    view2131230885.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view2131230885 = null;
    view2131230886.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    view2131230886 = null;
  }
}
