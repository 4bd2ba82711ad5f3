/*
 * Gives typed, final references to the views of the R.layout.activity_signup layout. inflate
 * builds the layout and hands its root to bind. bind searches for fifteen required ids one after
 * another, in a fixed order. The first id it cannot find ends the search with an exception naming
 * that id; otherwise the found views go to the private constructor. After construction the
 * references never change, and getRoot returns the root that bind was given.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * ViewBinding for R.layout.activity_signup
 */
public final class ActivitySignupBinding implements ViewBinding {

    /**
     * The view handed to bind, cast to ConstraintLayout; getRoot is the only way to reach it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The declared type comes from this field, not from the name: btnBack is an ImageView and
     * btnGoogleSignIn a LinearLayout. The view under each id in the layout must be of these
     * classes.
     */
    @NonNull public final ImageView     btnBack;
    @NonNull public final LinearLayout  btnGoogleSignIn;
    @NonNull public final MaterialButton btnSignup;
    // Compose referral view
    @NonNull public final ComposeView          composeReferralView;
    // Inputs
    @NonNull public final TextInputEditText etEmail;
    /**
     * Three fields share the TextInputEditText type, so only the order of arguments in bind keeps
     * email, name and password from being swapped.
     */
    @NonNull public final TextInputEditText etName;
    @NonNull public final TextInputEditText etPassword;
    // Decorative
    @NonNull public final View glowTop;
    /**
     * Each field here is non-null once constructed, because bind only constructs after every
     * lookup succeeds.
     */
    @NonNull public final ImageView        ivGoogleIcon;
    // Loading overlay
    @NonNull public final ConstraintLayout loadingOverlay;

    /**
     * Like the other fields, found once in bind and never looked up again; later changes to the
     * view tree are not reflected here.
     */
    @NonNull public final MaterialCardView signupCard;
    @NonNull public final TextView tvGoToLogin;
    @NonNull public final TextView tvOr;
    @NonNull public final TextView tvSignupSub;
    @NonNull public final TextView tvSignupTitle;

    /**
     * Private, so the only way in is through bind, which has checked each argument; the
     * constructor stores references without checks.
     */
    private ActivitySignupBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView btnBack,
            @NonNull LinearLayout btnGoogleSignIn,
            @NonNull MaterialButton btnSignup,
            @NonNull ComposeView composeReferralView,
            @NonNull TextInputEditText etEmail,
            @NonNull TextInputEditText etName,
            @NonNull TextInputEditText etPassword,
            @NonNull View glowTop,
            @NonNull ImageView ivGoogleIcon,
            @NonNull ConstraintLayout loadingOverlay,
            @NonNull MaterialCardView signupCard,
            @NonNull TextView tvGoToLogin,
            @NonNull TextView tvOr,
            @NonNull TextView tvSignupSub,
            @NonNull TextView tvSignupTitle) {
        // Plain assignments in parameter order. Nothing is copied or validated, so each field is
        // the same object that is in the view tree.
        this.rootView           = rootView;
        this.btnBack            = btnBack;
        this.btnGoogleSignIn    = btnGoogleSignIn;
        this.btnSignup          = btnSignup;
        // The binding only stores the ComposeView; nothing here sets its content.
        this.composeReferralView= composeReferralView;
        this.etEmail            = etEmail;
        this.etName             = etName;
        this.etPassword         = etPassword;
        this.glowTop            = glowTop;
        this.ivGoogleIcon       = ivGoogleIcon;
        this.loadingOverlay     = loadingOverlay;
        this.signupCard         = signupCard;
        this.tvGoToLogin        = tvGoToLogin;
        this.tvOr               = tvOr;
        this.tvSignupSub        = tvSignupSub;
        this.tvSignupTitle      = tvSignupTitle;
    }

    /**
     * Returns the stored root directly, with no new lookup or cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    /**
     * Passes a null parent, so the inflated root has no parent-derived layout params and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignupBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. With true, LayoutInflater would return the parent,
        // and bind would search and cast the wrong view. Attaching is done separately on the next
        // line.
        View root = inflater.inflate(R.layout.activity_signup, parent, false);
        // A true attachToParent needs a non-null parent. The root is added before bind checks its
        // children.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Looks up each required id among the descendants of rootView. A null result ends the chain at
     * once, and no later id is searched.
     */
    @NonNull
    public static ActivitySignupBinding bind(@NonNull View rootView) {
        // Stays in scope after the nested checks, so it names the last id tried, which is the
        // missing one. For example, if everything through etEmail is found but etName is not, the
        // exception names etName.
        int id;
        id = R.id.btnBack;
        // findChildViewById is generic, so the assignment to the declared type adds a runtime
        // cast. A view of another class under this id throws ClassCastException rather than
        // returning null.
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btnGoogleSignIn;
            LinearLayout btnGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
            if (btnGoogleSignIn != null) {
                id = R.id.btnSignup;
                MaterialButton btnSignup = ViewBindings.findChildViewById(rootView, id);
                if (btnSignup != null) {
                    id = R.id.composeReferralView;
                    ComposeView composeReferralView = ViewBindings.findChildViewById(rootView, id);
                    if (composeReferralView != null) {
                        id = R.id.etEmail;
                        TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
                        if (etEmail != null) {
                            id = R.id.etName;
                            TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
                            if (etName != null) {
                                id = R.id.etPassword;
                                TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
                                if (etPassword != null) {
                                    id = R.id.glowTop;
                                    // Declared as plain View, so a view of any class under glowTop
                                    // satisfies the lookup.
                                    View glowTop = ViewBindings.findChildViewById(rootView, id);
                                    if (glowTop != null) {
                                        id = R.id.ivGoogleIcon;
                                        ImageView ivGoogleIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (ivGoogleIcon != null) {
                                            id = R.id.loadingOverlay;
                                            ConstraintLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
                                            if (loadingOverlay != null) {
                                                id = R.id.signupCard;
                                                MaterialCardView signupCard = ViewBindings.findChildViewById(rootView, id);
                                                if (signupCard != null) {
                                                    id = R.id.tvGoToLogin;
                                                    TextView tvGoToLogin = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvGoToLogin != null) {
                                                        id = R.id.tvOr;
                                                        TextView tvOr = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvOr != null) {
                                                            id = R.id.tvSignupSub;
                                                            TextView tvSignupSub = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvSignupSub != null) {
                                                                id = R.id.tvSignupTitle;
                                                                TextView tvSignupTitle = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvSignupTitle != null) {
                                                                    // The root must itself be a ConstraintLayout.
                                                                    // Otherwise the cast throws ClassCastException after
                                                                    // all child lookups have succeeded.
                                                                    return new ActivitySignupBinding(
                                                                            (ConstraintLayout) rootView,
                                                                            btnBack, btnGoogleSignIn, btnSignup, composeReferralView, etEmail, etName, etPassword, glowTop, ivGoogleIcon, loadingOverlay, signupCard, tvGoToLogin, tvOr, tvSignupSub, tvSignupTitle);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the package:type/entry
        // form of the id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails right away, with the resource name, instead of letting a null reach a field
        // declared non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
