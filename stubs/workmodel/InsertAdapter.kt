// Stand-in for WorkManager's package-private insert adapters: kind 0 inserts a Dependency, kind 1 a WorkName.
package workmodel

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.model.Dependency
import androidx.work.impl.model.WorkName

class InsertAdapter(database: RoomDatabase, val kind: Int) : EntityInsertionAdapter<Any?>(database) {
    override fun createQuery() =
        if (kind == 0) "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)"
        else "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        val values = if (kind == 0) (entity as Dependency).let { listOf(it.workSpecId, it.prerequisiteId) }
        else (entity as WorkName).let { listOf(it.name, it.workSpecId) }
        // Each value goes straight to bindString, whereas WorkManager's adapters bind a null field
        // with bindNull instead.
        values.forEachIndexed { i, value -> statement.bindString(i + 1, value) }
    }
}
