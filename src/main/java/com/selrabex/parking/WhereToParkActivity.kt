/*
 * Shows a searchable list of nearby points of interest and hands the one the user taps back to the
 * calling activity. Typing in the search field schedules a delayed call to the view model. The
 * view model publishes Resource updates through closestPointsOfInterestLiveData. The observer then
 * switches between the progress bar, the empty-results message and the list, and passes the data
 * to WhereToParkAdapter. A tap on a row comes back through AdapterClickListener, which puts the
 * chosen item into the result intent and finishes; the text watcher and onDestroy share the timer
 * field so that a pending search can be cancelled.
 */
package com.selrabex.parking

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.caldador.R
import br.com.caldador.application.utils.AppFlavor
import br.com.caldador.databinding.ActivityWhereToParkBinding
import com.selrabex.models.poi.PointOfInterest
import com.selrabex.viewmodel.Resource
import com.selrabex.viewmodel.ResourceState
import com.selrabex.viewmodel.ViewModelFactory
import dagger.android.AndroidInjection
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class WhereToParkActivity : FragmentActivity(), WhereToParkAdapter.AdapterClickListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var whereToParkViewModel: WhereToParkViewModel

    private lateinit var whereToParkAdapter: WhereToParkAdapter

    private lateinit var binding: ActivityWhereToParkBinding

    /**
     * Holds the pending search; each edit replaces it, and onTextChanged and onDestroy cancel it.
     */
    var timer: Timer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before viewModelFactory is read two lines below, since this call
        // fills that lateinit field.
        AndroidInjection.inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_where_to_park)
        whereToParkViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(WhereToParkViewModel::class.java)
        // setUpUi must run before setUpObserver, because observing can deliver a current value at
        // once and that path uses the lateinit adapter.
        setUpUi()
        setUpObserver()
        setUpListeners()
    }

    override fun onItemClick(pointOfInterest: PointOfInterest) {
        val intent = Intent()
        // The cast throws ClassCastException unless PointOfInterest implements Serializable; the
        // caller reads the item back under the POINT_OF_INTEREST key.
        intent.putExtra(POINT_OF_INTEREST, pointOfInterest as Serializable)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setUpUi() {
        whereToParkAdapter = WhereToParkAdapter(this)
        binding.recyclerViewPointsOfInterest.layoutManager = LinearLayoutManager(this)

        // Picks the texts for the build flavor
        val isGrin = AppFlavor.GRIN.name.equals("yellow", true)
        binding.textViewWhereToParkTitle.text =
            if (isGrin) {
                getString(R.string.parking_label_grin_title)
            } else {
                getString(R.string.parking_label_yellow_title)
            }

        binding.textViewWhereToParkSubtitle.text =
            if (isGrin) {
                getString(R.string.parking_label_grin_description)
            } else {
                getString(R.string.parking_label_yellow_description)
            }
    }

    private fun setUpObserver() {
        whereToParkViewModel.closestPointsOfInterestLiveData
            .observe(this, object : Observer<Resource<List<PointOfInterest>>> {
                override fun onChanged(resource: Resource<List<PointOfInterest>>?) {
                    // A null resource or any other status falls through to else and leaves the
                    // views as they are.
                    when (resource?.status) {
                        ResourceState.LOADING -> {
                            binding.progressBar.visibility = View.VISIBLE
                            binding.textViewEmptyResultsMessage.visibility = View.GONE
                            binding.recyclerViewPointsOfInterest.visibility = View.GONE
                        }
                        // A SUCCESS with null data changes nothing, and an empty list gets the
                        // same views as ERROR: the empty-results message with the list hidden.
                        ResourceState.SUCCESS -> resource.data?.let {
                            if (it.isEmpty()) {
                                binding.progressBar.visibility = View.INVISIBLE
                                binding.textViewEmptyResultsMessage.visibility = View.VISIBLE
                                binding.recyclerViewPointsOfInterest.visibility = View.GONE
                            } else {
                                binding.progressBar.visibility = View.GONE
                                binding.textViewEmptyResultsMessage.visibility = View.GONE
                                binding.recyclerViewPointsOfInterest.visibility = View.VISIBLE
                                // setItems copies the list and refreshes the rows, and the adapter
                                // is then attached to the list view.
                                whereToParkAdapter.setItems(it)
                                binding.recyclerViewPointsOfInterest.adapter = whereToParkAdapter
                            }
                        }
                        ResourceState.ERROR -> {
                            binding.progressBar.visibility = View.INVISIBLE
                            binding.textViewEmptyResultsMessage.visibility = View.VISIBLE
                            binding.recyclerViewPointsOfInterest.visibility = View.GONE
                        }
                        else -> {}
                    }
                }
            })
    }

    private fun setUpListeners() {
        binding.editTextSearch.addTextChangedListener(object : TextWatcher {
            // Searches 600 ms after the last edit; a new edit cancels the pending search
            override fun afterTextChanged(s: Editable?) {
                // TextWatcher calls onTextChanged before afterTextChanged, so the previous timer
                // is already cancelled when this new one replaces it.
                timer = Timer()
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        // This runs on the Timer's own background thread, not on the main thread.
                        whereToParkViewModel.getClosestPointOfInterest(s.toString())
                    }
                }, 600)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                timer?.cancel()
            }
        })
        binding.viewCloseButton.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        // Cancels a pending search so that it does not run after the activity is destroyed.
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val POINT_OF_INTEREST = "POINT_OF_INTEREST"
    }
}
