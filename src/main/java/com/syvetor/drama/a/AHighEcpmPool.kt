/*
 * Keeps one lazily created pool of four ad wrappers and passes their load notifications on to
 * registered listeners. All wrappers share the onAdLoaded lambda, which calls each listener in the
 * order it was added. loadAll starts every wrapper's load, and collectValidCaches merges each
 * wrapper's cached entries into one set.
 */
package com.syvetor.drama.a

import com.syvetor.basis.componentprovider.ComponentManager
import com.syvetor.basis.componentprovider.settings.bean.ValidCache
import com.syvetor.vipgift.StringDecoder

class AHighEcpmPool private constructor() {

    private val dramas = mutableListOf<AHighEcpmDramaA>();

    private val listeners = mutableListOf<(AHighEcpmDramaA) -> Unit>();

    /**
     * The lambda reads the listener list each time it runs, so listeners added after construction
     * still receive later loads.
     */
    private val onAdLoaded = { drama: AHighEcpmDramaA ->
        for (function in listeners) {
            function.invoke(drama)
        }
    }

    companion object {
        fun getInstance() = obtain()
        private val instanceLazy: Lazy<AHighEcpmPool> =
            lazy {
                AHighEcpmPool()
            }

        private fun obtain(): AHighEcpmPool {
            return instanceLazy.value
        }

    }


    init {
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoaded))
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoaded))
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoaded))
        dramas.add(AHighEcpmDramaA(StringDecoder.decode(byteArrayOf(), byteArrayOf()), onAdLoaded))
    }

    fun loadAll() {
        for (drama in dramas) {
            drama.requestLoad()
        }
    }


    fun removeListener(listener: (AHighEcpmDramaA) -> Unit) {
        // Removal matches by equality, so the same function instance given to addListener must be
        // passed here; only one duplicate is removed per call.
        listeners.remove(listener)
    }

    fun addListener(listener: (AHighEcpmDramaA) -> Unit) {
        listeners.add(listener);
    }


    fun collectValidCaches(): Set<ValidCache> {
        // Entries that compare as equal in the set's ordering are kept only once, even when they
        // come from different units.
        val sets = sortedSetOf<ValidCache>()

        for (v in dramas) {
            val caches: Collection<ValidCache> =
                ComponentManager.getInstance().getCacheComponent().getValidCaches(
                    v.unitId,
                    6
                )
            if (caches.isNotEmpty()) sets.addAll(caches)
        }
        return sets
    }
}
