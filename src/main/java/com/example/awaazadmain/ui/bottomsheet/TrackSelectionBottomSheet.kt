/*
 * Shows a bottom sheet with a fixed list of tracks, and adds a tapped track to the playlist whose
 * id was passed in. newInstance stores that id in the arguments bundle, and onViewCreated reads it
 * back before setupList builds the list. Each tap calls the activity-scoped LibraryViewModel. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package com.example.awaazadmain.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.awaazadmain.R
import com.example.awaazadmain.data.model.AudioContent
import com.example.awaazadmain.databinding.FragmentTrackSelectionBottomSheetBinding
import com.example.awaazadmain.di.AwaazViewModelFactory
import com.example.awaazadmain.ui.adapter.SuggestedTracksAdapter
import com.example.awaazadmain.ui.viewmodel.LibraryViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TrackSelectionBottomSheet : BottomSheetDialogFragment() {

    private var _binding: FragmentTrackSelectionBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

    private var playlistId: String? = null

    /**
     * Scoped to the activity, so other fragments of the same activity get this same
     * LibraryViewModel instance. The lazy lookup waits until first use, after the fragment is
     * attached.
     */
    private val viewModel: LibraryViewModel by lazy {
        ViewModelProvider(requireActivity(), AwaazViewModelFactory(requireActivity().application))[LibraryViewModel::class.java]
    }

    override fun getTheme(): Int = R.style.CustomBottomSheetDialogTheme

    companion object {
        fun newInstance(playlistId: String): TrackSelectionBottomSheet {
            val fragment = TrackSelectionBottomSheet()
            val args = Bundle()
            // This key must match the one read back in onViewCreated.
            args.putString("playlistId", playlistId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTrackSelectionBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Stays null if the sheet was created without newInstance, and then taps on tracks do
        // nothing.
        playlistId = arguments?.getString("playlistId")

        setupList()
    }

    private fun setupList() {
        // Static suggested tracks
        val dummyList = listOf(
            AudioContent("a1", "Midnight Voyage", "Cosmic Mind", "", "track", "", "", listOf("dummy"), "", 0, 0, ""),
            AudioContent("a2", "Digital Rain", "Cyber Synth", "", "track", "", "", listOf("dummy"), "", 0, 0, ""),
            AudioContent("a3", "Ancient Echo", "Dusty Soul", "", "track", "", "", listOf("dummy"), "", 0, 0, ""),
            AudioContent("a4", "Neon Dreams", "Future Wave", "", "track", "", "", listOf("dummy"), "", 0, 0, ""),
            AudioContent("a5", "Void's Call", "Spectral Whisper", "", "track", "", "", listOf("dummy"), "", 0, 0, "")
        )

        binding.rvAllTracks.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = SuggestedTracksAdapter(dummyList) { track ->
                if (playlistId != null) {
                    // The !! is needed because playlistId is a mutable property, so the null check
                    // above does not smart-cast it.
                    viewModel.addTrackToPlaylist(playlistId!!, track.id)
                    // Skips the toast once the fragment is detached, since requireContext would
                    // throw there.
                    if (isAdded) {
                        Toast.makeText(requireContext(), "${track.title} merged into universe.", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view tree is not held while the fragment itself lives
        // on.
        _binding = null
    }
}
