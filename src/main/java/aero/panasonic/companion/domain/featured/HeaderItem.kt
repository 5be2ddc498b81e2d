/*
 * Common parent of the media and banner entries in the featured header.
 */
package aero.panasonic.companion.domain.featured

sealed class HeaderItem
