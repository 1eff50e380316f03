/*
 * Builds one entry for each label in MEDIAS, each with the same ad-cache icon, a random size and
 * that size as formatted text. CleanModel.createModelFromAd and CleanSectionModel read these
 * entries. Sizes are drawn anew on each call.
 */
package com.dralafen.files.clean.guard.model;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.util.SizeFormatter;

import java.util.ArrayList;
import java.util.List;

public class AdCacheModel {
    /**
     * Upper bound for the random sizes: 10 MiB, or 10,485,760 bytes.
     */
    private static final long MAX = 1024 * 1024 * 10;
    public static final String MEDIAS[] = {
            "未知广告",
            "腾讯MSF日志",
            "GDT广告缓存",
            "可清理的淘宝日志",
            "腾讯日志文件",
            "头条广告缓存",
            "360SDK广告",
            "友盟广告缓存",
            "可清理的网盟广告",
            "阿里网页广告",
            "临时文件"
    };
    public String title;
    public int iconRes;
    public long size;
    public String sizeStr;

    public static List<AdCacheModel> createAdCacheList() {
        List<AdCacheModel> list = new ArrayList<>();
        for (String s : MEDIAS) {
            AdCacheModel model = new AdCacheModel();
            model.title = s;
            model.iconRes = R.drawable.clean_cache_ad;
            // Math.random() lies in [0, 1), so after truncation the size runs from 0 to MAX - 1;
            // e.g. 0.5 gives 5,242,880.
            model.size = (long) (Math.random() * MAX);
            model.sizeStr = SizeFormatter.formatSize(model.size);
            list.add(model);
        }
        return list;
    }
}
