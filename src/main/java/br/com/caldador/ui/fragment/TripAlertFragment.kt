/*
 * Shows a TripAlertConfiguration as a non-cancelable dialog and reports its two buttons to a
 * TripAlertFragmentCallback. with packs the configuration and a priority name into the arguments,
 * onCreate unpacks them, and onActivityCreated wires the views and renders once. Closing is left
 * to the callback, because the dialog cannot be dismissed by touching outside it or by back.
 */
package br.com.caldador.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import br.com.caldador.R
import br.com.caldador.application.extensions.getParcelable
import br.com.caldador.application.extensions.putParcelable
import com.squareup.picasso.Picasso

class TripAlertFragment : YellowPriorityDialogFragment(DialogPriority.low) {

    private var picasso: Picasso? = null

    private var configuration: TripAlertConfiguration? = null

    /**
     * May stay null, in which case button taps do nothing, so set it before the dialog is shown.
     */
    var callback: TripAlertFragmentCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let {
            configuration = it.getParcelable(TripAlertConfiguration::class.java)
            // A missing priority falls back to low; a stored name that matches no DialogPriority
            // constant makes valueOf throw.
            val priorityString = it.getString("priority", DialogPriority.low.name)
            this.priority = DialogPriority.valueOf(priorityString)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_trip_alert, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        this.picasso = Picasso.with(activity)

        val actionButton: Button = requireView().findViewById(R.id.actionButton)
        // Clearing the transformation shows the button text exactly as configured, rather than
        // letting the theme change it, for example into capitals.
        actionButton.transformationMethod = null

        // The transparent window lets the layout's own background and shapes show in place of the
        // default dialog window background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialog?.setCanceledOnTouchOutside(false)

        this.isCancelable = false

        requireView().findViewById<Button>(R.id.actionButton).setOnClickListener {
            callback?.onActionButtonTapped(this)
        }

        requireView().findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            callback?.onCloseButtonTapped(this)
        }

        render(this.configuration)
    }

    /**
     * Does nothing when no configuration came with the arguments. The background is only replaced
     * when backgroundColor is non-empty, while the title and body both use textColor.
     */
    private fun render(configuration: TripAlertConfiguration?) {
        if (configuration != null) {
            picasso?.load(configuration.imageUrl)?.into(requireView().findViewById(R.id.imageView) as ImageView)

            if (configuration.backgroundColor != "") requireView().findViewById<LinearLayout>(R.id.mainContentLayout).setBackgroundColor(configuration.backgroundColorResource)

            requireView().findViewById<TextView>(R.id.titleTextView).text = configuration.title
            requireView().findViewById<TextView>(R.id.titleTextView).setTextColor(configuration.textColorResource)

            requireView().findViewById<TextView>(R.id.textTextView).text = configuration.text
            requireView().findViewById<TextView>(R.id.textTextView).setTextColor(configuration.textColorResource)

            requireView().findViewById<Button>(R.id.actionButton).text = configuration.buttonText

            requireView().findViewById<Button>(R.id.actionButton).background = configuration.buttonDrawable
        }
    }

    companion object {
        fun with(configuration: TripAlertConfiguration, priority: DialogPriority = DialogPriority.low): TripAlertFragment {
            val fragment = TripAlertFragment()

            // The priority is stored by enum name so onCreate can restore it with valueOf; when
            // callers omit it, it is low.
            val args = Bundle().putParcelable(configuration)
            args.putString("priority", priority.name)
            fragment.arguments = args

            return fragment
        }
    }


}
