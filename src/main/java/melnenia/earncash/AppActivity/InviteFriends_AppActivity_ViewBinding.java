/*
 * Binds the invite screen to an InviteFriends_AppActivity: four share icons and the back arrow are
 * looked up, stored on the activity and given debounced listeners that all call its onClick(View),
 * while the invite code and coin labels are bound without listeners. Because all five clicks share
 * one handler, the activity has to distinguish them by the view's id. The clickable views are also
 * held here so unbind() can detach their listeners; unbind() works only once.
 */
package melnenia.earncash.AppActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import melnenia.earncash.R;

public final class InviteFriends_AppActivity_ViewBinding implements Unbinder {
  private InviteFriends_AppActivity target;

  /**
   * One field per clickable view, used only by unbind() to remove the listener after the
   * activity's own reference has been nulled.
   */
  private View whatsappView;

  private View facebookView;

  private View twitterView;

  private View moreAppsView;

  private View backView;

  public InviteFriends_AppActivity_ViewBinding(final InviteFriends_AppActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_whatsapp, "field 'iv_whatsapp' and method 'onClick'");
    target.iv_whatsapp = Utils.castView(view, R.id.iv_whatsapp, "field 'iv_whatsapp'", ImageView.class);
    whatsappView = view;
    // ButterKnife's debouncing flag is shared by all such listeners, so tapping two share icons
    // within the same main-thread pass delivers only the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook, "field 'iv_facebook' and method 'onClick'");
    target.iv_facebook = Utils.castView(view, R.id.iv_facebook, "field 'iv_facebook'", ImageView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter, "field 'iv_twitter' and method 'onClick'");
    target.iv_twitter = Utils.castView(view, R.id.iv_twitter, "field 'iv_twitter'", ImageView.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_moreapps, "field 'iv_moreapps' and method 'onClick'");
    target.iv_moreapps = Utils.castView(view, R.id.iv_moreapps, "field 'iv_moreapps'", ImageView.class);
    moreAppsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The invite code label gets no click handling; it is only bound so the activity can read or
    // set it.
    target.tv_invite_code = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tv_invite_code'", TextView.class);
    // tv_coin is filled from the tv_coins id.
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
    InviteFriends_AppActivity target = this.target;
    // Throws if the bindings were already cleared, so a second unbind() is an error rather than a
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_whatsapp = null;
    target.iv_facebook = null;
    target.iv_twitter = null;
    target.iv_moreapps = null;
    target.tv_invite_code = null;
    target.tv_coin = null;
    target.iv_back = null;

    // Each listener captured the activity, so clearing them releases the activity from the views.
    whatsappView.setOnClickListener(null);
    whatsappView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
    moreAppsView.setOnClickListener(null);
    moreAppsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
