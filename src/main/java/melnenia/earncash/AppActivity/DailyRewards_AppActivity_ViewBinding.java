/*
 * Binds the daily rewards screen: finds the reward text, redeem button, coin count and back arrow
 * in a source view, assigns them to a DailyRewards_AppActivity, and sends redeem and back clicks
 * to its onClick(View). unbind() reverses this once, clearing the activity's fields and detaching
 * both listeners.
 */
package melnenia.earncash.AppActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import melnenia.earncash.R;

public final class DailyRewards_AppActivity_ViewBinding implements Unbinder {
  private DailyRewards_AppActivity target;

  private View redeemView;

  private View backView;

  public DailyRewards_AppActivity_ViewBinding(final DailyRewards_AppActivity target, View source) {
    this.target = target;

    View view;
    target.tv_daily_rewards = Utils.findRequiredViewAsType(source, R.id.tv_daily_rewards, "field 'tv_daily_rewards'", TextView.class);
    // Fetching the plain View first lets one object be both cast into the activity's field and
    // kept in redeemView for later listener removal.
    view = Utils.findRequiredView(source, R.id.tv_redeem, "field 'tv_redeem' and method 'onClick'");
    target.tv_redeem = Utils.castView(view, R.id.tv_redeem, "field 'tv_redeem'", TextView.class);
    redeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_coins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tv_coins'", TextView.class);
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
    DailyRewards_AppActivity target = this.target;
    // Calling unbind() twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_daily_rewards = null;
    target.tv_redeem = null;
    target.tv_coins = null;
    target.iv_back = null;

    // redeemView and backView still point at the views even though the activity's fields were just
    // cleared, so the listeners can be detached here.
    redeemView.setOnClickListener(null);
    redeemView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
