package com.syvovo.uauslese.baselib.services

const val HOME_INFO_API = "/content/app/appHomePage/getHomePageInfo "
/**
 * With a leading slash, Retrofit resolves the path from the host root.
 */
const val GET_CITYS = "/api/region/selectAllCity"
const val GUESS_LIST_API = "/api/da/getUserGuessList"
const val GET_CITYID = "/api/region/getIdByName"
