/*
 * Shows a full-screen, non-cancelable alert dialog whose picture, title, message, two buttons,
 * close button and loading animation are each turned on from launch arguments. newInstance packs
 * every option into the arguments bundle, and onCreate reads it back, so the options survive the
 * fragment being recreated. The view is wired and filled only in onActivityCreated, once the
 * dialog and view exist. Taps are reported to the optional callback with the fragment itself, so
 * the listener decides whether to dismiss it. A zero resource id means "leave this element as the
 * layout defines it".
 */
package br.com.caldador.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import br.com.caldador.R

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton

class GrowAlertFragment : YellowPriorityDialogFragment(DialogPriority.low) {

    /**
     * Resource ids; zero means the element is not set and render skips it.
     */
    private var image = 0
    private var title = 0
    private var message = 0
    private var buttonText = 0
    private var textButtonText = 0
    private var showCloseButton = true
    private var showLoadingAnimation = false
    /**
     * Not stored in the arguments, so after recreation it stays null until the host assigns it
     * again, and taps are then ignored.
     */
    var callback: GrowAlertFragmentCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // When there are no arguments, the field defaults above apply; when there are arguments, a
        // missing key reads as 0 or false, so a bundle lacking "show_close_button" hides the close
        // button.
        if (args != null) {
            image = args.getInt("image")
            title = args.getInt("title")
            message = args.getInt("message")
            buttonText = args.getInt("button_text")
            textButtonText = args.getInt("text_button_text")
            showCloseButton = args.getBoolean("show_close_button")
            showLoadingAnimation = args.getBoolean("show_loading_animation")
            // The priority travels as the enum name; valueOf throws if the string is not a
            // DialogPriority constant.
            val priorityString = args.getString("priority", "low")
            priority = DialogPriority.valueOf(priorityString)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater.inflate(R.layout.fragment_grow_alert, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Assumes the fragment is shown as a dialog, because dialog is force-unwrapped.
        dialog!!.apply {
            // A transparent window lets the layout's own background shape show instead of the
            // default dialog frame.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)
        }
        // Together with the outside-touch setting, this leaves the buttons as the only way to
        // close the alert.
        isCancelable = false

        requireView().findViewById<MaterialButton>(R.id.growAlertButton).setOnClickListener {
            callback?.onActionButtonTapped(this)
        }
        requireView().findViewById<FloatingActionButton>(R.id.growAlertCloseButton).setOnClickListener {
            callback?.onCloseButtonTapped(this)
        }
        requireView().findViewById<MaterialButton>(R.id.growAlertTextButton).setOnClickListener {
            callback?.onTextButtonTapped(this)
        }
        render()
    }

    /**
     * Only ever makes elements visible and never hides them, so anything unset keeps the
     * visibility given in the layout.
     */
    private fun render() {
        val imageView = requireView().findViewById<ImageView>(R.id.growAlertImageView)
        if (image != 0) {
            imageView.setImageResource(image)
            imageView.visibility = View.VISIBLE
        }

        val titleTextView = requireView().findViewById<TextView>(R.id.growAlertTitleTextView)
        if (title != 0) {
            titleTextView.setText(title)
            titleTextView.visibility = View.VISIBLE
        }

        val messageTextView = requireView().findViewById<TextView>(R.id.growAlertMessageTextView)
        if (message != 0) {
            messageTextView.setText(message)
            messageTextView.visibility = View.VISIBLE
        }

        val buttonTextView = requireView().findViewById<MaterialButton>(R.id.growAlertButton)
        if (buttonText != 0) {
            buttonTextView.setText(buttonText)
            buttonTextView.visibility = View.VISIBLE
        }

        val textButtonTextView = requireView().findViewById<MaterialButton>(R.id.growAlertTextButton)
        if (textButtonText != 0) {
            textButtonTextView.setText(textButtonText)
            textButtonTextView.visibility = View.VISIBLE
        }

        val closeButton = requireView().findViewById<FloatingActionButton>(R.id.growAlertCloseButton)
        if (showCloseButton) {
            // FloatingActionButton.show() reveals the button with its own animation instead of a
            // plain visibility change.
            closeButton.show()
        }

        val loadingAnimationView = requireView().findViewById<LottieAnimationView>(R.id.growAlertLoadingAnimationView)
        if (showLoadingAnimation){
            loadingAnimationView.visibility = View.VISIBLE
        }
    }

    companion object {

        /**
         * Every parameter has a default, so callers pass only the elements they want, for example
         * newInstance(title = R.string.x, buttonText = R.string.y) shows just a title and one
         * button.
         */
        @SuppressLint("ResourceType")
        fun newInstance(
                @DrawableRes image: Int = 0,
                @StringRes title: Int = 0,
                @StringRes message: Int = 0,
                @StringRes buttonText: Int = 0,
                @StringRes textButtonText: Int = 0,
                showCloseButton: Boolean = true,
                showLoadingAnimation: Boolean = false,
                priority : DialogPriority = DialogPriority.low
        ): GrowAlertFragment {
            val fragment = GrowAlertFragment()
            val args = Bundle().apply {
                putInt("image", image)
                putInt("title", title)
                putInt("message", message)
                putInt("button_text", buttonText)
                putInt("text_button_text", textButtonText)
                putBoolean("show_close_button", showCloseButton)
                putBoolean("show_loading_animation", showLoadingAnimation)
                putString("priority", priority.name)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
