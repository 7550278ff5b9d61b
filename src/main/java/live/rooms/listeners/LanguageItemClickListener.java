/*
 * Handles a tap on a language row. It tells the adapter's selection listener, if one is set, the
 * row's index in the data, then marks this row's language code as selected in the adapter.
 */
package live.rooms.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.live.ui.rooms.LanguageAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageItemClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final String languageCode;
    public final BaseViewHolder holder;

    public LanguageItemClickListener(LanguageAdapter languageAdapter, String str, BaseViewHolder baseViewHolder) {
        this.adapter = languageAdapter;
        this.languageCode = str;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        LanguageAdapter.OnLanguageSelectedListener listener = this.adapter.listener;
        if (listener != null) {
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            // Header rows count toward the layout position, so the header count is subtracted to
            // get the data index; layout position 3 with one header gives index 2.
            listener.onLanguageSelected(view, ((LanguageAdapter.LanguageViewHolder) this.holder).getLayoutPosition() - this.adapter.getHeaderLayoutCount());
        }
        // This runs even when no listener is set.
        this.adapter.selectLanguage(this.languageCode);
    }
}
