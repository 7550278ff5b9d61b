package fm.welvilin.live.ui.room.broadcaster;

import android.content.res.Resources;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import dagger.internal.Preconditions;

import fm.welvilin.audio.radio.podcast.R$id;
import app.data.wallet.ThemeManager;
import app.data.AnalyticsLogger;
import app.di.component.AppComponentImpl;
import app.di.component.AdapterSubcomponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseBottomSheetDialogFragment;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.live.data.LiveDataManager;
import fm.welvilin.live.model.data.room.Room;

import io.reactivex.internal.operators.flowable.FlowableOnBackpressureDrop;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0r\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0004\u0018\u00002\u00020\u00012\u00020\u0002:\u0001AB\u0005\u00a2\u0006\u0002\u0010\u0003J\u0010\u00102\u001a\u0002032\u0006\u00104\u001a\u00020+H\u0014J\u001e\u00105\u001a\u0002032\u0006\u00106\u001a\u00020#2\u0006\u00107\u001a\u0002012\u0006\u00108\u001a\u000209J\u0010\u0010:\u001a\u0002032\u0006\u0010;\u001a\u00020<H\u0014J\b\u0010=\u001a\u00020>H\u0014J\u0010\u0010?\u001a\u0002032\u0006\u0010@\u001a\u00020+H\u0016R\u001e\u0010\u0004\u001a\u00020\u00058\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR\u001e\u0010\n\u001a\u00020\u000b8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\f\u0010\r\"\u0004\b\u000e\u0010\u000fR\u001e\u0010\u0010\u001a\u00020\u00118\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0012\u0010\u0013\"\u0004\b\u0014\u0010\u0015R\u001e\u0010\u0016\u001a\u00020\u00178\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0018\u0010\u0019\"\u0004\b\u001a\u0010\u001bR\u001e\u0010\u001c\u001a\u00020\u001d8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u001e\u0010\u001f\"\u0004\b \u0010!R\u000e\u0010\"\u001a\u00020#X\u0082.\u00a2\u0006\u0002\n\0R\u001e\u0010$\u001a\u00020%8\u0006@\u0006X\u0087.\u00a2\u0006\u000e\n\0\u001a\u0004\b&\u0010'\"\u0004\b(\u0010)R\u001a\u0010*\u001a\u00020+X\u0086.\u00a2\u0006\u000e\n\0\u001a\u0004\b,\u0010-\"\u0004\b.\u0010/R\u000e\u00100\u001a\u000201X\u0082.\u00a2\u0006\u0002\n\0\u00a8\u0006B", d2 = {"Lfm/welvilin/live/ui/room/broadcaster/VoiceCallListDialogFragment;",
        "Lfm/welvilin/audio/radio/podcast/ui/base/BaseBottomSheetDialogFragment;", "Landroid/view/View$OnClickListener;",
        "()V", "mClickUtil", "Lfm/welvilin/audio/radio/podcast/util/ui/SingleClickUtil;", "getMClickUtil",
        "()Lfm/welvilin/audio/radio/podcast/util/ui/SingleClickUtil;", "setMClickUtil",
        "(Lfm/welvilin/audio/radio/podcast/util/ui/SingleClickUtil;)V", "mDataManager",
        "Lfm/welvilin/audio/radio/podcast/data/DataManager;", "getMDataManager",
        "()Lfm/welvilin/audio/radio/podcast/data/DataManager;", "setMDataManager",
        "(Lfm/welvilin/audio/radio/podcast/data/DataManager;)V", "mEventLogger",
        "Lfm/welvilin/audio/radio/podcast/data/WelviLinEventLogger;", "getMEventLogger",
        "()Lfm/welvilin/audio/radio/podcast/data/WelviLinEventLogger;", "setMEventLogger",
        "(Lfm/welvilin/audio/radio/podcast/data/WelviLinEventLogger;)V", "mLiveDataManager",
        "Lfm/welvilin/live/data/LiveDataManager;", "getMLiveDataManager", "()Lfm/welvilin/live/data/LiveDataManager;",
        "setMLiveDataManager", "(Lfm/welvilin/live/data/LiveDataManager;)V", "mPreferencesManager",
        "Lfm/welvilin/audio/radio/podcast/data/local/PreferencesManager;", "getMPreferencesManager",
        "()Lfm/welvilin/audio/radio/podcast/data/local/PreferencesManager;", "setMPreferencesManager",
        "(Lfm/welvilin/audio/radio/podcast/data/local/PreferencesManager;)V", "mRoom",
        "Lfm/welvilin/live/model/data/room/Room;", "mRootStore", "Lfm/welvilin/audio/radio/podcast/data/store/RootStore;",
        "getMRootStore", "()Lfm/welvilin/audio/radio/podcast/data/store/RootStore;", "setMRootStore",
        "(Lfm/welvilin/audio/radio/podcast/data/store/RootStore;)V", "mRootView", "Landroid/view/View;", "getMRootView",
        "()Landroid/view/View;", "setMRootView", "(Landroid/view/View;)V", "mVoiceListAdapter",
        "Lfm/welvilin/live/ui/room/broadcaster/VoiceCallListAdapter;", "bindView", "", "view", "initData", "roomInfo",
        "adapter", "callback",
        "Lfm/welvilin/live/ui/room/broadcaster/VoiceCallListDialogFragment$CallListStatusCallback;", "injectFragment",
        "component", "Lfm/welvilin/audio/radio/podcast/injection/component/FragmentComponent;", "layoutResId", "",
        "onClick", "v", "CallListStatusCallback", "app_gpRelease"}, mv = {1, 1, 16})
