/*
 * Inflates the main screen layout and collects typed references to its twenty-five named children,
 * including a nested binding for an included layout. Both inflate overloads funnel into bind,
 * which looks up each id in turn and stops at the first one that is absent. Lookups run in a fixed
 * order, and a labelled block shares one id variable across them, so the exception raised after a
 * failure names the exact view that was missing. The last lookup finds a plain view and hands it
 * to ViewNowPlayingVisualizerBinding.bind, so that inner layout's children are reached through the
 * visualizer field. The root passed to bind must be a FrameLayout.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Instances are built only by bind, so every field holds a non-null view under one root and the
 * object is immutable once returned.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot so the interface method can return it as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomNavBar;

  @NonNull
  public final ImageButton btnMiniPlayPause;

  @NonNull
  public final ImageButton btnMiniStop;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final MaterialCardView globalMiniPlayer;

  @NonNull
  public final ImageView icHome;

  @NonNull
  public final ImageView icLibrary;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final ImageView icSettings;

  @NonNull
  public final ShapeableImageView ivMiniCover;

  @NonNull
  public final FrameLayout ivMiniCoverContainer;

  @NonNull
  public final FrameLayout mainAdContainer;

  @NonNull
  public final CircularProgressIndicator miniBufferingIndicator;

  @NonNull
  public final ProgressBar pbMiniProgress;

  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final LinearLayout tabLibrary;

  @NonNull
  public final LinearLayout tabSearch;

  @NonNull
  public final LinearLayout tabSettings;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvLibrary;

  @NonNull
  public final TextView tvMiniAuthor;

  @NonNull
  public final TextView tvMiniTitle;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSettings;

  /**
   * Holds a binding object rather than a View; its own fields give typed access to the children of
   * the view found under R.id.visualizer, and its getRoot returns that view.
   */
  @NonNull
  public final ViewNowPlayingVisualizerBinding visualizer;

  /**
   * Only stores what bind has already found and checked; the order of parameters must match the
   * argument list in bind.
   */
  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomNavBar,
      @NonNull ImageButton btnMiniPlayPause, @NonNull ImageButton btnMiniStop,
      @NonNull FrameLayout fragmentContainer, @NonNull MaterialCardView globalMiniPlayer,
      @NonNull ImageView icHome, @NonNull ImageView icLibrary, @NonNull ImageView icSearch,
      @NonNull ImageView icSettings, @NonNull ShapeableImageView ivMiniCover,
      @NonNull FrameLayout ivMiniCoverContainer, @NonNull FrameLayout mainAdContainer,
      @NonNull CircularProgressIndicator miniBufferingIndicator,
      @NonNull ProgressBar pbMiniProgress, @NonNull LinearLayout tabHome,
      @NonNull LinearLayout tabLibrary, @NonNull LinearLayout tabSearch,
      @NonNull LinearLayout tabSettings, @NonNull TextView tvHome, @NonNull TextView tvLibrary,
      @NonNull TextView tvMiniAuthor, @NonNull TextView tvMiniTitle, @NonNull TextView tvSearch,
      @NonNull TextView tvSettings, @NonNull ViewNowPlayingVisualizerBinding visualizer) {
    this.rootView = rootView;
    this.bottomNavBar = bottomNavBar;
    this.btnMiniPlayPause = btnMiniPlayPause;
    this.btnMiniStop = btnMiniStop;
    this.fragmentContainer = fragmentContainer;
    this.globalMiniPlayer = globalMiniPlayer;
    this.icHome = icHome;
    this.icLibrary = icLibrary;
    this.icSearch = icSearch;
    this.icSettings = icSettings;
    this.ivMiniCover = ivMiniCover;
    this.ivMiniCoverContainer = ivMiniCoverContainer;
    this.mainAdContainer = mainAdContainer;
    this.miniBufferingIndicator = miniBufferingIndicator;
    this.pbMiniProgress = pbMiniProgress;
    this.tabHome = tabHome;
    this.tabLibrary = tabLibrary;
    this.tabSearch = tabSearch;
    this.tabSettings = tabSettings;
    this.tvHome = tvHome;
    this.tvLibrary = tvLibrary;
    this.tvMiniAuthor = tvMiniAuthor;
    this.tvMiniTitle = tvMiniTitle;
    this.tvSearch = tvSearch;
    this.tvSettings = tvSettings;
    this.visualizer = visualizer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are not built from a parent at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true flag requires a non-null parent even though the parameter is marked @Nullable;
    // otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the twenty-five steps writes its id before the search, so after any break id holds
    // the id of the view that was not found; success leaves only through the return at the end.
    missingId: {
      id = R.id.bottomNavBar;
      // The search runs over rootView's descendants; the variable's type sets the cast, so a view
      // of a different class under this id fails with ClassCastException instead of a null.
      LinearLayout bottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavBar == null) {
        break missingId;
      }

      id = R.id.btnMiniPlayPause;
      ImageButton btnMiniPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnMiniPlayPause == null) {
        break missingId;
      }

      id = R.id.btnMiniStop;
      ImageButton btnMiniStop = ViewBindings.findChildViewById(rootView, id);
      if (btnMiniStop == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.globalMiniPlayer;
      MaterialCardView globalMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (globalMiniPlayer == null) {
        break missingId;
      }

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

      id = R.id.ivMiniCover;
      ShapeableImageView ivMiniCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniCover == null) {
        break missingId;
      }

      id = R.id.ivMiniCoverContainer;
      FrameLayout ivMiniCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivMiniCoverContainer == null) {
        break missingId;
      }

      id = R.id.mainAdContainer;
      FrameLayout mainAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainAdContainer == null) {
        break missingId;
      }

      id = R.id.miniBufferingIndicator;
      CircularProgressIndicator miniBufferingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (miniBufferingIndicator == null) {
        break missingId;
      }

      id = R.id.pbMiniProgress;
      ProgressBar pbMiniProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbMiniProgress == null) {
        break missingId;
      }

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

      id = R.id.tvHome;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvLibrary;
      TextView tvLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tvLibrary == null) {
        break missingId;
      }

      id = R.id.tvMiniAuthor;
      TextView tvMiniAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniAuthor == null) {
        break missingId;
      }

      id = R.id.tvMiniTitle;
      TextView tvMiniTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMiniTitle == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      TextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.visualizer;
      // Looked up as a plain View because only its root is needed here; typed access to its
      // children comes from the nested bind on the next step.
      View visualizer = ViewBindings.findChildViewById(rootView, id);
      if (visualizer == null) {
        break missingId;
      }
      // Runs only once the view is known to exist; anything this call throws propagates directly,
      // without reaching the missing-id message below.
      ViewNowPlayingVisualizerBinding binding_visualizer = ViewNowPlayingVisualizerBinding.bind(visualizer);

      // Throws ClassCastException if the root handed to bind is not a FrameLayout; views found
      // before a failed step are discarded.
      return new ActivityMainBinding((FrameLayout) rootView, bottomNavBar, btnMiniPlayPause,
          btnMiniStop, fragmentContainer, globalMiniPlayer, icHome, icLibrary, icSearch, icSettings,
          ivMiniCover, ivMiniCoverContainer, mainAdContainer, miniBufferingIndicator, pbMiniProgress,
          tabHome, tabLibrary, tabSearch, tabSettings, tvHome, tvLibrary, tvMiniAuthor, tvMiniTitle,
          tvSearch, tvSettings, binding_visualizer);
    }
    // Reached only after a break: a missing tvMiniTitle, for example, leaves id set to
    // R.id.tvMiniTitle, and getResourceName turns it into the package:id/tvMiniTitle form used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
