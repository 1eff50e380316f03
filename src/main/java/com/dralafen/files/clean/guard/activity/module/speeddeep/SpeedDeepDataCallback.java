/*
 * Receives the loaded app list for SpeedDeepActivity and converts it into clean models stored on
 * the activity. It then passes them to the adapter and refreshes the selection state. The value
 * must be a List, or the cast throws.
 */
package com.dralafen.files.clean.guard.activity.module.speeddeep;

import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.model.CleanModel;

import java.util.List;

final class SpeedDeepDataCallback implements ValueCallback {
    private final SpeedDeepActivity activity;

    @Override
    public final void onValue(Object value) {
        activity.cleanModels = CleanModel.createListFromApp((List) value);
        activity.adapter.setItems(activity.cleanModels);
        activity.updateSelectionState();
    }

    SpeedDeepDataCallback(SpeedDeepActivity activity) {
        super();
        this.activity = activity;
    }
}
