/*
 * Rebuilds the viewing history on a background task. It walks the DataCenter's cached viewed
 * dramas in order and matches each one by id in the given progress list. For each match it copies
 * the viewing position, time, unlocked and finished episodes and order onto the matched object in
 * place. It then posts at most eight results to the main thread.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.model.UserInfo
import unnamed.TaskExecutor2
import unnamed.ThreadUtils2

internal class RequestDramaListHistoryCallback(
    private val center: DataCenter,
    private val callback: (List<DramaProgress>) -> Unit
) :
    Function1<List<DramaProgress>, Unit> {
    override fun invoke(p1: List<DramaProgress>) {
        TaskExecutor2.getInstance().execute {
            val resultList = ArrayList<DramaProgress>()
            val cachedList: Collection<UserInfo.ViewDrama>? = center.getCachedList()
            if (cachedList != null) {
                val iterator: Iterator<*> = cachedList.iterator()
                while (iterator.hasNext()) {
                    val progress: UserInfo.ViewDrama = iterator.next() as UserInfo.ViewDrama
                    // Cached entries with no match are skipped and do not count toward the limit.
                    val findItemById: DramaProgress? = center.findDramaById(progress.id, p1)
                    if (findItemById != null) {
                        val lastViewNo: Int = progress.lastViewNo
                        findItemById.gzdpDrama!!.currentEpisode = lastViewNo
                        findItemById.lastViewNo = lastViewNo
                        findItemById.lastViewTime = progress.lastViewTime
                        findItemById.unlockedEpisodes = progress.unLockEpisodes
                        findItemById.finishedEpisodes = progress.finishEpisodes
                        findItemById.viewOrder = progress.viewOrder
                        resultList.add(findItemById)
                    }
                    // The check runs after every cached entry, so the loop stops as soon as eight
                    // matches have been collected.
                    if (resultList.size >= 8) {
                        break
                    }
                }
            }

            ThreadUtils2.postToMain {
                callback.invoke(resultList)
            }
        }
    }
}
