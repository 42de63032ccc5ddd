package app.feedback

import callbacks.ControllerState

/**
 * Holds the feedback screen's controller, which hands the screen's events on to the listener the
 * open screen sets.
 */
class InstanceHolder private constructor() {

    val controller: Controller? = Controller()

    fun get(): InstanceHolder = this

    class Controller {
        @JvmField var listener: ControllerState? = null

        fun onEvent(event: Int) {
            listener?.onStateChanged(event)
        }
    }

    companion object {
        @JvmField val factory = InstanceHolder()
    }
}
