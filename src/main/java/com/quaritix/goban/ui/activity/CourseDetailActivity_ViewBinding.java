/*
 * Fills the seven @BindView fields of CourseDetailActivity from a view tree and sets them back to
 * null on unbind. The one-argument constructor uses the activity window's decor view as the root,
 * so it has to be created after setContentView has put the layout in place. Each lookup is by id
 * and expected type, and a missing view stops binding with an exception naming the field.
 */
package com.quaritix.goban.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import xyz.doikki.videoplayer.player.VideoView;
import com.quaritix.goban.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  private CourseDetailActivity target;

  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailActivity_ViewBinding(CourseDetailActivity target, View source) {
    this.target = target;

    target.course_other_view = Utils.findRequiredViewAsType(source, R.id.course_other_view, "field 'course_other_view'", RecyclerView.class);
    target.course_history_view = Utils.findRequiredViewAsType(source, R.id.course_history_view, "field 'course_history_view'", RecyclerView.class);
    target.dkPlayer = Utils.findRequiredViewAsType(source, R.id.dk_player, "field 'dkPlayer'", VideoView.class);
    target.currVideoTitle = Utils.findRequiredViewAsType(source, R.id.curr_video_title, "field 'currVideoTitle'", TextView.class);
    target.currVideoViews = Utils.findRequiredViewAsType(source, R.id.current_views, "field 'currVideoViews'", TextView.class);
    target.currVideoImg = Utils.findRequiredViewAsType(source, R.id.curr_video_img, "field 'currVideoImg'", ImageView.class);
    target.txt_class_title = Utils.findRequiredViewAsType(source, R.id.txt_class_title, "field 'txt_class_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_other_view = null;
    target.course_history_view = null;
    target.dkPlayer = null;
    target.currVideoTitle = null;
    target.currVideoViews = null;
    target.currVideoImg = null;
    target.txt_class_title = null;
  }
}
