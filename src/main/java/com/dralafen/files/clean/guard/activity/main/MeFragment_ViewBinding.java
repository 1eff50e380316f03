/*
 * Binds the me fragment's top spacer, ad view and four buttons into its fields, and routes clicks
 * on the buttons to target.onClickView through debouncing listeners. Each button is also kept in a
 * private field, so unbind can replace its listener after clearing target's fields; unbind throws
 * if called twice.
 */
package com.dralafen.files.clean.guard.activity.main;

import android.view.View;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralafen.files.clean.guard.R;
import com.dralafen.files.clean.guard.view.ad.CommonShortCardAdView;
import com.tendcloud.dot.DotOnclickListener;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  private View viewSetting;

  private View viewTerms;

  private View viewPrivacy;

  private View viewContact;

  /**
   * Required lookups throw when an id is missing or has the wrong type; the buttons are stored as
   * plain View, so no cast is needed for them.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.mTopSpace = Utils.findRequiredViewAsType(source, R.id.me_top_space, "field 'mTopSpace'", Space.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.ad_view, "field 'adView'", CommonShortCardAdView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'mBtnSetting' and method 'onClickView'");
    target.mBtnSetting = view;
    viewSetting = view;
    // Each listener captures target and forwards the clicked view, letting onClickView switch on
    // its id; debouncing drops a click that comes while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_terms, "field 'mBtnTerms' and method 'onClickView'");
    target.mBtnTerms = view;
    viewTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_privacy, "field 'mBtnPrivacy' and method 'onClickView'");
    target.mBtnPrivacy = view;
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'mBtnContact' and method 'onClickView'");
    target.mBtnContact = view;
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopSpace = null;
    target.adView = null;
    target.mBtnSetting = null;
    target.mBtnTerms = null;
    target.mBtnPrivacy = null;
    target.mBtnContact = null;

    // Listeners are swapped before the view references are dropped, so the buttons stop holding
    // the listener that refers to the fragment.
    viewSetting.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewSetting = null;
    viewTerms.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewTerms = null;
    viewPrivacy.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewPrivacy = null;
    viewContact.setOnClickListener(DotOnclickListener.getDotOnclickListener(null));
    viewContact = null;
  }
}
