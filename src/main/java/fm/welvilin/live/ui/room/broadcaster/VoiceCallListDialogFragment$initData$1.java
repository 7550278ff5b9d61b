package fm.welvilin.live.ui.room.broadcaster;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audiobook.radio.podcastz.R;
import app.live.room.setup.broadcaster.CollectionUtils;

import java.util.List;

import p3.d_2;
import p3.u.b.p;

@d_2(d1 = "\0\u0011\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0016\u00a8\u0006\u0004", d2 = {"fm/welvilin/live/ui/room/broadcaster/VoiceCallListDialogFragment$initData$1",
        "Landroidx/recyclerview/widget/RecyclerView$AdapterDataObserver;", "onChanged", "", "app_gpRelease"}, mv = {1,
        1, 16})
public final class VoiceCallListDialogFragment$initData$1 extends RecyclerView.AdapterDataObserver {
    public final VoiceCallListDialogFragment fragment;
    public final VoiceCallListDialogFragment.CallListStatusCallback $callback;

    public VoiceCallListDialogFragment$initData$1(VoiceCallListDialogFragment fragment,
            VoiceCallListDialogFragment.CallListStatusCallback callListStatusCallback) {
        this.fragment = fragment;
        this.$callback = callListStatusCallback;
    }

    @Override
    public void onChanged() {
        FragmentActivity it = fragment.getActivity();
        if (it != null) {
            TextView textView = (TextView) fragment.getMRootView().findViewById(R$id.callIn);
            p.a(textView, "mRootView.callIn");
            textView.setText(fragment.getResources().getString(R.string.vq, new Object[]{String.valueOf(VoiceCallListDialogFragment.getVoiceListAdapter(fragment).getItemCount())}));
            textView = (TextView) fragment.getMRootView().findViewById(R$id.close_hint);
            p.a(textView, "mRootView.close_hint");
            textView.setVisibility((VoiceCallListDialogFragment.getMRoom(fragment).getCallSwitch() || !VoiceCallListDialogFragment.getVoiceListAdapter(fragment).getData().isEmpty()) ? 8 : 0);
        }
        VoiceCallListDialogFragment.CallListStatusCallback callStatusCallback = this.$callback;
        List<VoiceCallListAdapter.CallListItem> data = VoiceCallListDialogFragment.getVoiceListAdapter(fragment).getData();
        p.a(data, "mVoiceListAdapter.data");
        int i = 0;
        int size;
        if (data.isEmpty()) {
            size = 0;
        } else {
            size = 0;
            for (VoiceCallListAdapter.CallListItem next : data) {
                int size2;
                if (next.callContent.status == 1) {
                    size2 = 1;
                } else {
                    size2 = 0;
                }
                size += size2;
                if (size < 0) {
                    CollectionUtils.throwCountOverflow();
                }
            }
        }
        List<VoiceCallListAdapter.CallListItem> data3 = VoiceCallListDialogFragment.getVoiceListAdapter(fragment).getData();
        p.a(data3, "mVoiceListAdapter.data");
        int size3;
        if (!data3.isEmpty()) {
            for (VoiceCallListAdapter.CallListItem next2 : data3) {
                if (next2.callContent.status == 2) {
                    size3 = 1;
                } else {
                    size3 = 0;
                }
                i += size3;
                if (i < 0) {
                    CollectionUtils.throwCountOverflow();
                }
            }
        }
        callStatusCallback.onCallCountChanged(size, i);
    }
}
