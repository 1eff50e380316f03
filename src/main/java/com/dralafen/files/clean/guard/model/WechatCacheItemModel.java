/*
 * Groups a titled list of files and sums their byte lengths once, in the constructor, so size does
 * not follow later changes to data, and a null list throws.
 */
package com.dralafen.files.clean.guard.model;

import java.io.File;
import java.util.List;

public class WechatCacheItemModel {
    public String title;
    public List<File> data;
    public long size;

    public WechatCacheItemModel(String title, List<File> data) {
        this.title = title;
        this.data = data;
        long size = 0;
        for (File file : data) {
            size += file.length();
        }
        this.size = size;
    }
}
