/*
 * Stand-in for ActiveAndroid's Configuration: the context and database file name that
 * ActiveAndroid.initialize opens.
 */
package com.activeandroid;

import android.content.Context;

public final class Configuration {

    final Context context;
    final String databaseName;

    private Configuration(Context context, String databaseName) {
        this.context = context;
        this.databaseName = databaseName;
    }

    public static final class Builder {
        private final Context context;
        private String databaseName;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setDatabaseName(String databaseName) {
            this.databaseName = databaseName;
            return this;
        }

        /**
         * A name never set stays null here, whereas ActiveAndroid's create fills in a default
         * name.
         */
        public Configuration create() {
            return new Configuration(context, databaseName);
        }
    }
}
