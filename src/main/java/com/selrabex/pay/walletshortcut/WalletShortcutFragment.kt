/*
 * Shows a tappable wallet shortcut that stays hidden until the view model emits a configuration,
 * then fills its headline and title and slides in from the right. Injection and view model lookup
 * happen in onCreate. onViewCreated wires taps to analytics and the listener and starts observing
 * the configuration against the view lifecycle. Each non-null configuration forces a relayout and
 * registers a one-shot layout listener that pushes the view off screen and animates it back once
 * widths are measured. onStop pushes the view off again, and onResume is forwarded to the view
 * model.
 */
package com.selrabex.pay.walletshortcut

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import br.com.caldador.R
import br.com.caldador.application.extensions.setAttributedText
import br.com.caldador.application.utils.SizeUtils
import br.com.caldador.service.analytics.Analytics
import com.selrabex.viewmodel.ViewModelFactory
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class WalletShortcutFragment : Fragment() {
  @Inject lateinit var analytics: Analytics
  @Inject lateinit var viewModelFactory: ViewModelFactory
  lateinit var viewModel: WalletShortcutViewModel
  var listener: WalletShortcutFragmentListener? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    return inflater.inflate(
      R.layout.fragment_wallet_shortcut,
      container,
      false
    )

  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Must run before the factory is read below, or the lateinit access throws.
    AndroidSupportInjection.inject(this)

    super.onCreate(savedInstanceState)

    viewModel = ViewModelProviders.of(this, viewModelFactory)
      .get(WalletShortcutViewModel::class.java)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The view only becomes visible inside animateIn, so an unconfigured shortcut never shows.
    view.visibility = View.INVISIBLE // Hide until configuration is set
    view.setOnClickListener { v: View ->
      // Add analytics event
      analytics.logWalletShortcutTapped()

      listener?.onWalletShortcutTapped()
    }

    configureBindings()
  }

  private fun configureBindings() {
    // Using the view lifecycle stops delivery when the view is destroyed and avoids stacking
    // observers when the view is recreated.
    viewModel.configuration().observe(viewLifecycleOwner, ConfigurationObserver())
  }

  override fun onResume() {
    super.onResume()

    viewModel.onResume()
  }

  override fun onStop() {
    super.onStop()

    hide()
  }

  internal fun hide() {
    // Shifts the view right by its own measured width, so a 300 px wide view gets translationX
    // 300. Falls back to 0 when there is no view.
    view?.translationX = view?.measuredWidth?.toFloat() ?: 0.0f
  }

  internal fun animateIn() {
    view?.let {
      it.visibility = View.VISIBLE

      // The view comes to rest shifted right by half its width less 30 dp. A 400 px wide view
      // stops at 200 px minus the pixel size of 30 dp.
      val distance = it.measuredWidth.toFloat() / 2
      val translation = distance - SizeUtils.dp(30.0f, resources)

      val animator = ObjectAnimator
        .ofFloat(it, "translationX", translation)
        .apply {
          duration = 1000 // ms
          // An overshoot tension of 3 carries the view past the target before it settles back.
          interpolator = OvershootInterpolator(3.0f)
        }

      animator.start()
    }
  }


  private inner class ConfigurationObserver : Observer<WalletShortcutFragmentConfiguration?> {
    override fun onChanged(configuration: WalletShortcutFragmentConfiguration?) {
      if (configuration == null) {
        return
      }

      // The texts are marked dirty and the root relaid out so that measuredWidth reflects the new
      // text before animateIn reads it.
      requireView().findViewById<TextView>(R.id.headlineTextView).setAttributedText(configuration.headline)
      requireView().findViewById<TextView>(R.id.titleTextView).setAttributedText(configuration.title)

      requireView().findViewById<TextView>(R.id.headlineTextView).forceLayout()
      requireView().findViewById<TextView>(R.id.titleTextView).forceLayout()
      view?.requestLayout()

      view?.let {
        // Removed on its first call, so later layout passes do not restart the animation.
        it.viewTreeObserver?.addOnGlobalLayoutListener(object:
          ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            view?.let { view ->
              view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }

            // Hide and then animate in
            hide()
            animateIn()
          }
        })
      }
    }
  }
}
