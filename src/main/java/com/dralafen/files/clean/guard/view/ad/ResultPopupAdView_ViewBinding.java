/*
 * Assigns ResultPopupAdView's five view fields and routes clicks on the close button to
 * onClickClose; unbind undoes both. The close view is also kept in closeView, so unbind can still
 * reach it to replace its click listener after the target's fields are nulled.
 */
package com.dralafen.files.clean.guard.view.ad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.tendcloud.dot.DotOnclickListener;

public class ResultPopupAdView_ViewBinding implements Unbinder {
	private ResultPopupAdView target;
	private View closeView;

	@UiThread
	public ResultPopupAdView_ViewBinding(final ResultPopupAdView target, View source) {
		this.target = target;

		View view;
		target.mBgView = Utils.findRequiredView(source, R.id.ad_result_popup_bg_view, "field 'mBgView'");
		target.mFrameLayoutCard = Utils.findRequiredViewAsType(source, R.id.ad_result_popup_content_card, "field 'mFrameLayoutCard'", FrameLayout.class);
		target.mFrameLayoutContainer = Utils.findRequiredViewAsType(source, R.id.ad_result_popup_content_view, "field 'mFrameLayoutContainer'", FrameLayout.class);
		// One lookup serves both the mButtonClose field and the onClickClose method, so its error
		// text names both; castView then requires the view to be a Button.
		view = Utils.findRequiredView(source, R.id.ad_result_popup_close, "field 'mButtonClose' and method 'onClickClose'");
		target.mButtonClose = Utils.castView(view, R.id.ad_result_popup_close, "field 'mButtonClose'", Button.class);
		closeView = view;
		// The debouncing listener drops clicks that follow one it has just handled, so a fast
		// double tap reaches onClickClose once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickClose();
			}
		});
		target.mCloseContent = Utils.findRequiredView(source, R.id.ad_result_popup_close_content, "field 'mCloseContent'");
	}

	@Override
	@CallSuper
	public void unbind() {
		ResultPopupAdView target = this.target;
		// Clearing the target on the first call makes a repeated unbind throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mBgView = null;
		target.mFrameLayoutCard = null;
		target.mFrameLayoutContainer = null;
		target.mButtonClose = null;
		target.mCloseContent = null;

		// The click listener is replaced with the one the helper returns for null, and closeView
		// is then dropped so the binding no longer holds the button.
		closeView.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
		closeView = null;
	}
}
