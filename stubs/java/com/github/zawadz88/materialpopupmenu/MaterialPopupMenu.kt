// Stand-in for material-popup-menu (com.github.zawadz88.materialpopupmenu, served by no registry any more):
// the popupMenu { section { item { } customItem { } } } DSL the app's code calls, shown as a plain PopupWindow
// that lists each section's rows (a labelled row, or the caller's own layout) and runs a row's callback on click.
package com.github.zawadz88.materialpopupmenu

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView

fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu =
        MaterialPopupMenuBuilder().apply(init).build()

class MaterialPopupMenuBuilder {
    var style: Int = 0
    // show never reads this and drops the popup at showAsDropDown's default place, unlike the
    // library, which applies this gravity.
    var dropdownGravity: Int = 0
    private val sections = ArrayList<SectionHolder>()

    fun section(init: SectionHolder.() -> Unit) {
        sections.add(SectionHolder().apply(init))
    }

    fun build(): MaterialPopupMenu = MaterialPopupMenu(style, sections.map { it.items.toList() })

    class SectionHolder {
        // The title is never drawn here, unlike the library, which shows it above the section's
        // rows.
        var title: CharSequence? = null
        internal val items = ArrayList<AbstractItemHolder>()

        fun item(init: ItemHolder.() -> Unit) {
            items.add(ItemHolder().apply(init))
        }

        fun customItem(init: CustomItemHolder.() -> Unit) {
            items.add(CustomItemHolder().apply(init))
        }
    }

    abstract class AbstractItemHolder {
        var callback: () -> Unit = {}
        var viewBoundCallback: (View) -> Unit = {}
        var dismissOnSelect: Boolean = true
    }

    class ItemHolder : AbstractItemHolder() {
        var label: CharSequence? = null
        var labelRes: Int = 0
        var labelColor: Int = 0
        var icon: Int = 0
        /**
         * Never read here, so icons keep their own colours, unlike the library, which tints them
         * with it.
         */
        var iconColor: Int = 0
    }

    class CustomItemHolder : AbstractItemHolder() {
        var layoutResId: Int = 0
    }
}

class MaterialPopupMenu internal constructor(
        private val style: Int,
        private val sections: List<List<MaterialPopupMenuBuilder.AbstractItemHolder>>) {
    private var window: PopupWindow? = null

    fun show(context: Context, anchor: View) {
        val themed = if (style != 0) ContextThemeWrapper(context, style) else context
        val list = LinearLayout(themed).apply { orientation = LinearLayout.VERTICAL }
        val popup = PopupWindow(ScrollView(themed).apply { addView(list) },
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(0xFFFFFFFF.toInt()))
        for (section in sections) {
            for (item in section) {
                val row = when (item) {
                    is MaterialPopupMenuBuilder.CustomItemHolder ->
                        LayoutInflater.from(themed).inflate(item.layoutResId, list, false)
                    is MaterialPopupMenuBuilder.ItemHolder -> TextView(themed).apply {
                        text = item.label ?: if (item.labelRes != 0) themed.getString(item.labelRes) else ""
                        if (item.labelColor != 0) setTextColor(item.labelColor)
                        if (item.icon != 0) setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0)
                        val pad = (16 * themed.resources.displayMetrics.density).toInt()
                        setPadding(pad, pad / 2, pad, pad / 2)
                    }
                    else -> continue
                }
                item.viewBoundCallback(row)
                row.setOnClickListener {
                    item.callback()
                    if (item.dismissOnSelect) popup.dismiss()
                }
                list.addView(row)
            }
        }
        window = popup
        popup.showAsDropDown(anchor)
    }

    fun dismiss() {
        window?.dismiss()
    }
}
