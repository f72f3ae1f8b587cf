/*
 * Base for per-table SQLite helpers. A subclass supplies the column map and the conversion of one
 * object to ContentValues, and this class builds the CREATE TABLE statement and inserts rows.
 * Every table gets an autoincrementing _id primary key ahead of the subclass columns. Throwables
 * from either operation are caught and not rethrown.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

public abstract class SqlTableHelper<T> {

    protected final String tableName;

    protected final String primaryKey = "";

    protected SqlTableHelper(String tableName) {
        this.tableName = tableName;
    }

    protected abstract HashMap<String, String> getColumns();

    protected abstract ContentValues toContentValues(T object);

    /**
     * A null database or object makes this a no-op. db.insert's result is discarded and exceptions
     * are caught, so callers cannot tell whether the row was written.
     */
    public void insert(SQLiteDatabase db, T object) {
        if (db == null || object == null) {
            return;
        }
        try {
            ContentValues contentValues = toContentValues(object);
            db.insert(tableName, null, contentValues);
        } catch (Throwable t) {
            com.apm.insight.l.lIi11llII.lIilIlI1(t);
        }
    }

    public void createTable(SQLiteDatabase db) {
        try {
            StringBuilder createTableSql = new StringBuilder();
            createTableSql.append("CREATE TABLE ")
                    .append(tableName)
                    .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT, ");

            // Column order follows HashMap iteration, not the order in which the subclass added
            // entries.
            HashMap<String, String> columns = getColumns();

            // A null map creates no table at all.
            if (columns != null) {
                for (String column : columns.keySet()) {
                    String type = columns.get(column);
                    createTableSql.append(column).append(" ").append(type).append(",");
                }
                // Drops the comma after the last column. Example: columns {name: TEXT} give CREATE
                // TABLE t (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT).
                createTableSql.delete(createTableSql.length() - 1, createTableSql.length());
                createTableSql.append(")");
                db.execSQL(createTableSql.toString());
            }
        } catch (Throwable e) {
            com.apm.insight.illIIl.li1llI1ll().lIii1i("",
                    e);
        }

    }


}
