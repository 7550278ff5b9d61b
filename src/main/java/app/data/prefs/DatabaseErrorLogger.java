package app.data.prefs;

import o3.a.i0.Consumer;

import w3.a.a.d_5;

public final class DatabaseErrorLogger<T> implements Consumer {
    public static final DatabaseErrorLogger INSTANCE = new DatabaseErrorLogger<>();

    @Override
    public void accept(Object obj) {
        // Only logs the error; nothing is rethrown here.
        d_5.c((Throwable) obj, "filterDatabaseEvent error!", new Object[0]);
    }
}
