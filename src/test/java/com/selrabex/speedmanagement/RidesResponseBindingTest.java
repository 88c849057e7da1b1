/*
 * Inflates the ride-response layout through data binding under Robolectric, then sets isAllowed
 * and speed and checks the text in both message views. It does this first for a rider who is not
 * allowed and then for one who is.
 */
package com.selrabex.speedmanagement;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import br.com.caldador.R;
import br.com.caldador.databinding.FragmentRidesResponseBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The speed-management answer screen, inflated and bound the way RidesResponseFragment does it. */
@RunWith(RobolectricTestRunner.class)
public class RidesResponseBindingTest {

    @Test
    public void showsTheTopSpeedTheRiderGets() {
        Application app = RuntimeEnvironment.getApplication();
        // The app theme is set on the application before inflating, because no activity supplies a
        // theme here.
        app.setTheme(R.style.AppTheme);
        FragmentRidesResponseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.fragment_rides_response, null, false);

        binding.setIsAllowed(false);
        binding.setSpeed(15);
        // Data binding applies new variable values later, so without this call the views would
        // still show the text from before the setters.
        binding.executePendingBindings();
        assertEquals("Your top speed is 15 km/h", binding.rideResponseTextView1.getText().toString());

        binding.setIsAllowed(true);
        binding.setSpeed(25);
        binding.executePendingBindings();
        assertEquals("You can ride at full speed", binding.rideResponseTextView1.getText().toString());
        // With isAllowed true the speed moves to the second view, and 25 shows with a closing
        // period. In the false case above, 15 sat in the first view without one.
        assertEquals("Your top speed is 25 km/h.", binding.rideResponseTextView2.getText().toString());
    }
}
