/*
 * Presents an overlay-style search screen whose query comes from the toolbar search bar, debounced
 * and exposed as an Observable to SearchPresenter. onCreateInternal injects dependencies, builds
 * the chrome around the layout and wires the list, then attaches the presenter and starts it. The
 * presenter calls back into showResults, showEmpty and showFavoritesError. Optional filters arrive
 * in the intent as enum ordinals and narrow the results to matching media classes. The presenter
 * is detached in onDestroyInternal.
 */
package aero.panasonic.companion.view.search

import aero.panasonic.companion.R
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.model.search.SearchResult
import aero.panasonic.companion.view.BaseActivity
import aero.panasonic.companion.view.announcement.AnnouncementDelegateFactory
import aero.panasonic.companion.view.chrome.ChromeDelegateFactory
import aero.panasonic.companion.view.connectivity.ConnectivityDelegateFactory
import aero.panasonic.companion.view.widget.toolbar.SearchBarDelegate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.Observable

import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.pacm_activity_search.*

class SearchActivity : BaseActivity(), SearchView {

    @Inject
    lateinit var itemPresenter: SearchItemPresenter

    @Inject
    lateinit var presenter: SearchPresenter

    @Inject
    lateinit var backgroundExecutor: Executor

    @Inject
    lateinit var announcementDelegateFactory: AnnouncementDelegateFactory

    @Inject
    lateinit var chromeDelegateFactory: ChromeDelegateFactory

    @Inject
    lateinit var connectivityDelegateFactory: ConnectivityDelegateFactory

    private val searchBarDelegate: SearchBarDelegate by lazy { SearchBarDelegate(this) }

    private val filterClasses by lazy {
        SearchFilter.filterClassesFromOrdinalsList(
            intent.extras?.getIntegerArrayList(
                EXTRA_FILTERS
            )
        )
    }

    // This is lazy because it reads the injected executor and presenters, so it must not be
    // touched before injection; its first use is when the list is wired, after inject.
    private val adapter by lazy {
        SearchAdapter(
            backgroundExecutor,
            itemPresenter,
            { searchResult -> presenter.addFavorite(searchResult) },
            { searchResult -> presenter.removeFavorite(searchResult) }
        )
    }

    // A burst of keystrokes yields one query: typing five letters within 500 ms of each other
    // emits only the final text, 500 ms after the last letter.
    override val query: Observable<String> by lazy {
        searchBarDelegate.textChangeObservable().debounce(500L, TimeUnit.MILLISECONDS)
    }

    override fun onCreateInternal(savedInstanceState: Bundle?) {
        super.onCreateInternal(savedInstanceState)

        // Injection must come before the factories below are used, since they are lateinit and
        // would throw if read while unset.
        ContainerManager.getInstance().getComponent().inject(this)

        val announcementDelegate = announcementDelegateFactory.create(this)
        val chromeDelegate = chromeDelegateFactory.create(this).apply {
            setContentLayoutId(R.layout.pacm_activity_search)
            setToolbarDelegate(searchBarDelegate)
            setEnableBackNavigationArrow(true)
        }
        setDelegates(
            announcementDelegate,
            chromeDelegate,
            connectivityDelegateFactory.create(this)
        )

        chromeDelegate.setContentFrameBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.pacm_transparent
            )
        )
        chromeDelegate.setContentDimVisibility(View.GONE)

        // The content background is made transparent, so a tap on the root surface closes the
        // screen like dismissing an overlay.
        root.setOnClickListener {
            finish()
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        searchBarDelegate.requestSearchFocus()
        searchBarDelegate.setSearchHint(intent.extras?.getString(EXTRA_HINT).orEmpty())

        // Attach comes before present so the presenter already has this view when it starts
        // sending results.
        presenter.attach(this)
        presenter.present()
    }

    override fun onDestroyInternal() {
        super.onDestroyInternal()
        presenter.detach()
    }

    override fun showResults(results: List<SearchResult>) {
        // Clears any earlier "no results" message before new results are shown.
        emptyResultsText.visibility = View.GONE
        // With one filter class and three results of which one matches, a one-item list is
        // submitted. If none match, the empty state uses the current search text, and an empty
        // text only hides the message.
        if (filterClasses.isNotEmpty()) {
            results.filter { result ->
                filterClasses.contains(result.media::class.java)
            }.apply {
                if (this.isEmpty()) {
                    showEmpty(searchBarDelegate.searchEntry)
                } else {
                    adapter.submitList(this)
                }
            }
        } else {
            adapter.submitList(results)
        }
    }

    override fun showFavoritesError() {
        Toast.makeText(
            root.context,
            getString(R.string.pacm_favorites_error),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun showEmpty(query: String) {
        if (query.isNotEmpty()) {
            emptyResultsText.text = getString(R.string.pacm_no_results_for, query)
            emptyResultsText.visibility = View.VISIBLE
        } else {
            emptyResultsText.visibility = View.GONE
        }
        // The list is cleared in every case, so stale results never remain beside the empty
        // message.
        adapter.submitList(emptyList())
    }

    override fun overrideOrientationLock() = true

    companion object {

        private const val EXTRA_HINT = "extra_hint"
        private const val EXTRA_FILTERS = "extra_filters"

        fun newIntent(context: Context, hint: String, vararg searchFilter: SearchFilter) =
            Intent(context, SearchActivity::class.java).also {
                it.putExtra(EXTRA_HINT, hint)
                // The filters extra is written only when filters are given, so a search without
                // filters leaves it absent.
                if (searchFilter.isNotEmpty()) {
                    it.putIntegerArrayListExtra(EXTRA_FILTERS, ArrayList(searchFilter.map { filter ->
                        filter.ordinal
                    }))
                }
            }
    }
}
