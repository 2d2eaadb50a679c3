/*
 * Wires FeedBackActivity to its layout: binds the three category icons and gives five views a
 * DebouncingOnClickListener that passes the view to target.onClick, where its id picks the action.
 * Each clickable view is kept in a field so unbind can take its listener off again.
 */
package com.quaritix.goban.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaritix.goban.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view7f0801f3;

  private View view7f080227;

  private View view7f0801f5;

  private View view7f0802aa;

  private View view7f080265;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    // One local is reused for each lookup; the field set right after it is what unbind later uses.
    View view;
    target.not_enough_img = Utils.findRequiredViewAsType(source, R.id.not_enough_img, "field 'not_enough_img'", ImageView.class);
    target.advise_img = Utils.findRequiredViewAsType(source, R.id.advise_img, "field 'advise_img'", ImageView.class);
    target.other_img = Utils.findRequiredViewAsType(source, R.id.other_img, "field 'other_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f080227 = view;
    // ButterKnife's debouncing listener drops a click that lands immediately after another one it
    // has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_submit, "method 'onClick'");
    view7f0801f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_enough, "method 'onClick'");
    view7f0802aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.improve, "method 'onClick'");
    view7f080265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other, "method 'onClick'");
    view7f0801f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.not_enough_img = null;
    target.advise_img = null;
    target.other_img = null;

    // Listeners come off in the same order they were set, iv_back first and other last, and each
    // field is nulled so the views are no longer held.
    view7f080227.setOnClickListener(null);
    view7f080227 = null;
    view7f0801f3.setOnClickListener(null);
    view7f0801f3 = null;
    view7f0802aa.setOnClickListener(null);
    view7f0802aa = null;
    view7f080265.setOnClickListener(null);
    view7f080265 = null;
    view7f0801f5.setOnClickListener(null);
    view7f0801f5 = null;
  }
}
