package app.sqlite2;

import app.sqlite.SqliteProgram;

import lh.c_2;

/**
 * Holds one SqliteProgram reference, fixed at construction and never reassigned.
 */
public final class StatementHolder implements c_2 {
    public final SqliteProgram handle;

    public StatementHolder(SqliteProgram handle) {
        this.handle = handle;
    }
}
