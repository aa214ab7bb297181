/*
 * Holds one order record as Gson reads it from JSON, with a nested OrderInfoBean for the order's
 * detail data, a list of goods items and lists of people. Gson fills the private fields directly
 * by name, not through the setters, so each field name is also its JSON key, and renaming a field
 * silently stops it from being filled; only the outer id has an explicit key mapping. The getters
 * for the six nested objects and lists replace a null field with a new empty instance and store
 * it, so callers can chain calls without null checks. getIsCanCancel is the only getter whose
 * result can differ from its stored field, because it also looks at status.
 */
package cn.beldarix.baseframe.bean;

import cn.beldarix.baseframe.basebean.BaseDataBean;
import cn.beldarix.baseframe.basebean.PersonInfoBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 约单
 */
public class YuedanOrderListInfoBean extends BaseDataBean {

    /**
     * Filled from the JSON key "id", or from "orderId" when the payload uses that name instead.
     * When Gson writes this bean back to JSON, the value always goes out under "id".
     */
    @SerializedName(value = "id", alternate = "orderId")
    private String id;
    /**
     * Primitive fields stay at 0 when their key is absent or null in the JSON, so a real zero and
     * a missing value look the same to callers.
     */
    private int orderInfoId;
    /**
     * Fields declared as Object receive whatever JSON type arrives: a Double for a number, a
     * String for text, a map for an object, a list for an array, or null. A caller must check the
     * runtime type before casting.
     */
    private Object orderReceiverId;
    private int categoryId;
    private int shopId;
    private int shopIndex;
    private int authorId;
    private int deliveryDuration;
    private Object deliveryDistance;
    private String buyerRemark;
    private Object saleRemark;
    private Object buyerVoiceDuration;
    private Object buyerVoiceRemark;
    private Object referencePicture;
    private Object demand;
    private Object buyInfo;
    /**
     * The four int status codes are stored exactly as received. Only status is read elsewhere in
     * this class, by getIsCanCancel.
     */
    private int saleStatus;
    private int type;
    private int status;
    private int paymentStatus;
    private Object tablewareNum;
    private String businessOrderNo;
    private Object businessOrderRefundNo;
    /**
     * As an int, this field needs an integral JSON number. A fractional value such as 12.5 makes
     * Gson fail the whole parse instead of rounding.
     */
    private int orderTotalAmount;
    private int paymentType;
    private Object packagePrice;
    private int deliveryPrice;
    private Object predictPrice;
    private Object refundPrice;
    private Object discountSum;
    /**
     * orderSum and actualPaymentSum are doubles, so unlike the int amount fields they keep
     * fractional values such as 12.5.
     */
    private double orderSum;
    private double actualPaymentSum;
    private Object platformCommission;
    private Object saleIncome;
    private Object score;
    private Object refundAccount;
    private Object isOutTime;
    private int isNeedInvoice;
    private Object waybillName;
    private int freight;
    private Object waybillNum;
    /**
     * createTime and endTime are longs that default to 0 when absent, while updateTime is an
     * Object and may hold any JSON type or null.
     */
    private long createTime;
    private Object updateTime;
    private long endTime;
    /**
     * The nested beans stay null after parsing when their key is missing or null. The matching
     * getters create them on first access.
     */
    private OrderInfoBean orderInfo;
    private PersonInfoBean authorInfo;
    private ShopDetailInfoBeanBusiness shopInfo;
    private AddressListBean orderReceiverAddressInfo;
    /**
     * Declared as a concrete ArrayList, so Gson builds an ArrayList, and the setter accepts only
     * an ArrayList, not any List.
     */
    private ArrayList<ShopKindGoodInfoBeanBusiness.GoodsListBean> itemList;
    private List<PersonInfoBean> orderUserList;
    private double distance;
    /**
     * This is the raw flag as received. Read it through getIsCanCancel, which may report 1 even
     * when this field is 0.
     */
    private int isCanCancel;
    /**
     * Kept as received and returned unchanged by its getter, with no derivation.
     */
    private int isAlreadyReceive;

