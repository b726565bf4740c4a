/*
 * Stand-in for ActiveAndroid's Select query: new Select().from(type).where(clause, args) reads the
 * model's rows; the where arguments are bound as SQL parameters, booleans as 1 or 0.
 */
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class Select {

    public Select all() {
        return this;
    }

    public <T extends Model> From<T> from(Class<T> type) {
        return new From<T>(type);
    }

    public static final class From<T extends Model> {
        private final Class<T> type;
        private String where;
        private String[] arguments;

        private From(Class<T> type) {
            this.type = type;
        }

        public From<T> where(String clause, Object... args) {
            where = clause;
            arguments = new String[args.length];
            for (int i = 0; i < args.length; i++) {
                Object arg = args[i];
                arguments[i] = arg instanceof Boolean ? ((Boolean) arg ? "1" : "0") : String.valueOf(arg);
            }
            return this;
        }

        public List<T> execute() {
            List<T> models = new ArrayList<T>();
            Cursor cursor = ActiveAndroid.getDatabase(type).query(Model.tableName(type), null, where,
                    arguments, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    models.add(Model.load(type, cursor));
                }
            } finally {
                cursor.close();
            }
            return models;
        }

        /**
         * Reads every matching row and keeps the first, whereas ActiveAndroid limits the query to
         * one row.
         */
        public T executeSingle() {
            List<T> models = execute();
            return models.isEmpty() ? null : models.get(0);
        }
    }
}
