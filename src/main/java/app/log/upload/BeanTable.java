/*
 * Maps a plain class with int, long and String instance fields onto one SQLite table by
 * reflection, and builds every statement as literal SQL text. The constructor turns each
 * non-static field into a Column, with the key first, and derives the table and column names with
 * toColumnName; createTable, insert, queryWithOptions and update then walk that columns array.
 * Callers name columns by their position in it, so where and update arguments come as pairs of
 * column number and value, resolved through getColumn. Each Column subclass renders values as SQL
 * literals and copies cursor values back into a fresh bean made with the no-arg constructor.
 */
package app.log.upload;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import app.util.text.format.TextAppender;

/**
 * 限制：
 * 1. 只支持int、long、String类型的变量，其他类型不支持
 * 2. 至少声明两个变量
 * 3. 必须包含主键字段，默认字段名为id
 */
@SuppressWarnings("unused")
public class BeanTable<T> {
    /**
     * Upper-case snake form of the class's simple name, for example LogData becomes LOG_DATA.
     */
    public String tableName;
    /**
     * Index 0 holds the primary key and the rest follow the order getDeclaredFields returned;
     * these positions are the column numbers that getColumn, appendWhere, update and QueryOptions
     * use.
     */
    public Column[] columns;

    public Class<T> clazz;
    /**
     * Bean built once through the no-arg constructor; the constructor then writes each mapped
     * field's own column number into it, with 0 for the key.
     */
    public T instance;
    public Logger logger;

    /**
     * id必须是成员变量
     */
    public BeanTable(Class<T> clazz, String primaryFieldName) {
        this.clazz = clazz;
        if (TextUtils.isEmpty(primaryFieldName)) {
            primaryFieldName = "id";
        }
        // The count includes static fields, which the loop below skips.
        Field[] fields = clazz.getDeclaredFields();
        if (fields.length < 2) {
            throw new IllegalArgumentException("No enough field:" + clazz);
        }
        try {
            // Instantiating here shows early whether the class has an accessible no-arg
            // constructor, which queryWithOptions needs for every row; any failure is rethrown
            // unchecked.
            instance = clazz.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        List<Column> normalColumns = new ArrayList<>(fields.length);
        Column primaryColumn = null;
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Only the first matching non-static field becomes the key and all others become
            // normal columns; createColumn throws for any field that is not int, long or String.
            if (primaryColumn == null && TextUtils.equals(primaryFieldName, field.getName())) {
                primaryColumn = createColumn(field, true);
            } else {
                normalColumns.add(createColumn(field, false));
            }
        }
        // Reached when no non-static field has the key name, which is "id" by default.
        if (primaryColumn == null) {
            throw new IllegalArgumentException("Not primary field.");
        }

        columns = new Column[normalColumns.size() + 1];
        columns[0] = primaryColumn;
        primaryColumn.setIdValue(instance, 0);

        // The ++i places normal column k at columns[k + 1] and gives it id value k + 1, so two
        // normal fields land at indexes 1 and 2 after the key at 0.
        int i = 0;
        while (i < normalColumns.size()) {
            Column normalColumn = normalColumns.get(i);
            columns[++i] = normalColumn;
            normalColumn.setIdValue(instance, i);
        }

        tableName = toColumnName(clazz.getSimpleName());
        logger = new Logger("BeanTable|" + clazz.getSimpleName());
    }

    /**
     * Builds the statement with the key first, for example CREATE TABLE 'T'('ID' INTEGER PRIMARY
     * KEY AUTOINCREMENT,'NAME' TEXT). AUTOINCREMENT follows the key's definition directly, so
     * SQLite accepts it only when the key column is INTEGER, as int and long keys are. There is no
     * IF NOT EXISTS, so running it for an existing table makes execSQL throw.
     */
    public void createTable(SQLiteDatabase db, boolean autoincrementPrimaryKey) {
        StringBuilder sb = new StringBuilder(256);
        sb.append("CREATE TABLE '").append(tableName).append("'(");
        columns[0].appendDefinition(sb);
        if (autoincrementPrimaryKey) {
            sb.append(" AUTOINCREMENT");
        }
        for (int i = 1; i < columns.length; i++) {
            sb.append(',');
            columns[i].appendDefinition(sb);
        }
        sb.append(")");

        String sql = sb.toString();
        db.execSQL(sql);
        logger.debug("execSql: " + sql);
    }

