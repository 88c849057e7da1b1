/*
 * Holds immutable view state for BatteryInfoComponent and derives view visibilities from which
 * fields are null. It is Parcelable, so writeToParcel and Creator must read and write fields in
 * exactly the same order.
 */
package br.com.caldador.ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import br.com.caldador.R
import br.com.caldador.model.icon
import com.selrabex.models.vehicle.BatteryInfo

data class BatteryInfoConfiguration(
  val status: String,
  val imageResource: Int?,
  val battery: String?
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BatteryInfoConfiguration> = Creator()

    /**
     * Status-only state: both the image and the battery label resolve to GONE.
     */
    fun from(status: String): BatteryInfoConfiguration {
      return BatteryInfoConfiguration(status, null, null)
    }

    fun from(batteryInfo: BatteryInfo, context: Context): BatteryInfoConfiguration {
      return BatteryInfoConfiguration(
          status = context.getString(R.string.trip_label_battery_status),
          imageResource = batteryInfo.status.icon(),
          battery = batteryInfo.getBatteryPercentageString()
      )
    }
  }

  /**
   * GONE rather than INVISIBLE, so a hidden image takes no layout space.
   */
  val imageVisibility: Int
    get() {
      if (imageResource == null) {
        return View.GONE
      }
      return View.VISIBLE
    }

  val batteryLabelVisibility: Int
    get() {
      if (battery == null) {
        return View.GONE
      }
      return View.VISIBLE
    }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Order is status, image flag, optional image id, battery; createFromParcel reads in that order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.apply {
      writeString(status)
      // presence flag, followed by the value when present
      if (imageResource != null) {
        writeInt(1)
        writeInt(imageResource)
      } else {
        writeInt(0)
      }
      writeString(battery)
    }
  }

  class Creator : Parcelable.Creator<BatteryInfoConfiguration> {
    override fun createFromParcel(source: Parcel): BatteryInfoConfiguration {
      // The flag read decides whether the next int is an image id; reading a different order would
      // shift every later field.
      return BatteryInfoConfiguration(
          source.readString(),
          if (source.readInt() != 0) source.readInt() else null,
          source.readString()
      )
    }

    /**
     * Required by Parcelable.Creator for typed arrays; entries start null.
     */
    override fun newArray(size: Int): Array<BatteryInfoConfiguration?> {
      return arrayOfNulls(size)
    }
  }
}
