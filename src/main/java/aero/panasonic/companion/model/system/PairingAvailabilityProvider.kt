/*
 * Reports seat pairing availability asynchronously through a Boolean callback.
 */
package aero.panasonic.companion.model.system

interface PairingAvailabilityProvider {

    fun isPairingAvailable(listener: (Boolean) -> Unit)

}
