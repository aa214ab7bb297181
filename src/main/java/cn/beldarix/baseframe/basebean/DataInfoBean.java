/*
 * Holds one parsed server item and is filled by Gson, whose SerializedName alternates let
 * differently named JSON keys land in the same field. For example, "question" fills title and
 * "videoHtml" fills content. The same type also describes its own nested items: comments, goods
 * and the linked information object are DataInfoBean again, so one tree of beans can hold an item
 * together with its replies. Getters for object and list fields create an empty value on first
 * read and keep it. Callers can chain calls without null checks, and changes made to a returned
 * list or bean stay in this instance.
 */
package cn.beldarix.baseframe.basebean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Each counter and flag kept as an int is 0 when its JSON key is missing, because Gson leaves
 * unmatched fields at their Java defaults.
 */
public class DataInfoBean extends BaseDataBean {
    private int id;
    private int categoryId;
    private int userId;
    /**
     * When Gson deserializes and a payload carries both "title" and "question", whichever key
     * comes last in the JSON sets the field, since both names map to it.
     */
    @SerializedName(value = "title", alternate = {"question"})
    private String title;
    /**
     * The video keys share fields with plain content, so a video payload ends up with its page
     * markup in content, its stream in url, its cover in photo and its length in duration.
     */
    @SerializedName(value = "content", alternate = {"videoHtml"})
    private String content;
    @SerializedName(value = "url", alternate = {"videoUrl"})
    private String url;
    @SerializedName(value = "photo", alternate = {"videoPhoto"})
    private String photo;
    @SerializedName(value = "duration", alternate = {"videoDuration"})
    private long duration;
    /**
     * Unlike supportNum and opposeNum, these counters are Strings, so any arithmetic on them needs
     * a parse first; only getPraiseNum replaces an empty value with a default.
     */
    private String commentNum;
    /**
     * Declared as Object, these fields take whatever JSON type arrives: Gson turns a number into a
     * Double (3 becomes 3.0), a string into a String and an object into a map. Callers must check
     * the runtime type before casting.
     */
    private Object forwardType;
    private Object forwardId;
    private String forwardNum;
    private String praiseNum;
    private String viewNum;
    private int type;
    private int isTop;
    private Object isRecommend;
    private int status;
    private Object top;
    private Object adminId;
    private long updateTime;
    private long createTime;
    /**
     * This may be null after parsing if the key was absent; getUserInfo covers that case.
     */
    private PersonInfoBean userInfo;
    private int isPraise;
    private String replyUserComment;
    /**
     * Gson matches this field by its name, so the JSON key would be "isLoading", while Java code
     * uses isLoading() and setLoading().
     */
    private boolean isLoading;
    private int isHasMore;
    private int objectType;
    private int objectId;
    private int replyUserId;
    private PersonInfoBean replyUserInfo;
    private ArrayList<DataInfoBean> commentList;
    /**
     * This starts at 2 rather than 0, so a bean built through the no-arg constructor reports page
     * 2 unless JSON or setPageNum changes it.
     */
    private int pageNum = 2;
    /**
     * This is filled from either "informationInfo" or "objectInfo", so the same getter serves both
     * payload shapes.
     */
    @SerializedName(value = "informationInfo", alternate = {"objectInfo"})
    private DataInfoBean informationInfo;
    private double distance;
    private int commentId;
    private String topicName;
    private int isAuthor;
    private int isCare;
    private int isPopularize;
    private String address;
    private int visibilityMode;
    private String delayTime;
    private int isPrivate;
    /**
     * Three JSON spellings feed this one field: "externalName", "goodName" and "goodsName".
     */
    @SerializedName(value = "externalName", alternate = {"goodName", "goodsName"})
    private String externalName;
    /**
     * 三方链接url
     */
    @SerializedName(value = "externalUrl", alternate = {"goodUrl", "goodsUrl"})
    private String externalUrl;
    /**
     * 行动ID
     */
    private int actionId;
    private String actionName;