public final class VoiceCallListDialogFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener {
    @Inject
    public SingleClickUtil mClickUtil;
    @Inject
    public LiveDataManager mLiveDataManager;
    public View mRootView;
    public Room mRoom;
    public VoiceCallListAdapter mVoiceListAdapter;

    public interface CallListStatusCallback {
        void onCallCountChanged(int countInVoiceCall, int countInList);
    }

    public static final Room getMRoom(VoiceCallListDialogFragment fragment) {
        Room room = fragment.mRoom;
        if (room == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRoom");
        }
        return room;
    }

    public static final VoiceCallListAdapter getVoiceListAdapter(VoiceCallListDialogFragment fragment) {
        VoiceCallListAdapter voiceCallListAdapter = fragment.mVoiceListAdapter;
        if (voiceCallListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVoiceListAdapter");
        }
        return voiceCallListAdapter;
    }

    public final View getMRootView() {
        View view = this.mRootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fc;
    }

    @Override
    public void setPresenter(AdapterSubcomponent component) {
        Intrinsics.checkParameterIsNotNull(component, "component");
        AppComponentImpl.AdapterSubcomponentImpl fragmentComponent = (AppComponentImpl.AdapterSubcomponentImpl) component;
        AnalyticsLogger analyticsLogger = fragmentComponent.appComponent.getAnalyticsLogger();
        Preconditions.checkNotNull(analyticsLogger, "Cannot return null from a non-@Nullable component method");
        this.pageTracker = analyticsLogger;
        ThemeManager themeManager = fragmentComponent.appComponent.getThemeManager();
        Preconditions.checkNotNull(themeManager, "Cannot return null from a non-@Nullable component method");
        this.themeManager = themeManager;
        Preconditions.checkNotNull(fragmentComponent.appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(fragmentComponent.appComponent.getStoreState(), "Cannot return null from a non-@Nullable component method");
        this.mClickUtil = new SingleClickUtil();
        Preconditions.checkNotNull(fragmentComponent.appComponent.getAnalyticsLogger(), "Cannot return null from a non-@Nullable component method");
        Preconditions.checkNotNull(fragmentComponent.appComponent.getPrefs(), "Cannot return null from a non-@Nullable component method");
        LiveDataManager liveDataManager = fragmentComponent.appComponent.getLiveData();
        Preconditions.checkNotNull(liveDataManager, "Cannot return null from a non-@Nullable component method");
        this.mLiveDataManager = liveDataManager;
    }

    @Override
    public void setupView(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        this.mRootView = view;
        View view2 = this.mRootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        }
        RecyclerView recyclerView = (RecyclerView) view2.findViewById(R$id.list);
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "mRootView.list");
        recyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext()));
        view2 = this.mRootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        }
        RecyclerView recyclerView2 = (RecyclerView) view2.findViewById(R$id.list);
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView2, "mRootView.list");
        VoiceCallListAdapter voiceCallListAdapter = this.mVoiceListAdapter;
        if (voiceCallListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVoiceListAdapter");
        }
        recyclerView2.setAdapter(voiceCallListAdapter);
        view2 = this.mRootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        }
        TextView textView = (TextView) view2.findViewById(R$id.callIn);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "mRootView.callIn");
        Resources resources = getResources();
        Object[] objArr = new Object[1];
        VoiceCallListAdapter voiceCallListAdapter2 = this.mVoiceListAdapter;
        if (voiceCallListAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mVoiceListAdapter");
        }
        objArr[0] = String.valueOf(voiceCallListAdapter2.getItemCount());
        textView.setText(resources.getString(R.string.vq, objArr));
        view2 = this.mRootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        }
        ((TextView) view2.findViewById(R$id.callIn)).setOnClickListener(this);
        view2 = this.mRootView;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        }
        ((TextView) view2.findViewById(R$id.switch_summary)).setOnClickListener(this);
        View view3 = this.mRootView;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        }
        Switch switchR = (Switch) view3.findViewById(R$id.switchCall);
        Intrinsics.checkExpressionValueIsNotNull((Object) switchR, "mRootView.switchCall");
        Room room = this.mRoom;
        if (room == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRoom");
        }
        switchR.setChecked(room.getCallSwitch());
        view = this.mRootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        }
        ((Switch) view.findViewById(R$id.switchCall)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
                final CompoundButton.OnCheckedChangeListener checkedListener = this;
                VoiceCallListDialogFragment.getMRoom(VoiceCallListDialogFragment.this).setCallSwitch(isChecked);
                TextView closeHint = (TextView) VoiceCallListDialogFragment.this.getMRootView().findViewById(R$id.close_hint);
                Intrinsics.checkExpressionValueIsNotNull(closeHint, "mRootView.close_hint");
                closeHint.setVisibility(!VoiceCallListDialogFragment.getMRoom(VoiceCallListDialogFragment.this).getCallSwitch()
                        && VoiceCallListDialogFragment.getVoiceListAdapter(VoiceCallListDialogFragment.this).getData().isEmpty() ? 0 : 8);
                Switch callSwitch = (Switch) VoiceCallListDialogFragment.this.getMRootView().findViewById(R$id.switchCall);
                Intrinsics.checkExpressionValueIsNotNull(callSwitch, "mRootView.switchCall");
                // Locked until the server has taken the new setting
                callSwitch.setClickable(false);
                VoiceCallListDialogFragment fragment = VoiceCallListDialogFragment.this;
                LiveDataManager liveDataManager = fragment.mLiveDataManager;
                if (liveDataManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mLiveDataManager");
                }
                liveDataManager.updateRoom(VoiceCallListDialogFragment.getMRoom(fragment).getName(), null,
                        VoiceCallListDialogFragment.getMRoom(VoiceCallListDialogFragment.this).getTag(), null,
                        VoiceCallListDialogFragment.getMRoom(VoiceCallListDialogFragment.this).getNotice(), Boolean.valueOf(isChecked),
                        Boolean.valueOf(VoiceCallListDialogFragment.getMRoom(VoiceCallListDialogFragment.this).getExplicit()),
                        false, false).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        Room updatedRoom = (Room) o;
                        Switch switchCall = (Switch) VoiceCallListDialogFragment.this.getMRootView().findViewById(R$id.switchCall);
                        Intrinsics.checkExpressionValueIsNotNull(switchCall, "mRootView.switchCall");
                        switchCall.setClickable(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        VoiceCallListDialogFragment.getMRoom(VoiceCallListDialogFragment.this).setCallSwitch(!isChecked);
                        callSwitch.setOnCheckedChangeListener(null);
                        callSwitch.setChecked(!isChecked);
                        callSwitch.setOnCheckedChangeListener(checkedListener);
                        closeHint.setVisibility(isChecked
                                && VoiceCallListDialogFragment.getVoiceListAdapter(VoiceCallListDialogFragment.this).getData().isEmpty() ? 0 : 8);
                        callSwitch.setClickable(true);
                        ClickStreamErrorHandler.INSTANCE.accept(throwable);
                    }
                });
            }
        });
        view = this.mRootView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRootView");
        }
        textView = (TextView) view.findViewById(R$id.close_hint);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "mRootView.close_hint");
        Room room2 = this.mRoom;
        if (room2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRoom");
        }
        int i = 0;
        if (!room2.getCallSwitch()) {
            VoiceCallListAdapter voiceCallListAdapter3 = this.mVoiceListAdapter;
            if (voiceCallListAdapter3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mVoiceListAdapter");
            }
            if (!voiceCallListAdapter3.getData().isEmpty()) {
                i = 8;
            }
        } else {
            i = 8;
        }
        textView.setVisibility(i);
        // Redraw the list once a second
        Flowable timer = Flowable.interval(1L, TimeUnit.SECONDS);
        timer.onBackpressureDrop().compose(bindToLifecycle()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                Long tick = (Long) o;
                VoiceCallListDialogFragment.getVoiceListAdapter(VoiceCallListDialogFragment.this).notifyDataSetChanged();
            }
        }, TimerErrorHandler.INSTANCE);
    }

    @Override
    public void onViewCleanup() {
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        SingleClickUtil singleClickUtil = this.mClickUtil;
        if (singleClickUtil == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mClickUtil");
        }
        if (singleClickUtil.tryAcquire()) {
            view.getId();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /** The room whose call list is shown (the broadcaster screen sets it). */
    public final Room getRoom() {
        return mRoom;
    }

    public final void setRoom(Room room) {
        mRoom = room;
    }
}
