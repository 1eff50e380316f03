/*
 * Assigns PushNewHandleView's three view fields from children of a source view by id, and unbind
 * sets them back to null. findRequiredViewAsType fails during construction if an id is missing or
 * has the wrong view type.
 */
package com.dralafen.files.clean.guard.view.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;

public class PushNewHandleView_ViewBinding implements Unbinder {
	private PushNewHandleView target;

	@UiThread
	public PushNewHandleView_ViewBinding(PushNewHandleView target, View source) {
		this.target = target;

		target.tvPushNewsTitle = Utils.findRequiredViewAsType(source, R.id.push_news_title, "field 'tvPushNewsTitle'", TextView.class);
		target.ivPushNewsImage = Utils.findRequiredViewAsType(source, R.id.push_news_image, "field 'ivPushNewsImage'", ImageView.class);
		target.tvPushNewsAuthor = Utils.findRequiredViewAsType(source, R.id.push_news_author, "field 'tvPushNewsAuthor'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PushNewHandleView target = this.target;
		// The target is nulled on the first unbind, so a second call throws instead of silently
		// clearing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvPushNewsTitle = null;
		target.ivPushNewsImage = null;
		target.tvPushNewsAuthor = null;
	}
}
