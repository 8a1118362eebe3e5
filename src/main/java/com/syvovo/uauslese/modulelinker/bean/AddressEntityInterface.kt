package com.syvovo.uauslese.modulelinker.bean

import java.io.Serializable

/**
 * Serializable, so every implementing class must keep its fields serializable too.
 */
interface AddressEntityInterface : Serializable {
    val phone: String
    val name: String
    val id: String
    val jsonString: String
    val area: String
    val longAddress: String
    val address: String
    val isDefault: Boolean
    val isNew: Boolean
}
