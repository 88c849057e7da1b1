/*
 * Hosts the document validation screen. onCreate injects dependencies and gets a PhoneViewModel
 * from the injected factory, and onCreateView inflates the data-bound layout. onViewCreated looks
 * up the same ViewModel again, and showProgress toggles the binding's loading flag.
 */
package com.selrabex.register

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import br.com.caldador.databinding.FragmentDocumentValidationBinding
import com.selrabex.viewmodel.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class DocumentValidationFragment : Fragment() {
    private lateinit var binding: FragmentDocumentValidationBinding
    @Inject
    lateinit var factory: ViewModelFactory
    private lateinit var viewModel: PhoneViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before the next line reads factory, or the lateinit property throws
        // UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        viewModel = ViewModelProviders.of(this, factory).get(PhoneViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDocumentValidationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the fragment as owner in both lookups, this returns the instance already created in
        // onCreate, not a new one.
        viewModel = ViewModelProviders.of(this, factory).get(PhoneViewModel::class.java)

    }

    private fun showProgress(show: Boolean) {
        binding.isLoading = show
        // Marks every binding expression dirty so the layout rebinds with the new loading flag.
        binding.invalidateAll()
    }
}
