package com.ixnezo.shoushua.data;

/**
 * 结算卡卡号查询结果
 * cardType : DEBIT_CARD 借记卡 / CREDIT_CARD 信用卡，bankId : 所属银行编号
 */
public class ZhiHnagData {

    /**
     * Compare cardType with equals against the literal codes DEBIT_CARD or CREDIT_CARD.
     */
    private String cardType;
    private String bankId;

    public String getCardType() {
        return cardType;
    }

    public String getBankId() {
        return bankId;
    }
}
