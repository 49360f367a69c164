/*
 * Looks up the app-of-the-day screen's views in a source view, stores them in fields of an
 * AppOfTheDay_AppActivity, and sends clicks on the back, start-task, open-app and try-next views
 * to that activity's single onClick(View). The constructor does every lookup and listener
 * assignment at once, so a missing or wrongly typed view makes construction throw before the
 * activity uses any field. The four clickable views are also kept here so that unbind(), which may
 * run once, can detach their listeners after the activity's fields have been cleared.
 */
package melnenia.earncash.AppActivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import melnenia.earncash.R;

public final class AppOfTheDay_AppActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null means the bindings have already been
   * released.
   */
  private AppOfTheDay_AppActivity target;

  /**
   * Held apart from target.iv_back so the listener can still be removed after unbind() nulls the
   * activity's field; the three view fields below serve the same purpose.
   */
  private View backView;

  private View startTaskView;

  private View openAppView;

  private View tryToNextView;

  public AppOfTheDay_AppActivity_ViewBinding(final AppOfTheDay_AppActivity target, View source) {
    this.target = target;

    View view;
    // This field is filled from the tv_coins id rather than an id matching its own name;
    // findRequiredViewAsType throws with this description string if the view is absent or is not a
    // TextView.
    target.tv_app_points = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tv_app_points'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // Every debounced listener here forwards to the same target.onClick, so the activity must tell
    // the buttons apart by the clicked view's id; a click that arrives before the library
    // re-enables clicks on the main thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_app_icon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'iv_app_icon'", ImageView.class);
    target.iv_installed_offer = Utils.findRequiredViewAsType(source, R.id.iv_installed_offer, "field 'iv_installed_offer'", ImageView.class);
    target.tv_app_offer_coins = Utils.findRequiredViewAsType(source, R.id.tv_app_offer_coins, "field 'tv_app_offer_coins'", TextView.class);
    target.tv_app_title = Utils.findRequiredViewAsType(source, R.id.tv_app_title, "field 'tv_app_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_task, "field 'tv_start_task' and method 'onClick'");
    target.tv_start_task = Utils.castView(view, R.id.tv_start_task, "field 'tv_start_task'", TextView.class);
    startTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_app, "field 'tv_open_app' and method 'onClick'");
    target.tv_open_app = Utils.castView(view, R.id.tv_open_app, "field 'tv_open_app'", TextView.class);
    openAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_try_to_next, "field 'tv_try_to_next' and method 'onClick'");
    target.tv_try_to_next = Utils.castView(view, R.id.tv_try_to_next, "field 'tv_try_to_next'", TextView.class);
    tryToNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_installed_app_title = Utils.findRequiredViewAsType(source, R.id.tv_installed_app_title, "field 'tv_installed_app_title'", TextView.class);
    target.tv_app_details = Utils.findRequiredViewAsType(source, R.id.tv_app_details, "field 'tv_app_details'", TextView.class);
    target.lv_app_offer_deatils = Utils.findRequiredViewAsType(source, R.id.lv_app_offer_deatils, "field 'lv_app_offer_deatils'", LinearLayout.class);
    target.lv_offer_not_avialable = Utils.findRequiredViewAsType(source, R.id.lv_offer_not_avialable, "field 'lv_offer_not_avialable'", LinearLayout.class);
    target.lv_installed_offer = Utils.findRequiredViewAsType(source, R.id.lv_installed_offer, "field 'lv_installed_offer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AppOfTheDay_AppActivity target = this.target;
    // A second unbind() fails here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_points = null;
    target.iv_back = null;
    target.iv_app_icon = null;
    target.iv_installed_offer = null;
    target.tv_app_offer_coins = null;
    target.tv_app_title = null;
    target.tv_start_task = null;
    target.tv_open_app = null;
    target.tv_try_to_next = null;
    target.tv_installed_app_title = null;
    target.tv_app_details = null;
    target.lv_app_offer_deatils = null;
    target.lv_offer_not_avialable = null;
    target.lv_installed_offer = null;

    // The anonymous listeners capture target, so they are removed here to stop the views from
    // keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    startTaskView.setOnClickListener(null);
    startTaskView = null;
    openAppView.setOnClickListener(null);
    openAppView = null;
    tryToNextView.setOnClickListener(null);
    tryToNextView = null;
  }
}
