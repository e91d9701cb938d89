/*
 * Opens and caches SQLite databases: one system database plus one per account, named by the
 * account guid. open keeps at most one template per name in a static map tied to the current
 * application object. If that object changes, every cached database is closed and the cache
 * cleared before reopening. Each new template creates its file and runs the matching schema script
 * from assets; callers then use the thin query helpers, which always close their cursors.
 */
package com.nordenia.wlbmiddleware.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nordenia.wlbmiddleware.common.WlbMiddlewareApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * 本地数据库: 一个系统库(帐套列表)和每个帐套一个库(以帐套guid命名), 表结构见 assets/schema
 */
public class SQLiteTemplate {

	private static final String SYS_DB = "wlbsys";
	/**
	 * Keyed by database name; only read or changed inside the synchronized open.
	 */
	private static final Map<String, SQLiteTemplate> instances = new HashMap<String, SQLiteTemplate>();
	private static Context owner;

	private final SQLiteDatabase database;

	public interface RowMapper<T> {
		T mapRow(Cursor cursor, int index);
	}

	private SQLiteTemplate(Context context, String name, String schema) {
		database = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name + ".db"), null);
		try {
			InputStream in = context.getAssets().open("schema/" + schema + ".sql");
			// The script is split at every semicolon, so no statement may contain one inside it;
			// and because it runs each time a database is opened, every statement must also
			// succeed on a database that already has the tables.
			for (String statement : IOUtils.toString(in, "UTF-8").split(";")) {
				if (statement.trim().length() > 0) {
					database.execSQL(statement);
				}
			}
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("schema " + schema, e);
		}
	}

	private static synchronized SQLiteTemplate open(String name, String schema) {
		Context context = WlbMiddlewareApplication.getInstance();
		if (owner != context) {
			for (SQLiteTemplate template : instances.values()) {
				template.database.close();
			}
			instances.clear();
			owner = context;
		}
		SQLiteTemplate template = instances.get(name);
		if (template == null) {
			// getDatabasePath(name) and the .db file opened in the constructor share this parent
			// directory, which must exist before openOrCreateDatabase can create the file.
			context.getDatabasePath(name).getParentFile().mkdirs();
			template = new SQLiteTemplate(context, name, schema);
			instances.put(name, template);
		}
		return template;
	}

	/**
	 * 系统库: 帐套列表
	 */
	public static SQLiteTemplate getSysDBInstance() {
		return open(SYS_DB, "sys");
	}

	/**
	 * 当前帐套的库, 未选帐套时为null
	 */
	public static SQLiteTemplate getDBInstance() {
		return getDBInstance(WlbMiddlewareApplication.CURRSERVERGUID);
	}

	public static SQLiteTemplate getDBInstance(String guid) {
		// No account selected means no account database, so callers must handle null.
		if (guid == null || guid.equals("")) {
			return null;
		}
		return open(guid, "account");
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public void execSQL(String sql) {
		database.execSQL(sql);
	}

	public long insert(String table, ContentValues values) {
		return database.insert(table, null, values);
	}

	public int update(String table, ContentValues values, String where, String[] args) {
		return database.update(table, values, where, args);
	}

	public int deleteByField(String table, String field, String value) {
		return database.delete(table, field + "=?", new String[] { value });
	}

	public boolean isExistsByField(String table, String field, String value) {
		// The value is bound as an argument, while the table and field are put into the SQL text
		// as given.
		return getBooleanFromSQL("select 1 from " + table + " where " + field + "=?", new String[] { value });
	}

	public boolean getBooleanFromSQL(String sql, String[] args) {
		Cursor cursor = database.rawQuery(sql, args);
		try {
			// True when the query returns at least one row, whatever that row holds.
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	/**
	 * 第一行第一列的值, 没有记录时为""
	 */
	public String getStringFromSQL(String sql, String[] args) {
		Cursor cursor = database.rawQuery(sql, args);
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : "";
		} finally {
			cursor.close();
		}
	}

	public <T> List<T> queryForList(RowMapper<T> mapper, String sql, String[] args) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = database.rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				// getPosition is the 0-based row index, so the mapper sees 0, 1, 2 and so on in
				// row order.
				list.add(mapper.mapRow(cursor, cursor.getPosition()));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * 第一行映射的对象, 没有记录时为null
	 */
	public <T> T queryForObject(RowMapper<T> mapper, String sql, String[] args) {
		Cursor cursor = database.rawQuery(sql, args);
		try {
			// Only the first row is mapped, always with index 0; any later rows are ignored.
			return cursor.moveToFirst() ? mapper.mapRow(cursor, 0) : null;
		} finally {
			cursor.close();
		}
	}
}
