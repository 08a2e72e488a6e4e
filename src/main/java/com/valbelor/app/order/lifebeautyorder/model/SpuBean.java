/*
 * Describes one SPU, a sellable service or goods entry, with display data, several prices, seller
 * and brand ids, stock, and flash-sale timing and price. It is Parcelable so it can travel inside
 * ProductDetail's spu list or on its own. writeToParcel emits all twenty-five fields in a fixed
 * order, and the Parcel constructor reads them back in the same order with the matching int,
 * float, double or string call. Flags such as isQrCode, allowFetch and validState are stored as
 * raw codes; only allowFetch has a boolean helper.
 */
package com.valbelor.app.order.lifebeautyorder.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Spu实体类
 *
 */
public class SpuBean implements Parcelable{

    /**
     * 商品图标
     * 生美 该字段为 /uploadfiles/spu/20...jpg   医美为空
     */
    private String showPic;
    /**
     *  商品名称
     */
    private String showTitle;
    /**
     * 商品原价
     * 生美折扣之后的价格
     * 医美专用
     */
    private double price;
    private int id;
    /**
     * 生美 商品是否需要二维码验证  1：要 ，0：不用
     */
    private int isQrCode;
    /**
     * 生美
     * 商户环信注册id
     * 医美为空
     */
    private String chatId;
    /**
     * 商品订金
     */
    private float advance;
    /**
     * 是否可以自提 1：是，0：不是
     * 生美专有
     */
    private int allowFetch;
    /**
     * 商品是商户的id
     */
    private int sellerId;
    /**
     * 快递费用
     */
    private float postFree;
    /**
     * 项目类型，1服务，2商品
     */
    private int spuType;
    /**
     * 品牌id
     */
    private int brandId;
    /**
     * 秒杀状态
     */
    private int state;
    /**
     * 标识Spu Id
     */
    private String sid;

    /**
     * 秒杀开始时间
     */
    private String startTime;
    /**
     * 库存
     */
    private int num;
    /**
     * 秒杀价格
     */
    private double secSkillPrice;
    /**
     * 真实spuId
     */
    private int spuId;
    /**
     * 秒杀id
     */
    private int killId;
    /**
     * 秒杀结束时间
     */
    private String endTime;
    /**
     * 商品原价
     */
    private float totalPrice;
    /**
     * 服务项目水价
     */
    private double marketPrice;
    /**
     * 是否在售 0 不可售卖  1可售卖
     */
    private String validState;
    /**
     * 验证信息
     */
    private String validInfo;

    /**
     * Returns the code as a String, for example "1", so callers compare text; a numeric comparison
     * needs parsing first.
     */
    public String getValidState() {
        return validState;
    }

    public void setValidState(String validState) {
        this.validState = validState;
    }

    public String getValidInfo() {
        return validInfo;
    }

