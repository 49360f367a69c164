/*
 * Connects a ReferralCode_AppActivity to its layout. It fills the activity's fields with views
 * found by id and sends clicks on the redeem text and the back image to the activity's onClick.
 * unbind nulls those fields, removes both listeners, and rejects a second call.
 */
package melnenia.earncash.AppActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import melnenia.earncash.R;

public final class ReferralCode_AppActivity_ViewBinding implements Unbinder {
  private ReferralCode_AppActivity target;

  private View tvRedeemInviteCodeView;

  private View ivBackView;

  public ReferralCode_AppActivity_ViewBinding(final ReferralCode_AppActivity target, View source) {
    this.target = target;

    View view;
    // The field tv_app_points takes the view whose id is tv_coins; the quoted string only labels
    // the error message.
    target.tv_app_points = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tv_app_points'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_redeem_invite_code, "field 'tv_redeem_invite_code' and method 'onClick'");
    target.tv_redeem_invite_code = Utils.castView(view, R.id.tv_redeem_invite_code, "field 'tv_redeem_invite_code'", TextView.class);
    tvRedeemInviteCodeView = view;
    // The redeem text and the back image both reach the same onClick, so that method has to tell
    // them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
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
    ReferralCode_AppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled first, a repeat call fails the check above instead of nulling the
    // fields again.
    this.target = null;

    target.tv_app_points = null;
    target.tv_redeem_invite_code = null;
    target.et_invite_code = null;
    target.iv_back = null;

    // Each listener holds target through the captured final parameter, so clearing the listeners
    // lets the activity be released even if these views live on.
    tvRedeemInviteCodeView.setOnClickListener(null);
    tvRedeemInviteCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
