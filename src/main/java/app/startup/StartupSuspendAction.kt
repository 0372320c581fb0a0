package app.startup

import kotlinx.coroutines.CoroutineScope

/**
 * 挂起型动作：持有外部传入的 [StartupHost] 实例，以该实例自身为参数调用 [StartupHost.action]。
 */
class StartupSuspendAction(private val host: StartupHost) : suspend (CoroutineScope) -> Unit {

    /**
     * 把挂起执行权交给持有的 [host]。
     *
     * @param scope 调用方传入的作用域，本动作不使用
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The scope argument is ignored, and the held host is passed as the argument to its own
        // action.
        host.action(host)
    }
}
