/*
 * Filters drama progress entries by title, adds each match to a list the caller supplies, then
 * passes that list to a callback on the main thread. Being a function type, it can be handed to
 * any code that consumes a List<DramaProgress>.
 */
package com.syvetor.drama.datacenter

import unnamed.ThreadUtils2

// 按剧名过滤
internal class DramaSearchFilter(
    private val dramaName: String,
    private val dramaItemResult: MutableList<DramaProgress>,
    private val callback: (items: List<DramaProgress>) -> Unit
) : (List<DramaProgress>) -> Unit {
    override fun invoke(dramaProgresses: List<DramaProgress>) {
        dramaProgresses.apply {
            forEach { item ->
                // 防止空指针
                item.apply {
                    // Entries with a null gzdpDrama are skipped, and the title test is a
                    // case-sensitive substring match.
                    gzdpDrama?.apply {
                        if(title.contains(dramaName)) {
                            dramaItemResult.add(item)
                        }
                    }
                }
            }

            // 异步执行
            ThreadUtils2.postToMain() {
                // The callback receives the same mutable list instance that matches were added to.
                callback.invoke(dramaItemResult)
            }
        }
    }
}
