/*
 * Holds one goods line of an order as plain string fields, with one getter and setter per field
 * and no logic or validation. Quantities and the spec price are kept as text, so any arithmetic on
 * them needs parsing by the caller. Unset fields stay null.
 */
package cn.beldarix.baseframe.bean;

import cn.beldarix.baseframe.basebean.BaseDataBean;

public class GoodOrderJsonBean extends BaseDataBean {

    private String goodsId;
    /**
     * The attribute id and name are set separately, like the spec id and name below, and nothing
     * here keeps each pair consistent.
     */
    private String goodsAttrId;
    private String goodsAttrName;
    private String goodsSpecId;//规格id
    private String goodsSpecName;
    private String orderNum;//本次购买数量
    /**
     * Stored as text rather than a number, so a value such as "12.50" must be parsed before use;
     * it is null if never set.
     */
    private String goodsSpecPrice;//规格价格
    private String num; //商品数量

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsAttrId() {
        return goodsAttrId;
    }

    public void setGoodsAttrId(String goodsAttrId) {
        this.goodsAttrId = goodsAttrId;
    }

    public String getGoodsAttrName() {
        return goodsAttrName;
    }

    public void setGoodsAttrName(String goodsAttrName) {
        this.goodsAttrName = goodsAttrName;
    }

    public String getGoodsSpecId() {
        return goodsSpecId;
    }

    public void setGoodsSpecId(String goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getGoodsSpecPrice() {
        return goodsSpecPrice;
    }

    public void setGoodsSpecPrice(String goodsSpecPrice) {
        this.goodsSpecPrice = goodsSpecPrice;
    }

    public String getGoodsSpecName() {
        return goodsSpecName;
    }

    public void setGoodsSpecName(String goodsSpecName) {
        this.goodsSpecName = goodsSpecName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
