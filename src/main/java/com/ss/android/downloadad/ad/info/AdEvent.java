/*
 * Holds one tracking event's descriptive strings, sequence number and flags, filled once through
 * the nested Builder and then read through the interface getters. The Builder's build() goes
 * through the package-level two-argument constructor to the private one, which copies each builder
 * field across. No setters exist, so an event's values change only if a referenced object, such as
 * the JSON extra, is mutated.
 */
package com.ss.android.downloadad.ad.info;

import org.json.JSONObject;

public final class AdEvent implements com.ss.android.download.api.model.DownloadEvent {

    /**
     * Marked transient, so default Java serialization of this object would leave it out.
     */
    private transient Object extra;
    private int sequence;
    private boolean isEnabled;
    private boolean isRepeat;

    private String label;
    private String tag;
    private String refer;
    private String pageName;
    private String eventType;
    private String actionType;
    private String eventKey;
    private String nativeUrl;
    private String adScene;
    private JSONObject extraJson;

    @Override
    public final String getEventKey() {
        return eventKey;
    }

    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public final String getTag() {
        return tag;
    }

    @Override
    public final String getRefer() {
        return refer;
    }

    @Override
    public final String getPageName() {
        return pageName;
    }

    @Override
    public final String getEventType() {
        return eventType;
    }

    @Override
    public final String getActionType() {
        return actionType;
    }

    @Override
    public final String getNativeUrl() {
        return nativeUrl;
    }

    @Override
    public final String getAdScene() {
        return adScene;
    }

    @Override
    public final Object getExtra() {
        return extra;
    }

    @Override
    public final int getSequence() {
        return sequence;
    }

    @Override
    public final boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public final boolean isRepeat() {
        return isRepeat;
    }

    @Override
    public final JSONObject getExtraJson() {
        return extraJson;
    }

    /**
     * A built event is enabled and not marked as a repeat by default, because the builder
     * initializes those two flags, unlike the public no-argument constructor. Fields without
     * public access, such as refer, extra and extraJson, can be set only from this package.
     */
    public static final class Builder {
        public String label;
        public String tag;
        String refer;
        public String pageName;
        public String eventType;
        public String actionType;
        public String eventKey;
        public String nativeUrl;
        public String adScene;
        Object extra;
        public int sequence;
        public boolean isEnabled = true;
        public boolean isRepeat = false;
        JSONObject extraJson;

        public final AdEvent build() {
            return new AdEvent(this, (byte) 0);
        }
    }

    // Called from Builder.build().
    AdEvent(Builder builder, byte unused) {
        this(builder);
    }

    /**
     * Every field stays at its Java default here, so isEnabled() returns false, the opposite of an
     * event built with default Builder values.
     */
    public AdEvent() {

    }

    /**
     * Copies references rather than contents: the JSON extra is shared with the builder, so
     * editing that object later also changes this event.
     */
    private AdEvent(Builder builder) {
        this.label = builder.label;
        this.tag = builder.tag;
        this.refer = builder.refer;
        this.pageName = builder.pageName;
        this.eventType = builder.eventType;
        this.actionType = builder.actionType;
        this.nativeUrl = builder.nativeUrl;
        this.adScene = builder.adScene;
        this.extra = builder.extra;
        this.sequence = builder.sequence;
        this.isEnabled = builder.isEnabled;
        this.isRepeat = builder.isRepeat;
        this.eventKey = builder.eventKey;
        this.extraJson = builder.extraJson;
    }
}
