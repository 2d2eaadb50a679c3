/*
 * Connects MainActivity's view fields and click handling to the inflated layout, and later
 * detaches them. The constructor looks up each required view by id under a source view and assigns
 * five of them to fields on the target. It gives nine clickable views a debouncing listener that
 * forwards to target.onClick. Those clickable views are also kept in this object's own fields so
 * that unbind can clear their listeners. unbind may run only once, and afterwards the target's
 * fields and the stored views are all null.
 */
package com.quaritix.goban.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quaritix.goban.R;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value means the bindings have already been cleared.
   */
  private MainActivity target;

  /**
   * Each of these View fields keeps one clickable view so unbind can remove its listener,
   * including views that are also stored on the target.
   */
  private View view7f080119;

  private View view7f080111;

  private View view7f080116;

  private View view7f080118;

  private View view7f080117;

  private View view7f080115;

  private View view7f080112;

  private View view7f080113;

  private View view7f080114;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // message names the field, so a layout mismatch shows up at bind time.
    target.myBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'myBanner'", Banner.class);
    target.vs_title = Utils.findRequiredViewAsType(source, R.id.vs_title, "field 'vs_title'", ImageView.class);
    target.news_img = Utils.findRequiredViewAsType(source, R.id.news_img, "field 'news_img'", ImageView.class);
    // index_temp is both a target field and a click source, so one lookup serves both; the
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.index_temp, "field 'index_temp' and method 'onClick'");
    target.index_temp = Utils.castView(view, R.id.index_temp, "field 'index_temp'", RelativeLayout.class);
    view7f080119 = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // finished being dispatched, so rapid taps produce one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_game, "field 'index_game' and method 'onClick'");
    target.index_game = Utils.castView(view, R.id.index_game, "field 'index_game'", RelativeLayout.class);
    view7f080111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tag, news and item views are not stored on the target; only this binding holds them, and
    // only so their clicks can reach onClick and be cleared later.
    view = Utils.findRequiredView(source, R.id.index_tag_one, "method 'onClick'");
    view7f080116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_tag_two, "method 'onClick'");
    view7f080118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_tag_three, "method 'onClick'");
    view7f080117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_news, "method 'onClick'");
    view7f080115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_item_1, "method 'onClick'");
    view7f080112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_item_2, "method 'onClick'");
    view7f080113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.index_item_3, "method 'onClick'");
    view7f080114 = view;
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
    MainActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops the activity's references to views from this layout.
    target.myBanner = null;
    target.vs_title = null;
    target.news_img = null;
    target.index_temp = null;
    target.index_game = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds the
    // listener, which holds the activity.
    view7f080119.setOnClickListener(null);
    view7f080119 = null;
    view7f080111.setOnClickListener(null);
    view7f080111 = null;
    view7f080116.setOnClickListener(null);
    view7f080116 = null;
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
    view7f080117.setOnClickListener(null);
    view7f080117 = null;
    view7f080115.setOnClickListener(null);
    view7f080115 = null;
    view7f080112.setOnClickListener(null);
    view7f080112 = null;
    view7f080113.setOnClickListener(null);
    view7f080113 = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
  }
}
