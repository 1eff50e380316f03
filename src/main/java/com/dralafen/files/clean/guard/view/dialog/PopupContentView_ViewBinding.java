package com.dralafen.files.clean.guard.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.view.BlinkButton;
import com.tendcloud.dot.DotOnclickListener;

public class PopupContentView_ViewBinding implements Unbinder {
  private PopupContentView target;

  private View positiveView;
  private View closeView;

  public PopupContentView_ViewBinding(final PopupContentView target, View source) {
    this.target = target;

    target.ivPopupIcon = Utils.findRequiredViewAsType(source, R.id.popup_content_icon, "field 'ivPopupIcon'", ImageView.class);
    target.tvPopupTitle = Utils.findRequiredViewAsType(source, R.id.popup_content_title, "field 'tvPopupTitle'", TextView.class);
    target.tvPopupDesc = Utils.findRequiredViewAsType(source, R.id.popup_content_desc, "field 'tvPopupDesc'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.popup_content_positive, "field 'buttonPositive' and method 'onClick'");
    target.buttonPositive = Utils.castView(view, R.id.popup_content_positive, "field 'buttonPositive'", BlinkButton.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        public final void doClick(View v) {
          target.onClick(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.popup_content_close, "field 'buttonClose' and method 'onClick'");
    target.buttonClose = Utils.castView(view, R.id.popup_content_close, "field 'buttonClose'", Button.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        public final void doClick(View v) {
          target.onClick(v);
        }
    });
  }

  @Override
  public void unbind() {
    PopupContentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPopupIcon = null;
    target.tvPopupTitle = null;
    target.tvPopupDesc = null;
    target.buttonPositive = null;
    target.buttonClose = null;

    positiveView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    positiveView = null;
    closeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    closeView = null;
  }
}
