/*
 * Sets up the process when it starts. Third-party SDKs come first, then the Dagger graph, built
 * with a network module read from string resources, which fills this object's @Inject fields. The
 * injected services are used only after that. The four injector getters hand activities,
 * fragments, services and receivers the dispatching injectors from this graph. The class also
 * observes the process lifecycle and queues foreground work each time the app comes to the
 * foreground.
 */
package br.com.caldador.application

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.pm.ApplicationInfo
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import br.com.caldador.R
import br.com.caldador.di.component.DaggerGrowApplicationComponent
import br.com.caldador.service.UsersService
import br.com.caldador.service.YellowBackgroundService
import br.com.caldador.service.YellowForegroundService
import br.com.caldador.service.ZendeskService
import br.com.caldador.service.api.interceptors.RequestQueueInterceptor
import com.crashlytics.android.Crashlytics
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.selrabex.constants.NOTIFICATION_CHANNEL_GROW_PAY
import com.selrabex.constants.NOTIFICATION_CHANNEL_ZENDESK_SUPPORT_ID
import com.selrabex.remote.di.GrowRemoteModule
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasBroadcastReceiverInjector
import dagger.android.HasServiceInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * Builds the object graph that every activity, fragment, service and receiver is injected from,
 * and starts what runs for the whole life of the process.
 */
class GrowApplication : Application(), HasActivityInjector, HasSupportFragmentInjector, HasServiceInjector,
    HasBroadcastReceiverInjector, LifecycleObserver {

    /**
     * These lateinit fields are set only by inject(this) in onCreate. Reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var backgroundServices: YellowBackgroundService

    @Inject
    lateinit var activityDispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var fragmentDispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var serviceDispatchingAndroidInjector: DispatchingAndroidInjector<Service>

    @Inject
    lateinit var broadcastDispatchingAndroidInjector: DispatchingAndroidInjector<BroadcastReceiver>

    @Inject
    lateinit var userService: UsersService

    override fun onCreate() {
        super.onCreate()
        // The SDKs the injected services use from their constructors on.
        FirebaseApp.initializeApp(this)
        FacebookSdk.sdkInitialize(this)
        Crashlytics.start(this)

        // The base URLs are settings (resources); the offline-marked calls queue through the
        // database, which needs this context.
        val growRemoteModule = GrowRemoteModule(
            getString(R.string.grow_api_base_url),
            getString(R.string.grow_pay_api_base_url),
            getString(R.string.grow_pay_basic_auth),
            applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        ).apply { requestQueueInterceptor = RequestQueueInterceptor(this@GrowApplication) }

        // Must run before the three calls below, which read backgroundServices and userService.
        // The component is given the module built above rather than making its own.
        DaggerGrowApplicationComponent.builder()
            .application(this)
            .addGrowRemoteModule(growRemoteModule)
            .build()
            .inject(this)

        // Creates the channels before the background services start, so they already exist when
        // those services run.
        createNotificationChannels()
        backgroundServices.start()
        ZendeskService.init(this, userService)

        // Registered last, because the ON_START callback queues work through
        // YellowForegroundService. A newly added observer is brought up to the current lifecycle
        // state, so onAppForegrounded may run at once if the process has already started.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        // Runs on every move to the foreground, not only the first, so the work is enqueued again
        // each time the app returns.
        YellowForegroundService.enqueueWork(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
    }

    /**
     * Each of these getters only returns the field that inject(this) filled in, so it works only
     * after onCreate has injected this object.
     */
    override fun activityInjector(): AndroidInjector<Activity> = activityDispatchingAndroidInjector

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentDispatchingAndroidInjector

    override fun serviceInjector(): AndroidInjector<Service> = serviceDispatchingAndroidInjector

    override fun broadcastReceiverInjector(): AndroidInjector<BroadcastReceiver> = broadcastDispatchingAndroidInjector

    /**
     * The channels the push messages are posted to: support ticket answers and wallet receipts.
     */
    private fun createNotificationChannels() {
        // NotificationChannel exists only from API 26 (O). Below that, no channel is needed and
        // nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)
            // Creating a channel whose id already exists updates its name instead of adding
            // another, so running this on every start leaves two channels. The user-visible names
            // come from string resources.
            notificationManager.createNotificationChannel(NotificationChannel(NOTIFICATION_CHANNEL_ZENDESK_SUPPORT_ID,
                getString(R.string.notification_channel_support), NotificationManager.IMPORTANCE_DEFAULT))
            notificationManager.createNotificationChannel(NotificationChannel(NOTIFICATION_CHANNEL_GROW_PAY,
                getString(R.string.notification_channel_grow_pay), NotificationManager.IMPORTANCE_DEFAULT))
        }
    }
}
