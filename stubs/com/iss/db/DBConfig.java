/*
 * Stand-in for the iss base framework's database configuration: name, version, authority and
 * the bean classes that each get a table.
 */
package com.iss.db;

import java.util.ArrayList;
import java.util.List;

public class DBConfig {

    String name;
    int version;
    String authority;
    final List<Class<?>> tables = new ArrayList<Class<?>>();

    public static class Builder {

        private final DBConfig config = new DBConfig();

        public Builder setName(String name) {
            config.name = name;
            return this;
        }

        public Builder setVersion(int version) {
            config.version = version;
            return this;
        }

        public Builder setAuthority(String authority) {
            config.authority = authority;
            return this;
        }

        public Builder addTatble(Class<?> table) {
            config.tables.add(table);
            return this;
        }

        public DBConfig build() {
            return config;
        }
    }
}