    /**
     * 插入一个实体
     *
     * @return 最新的RowId
     */
    public long insert(SQLiteDatabase db, T bean) {
        // An integer key column is left out so SQLite assigns it. Every value is written inline as
        // a literal, and a null String becomes NULL.
        StringBuilder sbSql = new StringBuilder(256);
        sbSql.append("INSERT INTO `").append(tableName).append("`(");
        // A TEXT key cannot be assigned by SQLite, so it is written like the other columns.
        int first = columns[0] instanceof TextColumn ? 0 : 1;
        columns[first].appendName(sbSql);
        for (int i = first + 1; i < columns.length; i++) {
            sbSql.append(',');
            columns[i].appendName(sbSql);
        }
        sbSql.append(") VALUES(");
        // Values are appended from the same first index and in the same order as the names, so
        // each literal lines up with its column; a bean with name "it's" gives INSERT INTO
        // `T`(`NAME`) VALUES('it''s').
        sbSql.append(columns[first].toSqlValue(bean));
        for (int i = first + 1; i < columns.length; i++) {
            sbSql.append(',');
            sbSql.append(columns[i].toSqlValue(bean));
        }
        sbSql.append(")");

        String sql = sbSql.toString();
        db.execSQL(sql);
        logger.debug("execSql: " + sql);

        //获取新id
        sql = String.format("SELECT LAST_INSERT_ROWID() FROM `%s`", tableName);
        Cursor cursor = db.rawQuery(sql, null);
        cursor.moveToFirst();
        long id = cursor.getLong(0);
        cursor.close();

        return id;
    }

    public List<T> query(SQLiteDatabase db, int limit, int offset, Object... where) {
        return queryWithOptions(db, null, limit, offset, where);
    }

