/*
 * Builds and runs a bottom-sheet share menu whose channel list comes from a remote-config JSON
 * array, with a fixed default list when that config fails. onCreate fills the shared items list
 * once, guided by the showPostShare and stories flags. bindView then wires two text buttons and a
 * grid RecyclerView whose adapter reads that same list by position. A tap on copy-link or more
 * reports a fixed key to the callback given to newInstance and then dismisses the sheet. Grid item
 * taps are handed to ShareItemClickListener.
 */
package fm.welvilin.audio.radio.podcast.ui.util.dynamiclinks;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import app.share.ShareItemClickListener;

import app.config.remote.RemoteConfigRepository;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseBottomSheetDialogFragment;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapGridLayoutManager;
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.net.GsonUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class ShareBottomSheetDialogFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {

    @Inject
    public RemoteConfigRepository mRemoteConfig;
    @Inject
    public SingleClickUtil mClickUtil;

    public View mRootView;
    public boolean showPostShare;
    /**
     * Set only through newInstance and null-checked before each use, so a fragment built without
     * it still dismisses on click but reports nothing.
     */
    public Function1<? super String, Unit> mShareCallback;
    /**
     * Together with showPostShare, these flags are read only while onCreate builds items, so they
     * must be set before then; later changes leave the list as it is.
     */
    public boolean showFacebookStoriesShare = true;
    public boolean showInstagramStoriesShare = true;

    /**
     * Order of addition is display order; ShareAdapter keeps no copy and reads this list on every
     * count and bind.
     */
    public final ArrayList<ShareItem> items = new ArrayList<>();

    public static final ShareBottomSheetDialogFragment newInstance(Function1<? super String, Unit> callback) {
        ShareBottomSheetDialogFragment shareDialog = new ShareBottomSheetDialogFragment();
        shareDialog.mShareCallback = callback;
        return shareDialog;
    }

    @Override
    public void bindView(View rootView) {
        this.mRootView = rootView;
        ((TextView) rootView.findViewById(fm.welvilin.audio.radio.podcast.R.id.copy_link)).setOnClickListener(this);
        ((TextView) rootView.findViewById(fm.welvilin.audio.radio.podcast.R.id.more)).setOnClickListener(this);
        // The integer resource sets the grid's column count, so the number of channels per row can
        // vary by resource configuration.
        final int spanCount = getResources().getInteger(R.integer.cj);
        final WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(getContext(), spanCount);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(fm.welvilin.audio.radio.podcast.R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView = (RecyclerView) rootView.findViewById(fm.welvilin.audio.radio.podcast.R.id.recyclerView);
        // A new adapter is attached on each bindView; it shows whatever onCreate has already
        // placed in items.
        recyclerView.setAdapter(new ShareAdapter());
    }

    @Override
    public void injectFragment(FragmentComponent component) {
        component.inject(this);
        mClickUtil = new SingleClickUtil();
    }

    @Override
    public void onViewCleanup() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onClick(View v) {
        // When tryAcquire refuses, the click is dropped whole: no callback and no dismiss.
        if (!this.mClickUtil.tryAcquire()) {
            return;
        }
        switch (v.getId()) {
            case fm.welvilin.audio.radio.podcast.R.id.copy_link:
                Function1<? super String, Unit> function1 = this.mShareCallback;
                if (function1 != null) {
                    function1.invoke("copylink");
                    break;
                }
                break;
            case fm.welvilin.audio.radio.podcast.R.id.more:
                Function1<? super String, Unit> function12 = this.mShareCallback;
                if (function12 != null) {
                    function12.invoke("more");
                    break;
                }
                break;
            default:
                break;
        }
        // Runs for both buttons and for any other id, whether or not a callback was set, so any
        // accepted click closes the sheet.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The community entry goes in before any remote entries, so when enabled it is always
            // first.
            if (this.showPostShare) {
                this.items.add(new ShareItem(R.string.gz, R.drawable.aaa, "community"));
            }
            RemoteConfigRepository remoteConfig = this.mRemoteConfig;
            // Without a remote config object an empty string is parsed instead, and the catch
            // below handles any failure that results.
            String shareMenuConfig = remoteConfig.remoteConfig != null ? remoteConfig.remoteConfig.getString("share_menu_config") : "";
            // The config is read as a JSON array of channel ids, whose order sets the menu order.
            // Ids not matched below are skipped, and a repeated id adds a repeated item. Example:
            // ["whatsapp","email"] with showPostShare false yields whatsapp then email.
            for (String clientId : GsonUtil.Companion.getGson().fromJson(shareMenuConfig, String[].class)) {
                // The switch dispatches on the string's hash, and each case confirms with equals,
                // so a different string with a colliding hash adds nothing.
                switch (clientId.hashCode()) {
                    case -916346253:
                        if (!clientId.equals("twitter")) {
                            break;
                        } else {
                            this.items.add(new ShareItem(R.string.aca, R.drawable.aaf, "twitter"));
                            break;
                        }
                    case -462094005:
                        if (!clientId.equals("messager")) {
                            break;
                        } else {
                            this.items.add(new ShareItem(R.string.ac5, R.drawable.xy, "messager"));
                            break;
                        }
                    case 28903346:
                        if (!clientId.equals("instagram")) {
                            break;
                        } else {
                            // Instagram needs both the config entry and this flag, so the config
                            // alone cannot force it on.
                            if (this.showInstagramStoriesShare) {
                                this.items.add(new ShareItem(R.string.ac1, R.drawable.aad, "instagram"));
                                break;
                            }
                            break;
                        }
                    case 96619420:
                        if (!clientId.equals("email")) {
                            break;
                        } else {
                            this.items.add(new ShareItem(R.string.abs, R.drawable.aab, "email"));
                            break;
                        }
                    case 497130182:
                        if (!clientId.equals("facebook")) {
                            break;
                        } else {
                            this.items.add(new ShareItem(R.string.abz, R.drawable.aac, "facebook"));
                            break;
                        }
                    case 867538896:
                        if (!clientId.equals("fb_stories")) {
                            break;
                        } else {
                            // As with Instagram, the stories entry is added only when its flag
                            // allows it.
                            if (this.showFacebookStoriesShare) {
                                this.items.add(new ShareItem(R.string.ac0, R.drawable.xt, "fb_stories"));
                                break;
                            }
                            break;
                        }
                    case 1934780818:
                        if (!clientId.equals("whatsapp")) {
                            break;
                        } else {
                            this.items.add(new ShareItem(R.string.acd, R.drawable.aag, "whatsapp"));
                            break;
                        }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Fall back to the default share channels when the remote menu config can't be used
            e.printStackTrace();
            // Entries added before the failure are discarded so the fallback list is never mixed
            // with a partial remote list; community is then re-added under the same flag.
            this.items.clear();
            if (this.showPostShare) {
                this.items.add(new ShareItem(R.string.gz, R.drawable.aaa, "community"));
            }
            // The fallback order is fixed here and does not depend on the remote array.
            this.items.add(new ShareItem(R.string.abz, R.drawable.aac, "facebook"));
            if (this.showFacebookStoriesShare) {
                this.items.add(new ShareItem(R.string.ac0, R.drawable.xt, "fb_stories"));
            }
            if (this.showInstagramStoriesShare) {
                this.items.add(new ShareItem(R.string.ac1, R.drawable.aad, "instagram"));
            }
            this.items.add(new ShareItem(R.string.ac5, R.drawable.xy, "messager"));
            this.items.add(new ShareItem(R.string.aca, R.drawable.aaf, "twitter"));
            this.items.add(new ShareItem(R.string.abs, R.drawable.aab, "email"));
            this.items.add(new ShareItem(R.string.acd, R.drawable.aag, "whatsapp"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewCleanup();
    }

    @Override
    public int layoutResId() {
        return R.layout.ff;
    }

    /**
     * A value holder for one grid cell: a string resource for the label, a drawable resource for
     * the icon, and the channel key.
     */
    public static final class ShareItem {

        public int titleId;
        public int drawableId;
        public String name;

        public ShareItem(@StringRes int titleId, @DrawableRes int drawableId, String name) {
            this.titleId = titleId;
            this.drawableId = drawableId;
            this.name = name;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShareItem)) {
                return false;
            }
            ShareItem shareItem = (ShareItem) other;
            // Intrinsics.areEqual compares the names null-safely, so two items with null names and
            // equal ids are equal.
            return this.titleId == shareItem.titleId && this.drawableId == shareItem.drawableId && Intrinsics.areEqual(this.name, shareItem.name);
        }

        @Override
        public int hashCode() {
            // The hash is built from the same three fields as equals. Example: titleId 1,
            // drawableId 2 and a null name give (1*31+2)*31 = 1023, plus 0 for the name.
            int result = (this.titleId * 31 + this.drawableId) * 31;
            String str = this.name;
            return result + (str != null ? str.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "ShareItem(titleId=" + this.titleId + ", drawableId=" + this.drawableId + ", name=" + this.name + ")";
        }
    }

    public final class ShareAdapter extends RecyclerView.Adapter<ShareViewHolder> {
        /**
         * Holds the enclosing fragment that owns the items list this adapter reads.
         */
        public final ShareBottomSheetDialogFragment fragment = ShareBottomSheetDialogFragment.this;

        public ShareAdapter() {
        }

        @Override
        public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with attachToRoot false so that RecyclerView can attach it
            // itself.
            return new ShareViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hx, parent, false));
        }

        @Override
        public int getItemCount() {
            // The count always matches the live items list, so it should not change while the grid
            // is showing unless the adapter is notified.
            return items.size();
        }

        @Override
        public void onBindViewHolder(ShareViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.name);
            // The label and icon are set from resource ids, so each cell follows the device locale
            // and density.
            textView.setText(items.get(position).titleId);
            ImageView imageView = (ImageView) holder.itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.image);
            imageView.setImageResource(items.get(position).drawableId);
            // A new listener is set on every bind, so a recycled holder never keeps a listener
            // from its earlier position.
            holder.itemView.setOnClickListener(new ShareItemClickListener(this, holder));
        }
    }

    /**
     * Adds nothing to the base holder; rows find their views by id in onBindViewHolder.
     */
    public final class ShareViewHolder extends RecyclerView.ViewHolder {
        public ShareViewHolder(View itemView) {
            super(itemView);
        }
    }
}
