/*
 * One method that takes a BootReceiver, for the component to inject into.
 */
package bootstrap

import com.elrino.video.platform.receiver.BootReceiver

/**
 * Injects BootReceiver from the application component.
 */
interface BootstrapEntryPoint {
    fun injectReceiver(r: BootReceiver)
}
