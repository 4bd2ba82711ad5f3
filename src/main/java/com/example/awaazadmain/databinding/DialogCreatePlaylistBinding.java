/*
 * Gives typed access to the views of the create-playlist dialog: the cancel and create buttons,
 * the playlist name field with its input layout, and the title and subtitle labels. Callers either
 * use an inflate overload, which inflates the dialog layout and hands the result to bind, or pass
 * an already inflated view straight to bind. bind looks up each child by id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. A binding that bind returns
 * therefore has every field set.
 */
package com.example.awaazadmain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.awaazadmain.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogCreatePlaylistBinding implements ViewBinding {

    /**
     * Typed as MaterialCardView because bind casts the view it is given, so the dialog layout's
     * root must be a card view or bind throws ClassCastException.
     */
    @NonNull
    private final MaterialCardView rootView;

    public final MaterialButton btnCancel;

    public final MaterialButton btnCreate;

    public final TextInputEditText etPlaylistName;

    public final TextInputLayout tilPlaylistName;

    public final TextView tvSubtitle;

    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, and only after every lookup has succeeded.
     */
    private DialogCreatePlaylistBinding(@NonNull MaterialCardView rootView, @NonNull MaterialButton btnCancel,
                                        @NonNull MaterialButton btnCreate, @NonNull TextInputEditText etPlaylistName,
                                        @NonNull TextInputLayout tilPlaylistName, @NonNull TextView tvSubtitle,
                                        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnCreate = btnCreate;
        this.etPlaylistName = etPlaylistName;
        this.tilPlaylistName = tilPlaylistName;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is inflated on its own without layout params
        // taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCreatePlaylistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand afterwards. With
        // attach set to true the inflater returns the parent rather than the inflated root, and
        // bind would then get the wrong view.
        View root = inflater.inflate(R.layout.dialog_create_playlist, parent, false);
        // Passing true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCreatePlaylistBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it is the id that failed.
        int id;
        // Any failed lookup breaks to the throw below, so the only normal exit is the return
        // inside the block.
        missingId: {
            id = R.id.btnCancel;
            MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnCreate;
            MaterialButton btnCreate = ViewBindings.findChildViewById(rootView, id);
            if (btnCreate == null) {
                break missingId;
            }

            id = R.id.etPlaylistName;
            TextInputEditText etPlaylistName = ViewBindings.findChildViewById(rootView, id);
            if (etPlaylistName == null) {
                break missingId;
            }

            id = R.id.tilPlaylistName;
            TextInputLayout tilPlaylistName = ViewBindings.findChildViewById(rootView, id);
            if (tilPlaylistName == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new DialogCreatePlaylistBinding((MaterialCardView) rootView, btnCancel, btnCreate,
                    etPlaylistName, tilPlaylistName, tvSubtitle, tvTitle);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
