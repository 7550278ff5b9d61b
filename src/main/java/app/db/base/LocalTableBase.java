package app.db.base;

import app.sync.push.model.SyncProvider;

import o3.b.i;
import o3.b.s.b;

import p3.u.b.p;

/**
 * Shared base for local sync tables; holds the database handle and the table name, both fixed at
 * construction.
 */
public abstract class LocalTableBase implements SyncProvider {
	public final b<i> database;
	public final String table;

	public LocalTableBase(b<i> database, String table) {
		p.d(database, "database");
		p.d(table, "table");
		this.database = database;
		this.table = table;
	}
}
