/*
 * Response adding a bank card number, account name and bank name to ResponseResult, with one
 * setter and one getter per field. The accessors keep the field spellings saru and saur as they
 * are. It defines no Parcel handling for these three fields.
 */
package com.ixnezo.shoushua.data;

public class BankInfoData extends ResponseResult {
    //    银行卡号
    private String saruBankCard;
    //    账户名称
    private String saruAccountName;
    //    银行名称
    private String saurBankName;

    public void setSaruBankCard(String saruBankCard) {
        this.saruBankCard = saruBankCard;
    }

    public void setSaruAccountName(String saruAccountName) {
        this.saruAccountName = saruAccountName;
    }

    public void setSaurBankName(String saurBankName) {
        this.saurBankName = saurBankName;
    }

    public String getSaruBankCard() {
        return saruBankCard;
    }

    public String getSaruAccountName() {
        return saruAccountName;
    }

    public String getSaurBankName() {
        return saurBankName;
    }
}
