/*
 * Shows a warning that an app still has junk, privacy or power-drain issues unfixed, with cancel
 * and continue buttons and a close control. After the constructor binds the views and sizes the
 * window, showWarning fills the icon, title and texts for one of three types. onClick dismisses
 * the dialog and, for the two buttons only, then notifies the optional listener.
 */
package com.dralafen.files.clean.guard.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.common.util.DensityUtil;

public class PleaseDialog extends BaseDialog {

  @BindView(R.id.dialog_common_icon)
  public ImageView ivIcon;
  @BindView(R.id.dialog_common_title)
  public TextView tvTitle;
  @BindView(R.id.dialog_common_content)
  public TextView tvContent;
  @BindView(R.id.dialog_common_negative_button)
  public Button buttonNegative;
  @BindView(R.id.dialog_common_positive_button)
  public Button buttonPositive;

  private Context context;
  public PleaseDialogListener listener;

  public PleaseDialog(Context context) {
    super(context);
    this.context = context;
    setContentView(R.layout.dialog_please);
    ButterKnife.bind(this);

    Window dialogWindow = getWindow();
    dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    // Width is getScreenWidth less two dpToPx(30) margins; values of 1080 and 90 give a 900-pixel
    // window.
    lp.width = DensityUtil.getScreenWidth(context) - 2 * DensityUtil.dpToPx(context, 30.0F);
    dialogWindow.setAttributes(lp);
    setCanceledOnTouchOutside(false);
  }

  /**
   * Type 0 uses the clean icon and junk text, 1 the virus icon and privacy text, and 2 the cpu
   * icon and battery text. Any other value changes nothing and leaves whatever the layout or an
   * earlier call set. appName is shown in red ahead of the fixed title suffix.
   */
  public final void showWarning(int type, String appName) {

    switch (type) {
      case 0:
        ivIcon.setImageResource(R.drawable.ic_popup_view_clean);
        String cleanTitle = "<font color='#FF0000'>" + appName + "</font> 垃圾未清理";
        Spanned titleRes = Html.fromHtml(cleanTitle);
        tvTitle.setText(titleRes);
        tvContent.setText(R.string.please_clean_content);
        buttonNegative.setText(R.string.virus_repair_cancel);
        buttonPositive.setText(R.string.please_clean_continue);
        break;

      case 1:
        ivIcon.setImageResource(R.drawable.ic_popup_view_virus);
        String virusTitle = "<font color='#FF0000'>" + appName + "</font> 隐私安全未修复";
        Spanned titleRes2 = Html.fromHtml(virusTitle);
        tvTitle.setText(titleRes2);
        tvContent.setText(R.string.please_virus_content);
        buttonNegative.setText(R.string.virus_repair_cancel);
        buttonPositive.setText(R.string.please_virus_fix);
        break;

      case 2:
        ivIcon.setImageResource(R.drawable.ic_popup_view_cpu);
        String batteryTitle = "<font color='#FF0000'>" + appName + "</font> 耗电程序未清理";
        Spanned titleRes3 = Html.fromHtml(batteryTitle);
        tvTitle.setText(titleRes3);
        tvContent.setText(R.string.please_battery_content);
        buttonNegative.setText(R.string.virus_repair_cancel);
        buttonPositive.setText(R.string.please_battery_fix);
        break;
    }
  }

  /**
   * dialog_common_close has no field and is bound only as a click target.
   */
  @OnClick({R.id.dialog_common_negative_button, R.id.dialog_common_positive_button, R.id.dialog_common_close})
  public void onClick(View view) {
    switch (view.getId()) {
      // The close control only dismisses and never notifies the listener, unlike the two buttons.
      case R.id.dialog_common_close:
        dismiss();
        break;
      case R.id.dialog_common_negative_button:
        // Dismisses before notifying, so the dialog is already closed when the listener is null or
        // throws.
        dismiss();
        if (listener != null)
          listener.onNegativeClick();
        break;
      case R.id.dialog_common_positive_button:
        dismiss();
        if (listener != null)
          listener.onPositiveClick();
        break;
    }
  }

  public interface PleaseDialogListener {
    void onPositiveClick();
    void onNegativeClick();
  }
}
