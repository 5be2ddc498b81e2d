/*
 * Empty type used as the payload of WirelessInternetProviderRequestListener callbacks.
 */
package aero.panasonic.inflight.services.exconnect.v1;

@SuppressWarnings("WeakerAccess")
class WirelessInternetProvider
{
}
