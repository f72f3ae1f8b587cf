/*
 * Holds thirteen mutable boolean switches, all false by default, in a data class, so equals,
 * hashCode and copy cover every flag. enableCore sets a fixed group at once, and toString replaces
 * the generated text.
 */
package com.syvetor.basis.componentprovider.settings.bean

import com.syvetor.vipgift.StringDecoder

/**
 * 一组开关标志
 */
data class FeatureFlags(
    var enabled: Boolean = false,
    var visible: Boolean = false,
    var clickable: Boolean = false,
    var opened: Boolean = false,
    var pending: Boolean = false,
    var finished: Boolean = false,
    var expired: Boolean = false,
    var locked: Boolean = false,
    var active: Boolean = false,
    var muted: Boolean = false,
    var hidden: Boolean = false,
    var expanded: Boolean = false,
    var selected: Boolean = false
) {
    /**
     * 同时打开 enabled、pending、finished、expired 四个开关
     */
    fun enableCore(){
        // Only these four flags change and the other nine keep their values, so a repeated call
        // leaves the same state.
        enabled = true
        pending = true
        finished = true
        expired = true
    }

    /**
     * Only the text form is replaced, so equals, hashCode and copy still come from the generated
     * data class code.
     */
    override fun toString(): String {
        // Joins all thirteen flags in declaration order, each after a label from
        // StringDecoder.decode, and ends with a parenthesis; every label is decoded again on each
        // call.
        return "${StringDecoder.decode(byteArrayOf(),byteArrayOf())}$enabled${StringDecoder.decode(byteArrayOf(),byteArrayOf())}$visible${StringDecoder.decode(byteArrayOf(),byteArrayOf())}$clickable" +
                "${StringDecoder.decode(byteArrayOf(),byteArrayOf())}$opened${StringDecoder.decode(byteArrayOf(),byteArrayOf())}$pending${StringDecoder.decode(byteArrayOf(),byteArrayOf())}$finished${StringDecoder.decode(byteArrayOf(),byteArrayOf())}$expired${StringDecoder.decode(byteArrayOf(),byteArrayOf())}$locked${StringDecoder.decode(byteArrayOf(),byteArrayOf())}$active${StringDecoder.decode(byteArrayOf(),byteArrayOf())}$muted${StringDecoder.decode(byteArrayOf(),byteArrayOf())}$hidden${StringDecoder.decode(byteArrayOf(),byteArrayOf())}$expanded${StringDecoder.decode(byteArrayOf(),byteArrayOf())}$selected" +
                ")"
    }
}
