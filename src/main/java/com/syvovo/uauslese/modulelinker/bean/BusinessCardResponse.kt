/*
 * Pairs an optional business card with an integer hasCardInfo flag defaulting to 0.
 */
package com.syvovo.uauslese.modulelinker.bean

data class BusinessCardResponse(
    val hasCardInfo: Int? = 0,
    var businessCard: BusinessCardInfo?
)
