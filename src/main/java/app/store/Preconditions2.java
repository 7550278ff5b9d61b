package app.store;

import app.channel.settings.SettingsReducer;

/**
 * The default-argument form of {@code SettingsReducer.Helper.updateSettings} that the settings
 * listeners call: each set bit of {@code mask} (1 skipPlayed, 2 autoDelete, 4 autoDownloadSaveLimit,
 * 8 pushCount) leaves that setting out (null, unchanged).
 */
public final class Preconditions2 {
    private Preconditions2() {
    }

    public static void updateSettings(SettingsReducer.Helper helper, Integer skipPlayed, Integer autoDelete,
                                      Integer autoDownloadSaveLimit, Integer pushCount, int mask, Object unused) {
        helper.updateSettings((mask & 1) != 0 ? null : skipPlayed, (mask & 2) != 0 ? null : autoDelete,
                (mask & 4) != 0 ? null : autoDownloadSaveLimit, (mask & 8) != 0 ? null : pushCount);
    }
}
