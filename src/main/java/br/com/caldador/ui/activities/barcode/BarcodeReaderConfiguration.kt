/*
 * Holds the barcode reader's options (whether controls are hidden, autofocus, flash and a minimum
 * data length) and lets them travel between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order (three booleans stored as
 * ints, then a long), or reading back shifts every value. The companion getters give ready-made
 * presets, which callers can adjust through withMinDataLength.
 */
package br.com.caldador.ui.activities.barcode

import android.os.Parcel
import android.os.Parcelable

data class BarcodeReaderConfiguration(val controlsHidden: Boolean,
                                      val autoFocus: Boolean,
                                      val useFlash: Boolean,
                                      var minDataLength: Long = 0) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeReaderConfiguration> = Creator()

        /**
         * This is a getter, so each access builds a new instance. Changing minDataLength on one
         * result never alters later presets.
         */
        val hiddenControls: BarcodeReaderConfiguration
            get() {
                return BarcodeReaderConfiguration(
                    controlsHidden = true,
                    autoFocus = true,
                    useFlash = true
                )
            }

        val default: BarcodeReaderConfiguration
            get() {
                return BarcodeReaderConfiguration(
                    controlsHidden = false,
                    autoFocus = true,
                    useFlash = true
                )
            }
    }

    class Creator : Parcelable.Creator<BarcodeReaderConfiguration> {
        override fun createFromParcel(parcel: Parcel): BarcodeReaderConfiguration {
            // A stored int of 0 reads back as false and any other value as true, matching the 1/0
            // written in writeToParcel.
            val controlsHidden = parcel.readInt() != 0
            val autoFocus = parcel.readInt() != 0
            val useFlash = parcel.readInt() != 0
            val minDataLength = parcel.readLong()

            return BarcodeReaderConfiguration(controlsHidden, autoFocus, useFlash, minDataLength)
        }

        override fun newArray(size: Int): Array<BarcodeReaderConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This changes this instance in place and returns it rather than a copy. Since minDataLength
     * is a constructor property, the change also alters equals and hashCode results.
     */
    fun withMinDataLength(length: Long): BarcodeReaderConfiguration {
        minDataLength = length
        return this
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (controlsHidden) 1 else 0)
        parcel.writeInt(if (autoFocus) 1 else 0)
        parcel.writeInt(if (useFlash) 1 else 0)
        parcel.writeLong(minDataLength)
    }
}
