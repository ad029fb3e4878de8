package statements

typealias SharedStatementBase = androidx.room.SharedSQLiteStatement
