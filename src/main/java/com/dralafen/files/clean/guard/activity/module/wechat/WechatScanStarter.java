/*
 * Starts the cleaning stage of the WeChat cleaner. It records the clean time and switches the
 * ripple view from scanning to cleaning. It then fills the circle shrink view with ten faded-out
 * icons, starts that animation and animates the number view from the cache size. Last, it launches
 * a background clean task for the cached items. The animations start before the list check, so
 * they play even when there is nothing to delete.
 */
package com.dralafen.files.clean.guard.activity.module.wechat;

import android.widget.FrameLayout;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.activity.module.battery.view.CircleShrinkView;
import com.dralafen.files.clean.guard.cache.CleanTimeTracker;
import com.dralafen.files.clean.guard.cache.ClientInfoProvider;
import com.dralafen.files.clean.guard.cache.scan.WechatCacheScanner;
import com.dralafen.files.clean.guard.common.callback.Callback;
import com.dralafen.files.clean.guard.common.util.DensityUtil;
import com.dralafen.files.clean.guard.model.WechatCacheModel;

import java.util.List;

final class WechatScanStarter implements Callback {
    private final CleanWechatActivity activity;

    @Override
    public final void invoke() {
        CleanTimeTracker.getInstance().recordCleanTime(5);
        activity.ripple_scan_view.startCleaning();
        activity.ripple_scan_view.hideScan();
        CircleShrinkView circleShrink = activity.circle_shrink;
        int[] icons = {R.drawable.ic_wechat_anim_photo, R.drawable.ic_wechat_anim_video, R.drawable.ic_wechat_anim_music,
                R.drawable.ic_wechat_anim_record, R.drawable.ic_wechat_anim_x, R.drawable.ic_wechat_anim_word,
                R.drawable.ic_wechat_anim_wps, R.drawable.ic_wechat_anim_link};
        // Ten hidden icons placed above the centre of the circle, cycling through the eight drawables
        for (int i = 0; i < 10; i++) {
            CircleShrinkView.ShrinkIcon itemView = circleShrink.new ShrinkIcon(circleShrink.context);
            // i % 8 wraps the index, so slots 8 and 9 reuse the photo and video drawables.
            itemView.setImageResource(icons[i % 8]);
            // Alpha 0 keeps each icon invisible until the shrink animation shows it.
            itemView.setAlpha(0.0F);
            circleShrink.addView(itemView, new FrameLayout.LayoutParams(circleShrink.iconWidth, circleShrink.iconHeight));
            // The icon is centred vertically and then lifted by 80 dp. For example, a 600 px
            // container, a 40 px icon and 160 px for 80 dp give y = 300 - 20 - 160 = 120.
            itemView.setY(circleShrink.containerHeight / 2.0F - circleShrink.iconHeight / 2.0F
                    - DensityUtil.dpToPx(circleShrink.context, 80.0F));
            itemView.setX(circleShrink.containerWidth / 2 - circleShrink.iconWidth / 2);
            // All ten slots of shrinkIcons are filled before startAnimation is called below.
            circleShrink.shrinkIcons[i] = itemView;
        }
        activity.circle_shrink.startAnimation();
        activity.numberScanView.setState(R.string.junk_file_cleanning);
        // Animates the number from activity.cacheSize over 5000 ms, reporting through
        // CleanAnimationStarter.
        activity.numberScanView.animateFrom(activity.cacheSize, 5000L, new CleanAnimationStarter(activity));
        if (activity.wechatCaches != null) {
            WechatCacheScanner scanner = WechatCacheScanner.getInstance();
            List<WechatCacheModel> list = activity.wechatCaches;
            // An empty list returns here, after the animations have already started, so no clean
            // task is created.
            if (list == null || list.size() == 0) {
                return;
            }
            // The task runs on the shared ClientInfoProvider executor.
            scanner.new WechatCacheCleanTask(list).executeOnExecutor(ClientInfoProvider.getInstance().getExecutor(), new Void[0]);
        }
    }

    WechatScanStarter(CleanWechatActivity activity) {
        this.activity = activity;
    }
}