    /**
     * WHERE `ID`=1 AND `NAME`='test'
     * query(db,0,0,0,1,1,"test")
     */
    public List<T> queryWithOptions(SQLiteDatabase db, QueryOptions queryOptions, int limit, int offset, Object... where) {
        // Returns null, not an empty list, when no row matches or any row fails to map; a limit or
        // offset of zero or less is left out of the SQL.
        StringBuilder sbSql = new StringBuilder(256);
        sbSql.append("SELECT * FROM `").append(tableName).append("` ");
        appendWhere(sbSql, where);
        // ORDER BY terms come from column numbers, so orderBy {2, 0} with suffix "DESC" gives
        // ORDER BY `B`,`ID` DESC when column 2 is B. The suffix is raw SQL, is written only when
        // orderBy has entries, and as SQL it binds to the last term only.
        if (queryOptions != null && queryOptions.orderBy != null && queryOptions.orderBy.length != 0) {
            sbSql.append(" ORDER BY ");
            getColumn(this, queryOptions.orderBy[0]).appendName(sbSql);
            for (int i = 1; i < queryOptions.orderBy.length; i++) {
                sbSql.append(',');
                getColumn(this, queryOptions.orderBy[i]).appendName(sbSql);
            }
            if (queryOptions.suffix != null) {
                sbSql.append(' ').append(queryOptions.suffix);
            }
        }
        if (limit > 0) {
            sbSql.append(" LIMIT ").append(limit);
        }
        if (offset > 0) {
            sbSql.append(" OFFSET ").append(offset);
        }

        String sql = sbSql.toString();
        Cursor cursor = db.rawQuery(sql, null);
        logger.debug("rawQuery: " + sql);

        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    List<T> list = new ArrayList<>(cursor.getCount());
                    // Cursor indexes are looked up once by column name, so the table's column
                    // order need not match the field order.
                    int[] columnIndexes = new int[columns.length];
                    for (int i = 0; i < columns.length; i++) {
                        columnIndexes[i] = cursor.getColumnIndex(columns[i].columnName);
                    }
                    do {
                        // Each row gets a fresh bean; any reflective or cursor exception drops the
                        // whole list, is printed, and the method returns null after finally closes
                        // the cursor.
                        T bean = clazz.newInstance();
                        for (int i = 0; i < columns.length; i++) {
                            columns[i].setFromCursor(bean, columnIndexes[i], cursor);
                        }
                        list.add(bean);
                    } while (cursor.moveToNext());
                    return list;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Sets columns given as number/value pairs on the row whose key equals idValue: update(db, 7,
     * 1, "x", 2, 5) gives UPDATE `T` SET `A`='x',`B`=5 WHERE `ID`=7 when column 1 is text A and 2
     * is numeric B. whatEquals must have an even length, because a number with no value after it
     * throws ArrayIndexOutOfBoundsException.
     */
    public void update(SQLiteDatabase db, Object idValue, Object... whatEquals) {
        if (whatEquals == null || whatEquals.length == 0) {
            throw new IllegalArgumentException("Need values");
        }

        StringBuilder sbSql = new StringBuilder(256);
        sbSql.append("UPDATE `").append(tableName).append("` SET ");
        Column column = getColumn(whatEquals[0]);
        column.appendEquals(sbSql, whatEquals[1]);
        for (int i = 2; i < whatEquals.length; i = i + 2) {
            sbSql.append(',');
            column = getColumn(whatEquals[i]);
            column.appendEquals(sbSql, whatEquals[i + 1]);
        }

        sbSql.append(" WHERE ");
        // The key column's literal rules render idValue, and a null idValue gives `ID` IS NULL.
        columns[0].appendEquals(sbSql, idValue);
        String sql = sbSql.toString();

        db.execSQL(sql);
        logger.debug("execSql: " + sql);
    }

    /**
     * The choice goes by the exact declared type, so boxed Integer or Long fields are rejected
     * like any other type.
     */
    public static Column createColumn(Field field, boolean isPrimary) {
        Class<?> cls = field.getType();
        if (cls == int.class) {
            return new IntColumn(field, isPrimary);
        } else if (cls == long.class) {
            return new LongColumn(field, isPrimary);
        } else if (cls == String.class) {
            return new TextColumn(field, isPrimary);
        } else {
            throw new IllegalArgumentException("Unsupported field type:" + cls);
        }
    }

    /**
     * columnId为列序号，支持Integer、Long和数字字符串
     */
    public final Column getColumn(Object columnId) {
        // The id is a position in columns, not a name: 0, 0L and "0" all select the key. A
        // non-numeric string throws NumberFormatException, and an out-of-range number throws
        // ArrayIndexOutOfBoundsException.
        int colIndex;
        if (columnId instanceof Integer) {
            colIndex = (int) columnId;
        } else if (columnId instanceof Long) {
            colIndex = ((Long) columnId).intValue();
        } else if (columnId instanceof String) {
            colIndex = Integer.parseInt((String) columnId);
        } else {
            throw new IllegalArgumentException("Unsupported columnId:" + columnId);
        }
        return columns[colIndex];
    }

    public static Column getColumn(BeanTable beanTable, Object columnId) {
        return beanTable.getColumn(columnId);
    }

    /**
     * Splits the name before each run of capitals and upper-cases the pieces. For "creTime" the
     * run starts at 3, giving "CRE_" then "TIME", so the result is CRE_TIME. A run of capitals
     * stays one piece, so "HTTPError" becomes HTTPERROR, and a leading capital adds no empty piece
     * because its start equals lastStart.
     */
    public static String toColumnName(String simpleName) {
        // 记录每一段连续大写字母的起始位置
        List<Integer> uppercaseIndices = new ArrayList<>(3);
        boolean inUppercase = false;
        for (int i = 0; i < simpleName.length(); i++) {
            boolean upperCase = Character.isUpperCase(simpleName.charAt(i));
            if (inUppercase) {
                if (!upperCase) {
                    inUppercase = false;
                }
            } else if (upperCase) {
                uppercaseIndices.add(i);
                inUppercase = true;
            }
        }

        int lastStart = 0;
        StringBuilder sb = new StringBuilder();
        for (Integer index : uppercaseIndices) {
            if (index - lastStart > 0) {
                sb.append(simpleName.substring(lastStart, index).toUpperCase()).append("_");
            }
            lastStart = index;
        }
        sb.append(simpleName.substring(lastStart).toUpperCase());

        return sb.toString();
    }

    /**
     * Produces a SQL string literal: null becomes the bare keyword NULL, and each single quote is
     * doubled, so it's becomes 'it''s'.
     */
    public static String quote(String str) {
        if (str == null) {
            return "NULL";
        }
        // If it is the empty string, then it is two single quotes.
        if (str.length() == 0) {
            return "''";
        }

        // Double single quotes within.
        StringBuilder s = new StringBuilder(str.replace("'", "''"));

        // Enclose in single quotes.
        s.insert(0, '\'');
        s.append('\'');
        return s.toString();
    }

    //ORDER BY 按列序号对应的列排序，suffix追加在末尾，如DESC
    public static class QueryOptions {
        public Object[] orderBy;
        public String suffix;
    }

    /**
     * Lets a where value write its own predicate; appendCondition passes it the column already
     * resolved from the pair's number.
     */
    public interface Condition {
        void appendTo(StringBuilder sqlBuilder, Column column);
    }

    /**
     * The column comes from the where pair's number; operator compares it with value, e.g. ">="
     * gives `LEVEL` >= 500. value is rendered with that column's literal rules.
     */
    public Condition equalsCondition(String operator, Object value) {
        return new Condition() {
            @Override
            public void appendTo(StringBuilder sqlBuilder, Column column) {
                column.appendName(sqlBuilder);
                String sqlValue = column.toSqlLiteral(value);
                sqlBuilder.append(' ');
                TextAppender.append(sqlBuilder, operator, ' ', sqlValue);
            }
        };
    }

    /**
     * condition不会做sql注入的检测
     * WHERE `ID`=1 AND `NAME`='test'
     *
     * @param where 列序号,值,列序号,值... 如 0,1,1,"test"
     */
    public final void appendWhere(StringBuilder sqlBuilder, Object[] where) {
        // A null or empty where adds nothing, so every row matches. Pairs are read in steps of two
        // and joined with AND; {0, new long[]{3, 4}, 2, null} gives WHERE `ID` IN (3,4) AND `C` IS
        // NULL when column 2 is C.
        if (where != null && where.length > 0) {
            sqlBuilder.append(" WHERE ");
            appendCondition(sqlBuilder, where, 0);
            for (int i = 2; i < where.length; i = i + 2) {
                sqlBuilder.append(" AND ");
                appendCondition(sqlBuilder, where, i);
            }
        }
    }

    /**
     * The checks run in this order, so a Condition wins over the array tests, any object array
     * including a String[] becomes an IN list, and everything else, null included, becomes an
     * equality.
     */
    public final void appendCondition(StringBuilder sqlBuilder, Object[] where, int i) {
        Column column = getColumn(where[i]);
        Object value = where[i + 1];
        if (value instanceof Condition) {
            ((Condition) value).appendTo(sqlBuilder, column);
        } else if (value instanceof Object[]) {
            column.appendInValues(sqlBuilder, (Object[]) value);
        } else if (value instanceof long[]) {
            column.appendInLongs(sqlBuilder, (long[]) value);
        } else if (value instanceof int[]) {
            column.appendInInts(sqlBuilder, (int[]) value);
        } else {
            column.appendEquals(sqlBuilder, value);
        }
    }

    /**
     * Binds one field to one column; setAccessible lets private fields be read and written, and
     * each subclass sets sqlType and the value conversions.
     */
    public static abstract class Column {
        public Field field;
        public String columnName;
        public String sqlType;
        public boolean primaryKey;

        public Column(Field field, boolean isPrimary) {
            this.field = field;
            this.primaryKey = isPrimary;
            this.field.setAccessible(true);
            this.columnName = toColumnName(field.getName());
        }

        public final void appendName(StringBuilder sqlBuilder) {
            sqlBuilder.append('`').append(this.columnName).append('`');
        }

        public final void appendDefinition(StringBuilder sqlBuilder) {
            sqlBuilder.append('\'').append(this.columnName).append('\'')
                    .append(' ').append(this.sqlType);
            if (this.primaryKey) {
                sqlBuilder.append(" PRIMARY KEY");
            }
        }

        /**
         * value为null时，xxx IS NULL
         */
        public final void appendEquals(StringBuilder sqlBuilder, Object value) {
            appendName(sqlBuilder);
            // Non-null values go through the subclass's toSqlLiteral, so text is quoted and
            // numbers are written as String.valueOf gives them.
            String sqlValue = value == null ? " IS NULL" : ("=" + toSqlLiteral(value));
            sqlBuilder.append(sqlValue);
        }

        /// values为null时，不追加任何内容; an empty array gives IN (), which matches no row
        public final void appendInValues(StringBuilder sqlBuilder, Object[] values) {
            if (values != null) {
                appendName(sqlBuilder);
                sqlBuilder.append(" IN (");
                if (values.length > 0) {
                    sqlBuilder.append(toSqlLiteral(values[0]));
                }
                for (int i = 1; i < values.length; i++) {
                    sqlBuilder.append(',').append(toSqlLiteral(values[i]));
                }
                sqlBuilder.append(")");
            }
        }

        /**
         * Each int is written with String.valueOf and skips toSqlLiteral, so {1, 2} gives `ID` IN
         * (1,2); null adds nothing and an empty array gives IN ().
         */
        public final void appendInInts(StringBuilder sqlBuilder, int[] values) {
            if (values != null) {
                appendName(sqlBuilder);
                sqlBuilder.append(" IN (");
                if (values.length > 0) {
                    sqlBuilder.append(String.valueOf(values[0]));
                }
                for (int i = 1; i < values.length; i++) {
                    sqlBuilder.append(',').append(String.valueOf(values[i]));
                }
                sqlBuilder.append(")");
            }
        }

        public final void appendInLongs(StringBuilder sqlBuilder, long[] values) {
            if (values != null) {
                appendName(sqlBuilder);
                sqlBuilder.append(" IN (");
                if (values.length > 0) {
                    sqlBuilder.append(String.valueOf(values[0]));
                }
                for (int i = 1; i < values.length; i++) {
                    sqlBuilder.append(',').append(String.valueOf(values[i]));
                }
                sqlBuilder.append(")");
            }
        }

        /**
         * toSqlValue reads the bean's own field for insert, while toSqlLiteral renders a
         * caller-supplied value for WHERE and SET.
         */
        public abstract String toSqlValue(Object bean);

        public abstract String toSqlLiteral(Object value);

        public abstract void setFromCursor(Object bean, int columnIndex, Cursor cursor);

        public abstract void setIdValue(Object bean, int idValue);
    }

    public static final class IntColumn extends Column {
        public IntColumn(Field field, boolean isPrimary) {
            super(field, isPrimary);
            this.sqlType = "INTEGER";
        }

        @Override
        public final String toSqlValue(Object bean) {
            try {
                return String.valueOf(this.field.getInt(bean));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public final String toSqlLiteral(Object value) {
            // Any value is written with String.valueOf, so both an Integer 5 and a String "5"
            // become 5 without quotes.
            return String.valueOf(value);
        }

        @Override
        public final void setFromCursor(Object bean, int columnIndex, Cursor cursor) {
            int newValue = cursor.getInt(columnIndex);
            try {
                this.field.setInt(bean, newValue);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public final void setIdValue(Object bean, int idValue) {
            try {
                this.field.setInt(bean, idValue);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static final class LongColumn extends Column {
        public LongColumn(Field field, boolean isPrimary) {
            super(field, isPrimary);
            // A long key is declared INTEGER so that SQLite treats it as INTEGER PRIMARY KEY, the
            // rowid alias that AUTOINCREMENT needs; BIGINT still gives other long fields integer
            // affinity.
            this.sqlType = isPrimary ? "INTEGER" : "BIGINT";
        }

        @Override
        public final String toSqlValue(Object bean) {
            try {
                return String.valueOf(this.field.getLong(bean));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public final String toSqlLiteral(Object value) {
            return String.valueOf(value);
        }

        @Override
        public final void setFromCursor(Object bean, int columnIndex, Cursor cursor) {
            long newValue = cursor.getLong(columnIndex);
            try {
                this.field.setLong(bean, newValue);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public final void setIdValue(Object bean, int idValue) {
            try {
                this.field.setLong(bean, idValue);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static final class TextColumn extends Column {
        public TextColumn(Field field, boolean isPrimary) {
            super(field, isPrimary);
            this.sqlType = "TEXT";
        }

        @Override
        public final String toSqlValue(Object bean) {
            try {
                return quote((String) this.field.get(bean));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public final String toSqlLiteral(Object value) {
            // The value must be a String or null; any other type throws ClassCastException.
            return quote((String) value);
        }

        @Override
        public final void setFromCursor(Object bean, int columnIndex, Cursor cursor) {
            String newValue = cursor.getString(columnIndex);
            try {
                this.field.set(bean, newValue);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        public final void setIdValue(Object bean, int idValue) {
            try {
                // A text field gets its column number as a string, for example "2".
                this.field.set(bean, String.valueOf(idValue));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
