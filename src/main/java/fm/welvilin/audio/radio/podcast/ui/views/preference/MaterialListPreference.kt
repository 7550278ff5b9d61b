/*
 * A ListPreference that shows its choices in a MaterialDialog single-choice list instead of the
 * platform dialog. onCreateView keeps the title and summary views and installs a click handler. An
 * enabled preference opens the dialog through onClick, while a disabled one calls the
 * disabled-state listener instead. When mDisabledStateClickable is set, onBindView makes a
 * disabled row look enabled.
 */
package fm.welvilin.audio.radio.podcast.ui.views.preference

import android.content.Context
import android.os.Bundle
import android.preference.ListPreference
import android.preference.Preference
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.list.listItemsSingleChoice

class MaterialListPreference : ListPreference {
    /**
     * When true, the row and its text are shown as enabled even while the preference itself is
     * disabled.
     */
    var mDisabledStateClickable = false
    private var mTitleTextView: TextView? = null
    private var mSummaryTextView: TextView? = null
    private var mDisabledStateOnPreferenceClickListener: Preference.OnPreferenceClickListener? = null

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onBindView(view: View) {
        super.onBindView(view)
        if (mDisabledStateClickable) {
            view.isEnabled = true
            // The !! assumes onCreateView has already stored the title and summary views before
            // binding.
            mTitleTextView!!.isEnabled = true
            mSummaryTextView!!.isEnabled = true
        }
    }

    override fun onCreateView(parent: ViewGroup): View {
        val view = super.onCreateView(parent)
        mTitleTextView = view.findViewById(android.R.id.title)
        mSummaryTextView = view.findViewById(android.R.id.summary)

        // handle click event
        view.setOnClickListener {
            // A disabled preference calls the extra listener, if one is set, instead of opening
            // the dialog.
            if (mDisabledStateOnPreferenceClickListener != null && !isEnabled) {
                mDisabledStateOnPreferenceClickListener!!.onPreferenceClick(this@MaterialListPreference)
            }
            if (isEnabled) {
                onClick()
            }
        }
        return view
    }

    override fun showDialog(state: Bundle?) {
        val d = MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR)
        d.title(text = title.toString())
        // The stored value is parsed as the index of the selected entry, so it must be a numeric
        // string. With waitForPositiveButton false, a tap applies the choice at once. The -1
        // passed to onClick is DialogInterface.BUTTON_POSITIVE, so the result is recorded as
        // positive.
        d.listItemsSingleChoice(items = entries.toMutableList(), initialSelection = value.toInt(), waitForPositiveButton = false) { dialog, index, text ->
            onClick(null, -1)
            if (index >= 0 && entryValues != null) {
                val value = entryValues[index].toString()
                // The change listener can veto the choice, in which case setValue is skipped and
                // the old value stays.
                if (callChangeListener(value)) {
                    setValue(value)
                }
            }
            dialog.dismiss()
        }
        if (dialogIcon != null) {
            d.icon(drawable = dialogIcon)
        }
        val customView = onCreateDialogView()
        // A custom dialog view takes precedence, and the message is shown only when there is no
        // custom view.
        if (customView != null) {
            onBindDialogView(customView)
            d.customView(view = customView, scrollable = true)
        } else if (dialogMessage != null) {
            d.message(text = dialogMessage)
        }
        // Only a negative button is added, because picking an item already confirms the choice.
        d.negativeButton(text = negativeButtonText)
        d.show()
    }
}
