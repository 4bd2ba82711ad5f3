/*
 * Binds the layout_custom_bottom_nav layout, a LinearLayout holding four tabs and four icons.
 * Callers get it either from inflate, which creates the tree and passes its root on, or from bind
 * on an existing root. bind checks the four icons first and then the four tabs, and throws a
 * NullPointerException naming the first id it cannot find, so a layout change that drops a view
 * fails at binding time rather than on later use. The tab and icon fields are separate references;
 * nothing in this class links an icon to its tab.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;

public final class LayoutCustomBottomNavBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icHome;

    @NonNull
    public final ImageView icLibrary;

    @NonNull
    public final ImageView icSearch;

    @NonNull
    public final ImageView icSettings;

    @NonNull
    public final LinearLayout tabHome;

    @NonNull
    public final LinearLayout tabLibrary;

    @NonNull
    public final LinearLayout tabSearch;

    @NonNull
    public final LinearLayout tabSettings;

    private LayoutCustomBottomNavBinding(@NonNull LinearLayout rootView, @NonNull ImageView icHome,
            @NonNull ImageView icLibrary, @NonNull ImageView icSearch, @NonNull ImageView icSettings,
            @NonNull LinearLayout tabHome, @NonNull LinearLayout tabLibrary, @NonNull LinearLayout tabSearch,
            @NonNull LinearLayout tabSettings) {
        this.rootView = rootView;
        this.icHome = icHome;
        this.icLibrary = icLibrary;
        this.icSearch = icSearch;
        this.icSettings = icSettings;
        this.tabHome = tabHome;
        this.tabLibrary = tabLibrary;
        this.tabSearch = tabSearch;
        this.tabSettings = tabSettings;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCustomBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the returned root is detached and
        // has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomBottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_custom_bottom_nav, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; bind still receives the nav
            // root itself.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomBottomNavBinding bind(@NonNull View rootView) {
        int id;
        // Eight lookups share one id variable; each assigns it before searching so a break leaves
        // the missing view's id in it.
        missingId: {
            id = R.id.icHome;
            ImageView icHome = ViewBindings.findChildViewById(rootView, id);
            if (icHome == null) {
                break missingId;
            }

            id = R.id.icLibrary;
            ImageView icLibrary = ViewBindings.findChildViewById(rootView, id);
            if (icLibrary == null) {
                break missingId;
            }

            id = R.id.icSearch;
            ImageView icSearch = ViewBindings.findChildViewById(rootView, id);
            if (icSearch == null) {
                break missingId;
            }

            id = R.id.icSettings;
            ImageView icSettings = ViewBindings.findChildViewById(rootView, id);
            if (icSettings == null) {
                break missingId;
            }

            // Tabs are looked up only after all four icons, so a layout missing both an icon and a
            // tab reports the icon.
            id = R.id.tabHome;
            LinearLayout tabHome = ViewBindings.findChildViewById(rootView, id);
            if (tabHome == null) {
                break missingId;
            }

            id = R.id.tabLibrary;
            LinearLayout tabLibrary = ViewBindings.findChildViewById(rootView, id);
            if (tabLibrary == null) {
                break missingId;
            }

            id = R.id.tabSearch;
            LinearLayout tabSearch = ViewBindings.findChildViewById(rootView, id);
            if (tabSearch == null) {
                break missingId;
            }

            id = R.id.tabSettings;
            LinearLayout tabSettings = ViewBindings.findChildViewById(rootView, id);
            if (tabSettings == null) {
                break missingId;
            }

            // Reached only when all eight views were found; the cast fails with ClassCastException
            // if the root is not a LinearLayout.
            return new LayoutCustomBottomNavBinding((LinearLayout) rootView, icHome, icLibrary, icSearch, icSettings,
                    tabHome, tabLibrary, tabSearch, tabSettings);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
