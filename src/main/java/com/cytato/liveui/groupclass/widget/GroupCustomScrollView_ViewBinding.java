/*
 * Binds the scroll view's required child container, by id, to its mLLOtherStudent field from a
 * source view, and clears that field again on unbind. The one-argument constructor uses the view
 * itself as the source. unbind may run only once, because it clears the target and a second call
 * throws IllegalStateException.
 */
package com.cytato.liveui.groupclass.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytato.liveui.R;

public class GroupCustomScrollView_ViewBinding implements Unbinder {
  private GroupCustomScrollView target;

  public GroupCustomScrollView_ViewBinding(GroupCustomScrollView target) {
    this(target, target);
  }

  public GroupCustomScrollView_ViewBinding(GroupCustomScrollView target, View source) {
    this.target = target;

    target.mLLOtherStudent = Utils.findRequiredViewAsType(source, R.id.group_student_video_container, "field 'mLLOtherStudent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupCustomScrollView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLOtherStudent = null;
  }
}
