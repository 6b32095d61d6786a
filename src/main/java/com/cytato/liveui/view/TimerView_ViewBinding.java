/*
 * Binds TimerView's four digit text views and its close image by resource id, and clears them
 * again on unbind. The one-argument constructor looks the views up inside the timer view itself.
 * findRequiredViewAsType throws if an id is missing or the view has a different type.
 */
package com.cytato.liveui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytato.liveui.R;

public class TimerView_ViewBinding implements Unbinder {
  private TimerView target;

  public TimerView_ViewBinding(TimerView target) {
    this(target, target);
  }

  public TimerView_ViewBinding(TimerView target, View source) {
    this.target = target;

    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.timer_time_tv_one, "field 'mTvOne'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.timer_time_tv_two, "field 'mTvTwo'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.timer_time_tv_three, "field 'mTvThree'", TextView.class);
    target.mTvFour = Utils.findRequiredViewAsType(source, R.id.timer_time_tv_four, "field 'mTvFour'", TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.timer_iv_close, "field 'mIvClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    TimerView target = this.target;
    // unbind works only once, because target is nulled just below. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mTvFour = null;
    target.mIvClose = null;
  }
}
