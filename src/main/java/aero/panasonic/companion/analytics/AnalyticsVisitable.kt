package aero.panasonic.companion.analytics

/** Analytics visitor pattern visitable. */
interface AnalyticsVisitable {

    /** On accept.
     * @param visitor visitor
     */
    fun accept(visitor: AnalyticsVisitor): String?
}
