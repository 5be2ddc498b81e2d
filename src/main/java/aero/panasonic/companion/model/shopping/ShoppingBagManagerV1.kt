package aero.panasonic.companion.model.shopping

import aero.panasonic.companion.userdata.UserDataStore
import java.util.concurrent.Executor
import javax.inject.Inject
import org.slf4j.LoggerFactory

/**
 * Implementation of the [ShoppingBagManager] that adds, removes, and retrieves
 * items from the shopping bag.
 *
 * Keeps the list of CatalogItems for the shopping bag in memory and persists
 * their ids. On construction it reads the persistently-stored itemIds and fetches
 * CatalogItems from the CatalogProvider to reconstruct the list with the items.
 */
class ShoppingBagManagerV1 @Inject constructor(
        private val userDataStore: UserDataStore,
        private val catalogProvider: CatalogProvider,
        private val backgroundExecutor: Executor
) : ShoppingBagManager {
    private val itemList = ArrayList<CatalogItem>()
    private val listeners = ArrayList<ShoppingBagManager.ShoppingBagListener>()

    /**
     * Declared after itemList and listeners so both exist before the stored ids are requested and
     * the restore callback fills them.
     */
    init {
        populateFromDataStore()
    }

    override fun addItem(item: CatalogItem) {
        synchronized(itemList) { this.itemList.add(item) }
        notifyItemAdded(item)
        updatePersistentIds()
    }

    override fun removeItem(item: CatalogItem) {
        // The index is read before removal so listeners get the position the item held; it is -1
        // when the item is not in the bag.
        val index = itemList.indexOf(item)
        synchronized(itemList) { this.itemList.remove(item) }
        notifyItemRemoved(item, index)
        updatePersistentIds()
    }

    /**
     * Returns the backing list itself, so callers see later additions and removals.
     */
    override fun getItems(): List<CatalogItem> {
        return itemList
    }

    override fun contains(item: CatalogItem): Boolean {
        return itemList.contains(item)
    }

    override fun registerListener(listener: ShoppingBagManager.ShoppingBagListener) {
        listeners.add(listener)
    }

    override fun unregisterListener(listener: ShoppingBagManager.ShoppingBagListener) {
        listeners.remove(listener)
    }

    private fun notifyItemAdded(item: CatalogItem) {
        for (listener in listeners) {
            listener.onItemAdded(item)
        }
    }

    private fun notifyItemRemoved(item: CatalogItem, i: Int) {
        for (listener in listeners) {
            listener.onItemRemoved(item, i)
        }
    }

    private fun updatePersistentIds() {
        // The id set is built inside the task, so it holds itemList as it is when the task runs.
        // LinkedHashSet keeps bag order and drops duplicate ids. Building and storing the set
        // hold the list's lock, which every change to the list takes, so a task never reads the
        // list mid-change and the task that runs last stores the bag as it is at the end.
        backgroundExecutor.execute {
            synchronized(itemList) {
                val ids = LinkedHashSet<String>()
                for (item in itemList) {
                    ids.add(item.id)
                }
                userDataStore.shoppingBagItemIds = ids
            }
        }
    }

    private fun populateFromDataStore() {
        val ids = userDataStore.shoppingBagItemIds
        val idsList = ArrayList(ids)
        // Sorting means restored items are requested in id order, not in the order they were
        // added.
        idsList.sort()
        // Restored items are appended and announced but not written back to the store.
        catalogProvider.requestItems(idsList, {
            synchronized(itemList) { itemList.addAll(it) }
            for (item in it) {
                notifyItemAdded(item)
            }
        })
        {
            LOG.error("error populating shopping bag")
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(ShoppingBagManagerV1::class.java)
    }
}
