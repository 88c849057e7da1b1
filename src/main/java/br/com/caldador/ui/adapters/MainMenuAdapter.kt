package br.com.caldador.ui.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import br.com.caldador.service.WalletService
import br.com.caldador.ui.MenuItemBuilder
import br.com.caldador.ui.MenuItemConfiguration
import br.com.caldador.ui.MenuItemRouter

open class MainMenuAdapter(
        context: Context,
        private val mainMenuItems: List<MenuItemConfiguration>,
        private val walletService: WalletService
) : BaseAdapter(){

    /**
     * The router last built by getView for each position; refresh resumes them.
     */
    private val routers: HashMap<Int, MenuItemRouter> = hashMapOf()

    private val builder = MenuItemBuilder(context)

    fun refresh() {
        routers.values.forEach { it.onResume() }
    }

    override fun getCount(): Int {
        return mainMenuItems.size
    }

    override fun getItem(position: Int): MenuItemConfiguration {
        return mainMenuItems[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * convertView is ignored, so each call builds a new router and view. Each one is resumed at
     * once and replaces the position's earlier router.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val menuItem = getItem(position)
        val router = builder.build(menuItem, parent, walletService)
        router.presenter?.onResume()
        routers[position] = router
        return router.view
    }

}
