/*
 * Carries an enterprise record as mutable fields, with flags such as isVip and isAdmin typed as
 * strings, alongside banner image, sign and Statistic lists.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

import java.util.ArrayList

/**
 * All fields are nullable vars, so readers must null-check them, and statisticList may also hold
 * null elements.
 */
data class EnterpInfoBean(
	var areaName: String?,
	var bannerImageList: ArrayList<String>?,
	var cityName: String?,
	var createTime: String?,
	var creditLevel: String?,
	var enterpInfoId: String?,
	var enterpLogo: String?,
	var enterpName: String?,
	var enterpRegistName: String?,
	var enterpSign: String?,
	var enterpSignList: ArrayList<String>?,
	var enterpTypeId: String?,
	var enterpTypeName: String?,
	var grade: String?,
	var isAdmin: String?,
	var isVerify: String?,
	var isVip: String?,
	var joinAreaId: String?,
	var linkUrl: String?,
	var linkmanId: String?,
	var openImage: String?,
	var signature: String?,
	var statisticList: ArrayList<Statistic?>?
)
