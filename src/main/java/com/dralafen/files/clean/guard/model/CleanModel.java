/*
 * Wraps apps, APKs, video files, ad cache entries and app caches into uniform list items with a
 * title, an optional icon, size text, a selection flag and a type code that says which class T
 * holds. Each createListFrom method maps its source list one to one, in order, through the
 * matching createModelFrom factory. CleanSectionModel casts data back by type to sum sizes, so
 * type and data must match. Every kind starts selected except video files.
 */
package com.dralafen.files.clean.guard.model;

import android.graphics.drawable.Drawable;

import com.dralafen.files.clean.guard.util.SizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CleanModel<T> {
    public String title;
    public String subtitle;
    public String desc;
    public Drawable drawable;
    public boolean selected;
    /**
     * One of the TYPE_ constants; readers cast data according to it.
     */
    public int type;
    public static final int TYPE_APP = 0;
    public static final int TYPE_APK = 1;
    public static final int TYPE_MP4 = 2;
    public static final int TYPE_AD = 3;
    public static final int TYPE_APP_CACHE = 4;

    /**
     * The payload, whose class matches type: AppInfo, ApkInfo, File, AdCacheModel or
     * AppCacheModel.
     */
    public T data;

    public static List<CleanModel> createListFromApp(List<AppInfo> list) {
        // A null list throws here; an empty list gives an empty result.
        List<CleanModel> models = new ArrayList<>(list.size());
        for (AppInfo appInfo : list) {
            models.add(createModelFromApp(appInfo));
        }
        return models;
    }

    public static List<CleanModel> createListFromApk(List<ApkInfo> list) {
        List<CleanModel> models = new ArrayList<>(list.size());
        for (ApkInfo appInfo : list) {
            models.add(createModelFromApk(appInfo));
        }
        return models;
    }

    public static List<CleanModel> createListFromMp4(List<File> list) {
        List<CleanModel> models = new ArrayList<>(list.size());
        for (File appInfo : list) {
            models.add(createModelFromMp4(appInfo));
        }
        return models;
    }

    public static List<CleanModel> createListFromAd(List<AdCacheModel> list) {
        List<CleanModel> models = new ArrayList<>(list.size());
        for (AdCacheModel model : list) {
            models.add(createModelFromAd(model));
        }
        return models;
    }

    public static List<CleanModel> createListFromAppCache(List<AppCacheModel> list) {
        List<CleanModel> models = new ArrayList<>(list.size());
        for (AppCacheModel model : list) {
            models.add(createModelFromAppCache(model));
        }
        return models;
    }

    public static CleanModel<AppInfo> createModelFromApp(AppInfo file) {
        // App items get no desc, unlike every other kind.
        CleanModel<AppInfo> model = new CleanModel();
        model.title = file.name;
        model.drawable = file.icon;
        model.selected = true;
        model.type = TYPE_APP;
        model.data = file;
        return model;
    }

    public static CleanModel<ApkInfo> createModelFromApk(ApkInfo file) {
        CleanModel<ApkInfo> model = new CleanModel();
        // No drawable is set for APK items; desc is the formatted file size.
        model.title = file.name;
        model.selected = true;
        model.type = TYPE_APK;
        model.data = file;
        model.desc = SizeFormatter.formatSize(file.size);
        return model;
    }

    public static CleanModel<File> createModelFromMp4(File file) {
        CleanModel<File> model = new CleanModel();
        model.title = file.getName();
        // Video files start unselected, so calculateCacheSize leaves them out until selected is
        // set.
        model.selected = false;
        model.type = TYPE_MP4;
        model.data = file;
        // desc uses the length at creation time, while CleanSectionModel calls length() again
        // later.
        model.desc = SizeFormatter.formatSize(file.length());
        return model;
    }

    public static CleanModel<AdCacheModel> createModelFromAd(AdCacheModel adCacheModel) {
        CleanModel<AdCacheModel> model = new CleanModel();
        model.title = adCacheModel.title;
        model.selected = true;
        model.type = TYPE_AD;
        model.data = adCacheModel;
        // Reuses the text that AdCacheModel already formatted instead of formatting the size
        // again.
        model.desc = adCacheModel.sizeStr;
        return model;
    }

    public static CleanModel<AppCacheModel> createModelFromAppCache(AppCacheModel appCache) {
        CleanModel<AppCacheModel> model = new CleanModel();
        model.title = appCache.name;
        model.drawable = appCache.icon;
        model.selected = true;
        model.type = TYPE_APP_CACHE;
        model.data = appCache;
        model.desc = SizeFormatter.formatSize(appCache.size);
        return model;
    }
}
