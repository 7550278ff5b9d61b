/*
 * Shows a tag-name editor above a list of suggestions. The host sets the public fields
 * channelRecord, initialTag and mergeFunction before the view is created. onCreateView puts
 * initialTag in the text field and lists every tag name of channelRecord except initialTag. The
 * keyboard's done action and the done button both call applySuggestion, which trims the name,
 * passes a non-blank name to mergeFunction and removes this fragment. Each suggestion row gets an
 * EditChannelSuggestClickListener holding the adapter and the row's position.
 */
package fm.welvilin.audio.radio.podcast.ui.tag;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.channel.tag.EditChannelSuggestClickListener;
import app.tags.store.ChannelRecord;
import fm.welvilin.audiobook.radio.podcastz.R;
import kotlin.jvm.functions.Function1;

/**
 * Names a tag of a channel: a new one (no initialTag) or a renamed one. The name typed, or a
 * suggestion picked (the tags that exist), goes to mergeFunction, and the editor closes.
 */
public class EditChannelTagNameFragment extends Fragment {
    public ChannelRecord channelRecord;
    public String initialTag;
    /**
     * Receives the trimmed tag name, and its return value is ignored. When it is null, confirming
     * only closes the editor.
     */
    public Function1<String, ?> mergeFunction;
    public EditText editText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_tag_name, container, false);
        editText = view.findViewById(R.id.tag_name_edit);
        // A null initialTag gives an empty field.
        editText.setText(initialTag);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true only for the done action consumes it; any other action is left to the
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                applySuggestion(this, editText.getText().toString());
                return true;
            }
            return false;
        });
        view.findViewById(R.id.tag_name_done).setOnClickListener(v -> applySuggestion(this, editText.getText().toString()));
        // The list stays empty when channelRecord is null. TextUtils.equals is null-safe, and a
        // name equal to initialTag is skipped, so a rename does not offer the current name.
        List<String> suggestions = new ArrayList<>();
        if (channelRecord != null) {
            for (String name : channelRecord.getAllTagNames()) {
                if (!TextUtils.equals(name, initialTag)) {
                    suggestions.add(name);
                }
            }
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new SuggestAdapter(this, suggestions));
        return view;
    }

    /** Hands the name on and closes the editor; a blank name only closes it. */
    public static void applySuggestion(EditChannelTagNameFragment fragment, String name) {
        // For example, "  news " becomes "news" and is passed on. "   " becomes empty, so nothing
        // is passed on, but the editor still closes below.
        String tag = name == null ? "" : name.trim();
        if (!tag.isEmpty() && fragment.mergeFunction != null) {
            fragment.mergeFunction.invoke(tag);
        }
        // getFragmentManager returns null once the fragment is detached, and then the removal is
        // skipped. commitAllowingStateLoss lets the removal run even after the host has saved its
        // state.
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public static final class SuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final EditChannelTagNameFragment fragment;
        public final List<String> suggestions;

        public SuggestAdapter(EditChannelTagNameFragment fragment, List<String> suggestions) {
            this.fragment = fragment;
            this.suggestions = suggestions;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_suggestion, parent, false);
            // Built as an anonymous subclass because RecyclerView.ViewHolder is abstract. The
            // title view is looked up by id on itemView at bind time.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tag_title_tv)).setText(suggestions.get(position));
            // Each bind creates a new listener that carries the bound position.
            holder.itemView.setOnClickListener(new EditChannelSuggestClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return suggestions.size();
        }
    }
}
