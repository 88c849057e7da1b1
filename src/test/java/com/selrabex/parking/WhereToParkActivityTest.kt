/*
 * Tests the parking search. A Robolectric shadow replaces Geocoder.getFromLocationName with a
 * lookup in a map that the test fills, so a typed address resolves to a point chosen relative to
 * the server's city. The activity must list parking stations with "Parque Central" first. A click
 * on that row must finish with RESULT_OK and return the picked PointOfInterest, id "poi-1".
 */
package com.selrabex.parking

import android.app.Activity
import android.location.Address
import android.location.Geocoder
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import br.com.caldador.R
import com.selrabex.TestDevice
import com.selrabex.TestDevice.idleUntil
import com.selrabex.models.poi.PointOfInterest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WhereToParkActivityTest.PlacesGeocoder::class])
class WhereToParkActivityTest {

    /** The device's geocoder, answering the addresses a test gives it. */
    @Implements(Geocoder::class)
    class PlacesGeocoder {
        companion object {
            /**
             * Kept in the companion object so the test and every shadow instance share one map.
             */
            val places = mutableMapOf<String, Address>()
        }

        @Implementation
        fun getFromLocationName(locationName: String, maxResults: Int): List<Address> =
            listOfNotNull(places[locationName]).take(maxResults)
    }

    private val server = BackendServer()

    @Before
    fun setUp() {
        server.start(8089)
        TestDevice.signIn(server)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun anAddressGivesTheClosestParkingStationsAndThePickIsReturned() {
        PlacesGeocoder.places["Rua das Flores, 90"] = Address(Locale.getDefault()).apply {
            // The address lies at the city centre plus 0.004 in latitude and minus 0.0031 in
            // longitude; which station comes first depends on the stations the server holds.
            latitude = server.city.latitude + 0.004
            longitude = server.city.longitude - 0.0031
        }
        val activity = Robolectric.buildActivity(WhereToParkActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.editTextSearch).setText("Rua das Flores, 90")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewPointsOfInterest)
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Measuring and laying out the list by hand makes it bind its rows, so getChildAt(0) gives
        // the first item rather than null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)

        val first = list.getChildAt(0)
        assertEquals("Parque Central", first.findViewById<TextView>(R.id.textViewParkingStationName).text.toString())
        first.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The pick comes back as a Serializable extra under WhereToParkActivity.POINT_OF_INTEREST.
        val pick = shadowOf(activity).resultIntent.getSerializableExtra(WhereToParkActivity.POINT_OF_INTEREST) as PointOfInterest
        assertEquals("poi-1", pick.id)
    }
}
