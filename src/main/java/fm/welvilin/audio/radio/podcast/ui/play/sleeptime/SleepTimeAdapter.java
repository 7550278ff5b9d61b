/*
 * Lists the sleep timer choices and tracks which one is selected. A tap reaches onTimeClick
 * through SleepTimeClickListener. onTimeClick sets the player's pause-at-end flag and posts a
 * SleepTimeEvent on the event bus. selectPosition then logs the change, saves the index with
 * AppPrefs and redraws every row, after which the optional listener is told. sleepTimes must be
 * set before the adapter is used, because getItemCount, onBindViewHolder and selectPosition read
 * it without a null check.
 */
package fm.welvilin.audio.radio.podcast.ui.play.sleeptime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.AnalyticsLogger;
import app.data.store.EpisodePlayer;
import app.prefs.AppPrefs;
import app.ui.sleeptime.SleepTimeClickListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import fm.welvilin.audio.radio.podcast.data.event.SleepTimeEvent;
import fm.welvilin.audio.radio.podcast.data.model.player.SleepTime;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;

import java.util.List;

import javax.inject.Inject;

public class SleepTimeAdapter extends RecyclerView.Adapter {

    public RxEventBus eventBus;

    public EpisodePlayer sleepTimeManager;

    public WelviLinPlayer player;

    public List<SleepTime> sleepTimes;

    public AnalyticsLogger component;

    public SleepTimeAdapter.OnSelectionChangedListener listener;
    /**
     * Index into sleepTimes of the checked row; onBindViewHolder derives each row's checked state
     * from it.
     */
    public int selectedPosition;

    @Inject
    public SleepTimeAdapter(RxEventBus eventBus, WelviLinPlayer player, EpisodePlayer sleepTimeManager, AnalyticsLogger component) {
        this.selectedPosition = 0;
        this.eventBus = eventBus;
        this.player = player;
        this.sleepTimeManager = sleepTimeManager;
        this.component = component;
    }

    public final void selectPosition(int position) {
        // An out-of-range position returns before anything is logged, saved or redrawn.
        if (position >= sleepTimes.size() || position < 0) {
            return;
        }
        this.component.analytics.logEvent("user_action", "change_sleep", this.sleepTimes.get(position).event);

        this.selectedPosition = position;
        // Saved so that the dialog can restore this choice in its onCreate.
        AppPrefs.setSleepTimePosition(this.selectedPosition);
        this.sleepTimes.get(this.selectedPosition).getId();

        // A full refresh clears the old check mark and draws the new one in the same pass.
        notifyDataSetChanged();
    }


    public void onTimeClick(SleepTimeAdapter.SleepTimeViewHolder holder, SleepTime sleepTime, View view) {
        holder.getAdapterPosition();
        sleepTime.getSleepWaitTime();
        sleepTime.isChecked();
        this.selectedPosition = holder.getAdapterPosition();

        // Row 0 disables the timer and every other row enables it; for example, tapping row 2
        // posts ENABLE with that row's wait time.
        SleepTimeEvent.SleepTimeState state = holder.getAdapterPosition() != 0 ? SleepTimeEvent.SleepTimeState.ENABLE : SleepTimeEvent.SleepTimeState.DISABLE;
        // Id 99 sets the player's flag instead of starting a countdown
        if (sleepTime.getId() == 99) {
            this.player.setPauseWhenCurrentEpisodeEnds(true);
            state = SleepTimeEvent.SleepTimeState.DISABLE;
        } else {
            this.player.setPauseWhenCurrentEpisodeEnds(false);
        }

        // The event carries the wait time; the sleep time dialog subscribes to these events and
        // drives the player from them.
        this.eventBus.post(new SleepTimeEvent(state, sleepTime.getSleepWaitTime()));

        // Runs after the event is posted, so logging, saving and redrawing happen for the newly
        // tapped row.
        this.selectPosition(this.selectedPosition);
        SleepTimeAdapter.OnSelectionChangedListener currentListener = this.listener;
        // listener stays null until a caller sets it, and then the tap ends with the selection.
        if (currentListener != null) {
            currentListener.onSelectionChanged();
        }

    }


    @Override
    public int getItemCount() {
        return this.sleepTimes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SleepTimeAdapter.SleepTimeViewHolder holder1 = (SleepTimeAdapter.SleepTimeViewHolder) holder;
        SleepTime sleepTime = sleepTimes.get(position);
        // The model is marked as well, so its checked flag matches the most recent bind.
        boolean checked = this.selectedPosition == position;
        sleepTime.setChecked(checked);
        holder1.title.setText(sleepTime.getLabel());
        holder1.selectedImage.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        // A new listener on each bind ties the click to this row's SleepTime.
        holder1.itemView.setOnClickListener(new SleepTimeClickListener(this, holder1, sleepTime));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflated = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.km, parent, false);
        return new SleepTimeAdapter.SleepTimeViewHolder(inflated);
    }


    /**
     * Called once after each tap has been handled.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged();
    }


    /**
     * Non-static, so each holder keeps a reference to its enclosing adapter.
     */
    public class SleepTimeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.anz)
        public TextView title;

        @BindView(R.id.yq)
        public ImageView selectedImage;

        public SleepTimeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
