package app.startup

/**
 * What a [StartupSuspendAction] runs: its action, given the host itself.
 */
interface StartupHost {
    /**
     * The host passed in is the host whose action runs, as FragmentsTest checks.
     */
    suspend fun action(host: StartupHost)
}
