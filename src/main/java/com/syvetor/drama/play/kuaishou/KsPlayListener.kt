/*
 * Interface that declares no methods, so implementing it requires nothing.
 */
package com.syvetor.drama.play.kuaishou

interface KsPlayListener {
}
