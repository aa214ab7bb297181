/*
 * Models one delivery order as Gson-mapped fields: amounts, shop and recipient addresses with
 * coordinates, status codes, rider data and goods items, plus a few display flags. Fields are
 * filled by Gson from JSON or by callers through setters, and no method computes or checks one
 * field from another. Recipient fields accept either a receiverAddress* key or a user* key when
 * parsing. The getters for actions, horsemans and items create and store an empty list or rider
 * bean on first access, so callers can read or add to them without null checks. HorsemansBean
 * holds the rider's profile and location.
 */
package cn.beldarix.baseframe.bean;

import cn.beldarix.baseframe.basebean.BaseDataBean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderDetailInfoBean extends BaseDataBean {

    /**
     * Stored as an int flag from the JSON, not a boolean; a missing key leaves 0, which the listed
     * codes read as not timed out.
     */
    private int isOutTime;//1：已超时 0：未超时
    /**
     * A separate boolean from isOutTime; nothing here keeps the two in step.
     */
    private boolean isSpeakTimeOut;//是否超时
    private int speakNum;
    /**
     * These amounts, like discountSum and actualPaymentSum below, are set independently; the class
     * never derives one from another, and each stays 0.0 when its key is absent.
     */
    private double buPrice;//差额补款
    private double manjianPrice;//满减优惠
    private double xinyonghuPrice;//新用户优惠
    private ArrayList<HuodongListInfo.ListBean> actions;
    private double shopDistance;//商家距离骑士的距离 单位米
    private double customDistance;//客户距离骑士的距离 单位米
    private String demand;
    private double gratuity;
    private String buyInfo;//购买内容
    /**
     * deliveryDuration is a double while predictTime is an int, and no conversion links the two
     * here.
     */
    private double deliveryDuration;//配送时长
    /**
     * Neither flag is transient, so Gson serializes and parses them along with the order data.
     */
    private boolean isShowBianji;//是否显示编辑框
    private boolean isSelect;//是否是选择状态
    private double predictPrice;//预估价格
    /**
     * A missing key leaves 0, which is none of the listed purchase modes.
     */
    private int purchaseType;//购买方式 1：线下商家购买 2：线下买手购买 3：线上购买
    private int predictTime;//预计服务耗时
    private int buyerVoiceDuration;//买手留言语音时长
    private String purchaseAddress;//购物地址
    /**
     * Kept as the raw JSON text; the class does not parse it, so callers decode it themselves.
     */
    private String referencePicture;//参考图片 json字符串
    /**
     * Gson writes this field under receiverAddressCity and, when parsing, accepts that key or
     * userCity; if a payload carries both, the one read last wins. For example {"userCity":"X"}
     * and {"receiverAddressCity":"X"} both make getUserCity() return X. The other receiverAddress*
     * mappings below follow the same rule.
     */
    @SerializedName(alternate = {"userCity"}, value = "receiverAddressCity")
    private String userCity;//订单收件人所在的城市
    private String shopArea;//商家区
    private int tablewareNum;
    private double shopLon;//店铺经度
    /**
     * May arrive nested in the JSON; getHorsemans replaces null with an empty bean.
     */
    private HorsemansBean horsemans;//骑士实体
    private String orderId;//订单id
    @SerializedName(alternate = {"userProvince"}, value = "receiverAddressProvince")
    private String userProvince;//订单收件人所在的省
    @SerializedName(alternate = {"userLinkman"}, value = "receiverAddressLinkman")
    private String userLinkman;//订单收件人姓名
    /**
     * The rider id is its own int; nothing ties it to horsemans.getId(), so the two can differ.
     */
    private int horseman;//订单骑士id
    private String buyerVoiceRemark;//买家语音留言路径
    private double discountSum;//扣减总金额(扣除满减和优惠券之后的金额)
    private String shopAddress;
    /**
     * Parsed from items or itemList and written back out as items.
     */
    @SerializedName(alternate = {"itemList"}, value = "items")
    private ArrayList<ShopKindGoodInfoBeanBusiness.GoodsListBean> items;
    /**
     * A missing key leaves 0, which is neither listed payment method.
     */
    private int paymentType;//支付宝支付 1  微信 2
    private String buyerRemark;//买家备注
    private int orderTotalAmount;//订单中的商品总个数
    @SerializedName(alternate = {"userMobile"}, value = "receiverAddressMobile")
    private String userMobile;//用户手机号
    private int shopId;//店铺id
    private double refundPrice;
    /**
     * A missing key leaves 0, the unpaid code, so an order whose JSON lacks this field reads as
     * unpaid.
     */
    private int paymentStatus;//支付类型  0：未支付 1：已支付
    private String shopCity;//店铺城市
    private String shopLogo;//店铺头像
    @SerializedName(alternate = {"userCounty"}, value = "receiverAddressCounty")
    private String userCounty;
    private double packagePrice;
    /**
     * Timestamps here are longs stored as given; the class does no unit conversion.
     */
    private long updateTime;
    private double deliveryPrice;//运费
    /**
     * The primary JSON key horsemanIncome differs from the field name; saleIncom is accepted only
     * as an alternate when parsing.
     */
    @SerializedName(alternate = {"saleIncom"}, value = "horsemanIncome")
    private double saleIncom;//骑士个人收入
    /**
     * Set as received and not checked against orderSum or discountSum.
     */
    private double actualPaymentSum;//用户实际支付金额
    @SerializedName(alternate = {"userArea"}, value = "receiverAddressArea")
    private String userArea;
    /**
     * Like userLon, a missing coordinate stays 0.0, which is a real position, so zero cannot be
     * told apart from absent.
     */
    @SerializedName(alternate = {"userLat"}, value = "receiverAddressLat")
    private double userLat;//结束位置的纬度
    private String shopCounty;//订单商家收件人所在的区
    @SerializedName(alternate = {"userAddress"}, value = "receiverAddressInfo")
    private String userAddress;//收货地址信息
    private long createTime;//创建时间
    @SerializedName(alternate = {"userLon"}, value = "receiverAddressLon")
    private double userLon;//结束位置的经度
    private long endTime;//订单完成时间
    private String shopProvince;//店铺哪个省
    private double shopLat;//店铺纬度
    /**
     * Defaults to 0 when absent, which the codes above read as awaiting payment.
     */
    private int status;//状态 0：待付款 1：进行中 2：已完成 3：已取消 4：待发布 5：进行中（已指派） 6：进行中（已到达） 7.已完成（有骑士）8.已取消（有骑士）
    private int horsemanStatus;
    private String shopName;
    private int shopOrderAmount;
    /**
     * Expected to be 1-based per the note; an absent key leaves 0, outside that range.
     */
    private int shopIndex;//商家拍单时的店铺下标 1，2，3，。。。
    private String shopPhone;//店铺手机号（拍单时）
    private double orderSum;

    /**
     * 0, the default for a missing key, matches none of the listed types.
     */
    private int type;//1:外卖单 2：代拿快递 3：代买商品 4：代排队 5：代排号 6：代占位

    public int getIsOutTime() {
        return isOutTime;
    }

    public void setIsOutTime(int isOutTime) {
        this.isOutTime = isOutTime;
    }

    /**
     * The accessors drop the is prefix in bean style, but Gson reads the field itself, so the JSON
     * key stays isSpeakTimeOut.
     */
    public boolean isSpeakTimeOut() {
        return isSpeakTimeOut;
    }

    public void setSpeakTimeOut(boolean speakTimeOut) {
        isSpeakTimeOut = speakTimeOut;
    }

    public int getSpeakNum() {
        return speakNum;
    }

    public void setSpeakNum(int speakNum) {
        this.speakNum = speakNum;
    }

    public double getBuPrice() {
        return buPrice;
    }

    public void setBuPrice(double buPrice) {
        this.buPrice = buPrice;
    }

    public double getManjianPrice() {
        return manjianPrice;
    }

    public void setManjianPrice(double manjianPrice) {
        this.manjianPrice = manjianPrice;
    }

    public double getXinyonghuPrice() {
        return xinyonghuPrice;
    }

    public void setXinyonghuPrice(double xinyonghuPrice) {
        this.xinyonghuPrice = xinyonghuPrice;
    }

    /**
     * Lazily stores a new empty list when the field is null, so the result is never null and items
     * added to it stay in this order. A parsed payload without actions gets its list here on the
     * first call.
     */
    public ArrayList<HuodongListInfo.ListBean> getActions() {
        if (actions == null) {
            actions = new ArrayList<>();
        }
        return actions;
    }

    /**
     * Accepts null; the next getActions call then installs a fresh empty list.
     */
    public void setActions(ArrayList<HuodongListInfo.ListBean> actions) {
        this.actions = actions;
    }

    public double getShopDistance() {
        return shopDistance;
    }

    public void setShopDistance(double shopDistance) {
        this.shopDistance = shopDistance;
    }

    public double getCustomDistance() {
        return customDistance;
    }

    public void setCustomDistance(double customDistance) {
        this.customDistance = customDistance;
    }

    public String getDemand() {
        return demand;
    }

    public void setDemand(String demand) {
        this.demand = demand;
    }

    public double getGratuity() {
        return gratuity;
    }

    public void setGratuity(double gratuity) {
        this.gratuity = gratuity;
    }

    public String getBuyInfo() {
        return buyInfo;
    }

    public void setBuyInfo(String buyInfo) {
        this.buyInfo = buyInfo;
    }

    public double getDeliveryDuration() {
        return deliveryDuration;
    }

    public void setDeliveryDuration(double deliveryDuration) {
        this.deliveryDuration = deliveryDuration;
    }

    /**
     * The fields keep their is prefix, so the JSON keys for this flag and the one below are
     * isShowBianji and isSelect.
     */
    public boolean isShowBianji() {
        return isShowBianji;
    }

    public void setShowBianji(boolean showBianji) {
        isShowBianji = showBianji;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public double getPredictPrice() {
        return predictPrice;
    }

    public void setPredictPrice(double predictPrice) {
        this.predictPrice = predictPrice;
    }

    public int getPurchaseType() {
        return purchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public int getPredictTime() {
        return predictTime;
    }

    public void setPredictTime(int predictTime) {
        this.predictTime = predictTime;
    }

    public int getBuyerVoiceDuration() {
        return buyerVoiceDuration;
    }

    public void setBuyerVoiceDuration(int buyerVoiceDuration) {
        this.buyerVoiceDuration = buyerVoiceDuration;
    }

    public String getPurchaseAddress() {
        return purchaseAddress;
    }

    public void setPurchaseAddress(String purchaseAddress) {
        this.purchaseAddress = purchaseAddress;
    }

    /**
     * Returns the undecoded JSON string, or null when none was sent.
     */
    public String getReferencePicture() {
        return referencePicture;
    }

    public void setReferencePicture(String referencePicture) {
        this.referencePicture = referencePicture;
    }

    /**
     * Returns whichever of receiverAddressCity or userCity was parsed.
     */
    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public int getTablewareNum() {
        return tablewareNum;
    }

    public void setTablewareNum(int tablewareNum) {
        this.tablewareNum = tablewareNum;
    }

    public String getShopArea() {
        return shopArea;
    }

    public void setShopArea(String shopArea) {
        this.shopArea = shopArea;
    }

    public double getShopLon() {
        return shopLon;
    }

    public void setShopLon(double shopLon) {
        this.shopLon = shopLon;
    }

    /**
     * Creates and stores an empty HorsemansBean on the first call when none was set, so callers
     * get a bean with id 0 and null strings rather than null.
     */
    public HorsemansBean getHorsemans() {
        if (horsemans == null) {
            horsemans = new HorsemansBean();
        }
        return horsemans;
    }

    /**
     * Passing null is allowed; getHorsemans rebuilds an empty bean later.
     */
    public void setHorsemans(HorsemansBean horsemans) {
        this.horsemans = horsemans;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserProvince() {
        return userProvince;
    }

    public void setUserProvince(String userProvince) {
        this.userProvince = userProvince;
    }

    public String getUserLinkman() {
        return userLinkman;
    }

    public void setUserLinkman(String userLinkman) {
        this.userLinkman = userLinkman;
    }

    /**
     * Returns the standalone rider id field, not getHorsemans().getId().
     */
    public int getHorseman() {
        return horseman;
    }

    public void setHorseman(int horseman) {
        this.horseman = horseman;
    }

    public String getBuyerVoiceRemark() {
        return buyerVoiceRemark;
    }

    public void setBuyerVoiceRemark(String buyerVoiceRemark) {
        this.buyerVoiceRemark = buyerVoiceRemark;
    }

    public double getDiscountSum() {
        return discountSum;
    }

    public void setDiscountSum(double discountSum) {
        this.discountSum = discountSum;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public int getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(int paymentType) {
        this.paymentType = paymentType;
    }

    public String getBuyerRemark() {
        return buyerRemark;
    }

    public void setBuyerRemark(String buyerRemark) {
        this.buyerRemark = buyerRemark;
    }

    public int getOrderTotalAmount() {
        return orderTotalAmount;
    }

    public void setOrderTotalAmount(int orderTotalAmount) {
        this.orderTotalAmount = orderTotalAmount;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public double getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(double refundPrice) {
        this.refundPrice = refundPrice;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getShopCity() {
        return shopCity;
    }

    public void setShopCity(String shopCity) {
        this.shopCity = shopCity;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getUserCounty() {
        return userCounty;
    }

    public void setUserCounty(String userCounty) {
        this.userCounty = userCounty;
    }

    public double getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public double getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(double deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public double getActualPaymentSum() {
        return actualPaymentSum;
    }

    public void setActualPaymentSum(double actualPaymentSum) {
        this.actualPaymentSum = actualPaymentSum;
    }

    public String getUserArea() {
        return userArea;
    }

    public void setUserArea(String userArea) {
        this.userArea = userArea;
    }

    /**
     * Reads receiverAddressLat or userLat; 0.0 when neither was present.
     */
    public double getUserLat() {
        return userLat;
    }

    public void setUserLat(double userLat) {
        this.userLat = userLat;
    }

    public String getShopCounty() {
        return shopCounty;
    }

    public void setShopCounty(String shopCounty) {
        this.shopCounty = shopCounty;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public double getUserLon() {
        return userLon;
    }

    public void setUserLon(double userLon) {
        this.userLon = userLon;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getShopProvince() {
        return shopProvince;
    }

    public void setShopProvince(String shopProvince) {
        this.shopProvince = shopProvince;
    }

    public double getShopLat() {
        return shopLat;
    }

    public void setShopLat(double shopLat) {
        this.shopLat = shopLat;
    }

    /**
     * Returns the raw code; mapping it to a label is left to callers.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHorsemanStatus() {
        return horsemanStatus;
    }

    public void setHorsemanStatus(int horsemanStatus) {
        this.horsemanStatus = horsemanStatus;
    }

    /**
     * Same lazy pattern as getActions: a null list, whether never parsed or set to null, becomes a
     * stored empty list, so getItems().add(x) changes this order.
     */
    public ArrayList<ShopKindGoodInfoBeanBusiness.GoodsListBean> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * Null is allowed and is later replaced by getItems with an empty list.
     */
    public void setItems(ArrayList<ShopKindGoodInfoBeanBusiness.GoodsListBean> items) {
        this.items = items;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Holds the value parsed from the horsemanIncome or saleIncom key.
     */
    public double getSaleIncom() {
        return saleIncom;
    }

    public void setSaleIncom(double saleIncom) {
        this.saleIncom = saleIncom;
    }

    public int getShopOrderAmount() {
        return shopOrderAmount;
    }

    public void setShopOrderAmount(int shopOrderAmount) {
        this.shopOrderAmount = shopOrderAmount;
    }

    public int getShopIndex() {
        return shopIndex;
    }

    public void setShopIndex(int shopIndex) {
        this.shopIndex = shopIndex;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    /**
     * Returns the order kind code; 0 if the JSON omitted it.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Set only from JSON or by callers; it is not summed from the items or prices here.
     */
    public double getOrderSum() {
        return orderSum;
    }

    public void setOrderSum(double orderSum) {
        this.orderSum = orderSum;
    }

    /**
     * Rider profile nested inside an order. Its fields map to JSON keys of the same name, and
     * unlike the outer class it has no lazy getters or renamed keys.
     */
    public static class HorsemansBean extends BaseDataBean {

        /**
         * id : 1
         * nickname : 昵称
         * headIcon : 头像
         * phone : 手机号
         * password : 密码
         * status : 骑士状态：1.正常 2.冻结
         * workingStatus : 骑士工作状态：1.接单 2.暂停接单
         * bandZfb : 绑定的支付宝
         * qq : qq号
         * qqNickname : qq昵称
         * wx : 微信号
         * wxNickname : 微信昵称
         * lon : 最后登录的经度
         * lat : 最后登录的纬度
         * area : 最后登录时的区编号
         * workingCity : 工作城市
         * workingArea : 工作地区
         * name : 真实姓名
         * mobile : 联系电话
         * cardNo : 身份证号
         * cardJust : 正面照片
         * cardBack : 背面照片
         * createTime : 创建时间
         */

        private int id;
        private String nickname;
        private String headIcon;
        private String phone;
        /**
         * Held as whatever string the payload carries, and written back out by Gson with the rest
         * of the bean.
         */
        private String password;
        private int status;
        private int workingStatus;
        private String bandZfb;
        private String qq;
        private String qqNickname;
        private String wx;
        private String wxNickname;
        /**
         * Both coordinates default to 0.0 when absent.
         */
        private double lon;
        private double lat;
        private String area;
        private String workingCity;
        private String workingArea;
        private String name;
        private String mobile;
        private String cardNo;
        /**
         * The card image fields are plain strings as received; nothing here loads or checks them.
         */
        private String cardJust;
        private String cardBack;
        /**
         * Kept as a raw long, like the order timestamps.
         */
        private long createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getWorkingStatus() {
            return workingStatus;
        }

        public void setWorkingStatus(int workingStatus) {
            this.workingStatus = workingStatus;
        }

        public String getBandZfb() {
            return bandZfb;
        }

        public void setBandZfb(String bandZfb) {
            this.bandZfb = bandZfb;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getQqNickname() {
            return qqNickname;
        }

        public void setQqNickname(String qqNickname) {
            this.qqNickname = qqNickname;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public String getWxNickname() {
            return wxNickname;
        }

        public void setWxNickname(String wxNickname) {
            this.wxNickname = wxNickname;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getWorkingCity() {
            return workingCity;
        }

        public void setWorkingCity(String workingCity) {
            this.workingCity = workingCity;
        }

        public String getWorkingArea() {
            return workingArea;
        }

        public void setWorkingArea(String workingArea) {
            this.workingArea = workingArea;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public String getCardJust() {
            return cardJust;
        }

        public void setCardJust(String cardJust) {
            this.cardJust = cardJust;
        }

        public String getCardBack() {
            return cardBack;
        }

        public void setCardBack(String cardBack) {
            this.cardBack = cardBack;
        }

        /**
         * Returns the raw long as parsed; 0 when absent.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }

}
