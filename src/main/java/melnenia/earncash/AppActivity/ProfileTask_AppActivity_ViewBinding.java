/*
 * Connects a ProfileTask_AppActivity to its layout. The constructor finds each required view in
 * source by resource id, stores it in the matching field of the target, and routes clicks on the
 * done text and the back image to the target's onClick. Those two views are also kept in this
 * object, so unbind can detach their listeners after it has nulled the target's fields. unbind may
 * run only once; a second call throws.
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

public final class ProfileTask_AppActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and the null check there relies on this to reject a second call.
   */
  private ProfileTask_AppActivity target;

  /**
   * Kept apart from target.tv_profile_done because unbind nulls that field before it removes this
   * view's listener.
   */
  private View tvProfileDoneView;

  private View ivBackView;

  public ProfileTask_AppActivity_ViewBinding(final ProfileTask_AppActivity target, View source) {
    this.target = target;

    View view;
    target.tv_profile_title_text = Utils.findRequiredViewAsType(source, R.id.tv_profile_title_text, "field 'tv_profile_title_text'", TextView.class);
    // If the layout lacks this id, ButterKnife throws here and puts this description in the
    // message, so every id bound below must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_profile_done, "field 'tv_profile_done' and method 'onClick'");
    target.tv_profile_done = Utils.castView(view, R.id.tv_profile_done, "field 'tv_profile_done'", TextView.class);
    tvProfileDoneView = view;
    // ButterKnife's debouncing listener ignores clicks on debounced views until the main thread
    // re-enables them, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_first_name = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'et_first_name'", EditText.class);
    target.et_last_name = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'et_last_name'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_mobile_number = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'et_mobile_number'", EditText.class);
    target.et_country = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'et_country'", EditText.class);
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
    ProfileTask_AppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.tv_profile_title_text = null;
    target.tv_profile_done = null;
    target.et_first_name = null;
    target.et_last_name = null;
    target.et_email = null;
    target.et_mobile_number = null;
    target.et_country = null;
    target.tv_coins = null;
    target.iv_back = null;

    // The anonymous listeners capture the final target parameter, so removing them stops these
    // views from keeping the activity reachable.
    tvProfileDoneView.setOnClickListener(null);
    tvProfileDoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
