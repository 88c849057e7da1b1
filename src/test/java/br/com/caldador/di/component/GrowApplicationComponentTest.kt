package br.com.caldador.di.component

import br.com.caldador.application.GrowApplication
import com.selrabex.brandmigration.BrandMigrationWallActivity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GrowApplicationComponentTest {

    /**
     * The activity injects itself through AndroidInjection in onCreate; the scoped UsersService it
     * receives is the one the component handed to the application.
     */
    @Test
    fun activityIsInjectedWithTheApplicationScopedServices() {
        val application = RuntimeEnvironment.getApplication() as GrowApplication

        val activity = Robolectric.buildActivity(BrandMigrationWallActivity::class.java).create().get()

        assertSame(application.userService, activity.usersService)
    }
}
