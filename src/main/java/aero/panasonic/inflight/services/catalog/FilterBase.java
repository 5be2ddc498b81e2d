/*
 * Filters convert themselves to a CatalogFilterParcelable that can cross process boundaries.
 */
package aero.panasonic.inflight.services.catalog;

import aero.panasonic.inflight.services.ifedataservice.aidl.CatalogFilterParcelable;

interface FilterBase {
    CatalogFilterParcelable toParcelable();
}
