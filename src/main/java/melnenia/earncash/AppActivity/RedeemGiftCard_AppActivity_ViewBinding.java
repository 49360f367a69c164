/*
 * Connects a RedeemGiftCard_AppActivity to its layout. The grid, the coin text and the back image
 * are found by id and stored in the target. A tap on a grid cell passes only its position to
 * onItemClick$app_release, and a click on the back image goes to onClick. unbind clears the
 * target's fields and both listeners, and throws if it is called twice.
 */
package melnenia.earncash.AppActivity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import melnenia.earncash.R;

public final class RedeemGiftCard_AppActivity_ViewBinding implements Unbinder {
  private RedeemGiftCard_AppActivity target;

  private View gridRedeemCardView;

  private View ivBackView;

  public RedeemGiftCard_AppActivity_ViewBinding(final RedeemGiftCard_AppActivity target,
      View source) {
    this.target = target;

    View view;
    // castView checks that this view is a GridView, which is an AdapterView, so the cast below
    // holds.
    view = Utils.findRequiredView(source, R.id.grid_redeem_card, "field 'grid_redeem_card' and method 'onItemClick$app_release'");
    target.grid_redeem_card = Utils.castView(view, R.id.grid_redeem_card, "field 'grid_redeem_card'", GridView.class);
    gridRedeemCardView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The parent, item view and row id are dropped, so the handler has to work from the index
        // alone; a tap on the third cell passes 2.
        target.onItemClick$app_release(position);
      }
    });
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
    RedeemGiftCard_AppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_redeem_card = null;
    target.tv_coins = null;
    target.iv_back = null;

    ((AdapterView<?>) gridRedeemCardView).setOnItemClickListener(null);
    gridRedeemCardView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
