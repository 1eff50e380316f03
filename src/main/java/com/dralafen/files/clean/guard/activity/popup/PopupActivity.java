/*
 * Shows a full-screen prompt whose content is chosen by the integer "extra_type" from the
 * launching intent, logs a show event for it, and loads an ad inside the PopupContainerView. Types
 * 5 and 6 also need a "package_name" extra. The activity finishes at once when that extra is
 * missing, or, for type 5, when DeviceInfo finds no app for it. The positive button opens
 * MainActivity with a "pending_intent_type" mapped from the popup type, while the close button may
 * open LauncherActivity based on a remote rate. Back presses are ignored, so once set up only
 * these two buttons close the prompt.
 */
package com.dralafen.files.clean.guard.activity.popup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.SimpleBaseActivity;
import com.dralafen.files.clean.guard.activity.launcher.LauncherActivity;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement;
import com.dralafen.files.clean.guard.ad.homefloat.AdPlacement.AdPlacementType;
import com.dralafen.files.clean.guard.ad.homefloat.SplashAdManager;
import com.dralafen.files.clean.guard.model.AppInfo;
import com.dralafen.files.clean.guard.model.RemoteConfig;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.util.EventTracker;
import com.dralafen.files.clean.guard.util.RandomUtil;
import com.dralafen.files.clean.guard.view.dialog.PopupContainerView;
import com.dralafen.files.clean.guard.view.dialog.PopupContentView;

import java.util.HashMap;
import java.util.Map;

public class PopupActivity extends SimpleBaseActivity {
    @BindView(R.id.popup_container_view)
    PopupContainerView mPopupContainerView;
    /**
     * Popup kind read from the intent in onCreate; the click handlers read it later to choose the
     * event parameter and the MainActivity extra.
     */
    private int popupType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup);
        ButterKnife.bind(this);
        // Falls back to type 2 when the extra is absent, which takes the generic setViewType
        // branch and the "show_popup_alert" event.
        this.popupType = getIntent().getIntExtra("extra_type", 2);
        if (this.popupType == 5) {
            EventTracker.track(this, "show_popup_install");
        } else if (this.popupType == 6) {
            EventTracker.track(this, "show_popup_uninstall");
        } else {
            EventTracker.track(this, "show_popup_alert");
        }
        // The show event is tracked before the package checks, so a type 5 or 6 popup that
        // finishes early still counts as shown.
        if (this.popupType == 5) {
            String packageName = getIntent().getStringExtra("package_name");
            if (TextUtils.isEmpty(packageName)) {
                finish();
                return;
            }
            AppInfo appInfo = DeviceInfo.getAppInfo(this, packageName);
            if (appInfo == null) {
                finish();
                return;
            }
            this.mPopupContainerView.setViewTypeApp(appInfo);
        } else if (this.popupType == 6) {
            String packageName2 = getIntent().getStringExtra("package_name");
            if (TextUtils.isEmpty(packageName2)) {
                finish();
                return;
            }
            this.mPopupContainerView.setUninstallAppPackage(packageName2);
        } else {
            this.mPopupContainerView.setViewType(this.popupType);
        }
        this.mPopupContainerView.setOnActionListener(new PopupContentView.OnActionListener() {
            @Override
            public final void onPositiveClick() {
                // Finishing first does not stop this method; the rest still runs, logs the click
                // and starts MainActivity from this context.
                PopupActivity.this.finish();
                Map<String, String> param = new HashMap<>();
                param.put("popup_type", String.valueOf(PopupActivity.this.popupType));
                EventTracker.track(PopupActivity.this, "click_popup_action", param);
                Intent intent = new Intent(PopupActivity.this, MainActivity.class);
                // Maps popup type to pending intent type: 1 gives 4, 3 gives 2, 4 and 5 give 6, 7
                // gives 5, and every other type, including 2 and 6, gives 1.
                if (PopupActivity.this.popupType == 1) {
                    intent.putExtra("pending_intent_type", 4);
                } else if (PopupActivity.this.popupType == 3) {
                    intent.putExtra("pending_intent_type", 2);
                } else if (PopupActivity.this.popupType == 5 || PopupActivity.this.popupType == 4) {
                    intent.putExtra("pending_intent_type", 6);
                } else if (PopupActivity.this.popupType == 7) {
                    intent.putExtra("pending_intent_type", 5);
                } else {
                    intent.putExtra("pending_intent_type", 1);
                }
                intent.putExtra("pending_intent_from", 4);
                PopupActivity.this.startActivity(intent);
            }

            @Override
            public final void onCloseClick() {
                // Whether LauncherActivity opens is decided randomly from the remote
                // popupCloseMainRate; hit or not, the popup then finishes.
                if (RandomUtil.isHit(RemoteConfig.getInstance().popupCloseMainRate)) {
                    Intent intent = new Intent(PopupActivity.this, LauncherActivity.class);
                    intent.putExtra("pending_intent_from", 5);
                    PopupActivity.this.startActivity(intent);
                }

                PopupActivity.this.finish();
            }
        });
        this.mPopupContainerView.loadAd();
        SplashAdManager.getInstance();
        // Preload splash ads
        AdPlacement adPlacement = AdPlacement.forType(AdPlacementType.SPLASH);
        adPlacement.loader.preload(adPlacement.context, adPlacement.getAdSpace());
    }

    @Override
    protected void onDestroy() {
        if (this.mPopupContainerView != null) {
            this.mPopupContainerView.hideAd();
        }
        super.onDestroy();
    }

    /**
     * Left empty so back does nothing; the popup closes only through its action or close button,
     * or through an early finish in onCreate.
     */
    @Override
    public void onBackPressed() {
    }
}
