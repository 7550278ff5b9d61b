package app.channel.settings;

import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.entity.ChannelSettings2;
import app.util.CommonHelpers;
import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.operators.AsyncAction;
import io.reactivex.Observable;
import kotlin.Metadata;

@n3.rx.flow.annotations.Monitored
@Metadata(d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0015\b\u0017\u0018\0 \u000e2\u00020\u0001:\u0014\r\u000e\u000f\u0010\u0011\u0012\u0013\u0014\u0015\u0016\u0017\u0018\u0019\u001a\u001b\u001c\u001d\u001e\u001f B\u0005\u00a2\u0006\u0002\u0010\u0002J(\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u0006\u001a\u00020\u00072\u0010\u0010\b\u001a\f0\tR\b\u0012\u0004\u0012\u00020\u00050\nH\u0002J\u0018\u0010\u000b\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\fH\u0007\u00a8\u0006!", d2 = {"Lfm/welvilin/audio/radio/podcast/data/store/settings/ChannelSettingReducer;",
        "", "()V", "handleChannelSettingChangedAction", "Lio/reactivex/Observable;",
        "Lfm/welvilin/audio/radio/podcast/db/ChannelSettingDBEntity;", "state",
        "Lfm/welvilin/audio/radio/podcast/data/store/settings/ChannelSettings;", "action",
        "Lfm/welvilin/audio/radio/podcast/data/localdb/BatchData$BatchAction;",
        "Lfm/welvilin/audio/radio/podcast/data/localdb/BatchData;", "onChannelSettingsChangedAction",
        "Lfm/welvilin/audio/radio/podcast/data/store/settings/ChannelSettingReducer$_OnChannelSettingsChangedAction;",
        "ClearAsyncAction", "Companion", "Helper", "ReloadAsyncAction", "ResetChannelSettingsAsyncAction",
        "UpdateChannelAutoDeleteAsyncAction", "UpdateChannelAutoDownloadSaveLimitAsyncAction",
        "UpdateChannelCustomForThisShowAsyncAction", "UpdateChannelFilterAsyncAction",
        "UpdateChannelIsTrimSilenceAsyncAction", "UpdateChannelLastEidAsyncAction", "UpdateChannelPageTypeAsyncAction",
        "UpdateChannelPlayOrderAsyncAction", "UpdateChannelPushCountAsyncAction", "UpdateChannelSkipFirstAsyncAction",
        "UpdateChannelSkipPlayedAsyncAction", "UpdateChannelSortAsyncAction", "UpdateChannelSpeedAsyncAction",
        "UpdateChannelVolumeBoostAsyncAction", "_OnChannelSettingsChangedAction", "app_gpRelease"}, mv = {1, 1, 16})
public class ChannelSettingReducer {
    public static final ChannelSettingReducer.UpdateHelper helper = new ChannelSettingReducer.UpdateHelper();
    
    public ChannelSettingReducer() {
        super();
    }
    
    public static final class ChannelSettingsResult implements Action {
        @org.jetbrains.annotations.NotNull()
        public final BatchBuffer<ChannelSettings2> data;
        
        public ChannelSettingsResult(@org.jetbrains.annotations.NotNull()
        BatchBuffer<ChannelSettings2> data) {
            super();
            this.data = data;
        }
    }
    
    public static final class UpdateChannelCustomForThisShowAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final java.lang.String cid;
        public final boolean settingValue;
        
        public UpdateChannelCustomForThisShowAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database, @org.jetbrains.annotations.NotNull()
        java.lang.String cid, boolean settingValue) {
            super();
            this.database = database;
            this.cid = cid;
            this.settingValue = settingValue;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return UpdateHelper.updateChannelSetting(ChannelSettingReducer.helper, database, cid, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    settingValue, 32764);
        }
    }
    
    public static final class UpdateChannelSkipFirstAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final java.lang.String cid;
        public final long settingValue;
        
        public UpdateChannelSkipFirstAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database, @org.jetbrains.annotations.NotNull()
        java.lang.String cid, long settingValue) {
            super();
            this.database = database;
            this.cid = cid;
            this.settingValue = settingValue;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return UpdateHelper.updateChannelSetting(ChannelSettingReducer.helper, database, cid, null, null, null, null, null, null, null, null, null, null, null, settingValue, null,
                    null, 57340);
        }
    }
    
    public static final class UpdateChannelVolumeBoostAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final java.lang.String cid;
        public final float settingValue;
        
        public UpdateChannelVolumeBoostAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database, @org.jetbrains.annotations.NotNull()
        java.lang.String cid, float settingValue) {
            super();
            this.database = database;
            this.cid = cid;
            this.settingValue = settingValue;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return UpdateHelper.updateChannelSetting(ChannelSettingReducer.helper, database, cid, null, null, null, null, null, null, null, null, null, null, null, null, settingValue,
                    null, 49148);
        }
    }
    
    public static final class UpdateChannelIsTrimSilenceAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final java.lang.String cid;
        public final boolean settingValue;
        
        public UpdateChannelIsTrimSilenceAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database, @org.jetbrains.annotations.NotNull()
        java.lang.String cid, boolean settingValue) {
            super();
            this.database = database;
            this.cid = cid;
            this.settingValue = settingValue;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return UpdateHelper.updateChannelSetting(ChannelSettingReducer.helper, database, cid, null, null, null, null, null, null, null, null, null, null, settingValue, null, null,
                    null, 61436);
        }
    }
    
    public static final class UpdateChannelPushCountAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final java.lang.String cid;
        public final java.lang.Integer settingValue;
        
        public UpdateChannelPushCountAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database, @org.jetbrains.annotations.NotNull()
        java.lang.String cid, @org.jetbrains.annotations.Nullable()
        java.lang.Integer settingValue) {
            super();
            this.database = database;
            this.cid = cid;
            this.settingValue = settingValue;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return UpdateHelper.updateChannelSetting(ChannelSettingReducer.helper, database, cid, null, null, null, null, null, null, null, null, settingValue, null, null, null, null,
                    null, 64508);
        }
    }
    
    public static final class UpdateChannelSpeedAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final java.lang.String cid;
        public final float settingValue;
        
        public UpdateChannelSpeedAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database, @org.jetbrains.annotations.NotNull()
        java.lang.String cid, float settingValue) {
            super();
            this.database = database;
            this.cid = cid;
            this.settingValue = settingValue;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return UpdateHelper.updateChannelSetting(ChannelSettingReducer.helper, database, cid, null, null, null, null, null, null, null, null, null, settingValue, null, null, null,
                    null, 63484);
        }
    }
    
    public static final class UpdateChannelAutoDownloadSaveLimitAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final java.lang.String cid;
        public final java.lang.Integer settingValue;
        
        public UpdateChannelAutoDownloadSaveLimitAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database, @org.jetbrains.annotations.NotNull()
        java.lang.String cid, @org.jetbrains.annotations.Nullable()
        java.lang.Integer settingValue) {
            super();
            this.database = database;
            this.cid = cid;
            this.settingValue = settingValue;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return UpdateHelper.updateChannelSetting(ChannelSettingReducer.helper, database, cid, null, null, null, null, null, null, null, settingValue, null, null, null, null, null,
                    null, 65020);
        }
    }
    
    public static final class UpdateChannelAutoDeleteAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final java.lang.String cid;
        public final int settingValue;
        
        public UpdateChannelAutoDeleteAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database, @org.jetbrains.annotations.NotNull()
        java.lang.String cid, int settingValue) {
            super();
            this.database = database;
            this.cid = cid;
            this.settingValue = settingValue;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return UpdateHelper.updateChannelSetting(ChannelSettingReducer.helper, database, cid, null, null, null, null, null, null, settingValue, null, null, null, null, null, null,
                    null, 65276);
        }
    }
    
    public static final class UpdateChannelSkipPlayedAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final java.lang.String cid;
        public final int settingValue;
        
        public UpdateChannelSkipPlayedAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database, @org.jetbrains.annotations.NotNull()
        java.lang.String cid, int settingValue) {
            super();
            this.database = database;
            this.cid = cid;
            this.settingValue = settingValue;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return UpdateHelper.updateChannelSetting(ChannelSettingReducer.helper, database, cid, null, null, null, null, null, settingValue, null, null, null, null, null, null, null,
                    null, 65404);
        }
    }
    
    public static final class UpdateChannelPageTypeAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final java.lang.String cid;
        public final int settingValue;
        
        public UpdateChannelPageTypeAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database, @org.jetbrains.annotations.NotNull()
        java.lang.String cid, int settingValue) {
            super();
            this.database = database;
            this.cid = cid;
            this.settingValue = settingValue;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return UpdateHelper.updateChannelSetting(ChannelSettingReducer.helper, database, cid, null, null, null, null, settingValue, null, null, null, null, null, null, null, null,
                    null, 65468);
        }
    }
    
    public static final class UpdateChannelFilterAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final java.lang.String cid;
        public final int settingValue;
        
        public UpdateChannelFilterAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database, @org.jetbrains.annotations.NotNull()
        java.lang.String cid, int settingValue) {
            super();
            this.database = database;
            this.cid = cid;
            this.settingValue = settingValue;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return UpdateHelper.updateChannelSetting(ChannelSettingReducer.helper, database, cid, null, null, null, settingValue, null, null, null, null, null, null, null, null, null,
                    null, 65500);
        }
    }
    
    public static final class UpdateChannelPlayOrderAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final java.lang.String cid;
        public final int settingValue;
        
        public UpdateChannelPlayOrderAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database, @org.jetbrains.annotations.NotNull()
        java.lang.String cid, int settingValue) {
            super();
            this.database = database;
            this.cid = cid;
            this.settingValue = settingValue;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return UpdateHelper.updateChannelSetting(ChannelSettingReducer.helper, database, cid, null, null, settingValue, null, null, null, null, null, null, null, null, null, null,
                    null, 65516);
        }
    }
    
    public static final class UpdateLastEidAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final java.lang.String cid;
        public final java.lang.String lastEid;
        
        public UpdateLastEidAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database, @org.jetbrains.annotations.NotNull()
        java.lang.String cid, @org.jetbrains.annotations.NotNull()
        java.lang.String lastEid) {
            super();
            this.database = database;
            this.cid = cid;
            this.lastEid = lastEid;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return UpdateHelper.updateChannelSetting(ChannelSettingReducer.helper, database, cid, null, lastEid, null, null, null, null, null, null, null, null, null, null, null,
                    null, 65524);
        }
    }
    
    public static final class UpdateChannelSortAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final java.lang.String cid;
        public final int settingValue;
        
        public UpdateChannelSortAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database, @org.jetbrains.annotations.NotNull()
        java.lang.String cid, int settingValue) {
            super();
            this.database = database;
            this.cid = cid;
            this.settingValue = settingValue;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return UpdateHelper.updateChannelSetting(ChannelSettingReducer.helper, database, cid, settingValue, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, 65528);
        }
    }
    
    @kotlin.Metadata(d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B5\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\b\u0002\u0010\u0004\u001a\u00020\u0005\u0012\b\b\u0002\u0010\u0006\u001a\u00020\u0005\u0012\b\b\u0002\u0010\u0007\u001a\u00020\u0005\u0012\b\b\u0002\u0010\b\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\tJ\u0018\u0010\n\u001a\b\u0012\u0004\u0012\u00020\f0\u000b2\b\u0010\r\u001a\u0004\u0018\u00010\u000eH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0004\u001a\u00020\u0005X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u000f", d2 = {"Lfm/welvilin/audio/radio/podcast/data/store/settings/ChannelSettingReducer$ResetChannelSettingsAsyncAction;",
            "Linfo/izumin/android/droidux/thunk/AsyncAction;", "database",
            "Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;", "resetSkipPlayed", "",
            "resetAutoDelete", "resetAutoDownloadSaveLimit", "resetPushCount",
            "(Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;ZZZZ)V", "call",
            "Lio/reactivex/Observable;", "Linfo/izumin/android/droidux/Action;", "dispatcher",
            "Linfo/izumin/android/droidux/Dispatcher;", "app_gpRelease"}, mv = {1, 1, 16})
    public static final class ResetChannelSettingsAsyncAction implements AsyncAction {
        public final SyncStore database;
        public final boolean resetSkipPlayed;
        public final boolean resetAutoDelete;
        public final boolean resetAutoDownloadSaveLimit;
        public final boolean resetPushCount;
        
        public ResetChannelSettingsAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database, boolean resetSkipPlayed, boolean resetAutoDelete, boolean resetAutoDownloadSaveLimit, boolean resetPushCount) {
            super();
            this.database = database;
            this.resetSkipPlayed = resetSkipPlayed;
            this.resetAutoDelete = resetAutoDelete;
            this.resetAutoDownloadSaveLimit = resetAutoDownloadSaveLimit;
            this.resetPushCount = resetPushCount;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return (
                    database.resetChannelSettings(resetSkipPlayed, resetAutoDelete, resetAutoDownloadSaveLimit, resetPushCount)
                            .toObservable().filter(BatchBuffer::isNotEmpty).<Action>map(ChannelSettingsResult::new)
            ).onErrorReturnItem(new app.data.ErrorAction());
        }
    }
    
    @kotlin.Metadata(d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u00062\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\n", d2 = {"Lfm/welvilin/audio/radio/podcast/data/store/settings/ChannelSettingReducer$ReloadAsyncAction;",
            "Linfo/izumin/android/droidux/thunk/AsyncAction;", "database",
            "Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;",
            "(Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;)V", "call",
            "Lio/reactivex/Observable;", "Linfo/izumin/android/droidux/Action;", "dispatcher",
            "Linfo/izumin/android/droidux/Dispatcher;", "app_gpRelease"}, mv = {1, 1, 16})
    public static final class ReloadAsyncAction implements AsyncAction {
        public final SyncStore database;
        
        public ReloadAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database) {
            super();
            this.database = database;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return database.reloadChannelSettings().toObservable().filter(BatchBuffer::isNotEmpty).<Action>map(ChannelSettingsResult::new)
                    .onErrorReturnItem(new app.data.ErrorAction());
        }
    }
    
    @kotlin.Metadata(d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0018\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00070\u00062\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0016R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\n", d2 = {"Lfm/welvilin/audio/radio/podcast/data/store/settings/ChannelSettingReducer$ClearAsyncAction;",
            "Linfo/izumin/android/droidux/thunk/AsyncAction;", "database",
            "Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;",
            "(Lfm/welvilin/audio/radio/podcast/data/localdb/IWelvilinLocalDatabase;)V", "call",
            "Lio/reactivex/Observable;", "Linfo/izumin/android/droidux/Action;", "dispatcher",
            "Linfo/izumin/android/droidux/Dispatcher;", "app_gpRelease"}, mv = {1, 1, 16})
    public static final class ClearAsyncAction implements AsyncAction {
        public final SyncStore database;
        
        public ClearAsyncAction(@org.jetbrains.annotations.NotNull()
        SyncStore database) {
            super();
            this.database = database;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public Observable<Action> call(@org.jetbrains.annotations.Nullable()
        Dispatcher dispatcher) {
            return database.deleteChannelSettings().toObservable().filter(BatchBuffer::isNotEmpty).<Action>map(ChannelSettingsResult::new)
                    .onErrorReturnItem(new app.data.ErrorAction());
        }
    }
    
    public interface ChannelSettingsEditor {
        
        public void putInt(@org.jetbrains.annotations.NotNull()
        java.lang.String key, int value);
        
        public void putLong(@org.jetbrains.annotations.NotNull()
        java.lang.String key, long value);
        
        public void putInteger(@org.jetbrains.annotations.NotNull()
        java.lang.String key, @org.jetbrains.annotations.Nullable()
        java.lang.Integer value);
        
        public void putString(@org.jetbrains.annotations.NotNull()
        java.lang.String key, @org.jetbrains.annotations.NotNull()
        java.lang.String value);
        
        public void putPushCount(@org.jetbrains.annotations.NotNull()
        java.lang.String key, int value);
        
        public void putBoolean(@org.jetbrains.annotations.NotNull()
        java.lang.String key, boolean value);
        
        public void putFlags(boolean autoDelete, boolean resetSkipPlayed, boolean resetAutoDownloadSaveLimit, boolean resetPushCount);
        
        public void putOptionalBoolean(@org.jetbrains.annotations.NotNull()
        java.lang.String key, boolean value);
        
        public void putVolumeBoost(@org.jetbrains.annotations.NotNull()
        java.lang.String key, int value);
        
        public void putSkipCount(@org.jetbrains.annotations.NotNull()
        java.lang.String key, int value);
        
        public void putSpeedLevel(@org.jetbrains.annotations.NotNull()
        java.lang.String key, int value);
        
        public void putSortOrder(@org.jetbrains.annotations.NotNull()
        java.lang.String key, int value);
        
        public void putOptionalInt(@org.jetbrains.annotations.NotNull()
        java.lang.String key, int value);
        
        public void putFloat(@org.jetbrains.annotations.NotNull()
        java.lang.String key, float value);
        
        public void putOptionalFloat(@org.jetbrains.annotations.NotNull()
        java.lang.String key, float value);
        
        public void clear();
        
        public void commit();
    }
    
    public static final class UpdateHelper {
        
        public UpdateHelper() {
            super();
        }
        
        // Each bit set in mask (from 0x4 up, in argument order) leaves the matching optional argument null.
        @org.jetbrains.annotations.NotNull()
        public static Observable updateChannelSetting(UpdateHelper helper, @org.jetbrains.annotations.NotNull()
        SyncStore database, @org.jetbrains.annotations.NotNull()
        java.lang.String cid, java.lang.Integer sort, java.lang.String lastEid, java.lang.Integer playOrder,
        java.lang.Integer filter, java.lang.Integer pageType, java.lang.Integer skipPlayed, java.lang.Integer autoDelete,
        java.lang.Integer autoDownloadSaveLimit, java.lang.Integer pushCount, java.lang.Float speed,
        java.lang.Boolean trimSilence, java.lang.Long skipFirst, java.lang.Float volumeBoost,
        java.lang.Boolean customForThisShow, int mask) {
            java.lang.Integer sortValue = (mask & 4) != 0 ? null : sort;
            java.lang.String lastEidValue = (mask & 8) != 0 ? null : lastEid;
            java.lang.Integer playOrderValue = (mask & 0x10) != 0 ? null : playOrder;
            java.lang.Integer filterValue = (mask & 0x20) != 0 ? null : filter;
            java.lang.Integer pageTypeValue = (mask & 0x40) != 0 ? null : pageType;
            java.lang.Integer skipPlayedValue = (mask & 0x80) != 0 ? null : skipPlayed;
            java.lang.Integer autoDeleteValue = (mask & 0x100) != 0 ? null : autoDelete;
            java.lang.Integer autoDownloadSaveLimitValue = (mask & 0x200) != 0 ? null : autoDownloadSaveLimit;
            java.lang.Integer pushCountValue = (mask & 0x400) != 0 ? null : pushCount;
            java.lang.Float speedValue = (mask & 0x800) != 0 ? null : speed;
            java.lang.Boolean trimSilenceValue = (mask & 0x1000) != 0 ? null : trimSilence;
            java.lang.Long skipFirstValue = (mask & 0x2000) != 0 ? null : skipFirst;
            java.lang.Float volumeBoostValue = (mask & 0x4000) != 0 ? null : volumeBoost;
            java.lang.Boolean customForThisShowValue = (mask & 0x8000) != 0 ? null : customForThisShow;
            return (
                    database.updateChannelSettings(cid, sortValue, lastEidValue, playOrderValue, filterValue, pageTypeValue,
                    skipPlayedValue, autoDeleteValue, autoDownloadSaveLimitValue, pushCountValue, speedValue,
                    trimSilenceValue, skipFirstValue, volumeBoostValue, customForThisShowValue)
                            .toObservable().filter(BatchBuffer::isNotEmpty).<Action>map(ChannelSettingsResult::new)
            ).onErrorReturnItem(new app.data.ErrorAction());
        }
    }

    /**
     * ChannelSettingsSink's updates by value type: each writes one settings column through the
     * column's own action above (putPushCount the page type, ...); the channel settings' dialogs (SettingsDialogUtil) write
     * push through putSortOrder, skip played through putSpeedLevel and auto delete through putVolumeBoost; a show's
     * page writes its episode filter through putSkipCount (ChannelPaginationListener) and its sort through putOptionalInt.
     */
    public static class SettingUpdateAsyncAction implements AsyncAction {
        public final AsyncAction update;

        public SettingUpdateAsyncAction(AsyncAction update) {
            this.update = update;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            return update.call(dispatcher);
        }
    }

    public static final class UpdateBooleanSettingAsyncAction extends SettingUpdateAsyncAction {
        public UpdateBooleanSettingAsyncAction(SyncStore database, String cid, boolean value) {
            super(new UpdateChannelCustomForThisShowAsyncAction(database, cid, value));
        }
    }

    public static final class UpdateBooleanSetting2AsyncAction extends SettingUpdateAsyncAction {
        public UpdateBooleanSetting2AsyncAction(SyncStore database, String cid, boolean value) {
            super(new UpdateChannelIsTrimSilenceAsyncAction(database, cid, value));
        }
    }

    public static final class UpdateFloatSettingAsyncAction extends SettingUpdateAsyncAction {
        public UpdateFloatSettingAsyncAction(SyncStore database, String cid, float value) {
            super(new UpdateChannelSpeedAsyncAction(database, cid, value));
        }
    }

    public static final class UpdateFloatSetting2AsyncAction extends SettingUpdateAsyncAction {
        public UpdateFloatSetting2AsyncAction(SyncStore database, String cid, float value) {
            super(new UpdateChannelVolumeBoostAsyncAction(database, cid, value));
        }
    }

    public static final class UpdateLongSettingAsyncAction extends SettingUpdateAsyncAction {
        public UpdateLongSettingAsyncAction(SyncStore database, String cid, long value) {
            super(new UpdateChannelSkipFirstAsyncAction(database, cid, value));
        }
    }

    public static final class UpdateIntegerSettingAsyncAction extends SettingUpdateAsyncAction {
        public UpdateIntegerSettingAsyncAction(SyncStore database, String cid, Integer value) {
            super(new UpdateChannelAutoDownloadSaveLimitAsyncAction(database, cid, value));
        }
    }

    public static final class UpdateIntegerSetting2AsyncAction extends SettingUpdateAsyncAction {
        public UpdateIntegerSetting2AsyncAction(SyncStore database, String cid, Integer value) {
            super(new UpdateChannelPushCountAsyncAction(database, cid, value));
        }
    }

    public static final class UpdateIntSettingAsyncAction extends SettingUpdateAsyncAction {
        public UpdateIntSettingAsyncAction(SyncStore database, String cid, int value) {
            super(new UpdateChannelSortAsyncAction(database, cid, value));
        }
    }

    public static final class UpdateIntSetting2AsyncAction extends SettingUpdateAsyncAction {
        public UpdateIntSetting2AsyncAction(SyncStore database, String cid, int value) {
            super(new UpdateChannelPlayOrderAsyncAction(database, cid, value));
        }
    }

    public static final class UpdateIntSetting3AsyncAction extends SettingUpdateAsyncAction {
        public UpdateIntSetting3AsyncAction(SyncStore database, String cid, int value) {
            super(new UpdateChannelFilterAsyncAction(database, cid, value));
        }
    }

    public static final class UpdateIntSetting4AsyncAction extends SettingUpdateAsyncAction {
        public UpdateIntSetting4AsyncAction(SyncStore database, String cid, int value) {
            super(new UpdateChannelPageTypeAsyncAction(database, cid, value));
        }
    }

    public static final class UpdateIntSetting5AsyncAction extends SettingUpdateAsyncAction {
        public UpdateIntSetting5AsyncAction(SyncStore database, String cid, int value) {
            super(new UpdateChannelSkipPlayedAsyncAction(database, cid, value));
        }
    }

    public static final class UpdateIntSetting6AsyncAction extends SettingUpdateAsyncAction {
        public UpdateIntSetting6AsyncAction(SyncStore database, String cid, int value) {
            super(new UpdateChannelAutoDeleteAsyncAction(database, cid, value));
        }
    }
}
