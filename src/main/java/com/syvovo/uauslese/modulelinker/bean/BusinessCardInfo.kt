/*
 * Holds one business card's person and enterprise details; every field is nullable, and only
 * appRegisterId and cardPositionType are read-only after construction.
 */
package com.syvovo.uauslese.modulelinker.bean

data class BusinessCardInfo(
    val appRegisterId: String?,
    var cardDuty: String?,
    var cardEmail: String?,
    var cardName: String?,
    var cardPhoneNumber: String?,
    val cardPositionType: Int?,
    var cardVefify: String?,
    var enterpriseAddress: String?,
    var enterpriseLogo: String?,
    var enterpriseName: String?,
    var enterpriseType: String?
)
