/*
 * ConflictItem subtype for Info conflicts, adding no members of its own.
 */
package aero.panasonic.inflight.services.user.v2.info;

import aero.panasonic.inflight.services.user.v2.ConflictItem;

public class InfoConflictItem extends ConflictItem {
}
