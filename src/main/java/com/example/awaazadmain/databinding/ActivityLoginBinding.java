/*
 * Inflates the login screen layout and looks up its sixteen named child views once, keeping typed
 * references so callers reach widgets through fields instead of repeated searches. Both inflate
 * overloads end in bind, and bind can also be called directly on a root view inflated elsewhere.
 * bind checks each id in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names it, so a binding either holds every view or is never created. The root
 * passed to bind must be a ConstraintLayout, because bind casts it before building the binding.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Instances come only from bind through the private constructor, so every public field holds a
 * non-null view found under the same root.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which lets the ViewBinding contract hand back the
   * narrower ConstraintLayout type without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView authCard;

  @NonNull
  public final LinearLayout brandContainer;

  @NonNull
  public final LinearLayout btnGoogleSignIn;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final View glowBottom;

  @NonNull
  public final View glowTop;

  @NonNull
  public final ImageView ivGoogleIcon;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final ConstraintLayout loadingOverlay;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvGoToSignup;

  @NonNull
  public final TextView tvLoginSub;

  @NonNull
  public final TextView tvLoginWelcome;

  @NonNull
  public final TextView tvOr;

  /**
   * Assigns views that bind has already checked for null; no checks are repeated here.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView authCard, @NonNull LinearLayout brandContainer,
      @NonNull LinearLayout btnGoogleSignIn, @NonNull MaterialButton btnLogin,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etPassword,
      @NonNull View glowBottom, @NonNull View glowTop, @NonNull ImageView ivGoogleIcon,
      @NonNull ShapeableImageView ivLogo, @NonNull ConstraintLayout loadingOverlay,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvGoToSignup,
      @NonNull TextView tvLoginSub, @NonNull TextView tvLoginWelcome, @NonNull TextView tvOr) {
    this.rootView = rootView;
    this.authCard = authCard;
    this.brandContainer = brandContainer;
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.btnLogin = btnLogin;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.glowBottom = glowBottom;
    this.glowTop = glowTop;
    this.ivGoogleIcon = ivGoogleIcon;
    this.ivLogo = ivLogo;
    this.loadingOverlay = loadingOverlay;
    this.tvForgotPassword = tvForgotPassword;
    this.tvGoToSignup = tvGoToSignup;
    this.tvLoginSub = tvLoginSub;
    this.tvLoginWelcome = tvLoginWelcome;
    this.tvOr = tvOr;
  }

  /**
   * The return type narrows the interface's View to ConstraintLayout, so callers can use
   * layout-specific methods directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; bind needs that root, and the parent is still used to build layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Despite the @Nullable annotation, a true flag with a null parent makes addView throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the view that
    // was missing; the return at the end of the block is the only way out on success.
    missingId: {
      id = R.id.authCard;
      // The search covers rootView's descendants, and the result type comes from the variable, so
      // a view of another class under this id fails with ClassCastException rather than null.
      MaterialCardView authCard = ViewBindings.findChildViewById(rootView, id);
      if (authCard == null) {
        break missingId;
      }

      id = R.id.brandContainer;
      LinearLayout brandContainer = ViewBindings.findChildViewById(rootView, id);
      if (brandContainer == null) {
        break missingId;
      }

      id = R.id.btnGoogleSignIn;
      LinearLayout btnGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.glowBottom;
      View glowBottom = ViewBindings.findChildViewById(rootView, id);
      if (glowBottom == null) {
        break missingId;
      }

      id = R.id.glowTop;
      View glowTop = ViewBindings.findChildViewById(rootView, id);
      if (glowTop == null) {
        break missingId;
      }

      id = R.id.ivGoogleIcon;
      ImageView ivGoogleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogleIcon == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ShapeableImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      ConstraintLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvGoToSignup;
      TextView tvGoToSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToSignup == null) {
        break missingId;
      }

      id = R.id.tvLoginSub;
      TextView tvLoginSub = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginSub == null) {
        break missingId;
      }

      id = R.id.tvLoginWelcome;
      TextView tvLoginWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWelcome == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, authCard, brandContainer,
          btnGoogleSignIn, btnLogin, etEmail, etPassword, glowBottom, glowTop, ivGoogleIcon, ivLogo,
          loadingOverlay, tvForgotPassword, tvGoToSignup, tvLoginSub, tvLoginWelcome, tvOr);
    }
    // Reached only after a break. getResourceName turns the numeric id into package:type/name
    // form, so a missing etEmail gives "Missing required view with ID: <package>:id/etEmail", and
    // views found earlier are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
