/*
 * Binds the icons, radar image and seven ring views of a WaterRippleScanView to its fields by id,
 * and sets them all back to null on unbind. The target is held until unbind, which may run only
 * once.
 */
package com.dralafen.files.clean.guard.activity.module.battery.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class WaterRippleScanView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private WaterRippleScanView target;

    public WaterRippleScanView_ViewBinding(WaterRippleScanView target, View source) {
        this.target = target;

        // Each lookup is required: an id absent from the layout, or a view of a type other than
        // the field's, throws with the quoted field name in the message.
        target.ripple_icon = Utils.findRequiredViewAsType(source, R.id.ripple_icon, "field 'ripple_icon'", ImageView.class);
        target.ripple_icon_fan = Utils.findRequiredViewAsType(source, R.id.ripple_icon_fan, "field 'ripple_icon_fan'", ImageView.class);
        target.ripple_icon_cleanning = Utils.findRequiredViewAsType(source, R.id.ripple_icon_cleanning, "field 'ripple_icon_cleanning'", ImageView.class);
        target.radar_scan = Utils.findRequiredViewAsType(source, R.id.radar_scan, "field 'radar_scan'", ImageView.class);
        // The ring views in the layout must be SpreadCircleView instances, because the lookup
        // casts to that class.
        target.spread_circle1 = Utils.findRequiredViewAsType(source, R.id.spread_circle1, "field 'spread_circle1'", SpreadCircleView.class);
        target.spread_circle2 = Utils.findRequiredViewAsType(source, R.id.spread_circle2, "field 'spread_circle2'", SpreadCircleView.class);
        target.spread_circle3 = Utils.findRequiredViewAsType(source, R.id.spread_circle3, "field 'spread_circle3'", SpreadCircleView.class);
        target.spread_circle4 = Utils.findRequiredViewAsType(source, R.id.spread_circle4, "field 'spread_circle4'", SpreadCircleView.class);
        target.spread_circle5 = Utils.findRequiredViewAsType(source, R.id.spread_circle5, "field 'spread_circle5'", SpreadCircleView.class);
        target.spread_circle6 = Utils.findRequiredViewAsType(source, R.id.spread_circle6, "field 'spread_circle6'", SpreadCircleView.class);
        target.spread_circle7 = Utils.findRequiredViewAsType(source, R.id.spread_circle7, "field 'spread_circle7'", SpreadCircleView.class);
    }

    @Override
    public void unbind() {
        WaterRippleScanView target = this.target;
        // The field is copied to a local and nulled first, so a second call fails here instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any view method that uses these fields, such as stopScan, meets null
        // references.
        target.ripple_icon = null;
        target.ripple_icon_fan = null;
        target.ripple_icon_cleanning = null;
        target.radar_scan = null;
        target.spread_circle1 = null;
        target.spread_circle2 = null;
        target.spread_circle3 = null;
        target.spread_circle4 = null;
        target.spread_circle5 = null;
        target.spread_circle6 = null;
        target.spread_circle7 = null;
    }
}
