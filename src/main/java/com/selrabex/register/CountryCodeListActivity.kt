/*
 * Shows a list of countries and returns the one the user taps to the calling activity as a result.
 * onCreate injects the factory, binds the layout, gets the view model and sets up the toolbar and
 * list. It then observes countriesLiveData before calling getCountries, so the loading state is
 * not missed. Loading toggles a progress flag on the binding. Success fills the adapter, while an
 * error shows a toast and closes the screen. A tap puts the chosen CountryCodeInfo into the result
 * intent under EXTRA_COUNTRY_CODE_INFO with RESULT_OK and finishes.
 */
package com.selrabex.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.caldador.R
import br.com.caldador.databinding.ActivityCountryCodeListLayoutBinding
import com.selrabex.models.register.CountryCodeInfo
import com.selrabex.viewmodel.Resource
import com.selrabex.viewmodel.ResourceState
import com.selrabex.viewmodel.ViewModelFactory
import dagger.android.AndroidInjection
import java.io.Serializable
import javax.inject.Inject

class CountryCodeListActivity : AppCompatActivity(), CountryCodeListAdapter.AdapterClickListener {

    //region Constants
    companion object {
        const val EXTRA_COUNTRY_CODE_INFO = "country_code_info"
        const val COUNTRY_CODE_REQUEST_CODE = 9283
    }
    //endregion

    // region Instances
    private lateinit var viewModel: CountryCodeListViewModel
    private lateinit var binding: ActivityCountryCodeListLayoutBinding
    // endregion

    //region Injections
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the ViewModelProviders call, because viewModelFactory is
        // lateinit and is set only by injection.
        AndroidInjection.inject(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_country_code_list_layout)

        viewModel = ViewModelProviders.of(this, viewModelFactory)[CountryCodeListViewModel::class.java]

        initViews()

        viewModel.countriesLiveData.observe(this,
                Observer<Resource<List<CountryCodeInfo>>> {
                    // status is null when the emitted resource is null; that case falls to the
                    // empty else branch and changes nothing.
                    when (it?.status) {
                        ResourceState.LOADING -> showProgress(true)
                        ResourceState.SUCCESS -> {
                            drawCouponsInList(it.data)
                            showProgress(false)
                        }
                        ResourceState.ERROR -> {
                            // Closing on error without calling setResult leaves the activity's
                            // default result, RESULT_CANCELED, for the caller.
                            Toast.makeText(applicationContext, it.message, Toast.LENGTH_LONG).show()
                            finish()
                        }
                        else -> {}
                    }
                })

        viewModel.getCountries()
    }

    private fun initViews() {
        setupToolbar()
        setupRecyclerView()
    }

    private fun showProgress(show: Boolean) {
        binding.isLoading = show
        // invalidateAll makes the binding re-evaluate all its expressions, so the new isLoading
        // value reaches the layout.
        binding.invalidateAll()
    }

    private fun setupToolbar() {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)

            it.title = getString(R.string.whats_app_phone_validation_label_country)
        }
    }

    private fun setupRecyclerView() {
        with(binding.countryListRecyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@CountryCodeListActivity)
            // The adapter gets this activity as its click listener, which routes taps to
            // onItemClick. Because the adapter is set here, drawCouponsInList normally takes its
            // setItems branch.
            adapter = CountryCodeListAdapter(this@CountryCodeListActivity)
        }
    }
    //endregion

    private fun drawCouponsInList(coupons: List<CountryCodeInfo>?) {
        // Only a non-null empty list closes the screen. A null list goes to the else branch and is
        // shown as an empty list through listOf().
        if (coupons?.isEmpty() == true) {
            finish()
        } else {
            when (binding.countryListRecyclerView.adapter) {
                is CountryCodeListAdapter ->
                    (binding.countryListRecyclerView.adapter as CountryCodeListAdapter)
                            .setItems(coupons ?: listOf())
                else -> binding.countryListRecyclerView.adapter = CountryCodeListAdapter(this)
            }
        }
    }

    //region Menu listener
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The toolbar's home arrow acts like the back button and leaves without setting a
            // result.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
    //endregion

    //region Adapter click listener
    override fun onItemClick(countryCodeInfo: CountryCodeInfo) {
        val returnIntent = Intent()
        // The cast makes putExtra use its Serializable overload, so the receiver must read this
        // extra back as a Serializable. The cast throws if CountryCodeInfo does not implement
        // Serializable.
        returnIntent.putExtra(EXTRA_COUNTRY_CODE_INFO, countryCodeInfo as Serializable)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }
    //endregion
}
