/*
 * Holds the payout bank card's number, logo and name, each nullable and mutable.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class CashAccountBankInfoBean (
     /**
      *   银行卡号
     * */
     var bankCardNo: String?,
     /**
      *   银行logo
     * */
     var bankLogo: String?,
     /**
      *   银行名称
     * */
     var bankName: String?
)
