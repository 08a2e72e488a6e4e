/*
 * Holds one account's data as plain mutable fields, each with a getter and a setter, and no
 * accessor checks or converts anything. The only constructor fills token, uid, phone, userType and
 * isNewbie. Every other String field starts as null, and jobId and constellatId start as 0, until
 * a setter runs. Values such as age and sex are kept as text, while the ids, the type and the
 * newbie flag are ints. isMeixing is the only derived answer, and it is computed from userType
 * alone.
 */
package com.valbelor.app.account.model;

public class User {
    /** 用户令牌 */
    private String token;
    /** 用户uid */
    private String uid;
    /** 手机号 */
    private String phone;
    /** 密码 */
    private String password;
    /** 姓名 */
    private String name;
    /** 用户昵称 */
    private String nickName;
    /** 性别 */
    private String sex;
    /** 意向领域 */
    private String hobbyName;
    /** 星座 */
    private String constellation;
    /** 头像地址 */
    private String headUrl;
    /** 个性签名 */
    private String motto;
    /** 年龄 */
    private String age;
    /** 行业 */
    private String job;
    /** 行业id */
    private int jobId;
    /** 意向领域JSON */
    private String hobbyJsonString;
    /**
     * 地区
     */
    private String district;
    /**
     * 星座id
     */
    private int constellatId;
    /**
     * 2:美星
     */
    private int userType;
    /**
     * The newbie flag is kept as an int, not a boolean. LoginPresenter writes it to preferences
     * and copies it into the saved User unchanged, and nothing here limits it to 0 or 1.
     */
    private int isNewbie;

    /**
     * Takes exactly the five session values that LoginPresenter keeps after a login. name,
     * nickName, headUrl, hobby data and the other String fields stay null, and jobId and
     * constellatId stay 0, so their getters return those defaults until set.
     */
    public User(String token, String uid, String phone, int userType, int isNewbie) {
        this.token = token;
        this.uid = uid;
        this.phone = phone;
        this.userType = userType;
        this.isNewbie = isNewbie;
    }

    /**
     * 是否是新手
     */
    public int getIsNewbie() {
        return isNewbie;
    }

    public void setIsNewbie(int isNewbie) {
        this.isNewbie = isNewbie;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setMotto(String motto) {
        this.motto = motto;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setConstellatId(int constellatId) {
        this.constellatId = constellatId;
    }

    public void setHobbyName(String hobbyName) {
        this.hobbyName = hobbyName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setHobbyJsonString(String hobbyJsonString) {
        this.hobbyJsonString = hobbyJsonString;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public int getUserType() {
        return userType;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getSex() {
        return sex;
    }

    public String getConstellation() {
        return constellation;
    }

    /**
     * Because jobId and constellatId are ints, an id that was never set reads as 0 rather than
     * null, unlike the String fields around them.
     */
    public int getJobId() {
        return jobId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getJob() {
        return job;
    }

    public String getMotto() {
        return motto;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getDistrict() {
        return district;
    }

    public int getConstellatId() {
        return constellatId;
    }

    public String getHobbyName() {
        return hobbyName;
    }

    public String getAge() {
        return age;
    }


    public String getHobbyJsonString() {
        return hobbyJsonString;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * True only when userType is exactly 2, which matches the field's note. Any other value gives
     * false, including the default 0 that a caller might leave through setUserType. The value is
     * read through getUserType, so a subclass that overrides that getter changes this answer too.
     */
    public boolean isMeixing() {
        return this.getUserType() == 2;
    }
}
