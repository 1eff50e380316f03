package com.dralafen.files.clean.guard.view.dialog;

import com.dralafen.files.clean.guard.analytics.AdResultReporter;
import com.dralafen.files.clean.guard.common.callback.ValueCallback;

final class PopupAdListener implements ValueCallback<Boolean> {

  private final PopupContainerView container;

  @Override
  public final void onValue(Boolean value) {
    if (container.adPending) {
      container.adPending = false;
      AdResultReporter.reportSpaceResult(7, value);
    }
  }

  PopupAdListener(PopupContainerView container_) {
    this.container = container_;
  }
}
