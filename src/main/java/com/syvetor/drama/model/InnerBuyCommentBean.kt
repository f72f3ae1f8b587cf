package com.syvetor.drama.model

/**
 * 会员购买页的一条用户评价：头像、昵称、评价、时间
 */
data class InnerBuyCommentBean(val headResId: Int, val name: String, val comment: String, val time: String)
