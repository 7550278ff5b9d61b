/*
 * Abstract SyncProvider base that stores the reactive requery entity store and a table name; the
 * constructor rejects a null for either before assigning the final fields.
 */
package app.db.base;

import app.sync.push.model.SyncProvider;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import kotlin.jvm.internal.Intrinsics;

public abstract class LocalTableBase implements SyncProvider {
	public final ReactiveEntityStore<Persistable> database;
	public final String table;

	public LocalTableBase(ReactiveEntityStore<Persistable> database, String table) {
		Intrinsics.checkParameterIsNotNull(database, "database");
		Intrinsics.checkParameterIsNotNull(table, "table");
		this.database = database;
		this.table = table;
	}
}
