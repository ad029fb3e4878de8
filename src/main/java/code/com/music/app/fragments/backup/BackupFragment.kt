/*
 * Shows the backup list with buttons to create and to restore a backup. The view model's list is
 * observed for the view's lifetime and loaded once the view is built. The binding and the adapter
 * exist only between onCreateView and onDestroyView.
 */
package code.com.music.app.fragments.backup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.albums.ui.ObserverFunctionAdapter
import app.backup.BackupAdapter
import app.callbacks.LambdaDispatcher
import app.view.listeners.DelegatingClickListener
import binding.FragmentBackupBinding
import com.google.android.material.tabs.DispatchingDataObserver

/**
 * Backup and restore: a new backup (DelegatingClickListener 22), restore from a picked file (23,
 * through RestoreActivity), and the list of backups (LambdaDispatcher 11, empty state by
 * DispatchingDataObserver 1, row menu by DispatchCallback 15).
 */
class BackupFragment : Fragment() {
    var binding: FragmentBackupBinding? = null
    var adapter: BackupAdapter? = null
    val viewModel: BackupViewModel by viewModels()

    /**
     * Registered in a field initializer, before the fragment is created, as the activity result
     * API requires; a cancelled pick gives a null uri and does nothing.
     */
    private val restoreLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) {
            startActivity(Intent(requireContext(), RestoreActivity::class.java).setData(uri))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBackupBinding.inflate(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set by onCreateView just before this runs.
        val binding = binding!!
        val adapter = BackupAdapter(this, ArrayList())
        // Registered before any data arrives, so the first load is seen too.
        adapter.registerAdapterDataObserver(DispatchingDataObserver(this, 1))
        this.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.createBackup.setOnClickListener(DelegatingClickListener(this, 22))
        binding.restoreBackup.setOnClickListener(DelegatingClickListener(restoreLauncher, 23))
        viewModel.backups.observe(viewLifecycleOwner, ObserverFunctionAdapter(0, LambdaDispatcher(this, 11)))
        viewModel.loadBackups()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the old view tree is not kept while the fragment itself lives on, for example
        // on the back stack.
        binding = null
        adapter = null
    }
}
