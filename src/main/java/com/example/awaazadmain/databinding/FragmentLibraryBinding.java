/*
 * Connects the fragment_library layout to typed Java fields so callers reach each view without
 * their own lookups. The two inflate methods build the view tree from the layout resource and hand
 * it to bind. bind looks up every required child by id and either returns a fully populated
 * instance or throws naming the first id it could not find. A caller can also skip inflation and
 * pass an already built tree straight to bind. Every field is final and assigned once in the
 * private constructor, so an instance never changes which views it points to.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * FragmentLibraryBinding handles binding for the library screen layout.
 * Holds the Favorites, Playlists and Downloads buttons, search field and content list.
 */
public final class FragmentLibraryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView btnDownloads;

  @NonNull
  public final TextView btnFavs;

  @NonNull
  public final TextView btnPlaylists;

  @NonNull
  public final LinearLayout emptyLibraryLayout;

  @NonNull
  public final EditText etLibrarySearch;

  @NonNull
  public final ExtendedFloatingActionButton fabCreatePlaylist;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RecyclerView rvLibraryContent;

  @NonNull
  public final MaterialCardView searchArena;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvLibrarySubtitle;

  @NonNull
  public final TextView tvLibraryTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked each
   * argument for null; that check is what backs the NonNull marks on the public fields.
   */
  private FragmentLibraryBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView btnDownloads, @NonNull TextView btnFavs, @NonNull TextView btnPlaylists,
      @NonNull LinearLayout emptyLibraryLayout, @NonNull EditText etLibrarySearch,
      @NonNull ExtendedFloatingActionButton fabCreatePlaylist, @NonNull ProgressBar pbLoading,
      @NonNull RecyclerView rvLibraryContent, @NonNull MaterialCardView searchArena,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvEmptyTitle,
      @NonNull TextView tvLibrarySubtitle, @NonNull TextView tvLibraryTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnDownloads = btnDownloads;
    this.btnFavs = btnFavs;
    this.btnPlaylists = btnPlaylists;
    this.emptyLibraryLayout = emptyLibraryLayout;
    this.etLibrarySearch = etLibrarySearch;
    this.fabCreatePlaylist = fabCreatePlaylist;
    this.pbLoading = pbLoading;
    this.rvLibraryContent = rvLibraryContent;
    this.searchArena = searchArena;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvLibrarySubtitle = tvLibrarySubtitle;
    this.tvLibraryTitle = tvLibraryTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the root element that depend on a parent,
   * such as its layout size and margins, are not resolved; use the three-argument form when a
   * container is known.
   */
  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the parent only supplies layout parameters; attaching
    // is done by hand below so that bind receives the new root itself rather than the parent,
    // which an attaching inflate call would return.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Each lookup writes its id into id before searching, so a break out of this labeled block
    // leaves the exact failing id behind for the message after it. Lookups run in alphabetical
    // field order; if both btnFavs and tvLibraryTitle were missing, only btnFavs would be
    // reported.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnDownloads;
      TextView btnDownloads = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloads == null) {
        break missingId;
      }

      id = R.id.btnFavs;
      TextView btnFavs = ViewBindings.findChildViewById(rootView, id);
      if (btnFavs == null) {
        break missingId;
      }

      id = R.id.btnPlaylists;
      TextView btnPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaylists == null) {
        break missingId;
      }

      id = R.id.emptyLibraryLayout;
      LinearLayout emptyLibraryLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLibraryLayout == null) {
        break missingId;
      }

      id = R.id.etLibrarySearch;
      EditText etLibrarySearch = ViewBindings.findChildViewById(rootView, id);
      if (etLibrarySearch == null) {
        break missingId;
      }

      id = R.id.fabCreatePlaylist;
      ExtendedFloatingActionButton fabCreatePlaylist = ViewBindings.findChildViewById(rootView, id);
      if (fabCreatePlaylist == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rvLibraryContent;
      RecyclerView rvLibraryContent = ViewBindings.findChildViewById(rootView, id);
      if (rvLibraryContent == null) {
        break missingId;
      }

      id = R.id.searchArena;
      MaterialCardView searchArena = ViewBindings.findChildViewById(rootView, id);
      if (searchArena == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvLibrarySubtitle;
      TextView tvLibrarySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLibrarySubtitle == null) {
        break missingId;
      }

      id = R.id.tvLibraryTitle;
      TextView tvLibraryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLibraryTitle == null) {
        break missingId;
      }

      // Reached only when all 14 lookups succeeded. The cast requires the root of the bound tree
      // to be a CoordinatorLayout; any other root type throws ClassCastException here even if
      // every child id was found.
      return new FragmentLibraryBinding((CoordinatorLayout) rootView, appBar, btnDownloads,
          btnFavs, btnPlaylists, emptyLibraryLayout, etLibrarySearch, fabCreatePlaylist, pbLoading,
          rvLibraryContent, searchArena, swipeRefreshLayout, tvEmptyTitle, tvLibrarySubtitle,
          tvLibraryTitle);
    }
    // getResourceName turns the integer id into its full package:type/name form, for example
    // com.example.awaazadmain:id/btnFavs, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
