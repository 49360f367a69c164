/*
 * Binds the login screen to a Login_AppActivity: the email field and the login button are found,
 * cast and stored on the activity, and both get debounced listeners calling its onClick(View).
 * unbind() clears both fields and both listeners once, throwing on a repeat call.
 */
package melnenia.earncash.AppActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import melnenia.earncash.R;

public final class Login_AppActivity_ViewBinding implements Unbinder {
  private Login_AppActivity target;

  private View emailView;

  private View loginView;

  public Login_AppActivity_ViewBinding(final Login_AppActivity target, View source) {
    this.target = target;

    View view;
    // The email EditText also gets a click listener, so taps on the field reach onClick(View)
    // alongside login-button taps and must be told apart by id.
    view = Utils.findRequiredView(source, R.id.et_email, "field 'et_email' and method 'onClick'");
    target.et_email = Utils.castView(view, R.id.et_email, "field 'et_email'", EditText.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    Login_AppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_email = null;
    target.tv_login = null;

    // Listeners are removed through emailView and loginView because the activity's own fields are
    // already null at this point.
    emailView.setOnClickListener(null);
    emailView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