    /**
     * 标签ID
     */
    private int tagId;
    private String tagName;

    /**
     * 话题ID
     */
    private int topicId;
    private String categoryName;
    /**
     * 音乐ID
     */
    private int musicId;
    private String musicName;
    /**
     * 消息未读数量
     */
    private int unReadNum;
    private int relationType;
    /**
     * 用户所在城市
     */
    private String localCity;
    /**
     * 经纬度
     */
    private double lon;
    private double lat;

    private double money;
    private String description;
    private ArrayList<DataInfoBean> goodsList;
    /**
     * As with isLoading, the JSON key for this is "isGoodUpdate", while the accessors drop the
     * prefix.
     */
    private boolean isGoodUpdate;
    private ArrayList<PersonInfoBean> praiseList;
    /**
     * This is filled from "atInfo" or "atList"; both must hold an array of person objects to fit
     * the ArrayList type.
     */
    @SerializedName(value = "atInfo", alternate = {"atList"})
    private ArrayList<PersonInfoBean> atInfo;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isGoodUpdate() {
        return isGoodUpdate;
    }

    public void setGoodUpdate(boolean goodUpdate) {
        isGoodUpdate = goodUpdate;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    /**
     * The list is created lazily and then stored. After setGoodsList(null), the next call returns
     * a new empty list and keeps it, so null is never handed out.
     */
    public ArrayList<DataInfoBean> getGoodsList() {
        if (goodsList == null) {
            goodsList = new ArrayList<>();
        }
        return goodsList;
    }

    public void setGoodsList(ArrayList<DataInfoBean> goodsList) {
        this.goodsList = goodsList;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * The getter builds an empty DataInfoBean when the field is absent and stores it. That nested
     * bean does not build its own children until its getters are called, so this creates only one
     * level at a time.
     */
    public DataInfoBean getInformationInfo() {
        if (informationInfo == null) {
            informationInfo = new DataInfoBean();
        }
        return informationInfo;
    }

    public void setInformationInfo(DataInfoBean informationInfo) {
        this.informationInfo = informationInfo;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getCommentId() {
        return commentId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }

    public int getVisibilityMode() {
        return visibilityMode;
    }

    public void setVisibilityMode(int visibilityMode) {
        this.visibilityMode = visibilityMode;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getExternalName() {
        return externalName;
    }

    public void setExternalName(String externalName) {
        this.externalName = externalName;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public int getMusicId() {
        return musicId;
    }

    public void setMusicId(int musicId) {
        this.musicId = musicId;
    }

    public int getIsCare() {
        return isCare;
    }

    public void setIsCare(int isCare) {
        this.isCare = isCare;
    }

    public int getIsPopularize() {
        return isPopularize;
    }

    public void setIsPopularize(int isPopularize) {
        this.isPopularize = isPopularize;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public String getLocalCity() {
        return localCity;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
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

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public int getIsAuthor() {
        return isAuthor;
    }

    public void setIsAuthor(int isAuthor) {
        this.isAuthor = isAuthor;
    }

    public int getIsHasMore() {
        return isHasMore;
    }

    public void setIsHasMore(int isHasMore) {
        this.isHasMore = isHasMore;
    }

    /**
     * Lazily creates and keeps an empty PersonInfoBean, so reading fields on the result never
     * throws on a missing reply user.
     */
    public PersonInfoBean getReplyUserInfo() {
        if (replyUserInfo == null) {
            replyUserInfo = new PersonInfoBean();
        }
        return replyUserInfo;
    }

    public void setReplyUserInfo(PersonInfoBean replyUserInfo) {
        this.replyUserInfo = replyUserInfo;
    }

    /**
     * The list is created on first read and stored. Items added to the returned list go straight
     * into this bean's comments.
     */
    public ArrayList<DataInfoBean> getCommentList() {
        if (commentList == null) {
            commentList = new ArrayList<>();
        }
        return commentList;
    }

    public void setCommentList(ArrayList<DataInfoBean> commentList) {
        this.commentList = commentList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public Object getForwardType() {
        return forwardType;
    }

    public void setForwardType(Object forwardType) {
        this.forwardType = forwardType;
    }

    public Object getForwardId() {
        return forwardId;
    }

    public void setForwardId(Object forwardId) {
        this.forwardId = forwardId;
    }

    public String getForwardNum() {
        return forwardNum;
    }

    public void setForwardNum(String forwardNum) {
        this.forwardNum = forwardNum;
    }

    /**
     * Both a null and an empty string become "0", and that "0" is written back to the field, so
     * later reads and any later serialization see "0" rather than the missing value.
     */
    public String getPraiseNum() {
        if (TextUtils.isEmpty(praiseNum)) {
            praiseNum = "0";
        }
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public Object getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Object isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getTop() {
        return top;
    }

    public void setTop(Object top) {
        this.top = top;
    }

    public Object getAdminId() {
        return adminId;
    }

    public void setAdminId(Object adminId) {
        this.adminId = adminId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * Falls back to a stored empty PersonInfoBean, so a missing "userInfo" key gives a blank
     * author rather than a null.
     */
    public PersonInfoBean getUserInfo() {
        if (userInfo == null) {
            userInfo = new PersonInfoBean();
        }
        return userInfo;
    }

    public void setUserInfo(PersonInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getReplyUserComment() {
        return replyUserComment;
    }

    public void setReplyUserComment(String replyUserComment) {
        this.replyUserComment = replyUserComment;
    }

    /**
     * Reads the isLoading field; Gson sets it only when a JSON key with the exact field name is
     * present.
     */
    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * Reads the page counter, which starts at 2 unless set; nothing in this class moves it
     * forward.
     */
    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Created lazily like the other lists; the returned list is the same instance this bean holds.
     */
    public ArrayList<PersonInfoBean> getPraiseList() {
        if (praiseList == null) {
            praiseList = new ArrayList<>();
        }
        return praiseList;
    }

    public void setPraiseList(ArrayList<PersonInfoBean> praiseList) {
        this.praiseList = praiseList;
    }

    /**
     * Whichever of the two JSON keys filled the field, this getter returns that list, or else a
     * new empty list that it stores.
     */
    public ArrayList<PersonInfoBean> getAtInfo() {
        if (atInfo == null) {
            atInfo = new ArrayList<>();
        }
        return atInfo;
    }

    public void setAtInfo(ArrayList<PersonInfoBean> atInfo) {
        this.atInfo = atInfo;
    }

    /**
     * 当前在线人数
     */
    private int currentOnlineNum;

    /**
     * 投票相关
     */
    private int supportNum;//支持数
    /**
     * These vote counts are ints, not Strings like commentNum, so a missing key reads as 0.
     */
    private int opposeNum;//反对数
    private int isVote;//是否已经投票
    private ArrayList<PersonInfoBean> voteList;

    /**
     * Created lazily and then stored, like the other list getters.
     */
    public ArrayList<PersonInfoBean> getVoteList() {
        if (voteList == null) {
            voteList = new ArrayList<>();
        }
        return voteList;
    }

    public void setVoteList(ArrayList<PersonInfoBean> voteList) {
        this.voteList = voteList;
    }

    public int getIsVote() {
        return isVote;
    }

    public void setIsVote(int isVote) {
        this.isVote = isVote;
    }

    public int getSupportNum() {
        return supportNum;
    }

    public void setSupportNum(int supportNum) {
        this.supportNum = supportNum;
    }

    public int getOpposeNum() {
        return opposeNum;
    }

    public void setOpposeNum(int opposeNum) {
        this.opposeNum = opposeNum;
    }

    /**
     * Reads the online count, which stays 0 when the payload omits it.
     */
    public int getCurrentOnlineNum() {
        return currentOnlineNum;
    }

    public void setCurrentOnlineNum(int currentOnlineNum) {
        this.currentOnlineNum = currentOnlineNum;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

}
