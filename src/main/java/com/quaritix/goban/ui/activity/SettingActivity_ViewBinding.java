/*
 * Connects SettingActivity to its views: the constructor finds the version text view and seven
 * clickable views, and gives each clickable view a debouncing listener that calls the activity's
 * onClick with that view. Every clickable view is kept in a field so unbind can later drop the
 * listeners and clear the fields, cutting the links back to the activity; unbind may run only
 * once.
 */
package com.quaritix.goban.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaritix.goban.R;

/**
 * Binds SettingActivity's version label and wires every view of its @OnClick list to onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that is already undone.
   */
  private SettingActivity target;

  /**
   * Each clicked view is kept so that unbind can remove its listener. The two numeric ids are
   * the raw values of the @OnClick list, pinned in res/values/public.xml.
   */
  private View view_iv_back;

  private View view_more_about;

  private View view_mVersion;

  private View view_more_feedback;

  private View view_more_agreement;

  private View view_more_privacy;

  private View view_more_share;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field or method in
    // the message, so a layout change that drops any of these ids fails here at bind time.
    target.versionTxt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'versionTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    // DebouncingOnClickListener drops further clicks on any bound view until the main thread
    // re-enables them, so rapid repeat taps do not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onClick tells the seven views apart by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_about, "method 'onClick'");
    view_more_about = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVersion, "method 'onClick'");
    view_mVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_feedback, "method 'onClick'");
    view_more_feedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_agreement, "method 'onClick'");
    view_more_agreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_privacy, "method 'onClick'");
    view_more_privacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_share, "method 'onClick'");
    view_more_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's field and each listener drops the references that would keep a
    // finished activity alive.
    target.versionTxt = null;

    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_more_about.setOnClickListener(null);
    view_more_about = null;
    view_mVersion.setOnClickListener(null);
    view_mVersion = null;
    view_more_feedback.setOnClickListener(null);
    view_more_feedback = null;
    view_more_agreement.setOnClickListener(null);
    view_more_agreement = null;
    view_more_privacy.setOnClickListener(null);
    view_more_privacy = null;
    view_more_share.setOnClickListener(null);
    view_more_share = null;
  }
}
