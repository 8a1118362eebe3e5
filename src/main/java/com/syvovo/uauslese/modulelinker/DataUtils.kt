/*
 * Reads string values held elsewhere in the app by fetching the API registered as runtimeinterface
 * from ModuleLinker and asking it for a named entry. Nothing is cached: every property read
 * repeats both the lookup and the getDataExt call, so each value reflects what the provider holds
 * at that moment.
 */
package com.syvovo.uauslese.modulelinker

import com.syvovo.uauslese.modulelinker.interfaces.ExternalDataGetter

class DataUtils {
    companion object{
        val loginToken:String?
        get() {
            // An ExternalDataGetter must be registered under this exact key before the first read.
            val api: ExternalDataGetter = ModuleLinker.getApi("runtimeinterface")
            return api.getDataExt("loginToken")
        }

        val cityId:String?
        get() {
            val api: ExternalDataGetter = ModuleLinker.getApi("runtimeinterface")
            // Keys are passed as written and differ in casing, such as CityId here and loginToken
            // above, so each must match the provider's spelling exactly.
            return api.getDataExt("CityId")
        }


        val cityName:String?
        get() {
            val api: ExternalDataGetter = ModuleLinker.getApi("runtimeinterface")
            return api.getDataExt("CityName")
        }

        val deviceId:String?
            get() {
                val api: ExternalDataGetter = ModuleLinker.getApi("runtimeinterface")
                return api.getDataExt("DeviceId")
            }

        val IMEI:String?
        get() {
                val api: ExternalDataGetter = ModuleLinker.getApi("runtimeinterface")
                return api.getDataExt("IMEI")
        }

        val mobileOSVer:String?
            get() {
                val api: ExternalDataGetter = ModuleLinker.getApi("runtimeinterface")
                return api.getDataExt("MobileOSVer")
            }

        val networkType:String?
            get() {
                val api: ExternalDataGetter = ModuleLinker.getApi("runtimeinterface")
                return api.getDataExt("NetworkType")
            }

        val userId:String?
            get() {
                val api: ExternalDataGetter = ModuleLinker.getApi("runtimeinterface")
                return api.getDataExt("userId")
            }
        /**
         * Like the others, this property is nullable, so callers must handle a null result.
         */
        val regionId:String?
            get() {
                val api: ExternalDataGetter = ModuleLinker.getApi("runtimeinterface")
                return api.getDataExt("regionId")
            }

    }
}
