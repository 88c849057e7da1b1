/*
 * Holds a marker group's display settings and turns its size-keyed image table into ranges, built
 * once on first read and then reused.
 */
package com.selrabex.models.markers

import com.selrabex.models.responses.ClusterRange

data class GroupMetadata(
    val name: String,
    val minZoomAllowed: Double,
    val markers: Collection<MarkerMetadata>,
    val minZoomForClusters: Float,
    val miniMarkerUrl: String?,
    private val sizeMap: HashMap<Int, String>
) {
    /**
     * Filled only by the rangedSizeMap getter, so later reads return the same map.
     */
    private lateinit var _rangedSizeMap: HashMap<ClusterRange, String>

    val rangedSizeMap: HashMap<ClusterRange, String>
        get() {
            if (!this::_rangedSizeMap.isInitialized)
                _rangedSizeMap = createRangedSizeMap()
            return _rangedSizeMap
        }

    // Each size key covers the range up to the next larger key; the largest one is open-ended.
    private fun createRangedSizeMap(): HashMap<ClusterRange, String> {
        val rangedSizeMap = HashMap<ClusterRange, String>()

        var i = 0
        // Sorting lets each key end at the next larger key: keys 10, 50, 100 give ranges 10–50,
        // 50–100 and 100–Int.MAX_VALUE, while an empty table gives an empty map.
        val sizes = sizeMap.keys.sorted()

        for (size in sizes) {
            // Incrementing first makes sizes[i] the next key.
            i++

            val end = if (i < sizes.size) {
                sizes[i]
            } else {
                Int.MAX_VALUE
            }

            val url = sizeMap[size] ?: ""

            rangedSizeMap[ClusterRange(size, end)] = url
        }

        return rangedSizeMap
    }
}
