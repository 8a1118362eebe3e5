/*
 * Carries a cash account's balance, settleable amount, fee rule text and optional nested bank card
 * details.
 */
package com.syvovo.uauslese.baselib.entity.businessbean

data class CashAccountInfoBean (
     /**
      *   账户余额
     * */
    var accountBalance: Double,

     /**
      *   可结算金额
     * */
    var amountToSettled: Double,

     /**
      *   收款账户地址（银行卡）信息
     * */
    var bankInfoResponse: CashAccountBankInfoBean?,

     /**
      *   手续费率
     * */
    var serviceFeeRule: String

)
