/*
 * Receives the double dispatch from each IconSource's accept call.
 */
package aero.panasonic.companion.view.imageresolver

interface IconSourceVisitor {

    fun visit(metadataImageSource: MetadataIconSource)

    fun visit(resourceImageSource: ResourceIconSource)
}
