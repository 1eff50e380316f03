package com.dralafen.files.clean.guard.view.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.cache.BatteryMonitor;
import com.dralafen.files.clean.guard.cache.scan.CacheScanController;
import com.dralafen.files.clean.guard.scan.junk.JunkScanResult;
import com.dralafen.files.clean.guard.common.view.BlinkButton;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.model.CleanSectionModel;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.util.MemoryUtils;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.util.SizeFormatter;

import java.io.File;
import java.util.List;
import java.util.Random;

public class PopupContentView extends RelativeLayout {

  private Context            context;
  private OnActionListener   actionListener;
  @BindView(R.id.popup_content_icon)
  public ImageView ivPopupIcon;
  @BindView(R.id.popup_content_title)
  public TextView  tvPopupTitle;
  @BindView(R.id.popup_content_desc)
  public TextView  tvPopupDesc;
  @BindView(R.id.popup_content_positive)
  BlinkButton     buttonPositive;
  @BindView(R.id.popup_content_close)
  Button    buttonClose;

  public PopupContentView(Context context) {
    this(context, null);
  }

  public PopupContentView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PopupContentView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    this.context = context;

    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.view_popup_content, /*root*/this, /*attachToRoot*/true);
    ButterKnife.bind(this, /*source*/this);

    if (!buttonPositive.blinkEnabled) {
      buttonPositive.blinkEnabled = true;
      if (buttonPositive.blinkAnimator != null) {
        buttonPositive.blinkAnimator.start();
      }
    }
    if (!buttonPositive.shakeEnabled) {
      buttonPositive.shakeEnabled = true;
      buttonPositive.startShakeAnimation();
    }
  }

  @OnClick({R.id.popup_content_positive, R.id.popup_content_close})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.popup_content_positive:
        if (actionListener != null) {
          actionListener.onPositiveClick();
        }
        break;
      case R.id.popup_content_close:
        if (actionListener != null) {
          actionListener.onCloseClick();
        }
      default:
        break;
    }
  }

  public void setOnActionListener(OnActionListener listener) {
    this.actionListener = listener;
  }

  public void setViewTypeApp(AppInfo appInfo) {
    Drawable drawable = DeviceInfo.getAppIcon(context, appInfo.packageName);
    ivPopupIcon.setImageDrawable(drawable);
    tvPopupTitle.setText(appInfo.name);
    tvPopupDesc.setText("发现新安装应用，立即扫描病毒");
    buttonPositive.setText("一键扫描");
  }

  public void setUninstallAppPackage(String packageName) {
    long junkSize = 0;
    List<File> leftoverFiles = DeviceInfo.getLeftoverFiles(packageName);
    if (leftoverFiles != null && leftoverFiles.size() > 0) {
      for (File file : leftoverFiles) {
        junkSize += file.length();
      }
    }

    if (junkSize < 10 * 1024 * 1024) {
      junkSize = (20 * 1024 + (int) (Math.random() * 10 * 1024)) * 1024L;
    }
    String junkSizeText = SizeFormatter.formatSize(junkSize);

    ivPopupIcon.setImageResource(R.drawable.ic_popup_view_clean);
    tvPopupTitle.setText(Html
            .fromHtml("发现<font color='" + "#FF0000" + "'>" + junkSizeText + "</font>卸载残留垃圾"));
    tvPopupDesc.setText("卸载后发现残留垃圾，建议清理");
    buttonPositive.setText("立即清理");
  }

  public void setViewType(int type) {
    int res;
    Spanned spanTitle;
    String desc;
    String button;
    Context context = getContext();
    Random rand = new Random();
    boolean getCustomText = rand.nextBoolean();

    switch (type) {
      case 2: {
        res = R.drawable.ic_popup_view_clean;
        String junkSizeText = "568MB";
        long cacheSize = 0;
        JunkScanResult junkScanResult = CacheScanController.getInstance().result;
        if (junkScanResult != null) {
          cacheSize = CleanSectionModel.calculateCacheSize(CleanSectionModel.createCacheList(junkScanResult));
        }
        if (cacheSize > 0) {
          junkSizeText = SizeFormatter.formatSize(cacheSize);
        }
        if (getCustomText) {
          spanTitle = Html.fromHtml("发现<font color='" + "#FF0000" + "'>" + junkSizeText + "</font>垃圾文件");
          desc = context.getString(R.string.notification_clean_subtitle1);
          button = context.getString(R.string.notification_btn_clean);
        } else {
          spanTitle = Html.fromHtml("<font color='" + "#FF0000" + "'>" + junkSizeText + "</font>垃圾文件待清理");
          desc = context.getString(R.string.notification_clean_subtitle2);
          button = context.getString(R.string.notification_btn_clean);
        }
        break;
      }
      case 1: {
        res = R.drawable.ic_popup_view_speed;
        if (getCustomText) {
          long used = MemoryUtils.getUsedMemory(context);
          long total = MemoryUtils.getTotalMemory(context);
          int percent = (int) (used * 100 / total);
          spanTitle = Html.fromHtml("手机内存占用超过<font color='" + "#FF0000" + "'>" + (percent < 70 ? RandomUtil
                  .randomInt(60, 80) : percent) + "%</font>");
          desc = context.getString(R.string.notification_speed_subtitle1);
          button = context.getString(R.string.notification_btn_release);
        } else {
          spanTitle = Html.fromHtml("<font color='" + "#FF0000" + "'>" + RandomUtil.randomInt(3, 10) + "</font>个进程正在后台运行");
          desc = context.getString(R.string.notification_speed_subtitle2);
          button = context.getString(R.string.notification_btn_speed);
        }
        break;
      }
      default:
        res = R.drawable.ic_popup_view_virus;
        spanTitle = Html.fromHtml("剪贴板有<font color='" + "#FF0000" + "'>隐私泄漏</font>的风险");
        desc = "剪贴板有残留内容，建议清理";
        button = "立即清理";
        break;
      case 7: {
        res = R.drawable.ic_popup_view_cpu;
        int battery = BatteryMonitor.getInstance().getBatteryLevel();
        spanTitle = Html.fromHtml("手机电量只剩<font color='" + "#FF0000" + "'>" + battery + "%</font>");
        desc = "清理后台耗电进程，延长待机时间";
        button = "一键省电";
        break;
      }
      case 3: {
        res = R.drawable.ic_popup_view_cpu;
        if (getCustomText) {
          spanTitle = Html.fromHtml("CPU占用<font color='" + "#FF0000" + "'>" + RandomUtil.randomInt(60, 90) + "%</font>");
          desc = context.getString(R.string.notification_cool_subtitle1);
          button = context.getString(R.string.notification_btn_optimize);
        } else {
          spanTitle = Html.fromHtml("CPU温度<font color='" + "#FF0000" + "'>" + RandomUtil.randomInt(38, 43) + "℃</font>");
          desc = context.getString(R.string.notification_cool_subtitle2);
          button = context.getString(R.string.notification_btn_cool);
        }
        break;
      }
    }
    ivPopupIcon.setImageResource(res);
    tvPopupTitle.setText(spanTitle);
    tvPopupDesc.setText(desc);
    buttonPositive.setText(button);
  }

  public interface OnActionListener {

    void onPositiveClick();

    void onCloseClick();
  }
}
