/*
 * Stand-in for LitePal (org.litepal), which no registry serves: an object store over Android's own
 * SQLite, one table a class, one column a field.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;

public class LitePal {
    private static Context context;
    private static SQLiteDatabase database;

    public static void initialize(Context appContext) {
        context = appContext;
        database = null;
    }

    /** The database, opened at its first use. */
    public static SQLiteDatabase getDatabase() {
        if (database == null) {
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        return database;
    }

    /** A query with a where clause and its arguments, as in where("userId = ?", id). */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static class FluentQuery {
        private final String[] conditions;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        /** The last stored row that matches, or null. */
        public <T extends LitePalSupport> T findLast(Class<T> type) {
            String table = LitePalSupport.createTable(type);
            String[] args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
            try (Cursor cursor = getDatabase().rawQuery("SELECT * FROM " + table + " WHERE " + conditions[0]
                    + " ORDER BY id DESC LIMIT 1", args)) {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                T row = type.getDeclaredConstructor().newInstance();
                for (Field field : LitePalSupport.columns(type)) {
                    int index = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> kind = field.getType();
                    field.set(row, cursor.isNull(index) ? null : kind == String.class ? cursor.getString(index)
                            : kind == int.class ? (Object) cursor.getInt(index) : kind == long.class ? (Object) cursor.getLong(index)
                            : kind == boolean.class ? (Object) (cursor.getInt(index) != 0) : (Object) cursor.getDouble(index));
                }
                return row;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
