/*
 * Image categories that ImageUrlCache stores separately: posters and synopsis images.
 */
package aero.panasonic.inflight.services.extvmetadata;

enum ImageType {
    POSTER_IMAGE, SYNOPSIS_IMAGE
}
