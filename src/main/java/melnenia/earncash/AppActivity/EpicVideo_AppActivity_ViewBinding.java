/*
 * Binds the epic video screen to an EpicVideo_AppActivity: the video button and back arrow are
 * found, cast, stored on the activity and given debounced listeners that call its onClick(View),
 * while the coin label is bound without a listener. unbind() may run once and undoes both the
 * field assignments and the listeners.
 */
package melnenia.earncash.AppActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import melnenia.earncash.R;

public final class EpicVideo_AppActivity_ViewBinding implements Unbinder {
  private EpicVideo_AppActivity target;

  private View epicVideoView;

  private View backView;

  public EpicVideo_AppActivity_ViewBinding(final EpicVideo_AppActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_epic_video, "field 'tv_epic_video' and method 'onClick'");
    target.tv_epic_video = Utils.castView(view, R.id.tv_epic_video, "field 'tv_epic_video'", TextView.class);
    epicVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_coin is read from the tv_coins id; a missing view, or one that is not a TextView, throws
    // with this description.
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tv_coin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EpicVideo_AppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_epic_video = null;
    target.tv_coin = null;
    target.iv_back = null;

    // Removing the listeners drops their captured reference to the activity.
    epicVideoView.setOnClickListener(null);
    epicVideoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
