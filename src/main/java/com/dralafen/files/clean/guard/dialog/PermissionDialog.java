/*
 * Asks for storage and device permissions, plus location on the first showing, where it may also
 * offer clickable terms links and an agree toggle. A counter kept in MMKV under
 * permission_dialog_show_time picks the long or short text at construction and is written back,
 * incremented, when confirm succeeds. Confirm may refuse to close while the terms are unagreed. It
 * records the terms choice on the first showing and passes the counter read at construction to the
 * listener.
 */
package com.dralafen.files.clean.guard.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.dralafen.files.clean.guard.cache.RemoteConfigManager;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.ToastUtils;
import com.tencent.mmkv.MMKV;
import com.tendcloud.dot.DotOnclickListener;

import java.util.HashMap;
import java.util.Map;

public class PermissionDialog extends BaseDialog {

  @BindView(R.id.dialog_permission_content)
  public TextView tvContent;
  @BindView(R.id.dialog_permission_confirm)
  public Button buttonConfirm;
  @BindView(R.id.dialog_permission_term_layout)
  public View layoutTerms;
  @BindView(R.id.dialog_permission_term_content)
  public TextView tvTermContent;
  @BindView(R.id.dialog_permission_term_choose)
  public ImageView ivTermChoose;
  @BindView(R.id.dialog_permission_term_agree_layout)
  public View viewTermAgreeLayout;

  /**
   * Counter as read at construction, 1 when never stored; a value of 1 or less means the first
   * showing, both here and in onClickConfirm.
   */
  public int showCount;
  public PermissionDialogListener listener;

  /**
   * Starts true; on the first showing it is set to the opposite of isRetinaEnabled, and while that
   * switch is on, confirm stays blocked until this is true.
   */
  boolean termAgreed = true;

  private Context context;

  public PermissionDialog(Context context) {
    super(context);
    this.context = context;
    setContentView(R.layout.dialog_permission);
    ButterKnife.bind(this);

    showCount = MMKV.defaultMMKV().decodeInt("permission_dialog_show_time", 1);

    String appName = context.getString(R.string.app_name);

    if (showCount <= 1) {
      if (RemoteConfigManager.getInstance().isRetinaEnabled()) {
        termAgreed = false;
      } else {
        termAgreed = true;
      }

      String content = String.format("%s需要获取<font color='#3C84FD'>存储空间</font>、<font color='#3C84FD'>设备信息（电话）</font>和<font color='#3C84FD'>地理位置</font>权限，" +
          "用于帮助您释放手机空间，保障手机顺畅与设备安全。", appName);
      tvContent.setText(Html.fromHtml(content));

      RemoteConfig remoteConfig = RemoteConfig.getInstance();
      // Terms text is shown only when showStartPage is false; otherwise it is hidden, but
      // termAgreed and the toggle still apply.
      if (!remoteConfig.showStartPage()) {
        layoutTerms.setVisibility(View.VISIBLE);

        String tips = "在您使用前，请仔细阅读《使用协议》和《隐私政策》，开始使用代表您已阅读并同意。";
        int agreementColor = Color.parseColor("#801A1A1A");
        // Offsets must match tips exactly: the prefix is 11 characters, so the agreement span
        // covers 11 to 17, and the privacy span starts at 11 + 6 + 1 = 18 and ends at 24. Editing
        // tips means editing these literals too.
        int agreementStart = "在您使用前，请仔细阅读".length();
        int privacyStart = "在您使用前，请仔细阅读".length() + "《使用协议》".length() + "和".length();

        SpannableString spannableString = new SpannableString(tips);
        spannableString.setSpan(new ClickableSpan() {
          @Override
          public void onClick(View widget) {
            // listener is read at tap time, so it may be assigned after construction.
            if(listener != null)
              listener.onAgreementClick();
          }

          @Override
          public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Runs after super, which applies the link color, so this half-transparent grey wins
            // while the default underline is kept.
            ds.setColor(agreementColor);
          }
        }, agreementStart, agreementStart + "《使用协议》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
          @Override
          public void onClick(View widget) {
            if(listener != null)
              listener.onPrivacyClick();
          }

          @Override
          public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(agreementColor);
          }
        }, privacyStart, privacyStart + "《隐私政策》".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a LinkMovementMethod, the TextView does not pass taps on to the ClickableSpans.
        tvTermContent.setMovementMethod(new LinkMovementMethod());
        tvTermContent.setText(spannableString);
      } else {
        layoutTerms.setVisibility(View.GONE);
      }

      // Wired here rather than through ButterKnife, and only on the first showing; updateTermIcon
      // must run after every change to termAgreed, because the icon does not track it on its own.
      viewTermAgreeLayout.setOnClickListener(DotOnclickListener.getDotOnclickListener(new CheckToggleListener(this)));
      updateTermIcon();

    } else {
      String shortTips = String.format("%s需要获取<font color='#3C84FD'>存储空间</font>和<font color='#3C84FD'>设备信息（电话）</font>权限，" +
          "用于帮助您释放手机空间，保障手机顺畅与设备安全。", appName);
      tvContent.setText(Html.fromHtml(shortTips));
      layoutTerms.setVisibility(View.GONE);
    }

    Window dialogWindow = getWindow();
    dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    lp.width = DensityUtil.getScreenWidth(context) - 2 * DensityUtil.dpToPx(context, 30.0F);
    dialogWindow.setAttributes(lp);
    setCanceledOnTouchOutside(false);
  }

  final void updateTermIcon() {
    if (termAgreed) {
      ivTermChoose.setImageResource(R.drawable.permission_dialog_term_agree);
    } else {
      ivTermChoose.setImageResource(R.drawable.permission_dialog_term_disagree);
    }
  }

  // The back key is ignored; the dialog closes only through the confirm button.
  @Override
  public void onBackPressed() {}

  @OnClick(R.id.dialog_permission_confirm)
  public void onClickConfirm(View view) {
    if (view.getId() == R.id.dialog_permission_confirm) {
      if (RemoteConfigManager.getInstance().isRetinaEnabled()) {
        if (!termAgreed) {
          ToastUtils.showToast(context, R.string.permission_terms_agree);
          return;
        }
      }

      this.dismiss();

      // Stores the counter read at construction plus one, so 1 becomes 2 and the next dialog takes
      // the short branch; the listener still receives 1.
      MMKV.defaultMMKV().encode("permission_dialog_show_time", showCount + 1);
      // Only the first showing persists the terms choice and tracks an agree or reject event.
      if (showCount <= 1) {
        MMKV.defaultMMKV().encode("permission_term_agree", termAgreed);
        Map<String, String> eventValues = new HashMap<>();
        if (termAgreed) {
          eventValues.put("result", "agree");
        } else {
          eventValues.put("result", "reject");
        }
        EventTracker.track(context, "home_term_agree", eventValues);
      }

      if (listener != null)
        listener.onConfirm(showCount);
    }
  }

  public interface PermissionDialogListener {
    void onPrivacyClick();
    void onAgreementClick();
    void onConfirm(int showCount);
  }
}
