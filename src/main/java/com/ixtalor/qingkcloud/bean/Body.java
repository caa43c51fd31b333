/*
 * Holds values in private fields with plain getters and setters and no other logic. The groups are
 * advertising entries, a live link, platform details with per-category counts, a customer profile,
 * announcements, an address and time, and share text. Every accessor reads or writes exactly one
 * field, with no validation, copying or conversion, so a value comes back just as it was set.
 * Fields never set keep Java defaults: null for String and 0 for int. A caller therefore cannot
 * tell from the object alone which groups were filled.
 */
package com.ixtalor.qingkcloud.bean;

import cn.jiajixin.nuwa.Hack;

public class Body {
    /**
     * gender and activeCount are int, so an unset value reads as 0, the same as an explicit zero
     * set by a caller.
     */
    private int gender;
    private int activeCount;
    private String isUsedImg;
    private String advImg;
    private String advName;
    private String advContent;
    private String advUrl;

    /**
     * Sets no field, because the only statement is the class reference below, so a new instance
     * starts with every String null and every int 0.
     */
    public Body() {
        // reference to the hotfix hack class, keeps this class from being pre-verified
        Class<Hack> hackClass = Hack.class;
    }

    /**
     * isUsedImg is held as a String and is never parsed into another type here, so callers must
     * compare the text themselves.
     */
    public String getIsUsedImg() {
        return isUsedImg;
    }

    public void setIsUsedImg(String isUsedImg) {
        this.isUsedImg = isUsedImg;
    }

    /**
     * The five adv fields are independent: setting one, such as advUrl, leaves advImg and advName
     * untouched, so a partly filled advertisement is possible.
     */
    public String getAdvImg() {
        return advImg;
    }

    public void setAdvImg(String advImg) {
        this.advImg = advImg;
    }

    public String getAdvName() {
        return advName;
    }

    public void setAdvName(String advName) {
        this.advName = advName;
    }

    public String getAdvContent() {
        return advContent;
    }

    public void setAdvContent(String advContent) {
        this.advContent = advContent;
    }

    /**
     * The URL is returned exactly as stored, because this class does no format check on it.
     */
    public String getAdvUrl() {
        return advUrl;
    }

    public void setAdvUrl(String advUrl) {
        this.advUrl = advUrl;
    }

    /**
     * These two fields are declared next to their accessors rather than at the top of the class;
     * field order has no effect on behavior here.
     */
    private String itLiveName;
    private String itLiveUrl;

    public String getItLiveName() {
        return itLiveName;
    }

    public void setItLiveName(String itLiveName) {
        this.itLiveName = itLiveName;
    }

    public String getItLiveUrl() {
        return itLiveUrl;
    }

    public void setItLiveUrl(String itLiveUrl) {
        this.itLiveUrl = itLiveUrl;
    }

    private String title;
    private String platformUrl;
    private String icon;
    private String flagImg;
    /**
     * token and encrypPass are ordinary Strings. toString is not overridden, so printing the
     * object shows only the default class name and hash, not these values.
     */
    private String token;
    private String encrypPass;
    /**
     * Each count is an int, so it holds at most 2147483647. Setters store any int they receive,
     * including negatives, because nothing here checks the range.
     */
    private int shopCount;
    private int appCount;
    private int topicCircleCount;
    private int goodsCount;
    private int categoryVideoCount;
    private int snapCount;
    private int modernCount;
    private int newsCount;
    private int videoAudioCount;
    private int liveCount;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlatformUrl() {
        return platformUrl;
    }

    public void setPlatformUrl(String platformUrl) {
        this.platformUrl = platformUrl;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getFlagImg() {
        return flagImg;
    }

    public void setFlagImg(String flagImg) {
        this.flagImg = flagImg;
    }

    /**
     * Returns the raw int; this class maps no number to any meaning.
     */
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getActiveCount() {
        return activeCount;
    }

    public void setActiveCount(int activeCount) {
        this.activeCount = activeCount;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getEncrypPass() {
        return encrypPass;
    }

    public void setEncrypPass(String encrypPass) {
        this.encrypPass = encrypPass;
    }

    public int getShopCount() {
        return shopCount;
    }

    public void setShopCount(int shopCount) {
        this.shopCount = shopCount;
    }

    public int getAppCount() {
        return appCount;
    }

    public void setAppCount(int appCount) {
        this.appCount = appCount;
    }

    public int getTopicCircleCount() {
        return topicCircleCount;
    }

    public void setTopicCircleCount(int topicCircleCount) {
        this.topicCircleCount = topicCircleCount;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getCategoryVideoCount() {
        return categoryVideoCount;
    }

    public void setCategoryVideoCount(int categoryVideoCount) {
        this.categoryVideoCount = categoryVideoCount;
    }

    public int getSnapCount() {
        return snapCount;
    }

    public void setSnapCount(int snapCount) {
        this.snapCount = snapCount;
    }

    public int getModernCount() {
        return modernCount;
    }

    public void setModernCount(int modernCount) {
        this.modernCount = modernCount;
    }

    public int getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    public int getVideoAudioCount() {
        return videoAudioCount;
    }

    public void setVideoAudioCount(int videoAudioCount) {
        this.videoAudioCount = videoAudioCount;
    }

    public int getLiveCount() {
        return liveCount;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    /**
     * Customer profile fields are all Strings, so a customerId with leading zeros or letters is
     * kept exactly as given.
     */
    private String customerId;
    private String customerName;
    private String realName;
    private String email;
    /**
     * birthday is stored as text and never parsed as a date, so whatever format the setter
     * receives is returned unchanged.
     */
    private String birthday;
    private String mobile;
    private String qqNum;
    private String customerImg;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQqNum() {
        return qqNum;
    }

    public void setQqNum(String qqNum) {
        this.qqNum = qqNum;
    }

    public String getCustomerImg() {
        return customerImg;
    }

    public void setCustomerImg(String customerImg) {
        this.customerImg = customerImg;
    }

    /**
     * detailsUrl is a single field with its own accessors and is not tied to any other group in
     * the class.
     */
    private String detailsUrl;

    public String getDetailsUrl() {
        return detailsUrl;
    }

    public void setDetailsUrl(String detailsUrl) {
        this.detailsUrl = detailsUrl;
    }

    private String announcementId;
    private String announcementName;
    private String announcementContent;
    /**
     * createTime is text, like birthday, so String.compareTo orders values by characters, not by
     * time: "9" sorts after "10".
     */
    private String createTime;

    public String getAnnouncementId() {
        return announcementId;
    }

    public void setAnnouncementId(String announcementId) {
        this.announcementId = announcementId;
    }

    public String getAnnouncementName() {
        return announcementName;
    }

    public void setAnnouncementName(String announcementName) {
        this.announcementName = announcementName;
    }

    public String getAnnouncementContent() {
        return announcementContent;
    }

    public void setAnnouncementContent(String announcementContent) {
        this.announcementContent = announcementContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * address and time are free text with no parsing, and both stay null until their setters are
     * called.
     */
    private String address;
    private String time;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * This is the last field; its getter returns null if setShareContent was never called.
     */
    private String shareContent;

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
