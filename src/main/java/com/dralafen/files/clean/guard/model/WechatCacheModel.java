/*
 * Turns a scan result's file lists into the ordered display groups of a cleaning screen. Each
 * group holds one or two item models, and its size is the sum of their sizes, computed once in the
 * constructor. createWechatList builds every group, fills in its subtitle and its formatted size
 * text, and preselects only the cache group. The class also holds directory names and
 * file-extension sets as shared constants.
 */
package com.dralafen.files.clean.guard.model;

import com.dralafen.files.clean.guard.cache.scan.WechatCacheScanner.WechatScanResult;
import com.dralafen.files.clean.guard.util.SizeFormatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WechatCacheModel {
    /**
     * The caller's list is stored by reference, not copied, and may be null when the constructor
     * is called directly.
     */
    public List<WechatCacheItemModel> data;

    /**
     * Summed once at construction, so adding to or removing from data later does not change it.
     */
    public long size;
    /**
     * Starts false; createWechatList sets it to true only for the cache group.
     */
    public boolean selected;
    public String title;
    public String subtitle;
    /**
     * Set by createWechatList to the formatted form of size; it stays null for groups built
     * elsewhere.
     */
    public String desc;

    public WechatCacheModel(String title, List<WechatCacheItemModel> cacheItemModels) {
        this.title = title;
        this.data = cacheItemModels;
        this.size = 0;
        // A null or empty list leaves size at 0. For example, items of 300 and 700 bytes give
        // 1000.
        if (cacheItemModels != null && cacheItemModels.size() > 0) {
            for (WechatCacheItemModel item : cacheItemModels) {
                this.size += item.size;
            }
        }
        this.selected = false;
    }

    /**
     * Five directory names, kept as a shared constant array.
     */
    public static final String[] PATH_CACHE = new String[]{
            "diskcache",
            "CheckResUpdate",
            "wxacache",
            "wxanewfiles",
            "xlog"};

    public static final String PATH_DOWNLOAD = "Download";

    public static final String PATH_IMAGE = "WeiXin";

    /**
     * A mutable HashSet filled once in the static block below; its entries are lowercase and
     * lookups are case-sensitive.
     */
    public static final Set<String> EXTENSIONS_IMAGES = new HashSet<>();

    static {
        EXTENSIONS_IMAGES.add("jpg");
        EXTENSIONS_IMAGES.add("jpeg");
        EXTENSIONS_IMAGES.add("png");
    }

    /**
     * Holds a single lowercase extension; it is filled the same way as the image set.
     */
    public static final Set<String> EXTENSIONS_VIDEOS = new HashSet<>();

    static {
        EXTENSIONS_VIDEOS.add("mp4");
    }

    public static final String PATH_USER_CHAT_VIDEO = "video";
    public static final String PATH_USER_CHAT_IMAGE = "image2";
    public static final String PATH_USER_EMOJI = "emoji";
    public static final String PATH_USER_FAVOR = "favorite";
    public static final String PATH_USER_VOICE = "voice2";


    /**
     * Builds eight groups in a fixed order: cache, chat images, chat videos, captured and saved
     * media, emoji, downloads, voice and favorites. rtn must not be null, since each block reads
     * its fields. Each block wraps one or two file lists in item models, and each group's desc
     * comes from its summed size.
     */
    public static List<WechatCacheModel> createWechatList(WechatScanResult rtn) {
        List<WechatCacheModel> rtnModels = new ArrayList<>();
        //Cache
        {
            WechatCacheItemModel cacheItems = new WechatCacheItemModel("缓存文件", rtn.cacheFiles);
            List<WechatCacheItemModel> cacheItemModels = new ArrayList<>(1);
            cacheItemModels.add(cacheItems);

            WechatCacheModel models = new WechatCacheModel("缓存和临时文件", cacheItemModels);
            models.subtitle = "可放心删除，不影响使用";
            models.desc = SizeFormatter.formatSize(models.size);
            // Only this group starts selected, so a default clean covers just the cache files.
            models.selected = true;
            rtnModels.add(models);
        }
        //Chat image
        {
            // Thumbnails come first, then full images; the group size is their sum.
            WechatCacheItemModel imagePreview = new WechatCacheItemModel("缩略图", rtn.thumbnailFiles);
            WechatCacheItemModel image = new WechatCacheItemModel("大图", rtn.imageFiles);
            List<WechatCacheItemModel> cacheItemModels = new ArrayList<>(2);
            cacheItemModels.add(imagePreview);
            cacheItemModels.add(image);

            WechatCacheModel models = new WechatCacheModel("聊天图片", cacheItemModels);
            models.subtitle = "删除后无法查看，请谨慎清理";
            models.desc = SizeFormatter.formatSize(models.size);
            rtnModels.add(models);
        }
        //Chat video
        {
            // Video previews come before the videos themselves, in the same two-item pattern as
            // the chat images.
            WechatCacheItemModel videoPreview = new WechatCacheItemModel("视频预览图", rtn.videoPreviewFiles);
            WechatCacheItemModel video = new WechatCacheItemModel("视频", rtn.videoFiles);
            List<WechatCacheItemModel> cacheItemModels = new ArrayList<>(2);
            cacheItemModels.add(videoPreview);
            cacheItemModels.add(video);
            WechatCacheModel models = new WechatCacheModel("聊天视频", cacheItemModels);
            models.subtitle = "删除后无法查看，请谨慎清理";
            models.desc = SizeFormatter.formatSize(models.size);
            rtnModels.add(models);
        }
        //Weixin image and video
        {
            WechatCacheItemModel weixinImage = new WechatCacheItemModel("拍摄和保存的图片", rtn.weixinImageFiles);
            WechatCacheItemModel weixinVideo = new WechatCacheItemModel("拍摄和保存的视频", rtn.weixinVideoFiles);
            List<WechatCacheItemModel> cacheItemModels = new ArrayList<>(2);
            cacheItemModels.add(weixinImage);
            cacheItemModels.add(weixinVideo);
            WechatCacheModel models = new WechatCacheModel("拍摄保存的图片和视频", cacheItemModels);
            models.subtitle = "删除后无法查看，请谨慎清理";
            models.desc = SizeFormatter.formatSize(models.size);
            rtnModels.add(models);
        }
        //Emoji
        {
            WechatCacheItemModel weiItems = new WechatCacheItemModel("表情", rtn.emojiFiles);
            List<WechatCacheItemModel> cacheItemModels = new ArrayList<>(1);
            cacheItemModels.add(weiItems);
            WechatCacheModel models = new WechatCacheModel("表情", cacheItemModels);
            models.subtitle = "删除后可能影响使用，请谨慎清理";
            models.desc = SizeFormatter.formatSize(models.size);
            rtnModels.add(models);
        }

        //Download
        {
            WechatCacheItemModel weiItems = new WechatCacheItemModel("下载的文件", rtn.downloadFiles);
            List<WechatCacheItemModel> cacheItemModels = new ArrayList<>(1);
            cacheItemModels.add(weiItems);
            WechatCacheModel models = new WechatCacheModel("下载的文件", cacheItemModels);
            models.subtitle = "删除后无法查看，请谨慎清理";
            models.desc = SizeFormatter.formatSize(models.size);
            rtnModels.add(models);
        }
        //Voice
        {
            WechatCacheItemModel weiItems = new WechatCacheItemModel("语音文件", rtn.voiceFiles);
            List<WechatCacheItemModel> cacheItemModels = new ArrayList<>(1);
            cacheItemModels.add(weiItems);
            WechatCacheModel models = new WechatCacheModel("语音", cacheItemModels);
            models.subtitle = "删除后无法恢复，请谨慎清理";
            models.desc = SizeFormatter.formatSize(models.size);
            rtnModels.add(models);
        }
        //Favor
        {
            WechatCacheItemModel weiItems = new WechatCacheItemModel("收藏缓存", rtn.favoriteFiles);
            List<WechatCacheItemModel> cacheItemModels = new ArrayList<>(1);
            cacheItemModels.add(weiItems);
            WechatCacheModel models = new WechatCacheModel("收藏", cacheItemModels);
            models.subtitle = "浏览收藏产生的缓存，联网可重新加载";
            models.desc = SizeFormatter.formatSize(models.size);
            rtnModels.add(models);
        }
        // Callers get a new list each time, and its order matches the blocks above.
        return rtnModels;
    }
}
