package sqlstatement

typealias BoundStatement = androidx.sqlite.db.SupportSQLiteStatement
