package app.sqlite2;

import android.database.sqlite.SQLiteStatement;

import app.sqlite.SqliteStatement;

/**
 * The same statement is passed to the program base and kept as a typed field for update calls.
 */
public final class SqliteStatementWrapper extends SqliteProgramWrapper implements SqliteStatement {

    public final SQLiteStatement statement;

    public SqliteStatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override
    public final int executeUpdateDelete() {
        // Returns the number of rows changed by the UPDATE or DELETE.
        return statement.executeUpdateDelete();
    }

}
