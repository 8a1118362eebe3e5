/*
 * Holds a receiving address and its id, with the recipient's name and phone, all as non-null
 * strings.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class ReceiveAddress (
    var receiveAddress: String,
    var receiveAddressId: String,
    var recipient: String,
    var recipientPhone: String
)
