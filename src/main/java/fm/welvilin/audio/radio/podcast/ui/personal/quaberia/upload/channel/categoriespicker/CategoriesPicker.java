/*
 * Dialog that shows channel categories as bubbles, lets the user pick up to three, and writes the
 * choice back to the hosting ChannelUpdateActivity. onCreateView reads the categories and any
 * preselected names from the arguments, lays them out in the bubble view and wires the listeners.
 * onCategoryToggled keeps the dialog's own selection in step with a clicked name, and redraws all
 * bubbles whenever the count reaches or drops from three. applySelection turns the selected names
 * back into Category objects, stores their ids on the activity's channel, and fills the activity's
 * summary text before dismissing. The host activity must be a ChannelUpdateActivity, because
 * applySelection casts to it.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.categoriespicker;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import fm.welvilin.audio.radio.podcast.data.model.Category;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.List;

import app.toast.ToastUtils;
import app.upload.channel.categories.listener.CategoriesPickerClickListener;
import app.upload.channel.categories.listener.CategoryBubbleSelectListener;
import app.ui.WindowUtils;

public class CategoriesPicker extends DialogFragment {

    public CategoriesColorfulBubbleView bubbleView;

    public TextView confirmButton;

    public List<Category> categories;

    /**
     * Display names in argument order. This is the list the bubble view lays out.
     */
    public List<String> categoryNames;

    /**
     * The dialog's own selection. The bubble view copies it during layout rather than sharing it,
     * so this is the list that applySelection reads.
     */
    public List<String> selectedCategories;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.e5, (ViewGroup) null);
        this.bubbleView = (CategoriesColorfulBubbleView) inflate.findViewById(R.id.jl);
        this.confirmButton = (TextView) inflate.findViewById(R.id.m1);
        // Feature 1 is Window.FEATURE_NO_TITLE. It is requested here, before the inflated view is
        // attached as the dialog's content.
        getDialog().getWindow().requestFeature(1);
        int screenWidth = WindowUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelOffset(R.dimen.gl);
        // The initial size is the screen width minus the gl dimension, at full height. onStart
        // later replaces this.
        getDialog().getWindow().setLayout(screenWidth, -1);
        this.categoryNames = new ArrayList<>();
        this.selectedCategories = new ArrayList<>();
        // The arguments must carry both "categories" and "selected_categories". Without the first,
        // the loop below throws, and a missing second leaves the selection null for the size
        // check.
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.categories = (List) arguments.getParcelableArrayList("categories");
            this.selectedCategories = arguments.getStringArrayList("selected_categories");
        }
        for (Category category : this.categories) {
            this.categoryNames.add(category.getName());
        }
        this.categoryNames.toString();
        // The limits of 30 bubbles and 30 rows apply both here and on each redraw in
        // onCategoryToggled.
        this.bubbleView.layoutCategories(this.categoryNames, this.selectedCategories, 30, 30);
        this.bubbleView.setOnSelectedKeyListener(new CategoryBubbleSelectListener(this));
        // The confirm button uses the qt background while something is selected and qu while the
        // selection is empty.
        if (this.selectedCategories.size() > 0) {
            this.confirmButton.setBackgroundResource(R.drawable.qt);
        } else {
            this.confirmButton.setBackgroundResource(R.drawable.qu);
        }
        this.confirmButton.setOnClickListener(new CategoriesPickerClickListener(this));
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Resizes the dialog to 80% of the display width with wrapped height.
            getDialog().getWindow().setLayout((int) (displayMetrics.widthPixels * 0.8d), -2);
        }
    }

    /**
     * Does nothing while the selection is empty. For each selected name, in selection order, it
     * collects every category with that name. For example, selecting [Music, News] gives ids in
     * that order and the text "Music;News;".
     */
    public void applySelection(View view) {
        if (this.selectedCategories.size() > 0) {
            ChannelUpdateActivity activity = (ChannelUpdateActivity) getActivity();
            List<String> selected = this.selectedCategories;
            List<Category> allCategories = this.categories;
            StringBuffer buffer = new StringBuffer();
            ArrayList<String> ids = new ArrayList<>();
            ArrayList<Category> matched = new ArrayList<>();
            // Cleared before refilling, so the activity holds only this confirmation's names.
            activity.selectedCategoryNames.clear();
            for (String name : selected) {
                for (Category category : allCategories) {
                    if (name.equals(category.getName())) {
                        matched.add(category);
                    }
                }
            }
            for (Category category : matched) {
                activity.selectedCategoryNames.add(category.getName());
                ids.add(category.getId());
                buffer.append(category.getName());
                buffer.append(';');
            }
            activity.channel.setCategoriesId(ids);
            // If no name matched, the ids are still set to an empty list, but the summary text
            // keeps its previous value.
            if (!TextUtils.isEmpty(buffer.toString())) {
                activity.selectedCategoriesTextview.setText(buffer.toString());
            }
            activity.categoriesChanged = true;
            dismiss();
        }
    }

    /**
     * A click on a selected name removes it, and a drop from three to two redraws the bubbles so
     * the greyed ones become selectable again. A click when three are held shows a toast and
     * changes nothing. Otherwise the name is added, and reaching three redraws the bubbles so the
     * rest turn disabled.
     */
    public void onCategoryToggled(String str) {
        this.selectedCategories.toString();
        if (this.selectedCategories.contains(str)) {
            this.selectedCategories.remove(str);
            if (this.selectedCategories.size() == 2) {
                this.bubbleView.layoutCategories(this.categoryNames, this.selectedCategories, 30, 30);
            }
        } else if (this.selectedCategories.size() >= 3) {
            ToastUtils.showToastResource(R.string.ea);
        } else {
            this.selectedCategories.add(str);
            if (this.selectedCategories.size() == 3) {
                this.bubbleView.layoutCategories(this.categoryNames, this.selectedCategories, 30, 30);
            }
        }
        if (this.selectedCategories.size() > 0) {
            this.confirmButton.setBackgroundResource(R.drawable.qt);
        } else {
            this.confirmButton.setBackgroundResource(R.drawable.qu);
        }
    }
}
