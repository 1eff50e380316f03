/*
 * Runs the CleanWechatActivity flow from the home item. It plants two cache files and one image
 * under Tencent/MicroMsg, waits for the first result from the WechatCacheScanner singleton, and
 * checks that one image was found. It then polls the shown size until it reads 3GB, waits for both
 * cache files to disappear while the photo stays, and expects the result view.
 */
package com.dralafen.files.clean.guard.wechat;

import static com.dralafen.files.clean.guard.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.wechat.CleanWechatActivity;
import com.dralafen.files.clean.guard.cache.scan.WechatCacheScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WechatCleanTest {

    @Test
    public void homeItemScansWechatFoldersShowsTheirSizeAndCleansTheSelectedCacheGroup() throws Exception {
        grantStartPermissions();
        // 3 GiB + 2 MiB of cache (sparse files): the count must not overflow an int
        File disk = file("Tencent/MicroMsg/diskcache/a.bin", 3L << 30);
        File xlog = file("Tencent/MicroMsg/xlog/b.xlog", 2L << 20);
        File photo = file("Tencent/MicroMsg/0123456789abcdef0123456789abcdef/image2/c.jpg", 1L << 20);

        CleanWechatActivity act = open(startMain().get(), R.id.main_item_wechat, CleanWechatActivity.class).get();
        waitFor(() -> WechatCacheScanner.getInstance().result != null);
        assertEquals(1, WechatCacheScanner.getInstance().result.imageFiles.size());
        String shown = "";
        for (int i = 0; i < 50 && !shown.equals("3GB"); i++) {
            idle(100);
            // The number and unit views are joined without a space, so 3 and GB read 3GB; if the
            // loop ends after 50 rounds, the assert below reports the last text shown.
            shown = text(act, R.id.number_scan_progress) + text(act, R.id.number_scan_unit);
        }
        assertEquals("3GB", shown);

        waitFor(() -> !disk.exists() && !xlog.exists());
        assertTrue(photo.exists());
        idle(15000);
        assertEquals(View.VISIBLE, act.findViewById(R.id.result_view).getVisibility());
    }

    private static String text(CleanWechatActivity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
