/*
 * Stand-in for the ActiveAndroid ORM: opens the configured SQLite database and creates the table
 * of a Model class, from its @Table and @Column annotations, the first time the class is used.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {

    private static SQLiteDatabase database;
    private static final Set<Class<?>> checkedTables = new HashSet<Class<?>>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Configuration configuration) {
        database = configuration.context.openOrCreateDatabase(configuration.databaseName,
                Context.MODE_PRIVATE, null);
        checkedTables.clear();
    }

    /**
     * The open database, with the table of the given model created when it is missing.
     */
    public static synchronized SQLiteDatabase getDatabase(Class<? extends Model> type) {
        if (checkedTables.add(type)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(Model.tableName(type)).append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : Model.columns(type)) {
                sql.append(", ").append(field.getAnnotation(Column.class).name())
                        .append(field.getType() == boolean.class ? " INTEGER" : " TEXT");
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }
}
