/*
 * Receives the app list the cache scanner loads for the battery screen and turns it into the
 * activity's cleanModels; the value is cast to a raw List, so any other type fails with
 * ClassCastException.
 */
package com.dralafen.files.clean.guard.activity.module.battery;

import com.dralafen.files.clean.guard.common.callback.ValueCallback;
import com.dralafen.files.clean.guard.model.CleanModel;

import java.util.List;

final class CleanListCallback implements ValueCallback {
    private final BatterySaveActivity activity;

    CleanListCallback(BatterySaveActivity batterySaveActivity) {
        this.activity = batterySaveActivity;
    }

    @Override
    public final void onValue(Object apps) {
        this.activity.cleanModels = CleanModel.createListFromApp((List) apps);
    }
}
