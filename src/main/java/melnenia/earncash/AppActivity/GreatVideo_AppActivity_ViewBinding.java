/*
 * Binds the great video screen to a GreatVideo_AppActivity: the video button and back arrow get
 * debounced listeners forwarding to onClick(View), and the coin label is bound for display only.
 * All lookups happen in the constructor and throw at once if a required view is missing or of
 * another type; unbind() clears everything and throws if called again.
 */
package melnenia.earncash.AppActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import melnenia.earncash.R;

public final class GreatVideo_AppActivity_ViewBinding implements Unbinder {
  private GreatVideo_AppActivity target;

  private View greatVideoView;

  private View backView;

  public GreatVideo_AppActivity_ViewBinding(final GreatVideo_AppActivity target, View source) {
    this.target = target;

    View view;
    // The returned View is kept in greatVideoView as well as cast into the activity field, so
    // unbind() can detach the listener independently of that field.
    view = Utils.findRequiredView(source, R.id.tv_great_video, "field 'tv_great_video' and method 'onClick'");
    target.tv_great_video = Utils.castView(view, R.id.tv_great_video, "field 'tv_great_video'", TextView.class);
    greatVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    GreatVideo_AppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_great_video = null;
    target.tv_coin = null;
    target.iv_back = null;

    // Listener removal comes after the fields are cleared, which works because this class holds
    // its own references to the clickable views.
    greatVideoView.setOnClickListener(null);
    greatVideoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
