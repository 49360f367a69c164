/*
 * Connects a SpinWheel_AppActivity to its layout. It finds the spin button text, the spins-left
 * text, the wheel image, the coin text and the back image by id and stores them in the target.
 * Clicks on the spin text and the back image go to the target's onClick. unbind reverses this and
 * throws on a second call.
 */
package melnenia.earncash.AppActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import melnenia.earncash.R;

public final class SpinWheel_AppActivity_ViewBinding implements Unbinder {
  private SpinWheel_AppActivity target;

  /**
   * Kept so unbind can still reach this view's listener after it has nulled
   * target.tv_lucky_spin_now.
   */
  private View tvLuckySpinNowView;

  private View ivBackView;

  public SpinWheel_AppActivity_ViewBinding(final SpinWheel_AppActivity target, View source) {
    this.target = target;

    View view;
    // Unlike the spins-left text, the wheel image and the coin text, which are only looked up,
    // this view also gets a listener.
    view = Utils.findRequiredView(source, R.id.tv_lucky_spin_now, "field 'tv_lucky_spin_now' and method 'onClick'");
    target.tv_lucky_spin_now = Utils.castView(view, R.id.tv_lucky_spin_now, "field 'tv_lucky_spin_now'", TextView.class);
    tvLuckySpinNowView = view;
    // Debounced, so a quick second tap is ignored until the main thread re-enables clicks, and
    // onClick runs once for that tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_spin_left = Utils.findRequiredViewAsType(source, R.id.tv_spin_left, "field 'tv_spin_left'", TextView.class);
    target.iv_luck_spin = Utils.findRequiredViewAsType(source, R.id.iv_luck_spin, "field 'iv_luck_spin'", ImageView.class);
    target.tv_coins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tv_coins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SpinWheel_AppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind hits the check above.
    this.target = null;

    target.tv_lucky_spin_now = null;
    target.tv_spin_left = null;
    target.iv_luck_spin = null;
    target.tv_coins = null;
    target.iv_back = null;

    // Removing the listeners breaks their reference to the captured target, so the activity is not
    // kept alive through these views.
    tvLuckySpinNowView.setOnClickListener(null);
    tvLuckySpinNowView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
