/*
 * Shows one menu entry as a row with an icon, a title and an optional badge, filled from a
 * MenuItemConfiguration. The companion factory inflates the row layout, whose root must be this
 * class, and renders it at once. The child views are bound in onFinishInflate, so render works
 * only after inflation has finished.
 */
package br.com.caldador.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import br.com.caldador.R
import br.com.caldador.model.MenuItemType

import com.squareup.picasso.Picasso

class MenuItemComponent : LinearLayout {

    private val picasso = Picasso.with(context)

    private lateinit var iconImageView: ImageView
    private lateinit var mainMenuItemText: TextView
    private lateinit var mainMenuDetailText: TextView
    private lateinit var badgeTextView: TextView

    private var configuration: MenuItemConfiguration? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    companion object {
        fun from(
            configuration: MenuItemConfiguration,
            context: Context,
            parent: ViewGroup
        ): MenuItemComponent {
            val view =
                LayoutInflater.from(context).inflate(R.layout.menu_item_component, parent, false)
            // The cast throws ClassCastException if the root of the inflated layout is not a
            // MenuItemComponent.
            val yellMenuItemComponent = view as MenuItemComponent
            yellMenuItemComponent.render(configuration)

            return yellMenuItemComponent
        }
    }

    /**
     * Child lookups happen here because the children exist only once XML inflation completes;
     * before that the lateinit fields are unset and touching them throws.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        iconImageView = findViewById(R.id.iconImageView)
        mainMenuItemText = findViewById(R.id.mainMenuItemText)
        mainMenuDetailText = findViewById(R.id.mainMenuDetailText)
        badgeTextView = findViewById(R.id.badgeTextVIew)
    }

    fun render(configuration: MenuItemConfiguration) {
        this.configuration = configuration
        // Referral items use a bundled drawable, and every other type loads its image URL through
        // Picasso, which fills the icon asynchronously.
        if (configuration.item.type == MenuItemType.REFERRAL) {
            iconImageView.setImageResource(R.drawable.vd_ic_menu_referrals)
        } else {
            picasso.load(configuration.imageUrl).into(iconImageView)
        }
        mainMenuItemText.text = configuration.text
        badgeTextView.text = configuration.badgeText
        // A null or empty badge text gives GONE, so the badge takes no space in the row.
        badgeTextView.visibility = configuration.badgeTextVisibility
    }

}
