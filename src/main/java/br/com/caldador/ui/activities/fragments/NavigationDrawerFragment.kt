/*
 * Drawer fragment that shows the signed-in user in a header and a list of menu entries, and passes
 * a tapped entry to the host activity. Injection and the link to the host are set up in onAttach,
 * and the link is dropped in onDetach. The host decides when to fill the drawer by calling
 * refreshMenu. The first call that finds both a view and a host builds the adapter from the host's
 * items, and later calls only refresh it.
 */
package br.com.caldador.ui.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import br.com.caldador.R
import br.com.caldador.service.UsersService
import br.com.caldador.service.WalletService
import br.com.caldador.service.WhitelistConfig
import br.com.caldador.ui.ImageWithTitleAndSubtitleComponent
import br.com.caldador.ui.ImageWithTitleAndSubtitleConfiguration
import br.com.caldador.ui.MenuItemConfiguration
import br.com.caldador.ui.adapters.MainMenuAdapter

import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The drawer of the home map: the signed-in user and the menu items the host activity loads. The
 * host must implement NavigationDrawerCallbacks.
 */
class NavigationDrawerFragment : Fragment() {

    interface NavigationDrawerCallbacks {
        fun onNavigationDrawerItemSelected(configuration: MenuItemConfiguration)
        fun loadMenuItems(): List<MenuItemConfiguration>
    }

    @Inject
    lateinit var usersService: UsersService

    @Inject
    lateinit var walletService: WalletService

    private var callbacks: NavigationDrawerCallbacks? = null
    /**
     * Stays null until a refreshMenu call finds both a view and a host.
     */
    private var menuAdapter: MainMenuAdapter? = null

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so the services are set before any other fragment
        // callback can use them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // A host that doesn't implement the interface fails here with a ClassCastException.
        callbacks = context as NavigationDrawerCallbacks
    }

    override fun onDetach() {
        super.onDetach()
        callbacks = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_navigation_drawer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The item comes from the adapter, so taps before the first successful refreshMenu are
        // ignored; the drawer is closed only when this view's direct parent is a DrawerLayout.
        view.findViewById<ListView>(R.id.menuListView).setOnItemClickListener { _, _, position, _ ->
            val configuration = menuAdapter?.getItem(position) ?: return@setOnItemClickListener
            (view.parent as? DrawerLayout)?.closeDrawer(view)
            callbacks?.onNavigationDrawerItemSelected(configuration)
        }
    }

    /**
     * The items are loaded from the host on the first call, once the host is ready; every call
     * renders the user again and refreshes the items' badges.
     */
    fun refreshMenu() {
        // Before onCreateView, or after the view is gone, the call does nothing.
        val view = view ?: return
        val menuListView = view.findViewById<ListView>(R.id.menuListView)
        menuListView.visibility = WhitelistConfig(requireContext()).showMainMenu()

        val header = view.findViewById<ImageWithTitleAndSubtitleComponent>(R.id.userHeader)
        // With no logged user the header keeps whatever it last showed.
        usersService.loggedUser()?.let {
            header.render(ImageWithTitleAndSubtitleConfiguration.fromUser(it))
        }

        val adapter = menuAdapter
        if (adapter == null) {
            // Without a host, as after onDetach, no adapter is made, so a later call tries again.
            val items = callbacks?.loadMenuItems() ?: return
            menuAdapter = MainMenuAdapter(requireContext(), items, walletService)
            menuListView.adapter = menuAdapter
        } else {
            adapter.refresh()
        }
    }
}
