/*
 * Bottom sheet that reads a playlist name, passes it trimmed to the callback given to newInstance,
 * and closes. The binding exists only between onCreateView and onDestroyView; the binding getter
 * is for use inside that window. Cancel just closes the sheet without calling the callback.
 */
package com.example.awaazadmain.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.awaazadmain.R
import com.example.awaazadmain.databinding.BottomSheetCreatePlaylistBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Asks for a playlist name and hands it to the caller, which decides what to do with it. */
class CreatePlaylistDialog : BottomSheetDialogFragment() {

    private var _binding: BottomSheetCreatePlaylistBinding? = null
    /**
     * The !! makes any use outside the view's lifetime throw instead of acting on a stale view.
     */
    private val binding get() = _binding!!

    /**
     * Set only by newInstance; when null, Create just closes the sheet.
     */
    private var onCreatePlaylist: ((String) -> Unit)? = null

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    companion object {
        fun newInstance(onCreatePlaylist: (String) -> Unit): CreatePlaylistDialog =
            CreatePlaylistDialog().apply { this.onCreatePlaylist = onCreatePlaylist }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetCreatePlaylistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnCreate.setOnClickListener {
            // A blank entry reaches the callback as an empty string; no check is made here.
            onCreatePlaylist?.invoke(binding.etPlaylistName.text.toString().trim())
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment no longer holds the destroyed view hierarchy.
        _binding = null
    }
}
