/*
 * Binds the main screen to a Main_AppActivity: an ExpandableHeightGridView, a coin label, a
 * gift-card redeem button and a rate-us icon. Grid item clicks go to onItemClick$app_release with
 * only the item position, while the two buttons use debounced listeners that call onClick(View).
 * unbind() clears the activity's fields, then removes the item and click listeners through
 * references kept here, and throws if called twice.
 */
package melnenia.earncash.AppActivity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import melnenia.earncash.ExpandableHeightGridViewActivity.ExpandableHeightGridView;
import melnenia.earncash.R;

public final class Main_AppActivity_ViewBinding implements Unbinder {
  private Main_AppActivity target;

  private View gridView;

  private View redeemGiftcardView;

  private View rateUsView;

  public Main_AppActivity_ViewBinding(final Main_AppActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, so a missing grid view reports
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.grid_expandable, "field 'expandableGridview' and method 'onItemClick$app_release'");
    target.expandableGridview = Utils.castView(view, R.id.grid_expandable, "field 'expandableGridview'", ExpandableHeightGridView.class);
    // Unlike the button listeners, the item listener below is not debounced, so every grid item
    // tap is forwarded to the activity.
    gridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // parent, itemView and id are dropped; the activity receives only the position index.
        target.onItemClick$app_release(position);
      }
    });
    target.tv_coins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tv_coins'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_redeem_giftcard, "field 'tv_redeem_giftcard' and method 'onClick'");
    target.tv_redeem_giftcard = Utils.castView(view, R.id.tv_redeem_giftcard, "field 'tv_redeem_giftcard'", TextView.class);
    redeemGiftcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rateus, "field 'iv_rateus' and method 'onClick'");
    target.iv_rateus = Utils.castView(view, R.id.iv_rateus, "field 'iv_rateus'", ImageView.class);
    rateUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Main_AppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableGridview = null;
    target.tv_coins = null;
    target.tv_redeem_giftcard = null;
    target.iv_rateus = null;

    ((AdapterView<?>) gridView).setOnItemClickListener(null);
    gridView = null;
    redeemGiftcardView.setOnClickListener(null);
    redeemGiftcardView = null;
    rateUsView.setOnClickListener(null);
    rateUsView = null;
  }
}
