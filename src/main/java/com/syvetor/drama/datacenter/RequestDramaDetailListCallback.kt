/*
 * Builds the episode list for each requested drama id. Each id is matched in the given progress
 * list, and the match is filled with a sorted episode list: every episode from 1 to the total,
 * where unlocked numbers replace the default entries and finished flags come from the recorded
 * ranges. The work runs on a background executor. The matched items are mutated in place, and the
 * results are posted to the main thread in dramaId order.
 */
package com.syvetor.drama.datacenter

import com.syvetor.drama.datacenter.DramaProgress.Episode
import unnamed.TaskExecutor2
import unnamed.ThreadUtils2

internal class RequestDramaDetailListCallback(
    private val dramaId: List<String>,
    private val center: DataCenter,
    private val successCallback: (List<DramaProgress>) -> Unit
) : Function1<List<DramaProgress>, Unit> {
    override fun invoke(p1: List<DramaProgress>) {
        TaskExecutor2.getInstance().execute {
            val tempList = mutableListOf<DramaProgress>()
            for (id in dramaId) {
                val item = center.findDramaById(id, p1)
                if (item == null) {
                    continue
                }
                // Ids with no match, or whose match has no gzdpDrama, are left out of the result.
                val gzdpDrama = item.gzdpDrama ?: continue
                //全部剧集
                val allEpisodes = sortedSetOf<Episode>()
                // With totalEpisodes of 0 or less the range is empty, so only unlocked episodes
                // end up in the list.
                for (i1 in 1..gzdpDrama.totalEpisodes) {
                    allEpisodes.add(Episode.create(i1, true))
                }


                //已解锁的剧集
                val unLockEpisodes = sortedSetOf<Episode>()
                // 解析已解锁的集数，单集或起止区间
                item.unlockedEpisodes?.forEach {
                    val split = it.split(*emptyArray<String>())
                    if (split.isEmpty()) return@forEach
                    // A non-numeric entry throws and is caught, so that entry is skipped while the
                    // rest are still parsed.
                    try {
                        if (split.size > 1) {
                            val index1 = split[0].toInt()
                            val index2 = split[1].toInt()
                            // A reversed range such as 7 and 3 adds nothing.
                            if (index1 <= index2) {
                                for (i in index1..index2) {
                                    unLockEpisodes.add(Episode.create(i, false))
                                }
                            }
                        } else {
                            val index = split[0].toInt()
                            unLockEpisodes.add(Episode.create(index, false))
                        }
                    } catch (e: Exception) {
                    }
                }

                val unLockIndex = item.unlockIndex
                // An unlockIndex of 3 also unlocks episodes 1, 2 and 3; a value of 0 or less adds
                // none.
                for (i2 in 1..unLockIndex) {
                    unLockEpisodes.add(Episode.create(i2, false))
                }

                // 剧集 对比补充已解锁的数据到 allEpisodes
                allEpisodes.removeAll(unLockEpisodes)
                allEpisodes.addAll(unLockEpisodes)

                // 最终剧集
                val episodes = mutableListOf<Episode>()
                episodes.addAll(allEpisodes)
                item.episodes = episodes

                // 已完结
                item.finishedEpisodes?.forEach {
                    val split = it.split(*emptyArray<String>())
                    if (split.isEmpty()) return@forEach
                    try {
                        if (split.size > 1) {
                            val index1 = split[0].toInt()
                            val index2 = split[1].toInt()
                            if (index1 <= index2) {
                                for (i in index1..index2) {
                                    // The episode number is used as a list position, assuming
                                    // episode n sits at index n - 1. An out-of-range number throws
                                    // and is caught, which ends only this entry.
                                    episodes[i - 1].finished = true
                                }
                            }
                        } else {
                            val index = split[0].toInt()
                            episodes[index - 1].finished = true
                        }
                    } catch (e: Exception) {
                    }
                }

                // This runs once per matched item, so the item processed last is the one left set.
                center.setCurrentUser(item)
                tempList.add(item)
            }
            ThreadUtils2.postToMain {
                successCallback.invoke(tempList)
            }
        }
    }
}
