// Stand-in for TalkingData's click instrumentation (com.tendcloud.dot): the wrapper hands each
// click on to the wrapped listener.
package com.tendcloud.dot;

import android.view.View;

public class DotOnclickListener implements View.OnClickListener {
    private final View.OnClickListener listener;

    private DotOnclickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public static View.OnClickListener getDotOnclickListener(View.OnClickListener listener) {
        return listener == null ? null : new DotOnclickListener(listener);
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }
}
