/*
 * Shows a centered alert with a title, a message and up to two buttons; a click on either button
 * dismisses the dialog and then notifies an optional callback. The constructor binds the views
 * through ButterKnife, sizes the window and hides the negative button. Callers fill the dialog in
 * with setTitle, setContent and the button setters before showing it, and setNegativeButton is the
 * only way the negative button appears.
 */
package com.dralafen.files.clean.guard.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.util.DensityUtil;

public class CommonAlertDialog extends BaseDialog {

  @BindView(R.id.dialog_common_title)
  public TextView tvTitle;
  @BindView(R.id.dialog_common_content)
  public TextView tvContent;
  @BindView(R.id.dialog_common_negative_button)
  public Button buttonNegative;
  @BindView(R.id.dialog_common_positive_button)
  public Button buttonPositive;

  private OnConfirmListener negativeListener;
  private OnConfirmListener positiveListener;

  public CommonAlertDialog(Context context) {
    super(context);
    setContentView(R.layout.dialog_common_alert);
    ButterKnife.bind(this);
    Window dialogWindow = getWindow();
    // Color 0 is fully transparent, so the default window background is replaced and only the
    // layout's own drawing shows.
    dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    // Width is getScreenWidth less two dpToPx(30) margins, one per side; if those return 1080 and
    // 90, the window is 900 pixels wide.
    lp.width = DensityUtil.getScreenWidth(context) - 2 * DensityUtil.dpToPx(context, 30.0F);
    dialogWindow.setAttributes(lp);

    buttonNegative.setVisibility(View.GONE);
  }

  @Override
  public void setTitle(CharSequence title) {
    tvTitle.setText(title);
  }

  @Override
  public void setTitle(int textId) {
    tvTitle.setText(textId);
  }

  public final void setContent(CharSequence content) {
    tvContent.setText(content);
  }

  public final void setNegativeButton(String content, OnConfirmListener l) {
    buttonNegative.setText(content);
    negativeListener = l;
    buttonNegative.setVisibility(View.VISIBLE);
  }

  public final void setPositiveButton(String content, OnConfirmListener l) {
    buttonPositive.setText(content);
    positiveListener = l;
  }

  @OnClick({R.id.dialog_common_negative_button, R.id.dialog_common_positive_button})
  public void onClick(View view) {
    // Dismisses before the callback, so the dialog is closed even when the listener is null or
    // throws.
    dismiss();
    switch (view.getId()) {
      case R.id.dialog_common_negative_button:
        if (negativeListener != null) {
          negativeListener.onConfirm();
        }
        break;
      case R.id.dialog_common_positive_button:
        if (positiveListener != null) {
          positiveListener.onConfirm();
        }
        break;
    }
  }
}