    /**
     * Gson serializes the field, not this getter. A bean holding 0 with status 2 is therefore
     * written to JSON as 0, even though this method reports 1.
     */
    public int getIsCanCancel() {
        // This check runs on every read and is not stored. When the field is 0 and status is 0, 1,
        // 2 or 3, it reports 1. For example, status 2 with isCanCancel 0 returns 1, while status 5
        // with isCanCancel 0 returns 0.
        if(isCanCancel == 0 && (getStatus() == 0 || getStatus() == 1 || getStatus() == 2 || getStatus() == 3)){
            return 1;
        }
        // Any nonzero stored value passes through whatever the status is. For example, isCanCancel
        // 2 with status 1 returns 2, and isCanCancel 0 with status 4 returns 0.
        return isCanCancel;
    }

    /**
     * Storing 0 here does not make the getter return 0. It still returns 1 while status is between
     * 0 and 3.
     */
    public void setIsCanCancel(int isCanCancel) {
        this.isCanCancel = isCanCancel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrderInfoId() {
        return orderInfoId;
    }

    public void setOrderInfoId(int orderInfoId) {
        this.orderInfoId = orderInfoId;
    }

    public Object getOrderReceiverId() {
        return orderReceiverId;
    }

    public void setOrderReceiverId(Object orderReceiverId) {
        this.orderReceiverId = orderReceiverId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getShopIndex() {
        return shopIndex;
    }

    public void setShopIndex(int shopIndex) {
        this.shopIndex = shopIndex;
    }

    public int getAuthorId() {
        return authorId;
    }

    public void setAuthorId(int authorId) {
        this.authorId = authorId;
    }

    public int getDeliveryDuration() {
        return deliveryDuration;
    }

    public void setDeliveryDuration(int deliveryDuration) {
        this.deliveryDuration = deliveryDuration;
    }

    public Object getDeliveryDistance() {
        return deliveryDistance;
    }

    public void setDeliveryDistance(Object deliveryDistance) {
        this.deliveryDistance = deliveryDistance;
    }

    public String getBuyerRemark() {
        return buyerRemark;
    }

    public void setBuyerRemark(String buyerRemark) {
        this.buyerRemark = buyerRemark;
    }

    public Object getSaleRemark() {
        return saleRemark;
    }

    public void setSaleRemark(Object saleRemark) {
        this.saleRemark = saleRemark;
    }

    public Object getBuyerVoiceDuration() {
        return buyerVoiceDuration;
    }

    public void setBuyerVoiceDuration(Object buyerVoiceDuration) {
        this.buyerVoiceDuration = buyerVoiceDuration;
    }

    public Object getBuyerVoiceRemark() {
        return buyerVoiceRemark;
    }

    public void setBuyerVoiceRemark(Object buyerVoiceRemark) {
        this.buyerVoiceRemark = buyerVoiceRemark;
    }

    public Object getReferencePicture() {
        return referencePicture;
    }

    public void setReferencePicture(Object referencePicture) {
        this.referencePicture = referencePicture;
    }

    public Object getDemand() {
        return demand;
    }

    public void setDemand(Object demand) {
        this.demand = demand;
    }

    public Object getBuyInfo() {
        return buyInfo;
    }

    public void setBuyInfo(Object buyInfo) {
        this.buyInfo = buyInfo;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Changing status can change what getIsCanCancel returns when the stored cancel flag is 0. For
     * example, moving from 3 to 4 turns the reported value from 1 to 0.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public Object getTablewareNum() {
        return tablewareNum;
    }

    public void setTablewareNum(Object tablewareNum) {
        this.tablewareNum = tablewareNum;
    }

    public String getBusinessOrderNo() {
        return businessOrderNo;
    }

    public void setBusinessOrderNo(String businessOrderNo) {
        this.businessOrderNo = businessOrderNo;
    }

    public Object getBusinessOrderRefundNo() {
        return businessOrderRefundNo;
    }

    public void setBusinessOrderRefundNo(Object businessOrderRefundNo) {
        this.businessOrderRefundNo = businessOrderRefundNo;
    }

    /**
     * Returns the integral amount stored at parse time. Nothing in this class checks it against
     * orderSum or actualPaymentSum.
     */
    public int getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setOrderTotalAmount(int orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public Object getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(Object packagePrice) {
        this.packagePrice = packagePrice;
    }

    public int getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(int deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public Object getPredictPrice() {
        return predictPrice;
    }

    public void setPredictPrice(Object predictPrice) {
        this.predictPrice = predictPrice;
    }

    public Object getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(Object refundPrice) {
        this.refundPrice = refundPrice;
    }

    public Object getDiscountSum() {
        return discountSum;
    }

    public void setDiscountSum(Object discountSum) {
        this.discountSum = discountSum;
    }

    public double getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(double orderSum) {
        this.orderSum = orderSum;
    }

    public double getActualPaymentSum() {
        return actualPaymentSum;
    }

    public void setActualPaymentSum(double actualPaymentSum) {
        this.actualPaymentSum = actualPaymentSum;
    }

    public Object getPlatformCommission() {
        return platformCommission;
    }

    public void setPlatformCommission(Object platformCommission) {
        this.platformCommission = platformCommission;
    }

    public Object getSaleIncome() {
        return saleIncome;
    }

    public void setSaleIncome(Object saleIncome) {
        this.saleIncome = saleIncome;
    }

    public Object getScore() {
        return score;
    }

    public void setScore(Object score) {
        this.score = score;
    }

    public Object getRefundAccount() {
        return refundAccount;
    }

    public void setRefundAccount(Object refundAccount) {
        this.refundAccount = refundAccount;
    }

    public Object getIsOutTime() {
        return isOutTime;
    }

    public void setIsOutTime(Object isOutTime) {
        this.isOutTime = isOutTime;
    }

    public int getIsNeedInvoice() {
        return isNeedInvoice;
    }

    public void setIsNeedInvoice(int isNeedInvoice) {
        this.isNeedInvoice = isNeedInvoice;
    }

    public Object getWaybillName() {
        return waybillName;
    }

    public void setWaybillName(Object waybillName) {
        this.waybillName = waybillName;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public Object getWaybillNum() {
        return waybillNum;
    }

    public void setWaybillNum(Object waybillNum) {
        this.waybillNum = waybillNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the raw JSON value, so this may be a Double, a String or null, unlike the long
     * createTime.
     */
    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * The first call on a null field stores a new empty AddressListBean, so later calls return
     * that same object and changes to it persist. Once set, the empty object is no longer null and
     * is included when Gson serializes this bean, because Gson leaves out null fields by default.
     */
    public AddressListBean getOrderReceiverAddressInfo() {
        if (orderReceiverAddressInfo == null) {
            orderReceiverAddressInfo = new AddressListBean();
        }
        return orderReceiverAddressInfo;
    }

    public void setOrderReceiverAddressInfo(AddressListBean orderReceiverAddressInfo) {
        this.orderReceiverAddressInfo = orderReceiverAddressInfo;
    }

    /**
     * Returns the live list, not a copy, so adding or removing items through it changes this bean.
     */
    public ArrayList<ShopKindGoodInfoBeanBusiness.GoodsListBean> getItemList() {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        return itemList;
    }

    /**
     * Passing null resets the field. The next getItemList call then creates and stores a fresh
     * empty list.
     */
    public void setItemList(ArrayList<ShopKindGoodInfoBeanBusiness.GoodsListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * Creating the instance with new works because OrderInfoBean is a static nested class with a
     * no-argument constructor. A default instance has every field at 0 or null.
     */
    public OrderInfoBean getOrderInfo() {
        if (orderInfo == null) {
            orderInfo = new OrderInfoBean();
        }
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * An author created here is empty, so code that shows author details gets defaults rather than
     * a null pointer failure.
     */
    public PersonInfoBean getAuthorInfo() {
        if (authorInfo == null) {
            authorInfo = new PersonInfoBean();
        }
        return authorInfo;
    }

    public void setAuthorInfo(PersonInfoBean authorInfo) {
        this.authorInfo = authorInfo;
    }

    /**
     * Like the other lazy getters, this stores the new instance. Callers that test for a missing
     * shop by comparing the getter result with null will never see null.
     */
    public ShopDetailInfoBeanBusiness getShopInfo() {
        if (shopInfo == null) {
            shopInfo = new ShopDetailInfoBeanBusiness();
        }
        return shopInfo;
    }

    public void setShopInfo(ShopDetailInfoBeanBusiness shopInfo) {
        this.shopInfo = shopInfo;
    }

    /**
     * Returns the live list, and the field is typed as List, so any List implementation passed to
     * the setter is kept as is.
     */
    public List<PersonInfoBean> getOrderUserList() {
        if (orderUserList == null) {
            orderUserList = new ArrayList<>();
        }
        return orderUserList;
    }

    public void setOrderUserList(List<PersonInfoBean> orderUserList) {
        this.orderUserList = orderUserList;
    }

    /**
     * Returns 0.0 when the JSON has no distance key, which is indistinguishable from a distance of
     * zero.
     */
    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getIsAlreadyReceive() {
        return isAlreadyReceive;
    }

    public void setIsAlreadyReceive(int isAlreadyReceive) {
        this.isAlreadyReceive = isAlreadyReceive;
    }

    /**
     * Being static, this class needs no enclosing instance, which lets Gson build it on its own
     * and lets getOrderInfo call its constructor directly.
     */
    public static class OrderInfoBean extends BaseDataBean {

        /**
         * Unlike the outer String id, this id is an int with no alternate key, so it is filled
         * only from the key "id" inside the nested object.
         */
        private int id;
        /**
         * The field name is spelled as it stands, and Gson matches JSON keys by field name. The
         * payload key must use the same spelling, so renaming this field would leave it unfilled.
         */
        private int categroyId;
        private String name;
        private Object targetId;
        private int shopId;
        private String phone;
        private String address;
        /**
         * lat and lon default to 0.0 when absent, so a missing location reads as the point 0,0.
         */
        private double lat;
        private double lon;
        private double cost;
        /**
         * Kept as a String, so callers must parse it before any arithmetic. Text that is not a
         * number stays as it came.
         */
        private String peopleNum;
        private int appointmentType;
        private String businessPhoto;
        private String description;
        private String mature;
        private String salary;
        private String corporateName;
        private String peopleDemand;
        private String positionName;
        private String recruitmentTargetId;
        private String recruitmentTarget;
        private String academicRequirements;
        /**
         * Each timestamp has a numeric form and a String form, filled separately from their own
         * keys. Nothing here keeps a pair in step, so they can disagree.
         */
        private long startTime;
        /**
         * This endTime belongs to the nested detail and is separate from the outer bean's endTime.
         * The two can hold different values.
         */
        private long endTime;
        private String startTimeStr;
        private String endTimeStr;

        public String getPeopleDemand() {
            return peopleDemand;
        }

        public void setPeopleDemand(String peopleDemand) {
            this.peopleDemand = peopleDemand;
        }

        public double getCost() {
            return cost;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }

        public String getCorporateName() {
            return corporateName;
        }

        public void setCorporateName(String corporateName) {
            this.corporateName = corporateName;
        }

        public String getRecruitmentTargetId() {
            return recruitmentTargetId;
        }

        public void setRecruitmentTargetId(String recruitmentTargetId) {
            this.recruitmentTargetId = recruitmentTargetId;
        }

        public String getRecruitmentTarget() {
            return recruitmentTarget;
        }

        public void setRecruitmentTarget(String recruitmentTarget) {
            this.recruitmentTarget = recruitmentTarget;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getAcademicRequirements() {
            return academicRequirements;
        }

        public void setAcademicRequirements(String academicRequirements) {
            this.academicRequirements = academicRequirements;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getMature() {
            return mature;
        }

        public void setMature(String mature) {
            this.mature = mature;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBusinessPhoto() {
            return businessPhoto;
        }

        public void setBusinessPhoto(String businessPhoto) {
            this.businessPhoto = businessPhoto;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCategroyId() {
            return categroyId;
        }

        public void setCategroyId(int categroyId) {
            this.categroyId = categroyId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getTargetId() {
            return targetId;
        }

        public void setTargetId(Object targetId) {
            this.targetId = targetId;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public String getPeopleNum() {
            return peopleNum;
        }

        public void setPeopleNum(String peopleNum) {
            this.peopleNum = peopleNum;
        }

        public int getAppointmentType() {
            return appointmentType;
        }

        public void setAppointmentType(int appointmentType) {
            this.appointmentType = appointmentType;
        }

        public long getEndTime() {
            return endTime;
        }

        /**
         * Updates only the numeric value. endTimeStr keeps its previous text until it is set
         * separately.
         */
        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        /**
         * Returns the text exactly as received, with no formatting derived from endTime.
         */
        public String getEndTimeStr() {
            return endTimeStr;
        }

        public void setEndTimeStr(String endTimeStr) {
            this.endTimeStr = endTimeStr;
        }

        public String getStartTimeStr() {
            return startTimeStr;
        }

        /**
         * Sets only the text form. startTime is left unchanged, so a caller changing the start
         * must set both.
         */
        public void setStartTimeStr(String startTimeStr) {
            this.startTimeStr = startTimeStr;
        }
    }

}
