package app.sqlite2;

import androidx.sqlite.db.SupportSQLiteQuery;

import kotlin.Function;

/**
 * Holds one support query reference, fixed at construction and never reassigned.
 */
public final class StatementHolder implements Function<Object> {
    public final SupportSQLiteQuery handle;

    public StatementHolder(SupportSQLiteQuery handle) {
        this.handle = handle;
    }
}
