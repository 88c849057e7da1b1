/*
 * Keeps at most one of these dialogs under a single shared fragment tag, comparing priorities
 * before a new one is shown.
 */
package br.com.caldador.ui.fragment

import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class YellowPriorityDialogFragment(var priority: DialogPriority) : DialogFragment() {

    fun show(manager: FragmentManager?) {
        val fragment = manager?.findFragmentByTag(TAG)
        if (fragment != null && fragment is YellowPriorityDialogFragment) {
            // Only a strictly higher existing priority blocks this dialog; an existing one with
            // equal or lower priority is dismissed and replaced.
            val arePrioritiesEqualOrHigher = fragment.priority > this.priority
            if (arePrioritiesEqualOrHigher) {
                return
            }
            fragment.dismiss()
        }

        // Any failure is logged and swallowed rather than thrown, including the exception from !!
        // when manager is null.
        try {
            super.show(manager!!, TAG)
        } catch (e: Throwable) {
            Log.d(TAG, "Failure showing dialog: $e")
        }
    }

    fun showNow(manager: FragmentManager) {
        val fragment = manager.findFragmentByTag(TAG)
        if (fragment != null && fragment is YellowPriorityDialogFragment) {
            val arePrioritiesEqualOrHigher = fragment.priority > this.priority
            if (arePrioritiesEqualOrHigher) {
                return
            }
            fragment.dismiss()
        }

        // Unlike show, this commits at once and lets exceptions propagate to the caller.
        super.showNow(manager, TAG)
    }

    companion object {
        private const val TAG = "yellow_dialog_tag"
    }
}
