/*
 * Shows the favorites of one category as a grid and switches between a loading spinner, an empty
 * message and the list whenever the presenter calls one of the view methods. The category arrives
 * as a serialized argument written by newInstance. onViewCreated attaches the presenter and asks
 * it to present that category, then gives the recycler view a grid layout and the lazily built
 * adapter. Each row is bound through the injected item presenter, which receives the fragment's
 * single CompositeDisposable, the same one cleared in onDestroy.
 */
package aero.panasonic.companion.view.favorites.v2

import aero.panasonic.companion.R
import aero.panasonic.companion.configuration.AppConfiguration
import aero.panasonic.companion.di.ContainerManager
import aero.panasonic.companion.util.RTLUtils
import aero.panasonic.companion.util.VectorDrawableUtils
import aero.panasonic.companion.view.BaseFragment
import aero.panasonic.companion.view.appinfo.LanguageControlManager
import aero.panasonic.companion.view.config.FavoritesConfiguration
import aero.panasonic.companion.view.entertainment.DefaultMediaClickDelegate
import aero.panasonic.companion.view.entertainment.DefaultMediaSubtitleFormatter
import aero.panasonic.companion.view.entertainment.MediaClickDelegate
import aero.panasonic.companion.view.entertainment.MediaItemPresenter1
import aero.panasonic.companion.view.entertainment.MediaItemView1
import aero.panasonic.companion.view.entertainment.MediaItemViewModel
import aero.panasonic.companion.view.entertainment.MediaLauncherFactory
import aero.panasonic.companion.view.entertainment.detail.MediaDetailPresenter
import aero.panasonic.companion.view.stringresolver.StringResolver
import aero.panasonic.companion.view.stringresolver.StringSource
import aero.panasonic.companion.view.widget.RestorePositionRecyclerView

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class FavoritesListFragment : BaseFragment(), FavoritesListView {

    @Inject
    lateinit var appConfiguration: AppConfiguration

    @Inject
    lateinit var presenter: FavoritesListPresenter

    @Inject
    lateinit var itemPresenter: MediaItemPresenter1

    @Inject
    lateinit var mediaLauncherFactory: MediaLauncherFactory

    @Inject
    lateinit var languageControlManager: LanguageControlManager

    @Inject
    lateinit var stringResolver: StringResolver

    /**
     * This one disposable is handed to the adapter and through it to every view holder's bind
     * call. clear() in onDestroy leaves it usable.
     */
    private val disposable = CompositeDisposable()
    /**
     * It is lazy so it is built on first use in onViewCreated. By then injection in onCreate has
     * set the lateinit fields it reads, and building it at construction would read them
     * uninitialized.
     */
    private val adapter by lazy {
        FavoritesAdapter(
            itemPresenter,
            mediaLauncherFactory,
            disposable
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.pacm_fragment_favorites_list, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so every injected field is set before any later
        // lifecycle callback reads it.
        ContainerManager.getInstance().component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The value from RTLUtils.isRtl is assigned directly as the view's Y-axis rotation, so it
        // is a rotation value here rather than a boolean.
        view.rotationY = RTLUtils.isRtl(languageControlManager, appConfiguration)

        // Without arguments the presenter is never attached and nothing is presented. The cast
        // throws if the key is absent or holds another type.
        arguments?.let {
            presenter.attach(this)
            presenter.present(it.get(ARG_CATEGORY) as FavoritesConfiguration.FavoritesCategory)
        }
        // setHasStableIds throws once the adapter has observers, so it runs before the adapter is
        // set on the recycler view. When the view is recreated, the guard skips it for the reused
        // lazy adapter.
        if (!adapter.hasStableIds()) adapter.setHasStableIds(true)
        // The span count comes from an integer resource, so it can differ per device
        // configuration.
        requireView().findViewById<RestorePositionRecyclerView>(R.id.recyclerView).layoutManager =
            GridLayoutManager(
                context, resources.getInteger(R.integer.pacm_entertainment_item_cell_count)
            )
        requireView().findViewById<RestorePositionRecyclerView>(R.id.recyclerView).adapter =
            adapter
    }

    /**
     * This runs when the fragment itself is destroyed, not just its view. It detaches the
     * presenter and clears the shared disposable.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
        disposable.clear()
    }

    /**
     * Each view method shows exactly one of loading, empty or list and hides the other two.
     */
    override fun showLoading() {
        requireView().findViewById<ProgressBar>(R.id.loading).isVisible = true
        requireView().findViewById<LinearLayout>(R.id.empty).isVisible = false
        requireView().findViewById<RestorePositionRecyclerView>(R.id.recyclerView).isVisible = false
    }

    override fun showFavorites(items: List<MediaItemViewModel>) {
        requireView().findViewById<ProgressBar>(R.id.loading).isVisible = false
        requireView().findViewById<LinearLayout>(R.id.empty).isVisible = false
        requireView().findViewById<RestorePositionRecyclerView>(R.id.recyclerView).isVisible = true

        adapter.submitList(items)
    }

    /**
     * The given title fills the placeholder of the empty-state format string.
     */
    override fun showEmpty(title: String) {
        requireView().findViewById<ProgressBar>(R.id.loading).isVisible = false
        requireView().findViewById<LinearLayout>(R.id.empty).isVisible = true
        requireView().findViewById<RestorePositionRecyclerView>(R.id.recyclerView).isVisible = false

        requireView().findViewById<TextView>(R.id.emptyTitle).text = resources.getString(R.string.pacm_favorites_empty_title_format, title)
    }

    /**
     * The StringSource is first resolved against the activity, then inserted into the same format
     * string as the String overload.
     */
    override fun showEmpty(resId: StringSource) {
        requireView().findViewById<ProgressBar>(R.id.loading).isVisible = false
        requireView().findViewById<LinearLayout>(R.id.empty).isVisible = true
        requireView().findViewById<RestorePositionRecyclerView>(R.id.recyclerView).isVisible = false

        requireView().findViewById<TextView>(R.id.emptyTitle).text = resources.getString(R.string.pacm_favorites_empty_title_format, stringResolver.resolve(requireActivity(), resId))
    }

    /**
     * Each holder owns its own formatter and click delegate. The delegate uses a launcher created
     * for the holder's context, so these objects live as long as the holder.
     */
    private class FavoritesViewHolder constructor(
        private val view: MediaItemView1,
        private val presenter: MediaItemPresenter1,
        mediaLauncherFactory: MediaLauncherFactory,
        private val disposable: CompositeDisposable
    ) :
        RecyclerView.ViewHolder(view) {

        private val subtitleFormatter = DefaultMediaSubtitleFormatter()
        private val clickDelegate: MediaClickDelegate = DefaultMediaClickDelegate(
            MediaDetailPresenter.Type.NORMAL,
            mediaLauncherFactory.create(view.context)
        )

        /**
         * On rebinding a recycled holder, only the view model changes, while the view, formatter,
         * delegate and disposable stay the same. The third argument is always null here.
         */
        fun bind(viewModel: MediaItemViewModel) {
            presenter.present(
                view, viewModel, null,
                subtitleFormatter,
                clickDelegate,
                disposable
            )
        }
    }

    private class FavoritesAdapter(
        private val presenter: MediaItemPresenter1,
        private val mediaLauncherFactory: MediaLauncherFactory,
        private val disposable: CompositeDisposable
    ) :
        ListAdapter<MediaItemViewModel, FavoritesViewHolder>(DIFF_CALLBACK) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FavoritesViewHolder {
            // The cast requires the root of this layout to be a MediaItemView1, or inflation fails
            // with a ClassCastException.
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.pacm_media_item_1, parent, false) as MediaItemView1
            // The overflow icon is built as a tinted vector drawable for each new holder, not in
            // each bind.
            view.findViewById<ImageView>(R.id.overflow).setImageDrawable(
                VectorDrawableUtils.createVectorDrawable(
                    parent.context,
                    R.drawable.pacm_ic_overflow,
                    R.color.pacm_black_54
                )
            )
            return FavoritesViewHolder(
                view,
                presenter,
                mediaLauncherFactory,
                disposable
            )
        }

        override fun onBindViewHolder(
            viewHolder: FavoritesViewHolder,
            position: Int
        ) {
            viewHolder.bind(getItem(position))
        }

        /**
         * The stable id is the media URI's Int hash widened to Long, so a hash of -5 becomes -5L.
         * Every item whose URI is null gets id 0.
         */
        override fun getItemId(position: Int): Long {
            return (getItem(position).media.mediaUri?.hashCode() ?: 0).toLong()
        }

        companion object {
            private val DIFF_CALLBACK: DiffUtil.ItemCallback<MediaItemViewModel> =
                object : DiffUtil.ItemCallback<MediaItemViewModel>() {
                    // Identity is the media URI, the same key getItemId hashes, so DiffUtil and
                    // stable ids agree on which item is which.
                    override fun areItemsTheSame(
                        oldViewModel: MediaItemViewModel,
                        newViewModel: MediaItemViewModel
                    ): Boolean = oldViewModel.media.mediaUri == newViewModel.media.mediaUri

                    // The URI is already equal whenever this is asked, so in practice only a
                    // change in isValid makes DiffUtil rebind a row. Changes to other fields do
                    // not.
                    override fun areContentsTheSame(
                        oldViewModel: MediaItemViewModel,
                        newViewModel: MediaItemViewModel
                    ): Boolean =
                        oldViewModel.isValid == newViewModel.isValid
                                && oldViewModel.media.mediaUri == newViewModel.media.mediaUri
                }
        }
    }

    companion object {
        /**
         * This is the bundle key shared by newInstance and onViewCreated.
         */
        private const val ARG_CATEGORY = "arg:category"

        /**
         * The category is stored with putSerializable, so the fragment can be recreated from its
         * arguments. onViewCreated reads it back with a cast.
         */
        fun newInstance(
            category: FavoritesConfiguration.FavoritesCategory
        ): FavoritesListFragment {
            val fragment = FavoritesListFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_CATEGORY, category)
            fragment.arguments = bundle
            return fragment
        }
    }
}
