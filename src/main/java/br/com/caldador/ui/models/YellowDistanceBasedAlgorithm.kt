package br.com.caldador.ui.models

import com.google.maps.android.clustering.ClusterItem
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm

/**
 * Groups the items that are closer on screen than the library's default distance.
 */
class YellowDistanceBasedAlgorithm<T : ClusterItem> : NonHierarchicalDistanceBasedAlgorithm<T>()
