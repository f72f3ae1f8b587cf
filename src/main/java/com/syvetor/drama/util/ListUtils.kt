package com.syvetor.drama.util

class ListUtils {


    companion object {
        // Splits the list into consecutive sublists of at most the given size.
        fun <T> chunked(list: List<T>, size: Int): List<List<T>> {
            val total = list.size
            val pageCount = (total + size - 1) / size
            val result = ArrayList<List<T>>(pageCount)

            for (i in 0 until pageCount) {
                val fromIndex = i * size
                val toIndex = ((i + 1) * size).coerceAtMost(total)
                result.add(list.subList(fromIndex, toIndex))
            }

            return result
        }
    }
}
