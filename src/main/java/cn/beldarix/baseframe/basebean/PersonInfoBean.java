/*
 * Holds a user's profile as Gson fills it from the backend's JSON, with a WalletInfo and two
 * ShopInfo objects nested in it. Through HttpClient's Gson, string fields the backend leaves null
 * arrive as "", and the nested getters build an empty object when one is absent, so callers can
 * chain calls like getWalletInfo().getBalanceX() without null checks. Its setters let the app
 * change a profile it already holds.
 */
package cn.beldarix.baseframe.basebean;

/**
 * A user's profile as the backend sends it.
 */
public class PersonInfoBean extends BaseDataBean {
    private int userId;
    private String username;
    private String nickname;
    private String headIcon;
    private int vipStatus;
    private int level;
    /**
     * The counts are strings as the backend sends them, so they go into text views as they are.
     */
    private String fansNum;
    private String caresNum;
    private String praiseNum;
    private String sign;
    private int sex;
    private int age;
    private String birthday;
    private String address;
    /**
     * Any nonzero value means the current user follows this one, as BaseActivity.requestCare reads
     * it.
     */
    private int isCare;
    private int isCanVerify;
    private int isAuthentication;
    /**
     * May stay null after parsing; read it through its getter.
     */
    private WalletInfo walletInfo;
    private ShopInfo shopInfo;
    private ShopInfo minShopInfo;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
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

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getCaresNum() {
        return caresNum;
    }

    public void setCaresNum(String caresNum) {
        this.caresNum = caresNum;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsCare() {
        return isCare;
    }

    public void setIsCare(int isCare) {
        this.isCare = isCare;
    }

    public int getIsCanVerify() {
        return isCanVerify;
    }

    public void setIsCanVerify(int isCanVerify) {
        this.isCanVerify = isCanVerify;
    }

    public int getIsAuthentication() {
        return isAuthentication;
    }

    public void setIsAuthentication(int isAuthentication) {
        this.isAuthentication = isAuthentication;
    }

    /**
     * The nested objects are never null: an absent one reads as an empty one.
     */
    public WalletInfo getWalletInfo() {
        // The new object is stored, so later calls return the same instance and changes made to it
        // stay in this bean.
        if (walletInfo == null) {
            walletInfo = new WalletInfo();
        }
        return walletInfo;
    }

    public ShopInfo getShopInfo() {
        if (shopInfo == null) {
            shopInfo = new ShopInfo();
        }
        return shopInfo;
    }

    public ShopInfo getMinShopInfo() {
        if (minShopInfo == null) {
            minShopInfo = new ShopInfo();
        }
        return minShopInfo;
    }

    /**
     * The user's wallet: star points and balance.
     */
    public static class WalletInfo extends BaseDataBean {
        /**
         * Defaults to 0 when the JSON leaves it out, as does balanceX.
         */
        private int starlight;
        private double balanceX;

        public int getStarlight() {
            return starlight;
        }

        public void setStarlight(int starlight) {
            this.starlight = starlight;
        }

        public double getBalanceX() {
            return balanceX;
        }

        public void setBalanceX(double balanceX) {
            this.balanceX = balanceX;
        }


    }

    /**
     * A shop of the user: its id (0 for none) and review status.
     */
    public static class ShopInfo extends BaseDataBean {
        /**
         * Reads 0 when the backend sends no shop, including for the empty object a getter builds.
         */
        private int id;
        private int isAuthentication;
    private WalletInfo walletInfo;
    private ShopInfo shopInfo;
    private ShopInfo minShopInfo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsAuthentication() {
            return isAuthentication;
        }

        public void setIsAuthentication(int isAuthentication) {
            this.isAuthentication = isAuthentication;
        }


    }

}
