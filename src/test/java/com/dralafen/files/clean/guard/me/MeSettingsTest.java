/*
 * Drives the settings screen under Robolectric, reaching it from the last page of MainActivity's
 * pager. It checks that the three SwitchButtons show and write their MMKV flags, and that turning
 * the resident switch on while notifications are blocked sends the user to the system notification
 * settings. It also checks that the terms and contact rows start a WebActivity and a mail intent.
 * SettingActivity reads its flags from the default MMKV instance when it is built, so a flag has
 * to be written before setup() for its switch to start in that state.
 */
package com.dralafen.files.clean.guard.me;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.main.MainActivity;
import com.dralafen.files.clean.guard.activity.setting.SettingActivity;
import com.dralafen.files.clean.guard.activity.setting.WebActivity;
import com.dralafen.files.clean.guard.service.LocalService;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MeSettingsTest {

    @Test
    public void meTabOpensSettingsWhoseSwitchesStoreAndShow() throws Exception {
        MainActivity main = startMain().get();
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        // The settings button sits on the last page, so the index is count − 1 rather than a fixed
        // number; idle(1000) lets the pager settle and that page's views attach before the click.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle(1000);
        main.findViewById(R.id.btn_setting).performClick();
        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());

        // Written before the activity is built because the switches take their state from MMKV at
        // setup; the other two keys are not written here, and the test expects both of those
        // switches on.
        MMKV.defaultMMKV().encode("screen_lock", false);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        SwitchButton screenLock = setting.findViewById(R.id.screen_lock_switch);
        SwitchButton chargingLock = setting.findViewById(R.id.charging_lock_switch);
        SwitchButton resident = setting.findViewById(R.id.notification_switch);
        assertFalse(screenLock.isChecked());
        assertTrue(chargingLock.isChecked());
        assertTrue(resident.isChecked());

        screenLock.toggle(false);
        chargingLock.toggle(false);
        // Any service starts queued so far would otherwise come out first at the check below, so
        // the queue is emptied just before the resident switch is toggled.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        resident.toggle(false);
        idle(1000);
        // Each read passes the opposite of the expected value as its default, so a key that was
        // never written fails the assertion instead of passing by default.
        assertTrue(MMKV.defaultMMKV().decodeBool("screen_lock", false));
        assertFalse(MMKV.defaultMMKV().decodeBool("charging_lock", true));
        assertFalse(MMKV.defaultMMKV().decodeBool("notification_resident", true));
        // The resident switch is expected to act through a start of LocalService; this is the
        // first start queued after the clear.
        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocalService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void residentOnWhileNotificationsBlockedAsksSettingsAndFollowsTheAnswer() {
        MMKV.defaultMMKV().encode("notification_resident", false);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Shadows.shadowOf(manager).setNotificationsEnabled(false);
        // No intent is passed, so only the stored flag and the blocked notification state decide
        // what the switch does.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SwitchButton resident = controller.get().findViewById(R.id.notification_switch);
        resident.toggle(false);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Shadows.shadowOf(controller.get()).getNextStartedActivity().getAction());

        // Pausing and then resuming plays the user's return from the settings screen;
        // notifications are still blocked, so the switch is expected back off and the flag stored
        // as false.
        controller.pause().resume();
        idle(1000);
        assertFalse(resident.isChecked());
        assertFalse(MMKV.defaultMMKV().decodeBool("notification_resident", true));

        // with no settings screen to open, the switch goes back off
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        resident.toggle(false);
        idle(100);
        assertFalse(resident.isChecked());
    }

    @Test
    public void termsOpenTheBundledPageAndContactTheMailer() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The intent this click starts is handed unchanged to WebActivity, so the test checks the
        // page that intent leads to rather than its extras.
        setting.findViewById(R.id.rela_terms).performClick();
        Intent intent = Shadows.shadowOf(setting).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/html/html_terms.html", Shadows.shadowOf(view).getLastLoadedUrl());
        // The same click logs goto_terms with from=setting, read back through the test support's
        // event list.
        assertEquals("setting", lastEvent("goto_terms").params.get("from"));

        setting.findViewById(R.id.rela_contact_us).performClick();
        // Only the action and the mailto scheme are checked, not the address the mail goes to.
        Intent mail = Shadows.shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }
}
