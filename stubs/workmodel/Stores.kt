// Stand-in for WorkManager's dependency and work-name DAOs: the members that ServiceHub implements.
package workmodel

import androidx.work.impl.model.Dependency
import androidx.work.impl.model.WorkName

interface DependencyStore {
    fun findDependentIds(s: String?): ArrayList<String?>
    fun arePrerequisitesDone(s: String?): Boolean
    fun insertDependency(dependency: Dependency?)
    fun hasDependents(s: String?): Boolean
}

interface WorkNameStore {
    fun findNames(s: String?): ArrayList<String?>
    fun insertName(workName: WorkName?)
}
