/*
 * Assigns CustomScrollView's two containers and two arrow images by looking up their ids in a
 * source view tree, and clears them again on unbind. The one-argument constructor uses the scroll
 * view itself as the source; each lookup fails if the id is absent or the view has the wrong type.
 */
package com.cytato.liveui.smallclass.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytato.liveui.R;

public class CustomScrollView_ViewBinding implements Unbinder {
  private CustomScrollView target;

  public CustomScrollView_ViewBinding(CustomScrollView target) {
    this(target, target);
  }

  public CustomScrollView_ViewBinding(CustomScrollView target, View source) {
    this.target = target;

    target.mPlatformHeadImageContainer = Utils.findRequiredViewAsType(source, R.id.go_platform_person_container_ll, "field 'mPlatformHeadImageContainer'", ViewGroup.class);
    target.mScrollStudentViewContainer = Utils.findRequiredViewAsType(source, R.id.student_video_container, "field 'mScrollStudentViewContainer'", ViewGroup.class);
    target.mSlideLeftIv = Utils.findRequiredViewAsType(source, R.id.slide_left_iv, "field 'mSlideLeftIv'", ImageView.class);
    target.mSlideRightIv = Utils.findRequiredViewAsType(source, R.id.slide_right_iv, "field 'mSlideRightIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    CustomScrollView target = this.target;
    // The target is nulled before its fields are cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlatformHeadImageContainer = null;
    target.mScrollStudentViewContainer = null;
    target.mSlideLeftIv = null;
    target.mSlideRightIv = null;
  }
}
