/*
 * Groups clean items into titled, expandable sections, each with a total size and that size as
 * formatted text. createCacheList builds the sections from a JunkScanResult in a fixed order: app
 * caches, ad junk, APKs, videos. Each section is added only when it has items, except ad junk,
 * which is always added. size() gives the number of rows a section takes, its header included.
 * calculateCacheSize sums the sizes of the selected items across all sections.
 */
package com.dralafen.files.clean.guard.model;

import com.dralafen.files.clean.guard.scan.junk.JunkScanResult;
import com.dralafen.files.clean.guard.util.SizeFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CleanSectionModel {
    public String title;

    public List<CleanModel> data;
    public boolean isExpanding;
    public String desc;
    public long totalSize;
    public boolean allSelected;

    /**
     * Sections start expanded and all selected; the total counts every item whether it is selected
     * or not.
     */
    public CleanSectionModel(List<CleanModel> data) {
        this.data = data;
        this.isExpanding = true;
        long size = 0;
        // App items add nothing because only the four file-backed types are summed; e.g. an APK of
        // 2,000 bytes and a video of 3,000 bytes give a totalSize of 5,000.
        for (CleanModel<?> cleanModel : data) {
            if (cleanModel.type == CleanModel.TYPE_AD) {
                size += ((AdCacheModel) cleanModel.data).size;
            } else if (cleanModel.type == CleanModel.TYPE_APK) {
                size += ((ApkInfo) cleanModel.data).size;
            } else if (cleanModel.type == CleanModel.TYPE_MP4) {
                size += ((File) cleanModel.data).length();
            } else if (cleanModel.type == CleanModel.TYPE_APP_CACHE) {
                size += ((AppCacheModel) cleanModel.data).size;
            }
        }
        this.totalSize = size;
        this.desc = SizeFormatter.formatSize(size);
        allSelected = true;
    }

    public int size() {
        if (isExpanding) {
            // One row for the header plus one for each item when expanded; e.g. 3 items give 4,
            // and a collapsed section gives 1.
            return 1 + (data == null ? 0 : data.size());
        }
        return 1;
    }

    public static List<CleanSectionModel> createCacheList(JunkScanResult result) {
        List<CleanSectionModel> list = new ArrayList<>();
        List<CleanModel> appCaches = CleanModel.createListFromAppCache(result.appCaches);
        if (appCaches.size() > 0) {
            CleanSectionModel sectionModel = new CleanSectionModel(appCaches);
            sectionModel.title = "应用缓存";
            list.add(sectionModel);
        }
        List<CleanModel> adCaches = CleanModel.createListFromAd(result.adCaches);
        // Added without an emptiness check, so this section appears even when adCaches is empty,
        // with a total of 0.
        CleanSectionModel sectionModel = new CleanSectionModel(adCaches);
        sectionModel.title = "广告垃圾";
        list.add(sectionModel);
        List<CleanModel> apkInfos = CleanModel.createListFromApk(result.apkInfos);
        if (apkInfos.size() > 0) {
            CleanSectionModel apkSection = new CleanSectionModel(apkInfos);
            apkSection.title = "无用安装包";
            //默认全部勾选无用安装包
            apkSection.allSelected = true;
            list.add(apkSection);
        }
        List<CleanModel> videoFiles = CleanModel.createListFromMp4(result.videoFiles);
        if (videoFiles.size() > 0) {
            CleanSectionModel videoFileSection = new CleanSectionModel(videoFiles);
            videoFileSection.title = "视频文件";
            //默认全部不勾选视频文件
            videoFileSection.allSelected = false;
            list.add(videoFileSection);
        }
        return list;
    }

    /**
     * 计算清理大小，list中已经选中状态的size
     */
    public static long calculateCacheSize(List<CleanSectionModel> sectionModelList) {
        // Reads each item's own selected flag and ignores allSelected, and skips app items; e.g. a
        // selected ad entry of 1,000 bytes plus an unselected video gives 1,000.
        long size = 0;
        for (CleanSectionModel sectionModel : sectionModelList) {
            for (CleanModel<?> cleanModel : sectionModel.data) {
                if (cleanModel.selected && cleanModel.type != CleanModel.TYPE_APP) {
                    if (cleanModel.type == CleanModel.TYPE_APK) {
                        size += ((ApkInfo) cleanModel.data).size;
                    } else if (cleanModel.type == CleanModel.TYPE_MP4) {
                        size += ((File) cleanModel.data).length();
                    } else if (cleanModel.type == CleanModel.TYPE_AD) {
                        size += ((AdCacheModel) cleanModel.data).size;
                    } else if (cleanModel.type == CleanModel.TYPE_APP_CACHE) {
                        size += ((AppCacheModel) cleanModel.data).size;
                    }
                }
            }
        }
        return size;
    }
}
