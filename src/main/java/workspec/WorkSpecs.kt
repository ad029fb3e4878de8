package workspec

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo

/** WorkManager's WorkSpec: one unit of work as stored. */
class WorkSpecRecord() {
    @JvmField var id: String = ""
    @JvmField var workerClassName: String = ""
    @JvmField var state = WorkInfo.State.ENQUEUED
    @JvmField var inputMergerClassName: String? = null
    @JvmField var input: Data = Data.EMPTY
    @JvmField var output: Data = Data.EMPTY
    @JvmField var initialDelay = 0L
    @JvmField var intervalDuration = 0L
    @JvmField var flexDuration = 0L
    @JvmField var constraints: androidx.work.c_2 = androidx.work.c_2.i
    @JvmField var runAttemptCount = 0
    @JvmField var backoffPolicy = BackoffPolicy.EXPONENTIAL
    @JvmField var backoffDelayDuration = 30000L
    @JvmField var periodStartTime = 0L
    @JvmField var minimumRetentionDuration = 0L
    @JvmField var scheduleRequestedAt = -1L
    @JvmField var expedited = false
    @JvmField var outOfQuotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST

    constructor(id: String, workerClassName: String) : this() {
        this.id = id
        this.workerClassName = workerClassName
    }
}

/** WorkManager's SystemIdInfo: the system job id of a work spec. */
data class SystemIdRecord(@JvmField val workSpecId: String?, @JvmField val systemId: Int)

/** Inserts SystemIdInfo rows. */
class RecordInsertAdapter(database: RoomDatabase, private val kind: Int) :
    EntityInsertionAdapter<SystemIdRecord?>(database) {
    override fun createQuery() =
        "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,0,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: SystemIdRecord?) {
        entity!!
        if (entity.workSpecId == null) statement.bindNull(1) else statement.bindString(1, entity.workSpecId)
        statement.bindLong(2, entity.systemId.toLong())
    }
}

/** Deletes the SystemIdInfo rows of one work spec. */
class RecordStatement(database: RoomDatabase, private val kind: Int) : SharedSQLiteStatement(database) {
    override fun createQuery() = "DELETE FROM SystemIdInfo where work_spec_id=?"
}
