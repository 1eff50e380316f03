/*
 * A CardView that stores its Context in a public field and starts invisible. The one- and
 * two-argument constructors chain to the three-argument one with a null attribute set and a zero
 * default style, so every creation path stores the context and hides the card.
 */
package com.dralafen.files.clean.guard.view.ad;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import com.dralafen.files.clean.guard.common.util.LogTag;

public class ResultCardAdView extends CardView {

    public Context context;
    private LogTag logger = LogTag.forClass(getClass());

    public ResultCardAdView(@NonNull Context context) {
        this(context, null);
    }

    public ResultCardAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResultCardAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        setVisibility(View.INVISIBLE);
    }
}
