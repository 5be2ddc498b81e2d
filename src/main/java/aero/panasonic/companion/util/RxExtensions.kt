/*
 * Adds defaultSchedulers to Observable, Single and Completable, running upstream work on the
 * RxJava io scheduler and delivering results on the Android main thread.
 */
package aero.panasonic.companion.util

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Applies default Rx schedulers
 */
fun <T> Observable<T>.defaultSchedulers() = run {
    // subscribeOn chooses where the subscription and source work run, and observeOn moves
    // downstream emissions to the main thread.
    this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Applies default Rx schedulers
 */
fun <T> Single<T>.defaultSchedulers() = run {
    this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Applies default Rx schedulers
 */
fun Completable.defaultSchedulers() = run {
    this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
