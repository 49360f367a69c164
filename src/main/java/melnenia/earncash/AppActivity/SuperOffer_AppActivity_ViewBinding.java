/*
 * Connects a SuperOffer_AppActivity to its layout by finding four views by id and storing them in
 * the activity's fields. This binding attaches no listeners, so the back image gets no click
 * handling from it. unbind only has to null the four fields, and it throws if called twice.
 */
package melnenia.earncash.AppActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import melnenia.earncash.R;

public final class SuperOffer_AppActivity_ViewBinding implements Unbinder {
  private SuperOffer_AppActivity target;

  public SuperOffer_AppActivity_ViewBinding(SuperOffer_AppActivity target, View source) {
    this.target = target;

    target.list_supperwall_offer = Utils.findRequiredViewAsType(source, R.id.list_supperwall_offer, "field 'list_supperwall_offer'", ListView.class);
    // The field tv_app_points is filled from the view with id tv_coins.
    target.tv_app_points = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tv_app_points'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // hold a LinearLayout with this id.
    target.lv_supper_offer_not_available = Utils.findRequiredViewAsType(source, R.id.lv_supper_offer_not_available, "field 'lv_supper_offer_not_available'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SuperOffer_AppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat call fails the null check above.
    this.target = null;

    target.list_supperwall_offer = null;
    target.tv_app_points = null;
    target.iv_back = null;
    target.lv_supper_offer_not_available = null;
  }
}
