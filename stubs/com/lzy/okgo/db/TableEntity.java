/*
 * Stand-in for OkGo's table description (com.lzy.okgo.db, OkGo is not served): a table's name and
 * columns, and the CREATE TABLE statement they make.
 */
package com.lzy.okgo.db;

import java.util.ArrayList;
import java.util.List;

public class TableEntity {
    public final String tableName;
    private final List<ColumnEntity> columns = new ArrayList<>();

    public TableEntity(String tableName) {
        this.tableName = tableName;
    }

    public TableEntity addColumn(ColumnEntity column) {
        columns.add(column);
        return this;
    }

    public String buildTableString() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append('(');
        for (int i = 0; i < columns.size(); i++) {
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(columns.get(i).columnName).append(' ').append(columns.get(i).columnType);
        }
        return sql.append(')').toString();
    }
}
