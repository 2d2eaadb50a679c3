/*
 * Wires NewsDetailActivity's richEditor and tag_title fields, and its iv_back click, to the
 * inflated layout, and undoes this on unbind. The constructor finds each view by id and throws if
 * a view is missing or has the wrong type. It keeps the back view in a field so unbind can clear
 * its debouncing listener. unbind may run only once; a second call throws because target is
 * already null.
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
import com.quaritix.goban.view.RichEditor;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  private View view7f080123;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Searches the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.tag_html, "field 'richEditor'", RichEditor.class);
    target.tag_title = Utils.findRequiredViewAsType(source, R.id.tag_title, "field 'tag_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f080123 = view;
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
    NewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.richEditor = null;
    target.tag_title = null;

    view7f080123.setOnClickListener(null);
    view7f080123 = null;
  }
}
