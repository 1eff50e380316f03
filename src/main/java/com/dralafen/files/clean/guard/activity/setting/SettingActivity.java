/*
 * Runs the settings screen. Three switches are saved as booleans in the default MMKV store, and
 * rows open the terms, the privacy page or the contact action. The notification switch hands its
 * changes to NotificationSwitchListener, which may send the user to the system settings and set
 * awaitingNotificationPermission. onResume then brings that switch and its stored flag into line
 * with whether notifications are really enabled.
 */
package com.dralafen.files.clean.guard.activity.setting;

import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.base.BaseActivity;
import com.dralafen.files.clean.guard.service.LocalService;
import com.dralafen.files.clean.guard.util.ContactUtils;
import com.dralafen.files.clean.guard.util.DeviceInfo;
import com.dralafen.files.clean.guard.view.NavigationView;
import com.jaeger.library.StatusBarUtil;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.navigation_view)
    NavigationView mNavigationView;
    @BindView(R.id.screen_lock_switch)
    SwitchButton screen_lock_switch;
    @BindView(R.id.charging_lock_switch)
    SwitchButton charging_lock_switch;
    @BindView(R.id.notification_switch)
    SwitchButton notification_switch;
    @BindView(R.id.rela_terms)
    RelativeLayout rela_terms;
    @BindView(R.id.rela_pricavy)
    RelativeLayout rela_pricavy;
    @BindView(R.id.rela_contact_us)
    RelativeLayout rela_contact_us;
    @BindView(R.id.tv_version)
    TextView tv_version;
    /**
     * Set by NotificationSwitchListener just before it opens the notification guide, then read and
     * cleared in onResume when the user comes back.
     */
    boolean awaitingNotificationPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        mNavigationView.setNavigationListener(this::finish);
        StatusBarUtil.setTransparent(this);
        tv_version.setText("版本号 : " + DeviceInfo.getVersionName(this));
        // Each stored flag defaults to true, so on first launch all three switches show as on.
        // States are restored before any listener is attached, so restoring them writes nothing
        // back and starts no service.
        screen_lock_switch.setChecked(MMKV.defaultMMKV().decodeBool("screen_lock",true));
        charging_lock_switch.setChecked(MMKV.defaultMMKV().decodeBool("charging_lock",true));
        notification_switch.setChecked(MMKV.defaultMMKV().decodeBool("notification_resident",true));
        screen_lock_switch.setOnCheckedChangeListener((view, isChecked) -> MMKV.defaultMMKV().encode("screen_lock", isChecked));
        charging_lock_switch.setOnCheckedChangeListener((view, isChecked) -> MMKV.defaultMMKV().encode("charging_lock", isChecked));
        notification_switch.setOnCheckedChangeListener(new NotificationSwitchListener(this));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a return from the notification guide is checked; an ordinary resume leaves the
        // switch and the stored value alone.
        if (awaitingNotificationPermission) {
            if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                // Notifications were enabled in the system settings, turn on the resident notification
                MMKV.defaultMMKV().encode("notification_resident", true);
                LocalService.start(this);
            } else {
                // Permission is still denied, so both the switch and the stored flag go back to
                // off.
                notification_switch.setChecked(false);
                MMKV.defaultMMKV().encode("notification_resident", false);
            }
        }
        // Cleared on every resume so the check runs once per trip to the guide.
        awaitingNotificationPermission = false;
    }

    @OnClick({R.id.rela_terms, R.id.rela_pricavy,R.id.rela_contact_us})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rela_terms://使用条款
                // The tag "setting" is passed along as the source recorded with the open event.
                WebActivity.openTerms(this,"setting");
                break;
            case R.id.rela_pricavy://隐私条款
                WebActivity.openPrivacy(this,"setting");
                break;
            case R.id.rela_contact_us://联系我们
                ContactUtils.contactUs(this);
                break;

        }
    }

}
