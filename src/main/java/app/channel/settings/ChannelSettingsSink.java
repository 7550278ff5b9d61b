/*
 * Implements the channel settings editor by turning each call into a ChannelSettingReducer async
 * action. The action carries the SyncStore, the channel id and the value, and is run through the
 * event transformer. Each call subscribes at once with no error handler and keeps no handle, so
 * the caller gets no result or error back. Per-channel setters reject a null cid before anything
 * is sent; putFlags, clear and commit take no cid.
 */
package app.channel.settings;

import app.data.prefs.SyncStore;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelSettingsSink implements ChannelSettingReducer.ChannelSettingsEditor {

    public final n3.rx.flow.EventTransformer bus;
    public final SyncStore settingsEditor;

    public ChannelSettingsSink(n3.rx.flow.EventTransformer eventBus, SyncStore sync) {
        this.bus = eventBus;
        this.settingsEditor = sync;
    }

    @Override
    public void putBoolean(String cid, boolean value) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        // putBoolean and putOptionalBoolean build different action classes, so the setter chosen
        // decides which action the reducer receives.
        bus.transform(new ChannelSettingReducer.UpdateBooleanSettingAsyncAction(settingsEditor, cid, value)).subscribe();
    }

    @Override
    public void putFloat(String cid, float value) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        bus.transform(new ChannelSettingReducer.UpdateFloatSettingAsyncAction(settingsEditor, cid, value)).subscribe();
    }

    @Override
    public void putInt(String cid, int value) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        // putInt builds UpdateIntSetting2AsyncAction while putOptionalInt builds
        // UpdateIntSettingAsyncAction; the numbering does not follow the method names.
        bus.transform(new ChannelSettingReducer.UpdateIntSetting2AsyncAction(settingsEditor, cid, value)).subscribe();
    }

    @Override
    public void putLong(String cid, long value) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        bus.transform(new ChannelSettingReducer.UpdateLongSettingAsyncAction(settingsEditor, cid, value)).subscribe();
    }

    @Override
    public void putInteger(String cid, Integer value) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        // The Integer value is not checked, so a null value reaches the action as is.
        bus.transform(new ChannelSettingReducer.UpdateIntegerSettingAsyncAction(settingsEditor, cid, value)).subscribe();
    }

    @Override
    public void putString(String cid, String lastEid) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        // Unlike the other setters, the string value must also be non-null.
        Intrinsics.checkParameterIsNotNull(lastEid, "lastEid");
        bus.transform(new ChannelSettingReducer.UpdateLastEidAsyncAction(settingsEditor, cid, lastEid)).subscribe();
    }

    @Override
    public void putFlags(boolean rssContent, boolean delContent, boolean lock, boolean autoDownload) {
        // Takes four flags and no cid, so the action is not tied to one channel.
        bus.transform(new ChannelSettingReducer.ResetChannelSettingsAsyncAction(settingsEditor, rssContent, delContent, lock, autoDownload)).subscribe();
    }

    @Override
    public void putOptionalFloat(String cid,float value) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        bus.transform(new ChannelSettingReducer.UpdateFloatSetting2AsyncAction(settingsEditor, cid, value)).subscribe();
    }

    @Override
    public void putOptionalInt(String cid, int value) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        bus.transform(new ChannelSettingReducer.UpdateIntSettingAsyncAction(settingsEditor, cid, value)).subscribe();
    }

    @Override
    public void putOptionalBoolean(String cid, boolean value) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        bus.transform(new ChannelSettingReducer.UpdateBooleanSetting2AsyncAction(settingsEditor, cid, value)).subscribe();
    }

    @Override
    public void putSortOrder(String cid, int sort) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        // The sort is boxed and sent as UpdateIntegerSetting2AsyncAction, a different class from
        // the one putInteger uses.
        bus.transform(new ChannelSettingReducer.UpdateIntegerSetting2AsyncAction(settingsEditor, cid, Integer.valueOf(sort))).subscribe();
    }

    @Override
    public void clear() {
        bus.transform(new ChannelSettingReducer.ClearAsyncAction(settingsEditor)).subscribe();
    }

    @Override
    public void putSpeedLevel(String cid, int level) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        // Each of these setters maps to its own numbered int action: speed level 5, volume boost
        // 6, push count 4, skip count 3.
        bus.transform(new ChannelSettingReducer.UpdateIntSetting5AsyncAction(settingsEditor, cid, level)).subscribe();
    }

    @Override
    public void putVolumeBoost(String cid, int boost) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        bus.transform(new ChannelSettingReducer.UpdateIntSetting6AsyncAction(settingsEditor, cid, boost)).subscribe();
    }

    @Override
    public void putPushCount(String cid, int count) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        bus.transform(new ChannelSettingReducer.UpdateIntSetting4AsyncAction(settingsEditor, cid, count)).subscribe();
    }

    @Override
    public void putSkipCount(String cid, int count) {
        Intrinsics.checkParameterIsNotNull(cid, "cid");
        bus.transform(new ChannelSettingReducer.UpdateIntSetting3AsyncAction(settingsEditor, cid, count)).subscribe();
    }

    @Override
    public void commit() {
        // commit sends a ReloadAsyncAction carrying only the SyncStore, with no channel or value.
        bus.transform(new ChannelSettingReducer.ReloadAsyncAction(settingsEditor)).subscribe();
    }
}
