package app.tasks2

import kotlinx.coroutines.CoroutineScope
import translate.all.language.translatorapp.ui.main.MainActivity
import kotlin.coroutines.Continuation

/** Coroutine block run in MainActivity's lifecycle scope once the exit panel closed: refills the panel for next time. */
class ReloadTask(
    val presenter: ElementBuilder,
    val activity: MainActivity,
    val animate: Boolean,
    val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = presenter.fill(activity, animate)
}