    public void setValidInfo(String validInfo) {
        this.validInfo = validInfo;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * totalPrice is a float while price and marketPrice are doubles, so the parcel methods must
     * use writeFloat and readFloat for it or every later slot shifts.
     */
    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * 商品所属分公司id
     */
    private int branchCompanyId;

    public int getBranchCompanyId() {
        return branchCompanyId;
    }

    public void setBranchCompanyId(int branchCompanyId) {
        this.branchCompanyId = branchCompanyId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getShowPic() {
        return showPic;
    }

    public void setShowPic(String showPic) {
        this.showPic = showPic;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsQrCode() {
        return isQrCode;
    }

    public void setIsQrCode(int isQrCode) {
        this.isQrCode = isQrCode;
    }

    /**
     * Leaves every number at 0 and every string null; the protected Parcel constructor is the one
     * CREATOR uses.
     */
    public SpuBean() {
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * advance is a float, like postFree and totalPrice, so a value such as 0.1 is held with float
     * precision rather than double.
     */
    public float getAdvance() {
        return advance;
    }

    public void setAdvance(float advance) {
        this.advance = advance;
    }

    /**
     * True only when allowFetch is exactly 1; 0 or any other code, such as 2, gives false.
     */
    public boolean isAllowFetch() {
        return allowFetch == 1 ? true : false;
    }

    /**
     * Returns the raw code for callers that need the number rather than the boolean from
     * isAllowFetch.
     */
    public int getAllowFetch() {
        return allowFetch;
    }

    public void setAllowFetch(int allowFetch) {
        this.allowFetch = allowFetch;
    }

    public int getSellerId() {
        return sellerId;
    }

    public void setSellerId(int sellerId) {
        this.sellerId = sellerId;
    }

    public float getPostFree() {
        return postFree;
    }

    public void setPostFree(float postFree) {
        this.postFree = postFree;
    }

    public int getSpuType() {
        return spuType;
    }

    public void setSpuType(int spuType) {
        this.spuType = spuType;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    /**
     * state is the flash-sale state code, returned as stored with no mapping in this class.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * secSkillPrice is the flash-sale price and is kept apart from price; choosing between the two
     * is left to callers.
     */
    public double getSecSkillPrice() {
        return secSkillPrice;
    }

    public void setSecSkillPrice(double secSkillPrice) {
        this.secSkillPrice = secSkillPrice;
    }

    public int getSpuId() {
        return spuId;
    }

    public void setSpuId(int spuId) {
        this.spuId = spuId;
    }

    public int getKillId() {
        return killId;
    }

    public void setKillId(int killId) {
        this.killId = killId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Leaves out sid, totalPrice, marketPrice, validState, validInfo and branchCompanyId, so log
     * output does not show them.
     */
    @Override
    public String toString() {
        return "SpuBean{" +
                "showPic='" + showPic + '\'' +
                ", showTitle='" + showTitle + '\'' +
                ", price=" + price +
                ", id=" + id +
                ", isQrCode=" + isQrCode +
                ", chatId=" + chatId +
                ", advance=" + advance +
                ", allowFetch=" + allowFetch +
                ", sellerId=" + sellerId +
                ", postFree=" + postFree +
                ", spuType=" + spuType +
                ", brandId=" + brandId +
                ", state=" + state +
                ", startTime='" + startTime + '\'' +
                ", num=" + num +
                ", secSkillPrice=" + secSkillPrice +
                ", spuId=" + spuId +
                ", killId=" + killId +
                ", endTime='" + endTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is showPic, showTitle, price, id, isQrCode, chatId, advance, allowFetch, sellerId,
     * postFree, spuType, brandId, state, sid, startTime, num, secSkillPrice, spuId, killId,
     * endTime, totalPrice, marketPrice, validState, validInfo, branchCompanyId. A Parcel holds no
     * field names, so this sequence and each slot's type make up the whole format. A new field
     * goes at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.showPic);
        dest.writeString(this.showTitle);
        dest.writeDouble(this.price);
        dest.writeInt(this.id);
        dest.writeInt(this.isQrCode);
        dest.writeString(this.chatId);
        dest.writeFloat(this.advance);
        dest.writeInt(this.allowFetch);
        dest.writeInt(this.sellerId);
        dest.writeFloat(this.postFree);
        dest.writeInt(this.spuType);
        dest.writeInt(this.brandId);
        dest.writeInt(this.state);
        dest.writeString(this.sid);
        dest.writeString(this.startTime);
        dest.writeInt(this.num);
        dest.writeDouble(this.secSkillPrice);
        dest.writeInt(this.spuId);
        dest.writeInt(this.killId);
        dest.writeString(this.endTime);
        // The last five slots (totalPrice, marketPrice, validState, validInfo, branchCompanyId)
        // follow the flash-sale fields; branchCompanyId is declared among the getters but is still
        // written here, last.
        dest.writeFloat(this.totalPrice);
        dest.writeDouble(this.marketPrice);
        dest.writeString(this.validState);
        dest.writeString(this.validInfo);
        dest.writeInt(this.branchCompanyId);
    }

    /**
     * Reads in write order. A type mismatch does not throw: reading price with readFloat, for
     * example, would take only 4 of its 8 bytes and misread every field after it.
     */
    protected SpuBean(Parcel in) {
        this.showPic = in.readString();
        this.showTitle = in.readString();
        this.price = in.readDouble();
        this.id = in.readInt();
        this.isQrCode = in.readInt();
        this.chatId = in.readString();
        this.advance = in.readFloat();
        this.allowFetch = in.readInt();
        this.sellerId = in.readInt();
        this.postFree = in.readFloat();
        this.spuType = in.readInt();
        this.brandId = in.readInt();
        this.state = in.readInt();
        this.sid = in.readString();
        this.startTime = in.readString();
        this.num = in.readInt();
        this.secSkillPrice = in.readDouble();
        this.spuId = in.readInt();
        this.killId = in.readInt();
        this.endTime = in.readString();
        this.totalPrice = in.readFloat();
        this.marketPrice = in.readDouble();
        this.validState = in.readString();
        this.validInfo = in.readString();
        // Read last to match its last slot in writeToParcel.
        this.branchCompanyId = in.readInt();
    }

    /**
     * Rebuilds SpuBean instances when a Parcel, or ProductDetail's readList, unparcels them;
     * newArray lets typed SpuBean arrays be created during that process.
     */
    public static final Parcelable.Creator<SpuBean> CREATOR = new Parcelable.Creator<SpuBean>() {
        @Override
        public SpuBean createFromParcel(Parcel source) {
            return new SpuBean(source);
        }

        @Override
        public SpuBean[] newArray(int size) {
            return new SpuBean[size];
        }
    };
}
