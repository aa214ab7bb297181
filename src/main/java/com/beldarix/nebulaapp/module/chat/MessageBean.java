/*
 * Carries one message's data between the chat list and its rows as private fields, each read and
 * written only through its own getter and setter. None of them checks input, sets a default or
 * derives a value, so unset fields keep Java's defaults: null for objects, 0 for numbers and false
 * for booleans. Nothing here clears the fields of other kinds, so code that builds a message must
 * fill the fields of its own kind.
 */
package com.beldarix.nebulaapp.module.chat;

import com.hyphenate.chat.EMMessage;

import cn.beldarix.baseframe.basebean.BaseDataBean;
import cn.beldarix.baseframe.basebean.SearchAddressEvent;

/**
 * One chat message as the chat screen shows it. Its kind follows from what it carries (a voice, a
 * video, an image, a place, a red packet or text); fromId "-1" is a system tip. emMessage is the
 * chat service's message (null for a tip made here) and addressEvent the parsed place (null until
 * parsed).
 */
public class MessageBean extends BaseDataBean {
    /**
     * Kept as a String; HeadImageClickListener parses it as an Int and opens a profile only for
     * values above 0, so "-1" and non-numeric ids open nothing.
     */
    private String fromId;
    private String fromName;
    private String fromHeadIcon;
    private String lastMessage;
    private long lastTime;
    private String imagePath;
    /**
     * voicePath and remoteVoicePath are two separate fields; neither is set from the other.
     */
    private String voicePath;
    private String remoteVoicePath;
    private int voiceSeconds;
    private String vodPath;
    private String vodThumbPath;
    private int vodSeconds;
    /** The coordinates are in millionths of a degree. */
    private int latitude;
    /**
     * Uses the same millionths scale as latitude: 39.9 degrees is stored as 39900000, and even 180
     * degrees (180000000) stays below the int limit of 2147483647.
     */
    private int longitude;
    private String address;
    private long moneyTotalSeconds;
    private String moneyMsgId;
    /**
     * money is a double here, while GetHongbaoTipDialogFragment.newInstance takes the amount as a
     * String, so a caller converts it before opening that dialog.
     */
    private double money;
    /**
     * GetHongbaoTipDialogFragment reads moneyStatus 1 as claimed. Any other status with
     * moneyExtraSeconds above 0 is shown as claimable, and with 0 or less as expired.
     */
    private int moneyStatus;
    private long moneyExtraSeconds;
    private int imgResources;
    private boolean isAcked;
    private int isReadedVoice;
    private boolean isClickRetry;
    private EMMessage emMessage;
    private SearchAddressEvent addressEvent;

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getFromHeadIcon() {
        return fromHeadIcon;
    }

    public void setFromHeadIcon(String fromHeadIcon) {
        this.fromHeadIcon = fromHeadIcon;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getRemoteVoicePath() {
        return remoteVoicePath;
    }

    public void setRemoteVoicePath(String remoteVoicePath) {
        this.remoteVoicePath = remoteVoicePath;
    }

    public int getVoiceSeconds() {
        return voiceSeconds;
    }

    public void setVoiceSeconds(int voiceSeconds) {
        this.voiceSeconds = voiceSeconds;
    }

    public String getVodPath() {
        return vodPath;
    }

    public void setVodPath(String vodPath) {
        this.vodPath = vodPath;
    }

    public String getVodThumbPath() {
        return vodThumbPath;
    }

    public void setVodThumbPath(String vodThumbPath) {
        this.vodThumbPath = vodThumbPath;
    }

    public int getVodSeconds() {
        return vodSeconds;
    }

    public void setVodSeconds(int vodSeconds) {
        this.vodSeconds = vodSeconds;
    }

    public int getLatitude() {
        return latitude;
    }

    public void setLatitude(int latitude) {
        this.latitude = latitude;
    }

    public int getLongitude() {
        return longitude;
    }

    public void setLongitude(int longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getMoneyTotalSeconds() {
        return moneyTotalSeconds;
    }

    public void setMoneyTotalSeconds(long moneyTotalSeconds) {
        this.moneyTotalSeconds = moneyTotalSeconds;
    }

    public String getMoneyMsgId() {
        return moneyMsgId;
    }

    public void setMoneyMsgId(String moneyMsgId) {
        this.moneyMsgId = moneyMsgId;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getMoneyStatus() {
        return moneyStatus;
    }

    public void setMoneyStatus(int moneyStatus) {
        this.moneyStatus = moneyStatus;
    }

    public long getMoneyExtraSeconds() {
        return moneyExtraSeconds;
    }

    public void setMoneyExtraSeconds(long moneyExtraSeconds) {
        this.moneyExtraSeconds = moneyExtraSeconds;
    }

    public int getImgResources() {
        return imgResources;
    }

    public void setImgResources(int imgResources) {
        this.imgResources = imgResources;
    }

    public EMMessage getEmMessage() {
        return emMessage;
    }

    public void setEmMessage(EMMessage emMessage) {
        this.emMessage = emMessage;
    }

    public SearchAddressEvent getAddressEvent() {
        return addressEvent;
    }

    public void setAddressEvent(SearchAddressEvent addressEvent) {
        this.addressEvent = addressEvent;
    }

    public boolean isAcked() {
        return isAcked;
    }

    public void setAcked(boolean acked) {
        isAcked = acked;
    }

    /** 0 while the voice has not been played. */
    public int isReadedVoice() {
        return isReadedVoice;
    }

    /**
     * Takes an int, matching the int that isReadedVoice returns.
     */
    public void setReadedVoice(int readedVoice) {
        isReadedVoice = readedVoice;
    }

    /** True while a download started by a tap is pending. */
    public boolean isClickRetry() {
        return isClickRetry;
    }

    public void setClickRetry(boolean clickRetry) {
        isClickRetry = clickRetry;
    }
}
