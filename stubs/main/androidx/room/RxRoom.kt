/*
 * Stand-in for the one class of Room's RxJava 2 support (androidx.room:room-rxjava2) that the code
 * Room generates for FavoritesDao calls; no registry here serves that artifact. Room's compiler looks
 * for this class before it writes a query that returns a Flowable, and calls createFlowable from it.
 */
package androidx.room

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

object RxRoom {

    /**
     * Runs [callable] on the database's executor once on subscription and again each time one of
     * [tableNames] changes, and emits each result that is not null.
     */
    @JvmStatic
    fun <T : Any> createFlowable(database: RoomDatabase, inTransaction: Boolean, tableNames: Array<String>,
                                 callable: Callable<T>): Flowable<T> {
        val scheduler = Schedulers.from(if (inTransaction) database.transactionExecutor else database.queryExecutor)
        val changes = Flowable.create<Unit>({ emitter ->
            val observer = object : InvalidationTracker.Observer(tableNames) {
                override fun onInvalidated(tables: MutableSet<String>) {
                    emitter.onNext(Unit)
                }
            }
            database.invalidationTracker.addObserver(observer)
            emitter.setDisposable(Disposables.fromAction { database.invalidationTracker.removeObserver(observer) })
            emitter.onNext(Unit)
        }, BackpressureStrategy.LATEST)
        return changes.subscribeOn(scheduler).unsubscribeOn(scheduler).observeOn(scheduler)
            .flatMapMaybe { Maybe.fromCallable(callable) }
    }
}
