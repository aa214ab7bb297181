/*
 * Stand-in for LitePal (org.litepal), which no registry serves: the base of stored classes; each
 * non-static field is a column of the class's table in Android's SQLite.
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePalSupport {
    private long baseObjId;

    public static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** Makes the class's table when it is missing; answers its name. */
    public static String createTable(Class<?> type) {
        String table = type.getSimpleName().toLowerCase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(type)) {
            Class<?> kind = field.getType();
            sql.append(", ").append(field.getName()).append(kind == String.class ? " TEXT"
                    : kind == double.class || kind == float.class ? " REAL" : " INTEGER");
        }
        LitePal.getDatabase().execSQL(sql.append(")").toString());
        return table;
    }

    /**
     * Stores this object: with conditions (a where clause and its arguments) the matching rows are
     * updated, or a row is added when none matches; without, its own row is updated once stored,
     * else a row is added.
     */
    public boolean saveOrUpdate(String... conditions) {
        String table = createTable(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : value instanceof Boolean ? ((Boolean) value ? "1" : "0") : value.toString());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        int updated = 0;
        if (conditions.length > 0) {
            String[] args = new String[conditions.length - 1];
            System.arraycopy(conditions, 1, args, 0, args.length);
            updated = LitePal.getDatabase().update(table, values, conditions[0], args);
        } else if (baseObjId > 0) {
            updated = LitePal.getDatabase().update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
        }
        if (updated == 0) {
            baseObjId = LitePal.getDatabase().insert(table, null, values);
        }
        return baseObjId >= 0;
    }
}
