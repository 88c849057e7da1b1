package com.selrabex.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * Builds ViewModels from the injected map of class to provider.
 */
@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    /**
     * The exact class is tried first. Otherwise the first registered subclass of modelClass is
     * used; with several subclasses, the map's iteration order decides which wins.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Try to find the entry in the map by the modelClass
        var creator = creators[modelClass]

        // Check if we didn't find it, that means that it might be a subclass
        if (creator == null) {
            // loop through the items
            for ((key, value) in creators) {
                // if it's assignable from, 'it' subclasses the model class that we seek
                if (modelClass.isAssignableFrom(key)) {
                    // we have a match, take its provider and finish the loop
                    creator = value
                    break
                }
            }
        }

        // if we still don't have a creator, then we truly don't have a creator, throw the exception
        if (creator == null) {
            // Neither an exact nor a subclass entry exists, so the class was never bound into the
            // map.
            throw IllegalArgumentException("Unknown model class $modelClass")
        }

        try {
            // if anything is wrong, exception might be thrown
            return creator.get() as T
        } catch (e: Exception) {
            // Provider failures are rethrown wrapped, with the cause kept.
            throw RuntimeException(e)
        }

    }
}
