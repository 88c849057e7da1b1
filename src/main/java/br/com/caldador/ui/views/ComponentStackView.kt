/*
 * Keeps this LinearLayout's children in step with a list of configurations by reusing Component
 * children by position. For each configuration, render takes the child at that index or adds a new
 * one from the factory, then renders the configuration into it. Afterwards it removes trailing
 * children that no configuration used, so repeated calls grow or shrink the stack without
 * rebuilding cells that already exist.
 */
package br.com.caldador.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import br.com.caldador.ui.Component
import kotlin.math.max

class ComponentStackView<Configuration : Any> : LinearLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    fun render(
        configurations: List<Configuration>,
        factory: () -> Component<Configuration>
    ) {
        updateSubviewsWith(configurations, factory)
        removeUnusedCells(configurations.size)
    }

    private fun updateSubviewsWith(
        configurations: List<Configuration>,
        factory: () -> Component<Configuration>
    ) {
        configurations.forEachIndexed { index, configuration ->
            dequeueReusableCell(
                index = index,
                factory = factory
            ).render(configuration)

        }
    }

    private fun removeUnusedCells(configurationCount: Int) {
        val subviewsCount = subviews().count()
        // The difference is negative when there are more configurations than cells, so it is
        // clamped to zero. With 5 cells and 3 configurations, 2 cells are removed.
        val itensCountToBeRemoved = max(subviewsCount - configurationCount, 0)

        repeat(itensCountToBeRemoved) {
            // Removes from the end. With 5 cells, pass 0 takes index 4 and pass 1 takes index 3,
            // so the remaining lower indices stay valid.
            val view = getChildAt(subviewsCount - 1 - it)
            this.removeView(view)
        }
    }

    // Reuses the existing cell at the index, or creates and adds a new one.
    private fun dequeueReusableCell(
        index: Int,
        factory: () -> Component<Configuration>
    ): Component<Configuration> {
        val subviews = subviews()
        return if (subviews.count() > index) {
            subviews[index]
        } else {
            // The new component is added as a child, so it must also be a View or the cast throws.
            factory().also { addView(it as View)
            }
        }
    }

    private fun subviews(): List<Component<Configuration>> {
        val subviews = mutableListOf<Component<Configuration>>()
        for (i in 0..childCount) {
            // The safe cast skips any child that is not a Component.
            val child = getChildAt(i) as? Component<Configuration>
            child?.let { subviews.add(it) }
        }
        return subviews
    }
}
