/*
 * Read-only access to an ad's creative content: title, description, button text, image and icon
 * URLs, advertiser, source, category, keywords and link.
 */
package com.dralafen.files.clean.guard.common.ad.model;

import java.util.List;

public interface AdTextSource {

    String getTitle();
    String getDescription();

    String getButtonText();

    List<String> getImageUrls();

    String getAdvertiser();

    String getIconUrl();

    String getSource();
    String getCategory();

    List<String> getKeywords();

    String getLinkUrl();
}
