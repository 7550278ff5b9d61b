/*
 * Wraps one library MaterialDialog in a builder whose methods forward to it and return the
 * wrapper, so calls chain and Java callers can use plain listener interfaces instead of Kotlin
 * lambdas. Each method that takes a listener turns it into a library callback. That callback drops
 * the library's dialog argument and hands the listener this wrapper. The alias methods delegate to
 * the main builders, and show, dismiss and the getters act on the same underlying dialog.
 */
package fm.welvilin.audio.radio.podcast.ui.views.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.annotation.ArrayRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.checkbox.isCheckPromptChecked
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItemsSingleChoice

/**
 * Library builder calls return their dialog, and the apply blocks below discard it; this
 * suppresses lint's warning about ignored results.
 */
@SuppressLint("CheckResult")
class WelvilinMaterialDialog(context: Context) {

    /**
     * Single-method listener interfaces that Java code can implement; each one receives the
     * wrapper, not the library dialog.
     */
    interface MaterialDialogOnShowListener {
        fun onShow(dialog: WelvilinMaterialDialog)
    }

    interface MaterialDialogOnPreShowListener {
        fun onPreShow(dialog: WelvilinMaterialDialog)
    }

    interface MaterialDialogButtonClickListener {
        fun onClick(dialog: WelvilinMaterialDialog)
    }

    interface MaterialDialogInputCallback {
        fun onInput(dialog: WelvilinMaterialDialog, input: CharSequence)
    }

    interface MaterialDialogSingleChoiceListener {
        fun onSelection(dialog: WelvilinMaterialDialog, index: Int, text: CharSequence)
    }

    interface MaterialDialogMultiChoiceListener {
        fun onMultiChoice(dialog: WelvilinMaterialDialog, which: IntArray, items: List<CharSequence>)
    }

    /**
     * Created once, with the default behavior, when the wrapper is built. It is exposed as a plain
     * Java field so callers can reach library features not forwarded here.
     */
    @JvmField val materialDialog = MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR)

    fun isShowing() = materialDialog.isShowing

    /**
     * Inside apply, this is the wrapper, so the lambda hands the wrapper to the listener; the
     * method itself returns the wrapper for chaining.
     */
    fun onShow(listener: MaterialDialogOnShowListener) = this.apply {
        materialDialog.onShow { listener.onShow(this) }
    }

    fun show() = materialDialog.show()

    fun dismiss() = materialDialog.dismiss()

    fun getActionButton(
        which: WhichButton
    ) = materialDialog.getActionButton(which)

    fun getCustomView(): View? = materialDialog.getCustomView()

    fun title(@StringRes res: Int) = this.apply {
        materialDialog.title(res)
    }

    /**
     * A null click registers no callback. Otherwise NegativeButtonAction keeps this wrapper, so
     * the listener receives it when the button is pressed.
     */
    fun negativeButton(@StringRes res: Int, click: MaterialDialogButtonClickListener?) = this.apply {
        materialDialog.negativeButton(res, click = if (click == null) null else NegativeButtonAction(this, click))
    }

    fun listItemsSingleChoice(
        @ArrayRes res: Int,
        initialSelection: Int,
        waitForPositiveButton: Boolean,
        listener: MaterialDialogSingleChoiceListener?
    ) = this.apply {
        // Index and text come straight from the library; for example, picking the second item,
        // text B, calls onSelection(wrapper, 1, B). A null listener passes no callback.
        materialDialog.listItemsSingleChoice(
            res,
            initialSelection = initialSelection,
            waitForPositiveButton = waitForPositiveButton,
            selection = if (listener == null) null else { _, index, text ->
                listener.onSelection(this, index, text)
            }
        )
    }

    /**
     * Same as the resource overload but takes the item texts directly; the alias methods below
     * route here.
     */
    fun listItemsSingleChoice(
        items: List<CharSequence>,
        initialSelection: Int,
        waitForPositiveButton: Boolean,
        listener: MaterialDialogSingleChoiceListener?
    ) = this.apply {
        materialDialog.listItemsSingleChoice(
            items = items,
            initialSelection = initialSelection,
            waitForPositiveButton = waitForPositiveButton,
            selection = if (listener == null) null else { _, index, text ->
                listener.onSelection(this, index, text)
            }
        )
    }

    /**
     * dialogWrapContent is always false. The parameters are declared with noVerticalPadding before
     * horizontalPadding, and named arguments map them, so callers must keep that order.
     */
    fun customView(@LayoutRes viewRes: Int, scrollable: Boolean, noVerticalPadding: Boolean, horizontalPadding: Boolean) = this.apply {
        materialDialog.customView(
            viewRes = viewRes,
            dialogWrapContent = false,
            scrollable = scrollable,
            horizontalPadding = horizontalPadding,
            noVerticalPadding = noVerticalPadding)
    }

    /**
     * Mirrors negativeButton, wrapping a non-null click in PositiveButtonAction with this wrapper
     * as owner.
     */
    fun positiveButton(@StringRes res: Int, click: MaterialDialogButtonClickListener?)  = this.apply {
        materialDialog.positiveButton(res, click = if (click == null) null else PositiveButtonAction(this,
            click
        ))
    }

    // The names the Java screens call (ChannelDetailActivity's report dialog): the same as title, listItemsSingleChoice,
    // negativeButton and positiveButton.
    fun setTitle(@StringRes res: Int) = title(res)

    fun setSingleChoiceItems(items: List<CharSequence>, initialSelection: Int, waitForPositiveButton: Boolean,
                             listener: MaterialDialogSingleChoiceListener?) =
            listItemsSingleChoice(items, initialSelection, waitForPositiveButton, listener)

    /**
     * A second alias that reaches listItemsSingleChoice through setSingleChoiceItems, so all three
     * behave the same and return the wrapper.
     */
    fun singleChoiceItems(items: List<CharSequence>, initialSelection: Int, waitForPositiveButton: Boolean,
                          listener: MaterialDialogSingleChoiceListener?) = setSingleChoiceItems(items, initialSelection, waitForPositiveButton, listener)

    fun setNegativeButton(@StringRes res: Int, click: MaterialDialogButtonClickListener?) = negativeButton(res, click)

    fun setPositiveButton(@StringRes res: Int, click: MaterialDialogButtonClickListener?) = positiveButton(res, click)

    /**
     * Reads the checked state of the library's checkbox prompt.
     */
    fun isCheckPromptChecked() = materialDialog.isCheckPromptChecked()

    fun message(@StringRes res: Int) = this.apply {
        materialDialog.message(res)
    }

    /**
     * Every argument passes through unchanged. A non-null callback gets the wrapper and the
     * entered text, while a null one registers no callback.
     */
    fun input(
        hint: String?,
        prefill: CharSequence?,
        inputType: Int,
        maxLength: Int?,
        waitForPositiveButton: Boolean,
        callback: MaterialDialogInputCallback?
    ) = this.apply {
        materialDialog.input(
            hint = hint,
            prefill = prefill,
            inputType = inputType,
            maxLength = maxLength,
            waitForPositiveButton = waitForPositiveButton,
            callback = if (callback == null) null else { _, input ->
                callback.onInput(this, input)
            })
    }


    /**
     * Alias of customView with the same parameter order.
     */
    fun setCustomView(@LayoutRes viewRes: Int, scrollable: Boolean, noVerticalPadding: Boolean, horizontalPadding: Boolean) =
        customView(viewRes, scrollable, noVerticalPadding, horizontalPadding)
}
