/*
 * Shows the result of a speed-management check and returns data to the activity that launched this
 * screen. Navigation arguments supply whether full speed is allowed and the speed, and both are
 * bound into the layout when the view is built. When full speed is allowed, the view model's
 * normal-speed request starts as soon as the view exists. Clicking the button copies the JSON
 * extras from the host activity's launching intent, adds the speed, sets RESULT_OK and finishes
 * the activity.
 */
package com.selrabex.speedmanagement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import br.com.caldador.application.utils.GsonInstanceHolder
import br.com.caldador.databinding.FragmentRidesResponseBinding
import br.com.caldador.model.asJson
import com.selrabex.models.ScannedCode
import com.selrabex.models.speedmanagement.SpeedManagementResponse
import com.selrabex.viewmodel.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class RidesResponseFragment : Fragment() {

    private lateinit var binding: FragmentRidesResponseBinding
    @Inject lateinit var factory: ViewModelFactory
    private lateinit var viewModel: RidesResponseViewModel
    private val args: RidesResponseFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next statement, because that statement reads the lateinit
        // factory and would fail if it were still unset.
        AndroidSupportInjection.inject(this)
        // The view model is scoped to this fragment, so it survives configuration changes and its
        // onCleared runs only when the fragment is gone for good.
        viewModel =
            ViewModelProviders.of(this, factory).get(RidesResponseViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRidesResponseBinding.inflate(inflater)
        binding.isAllowed = args.isFullSpeedAllowed
        binding.speed = args.speed
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request is sent only when the flag is true; if it is false, the view model is not
        // used at all.
        if (args.isFullSpeedAllowed) {
            viewModel
                .setNormalSpeed()
        }
        binding.getStartedButton.setOnClickListener {
            activity?.let { activity ->
                val data = Intent()
                // The response is parsed from the intent extra keyed by the class's simple name. A
                // missing extra yields null, and that key is then left out of the result.
                val response: SpeedManagementResponse? = activity
                    .intent
                    ?.getStringExtra(SpeedManagementResponse::class.java.simpleName)
                    ?.let { GsonInstanceHolder.getInstance().fromJson(it, SpeedManagementResponse::class.java) }
                val scannedCode: ScannedCode? = activity
                    .intent
                    ?.getStringExtra(ScannedCode::class.java.simpleName)
                    ?.let { GsonInstanceHolder.getInstance().fromJson(it, ScannedCode::class.java) }
                // The response is written back with asJson under the same key, so the caller gets
                // the same format it passed in.
                response?.let { data.putExtra(SpeedManagementResponse::class.java.simpleName, it.asJson()) }
                scannedCode?.let { data.putExtra(ScannedCode::class.java.simpleName, it.asJson()) }
                // The speed is always added, even when neither JSON extra was present.
                data.putExtra(SpeedManagementActivity.VEHICLE_SPEED, args.speed)
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            }
        }
    }

}
