/*
 * Holds one flash-sale item's picture, title, normal and sale price, quantities, sale window and
 * ids, and moves it between Android components as a Parcelable. writeToParcel writes all eleven
 * fields in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order. Parcel stores no field names, so the two sequences must change together: one
 * added, removed or swapped line shifts every later value into the wrong field.
 */
package com.valbelor.app.homebeauty.seckill.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 秒杀实体信息
 */

public class SeckillEntity implements Parcelable {
    private String showPic;
    private String showTitle;
    private float price;
    private int num;
    private float secSkillPrice;//秒杀价格
    private int soldNumber;//已售数量

    private int killId;
    /**
     * Start and end times are kept as raw strings; nothing in this class parses or compares them.
     */
    private String startTime;//秒杀开始时间
    private int id;
    private String endTime;//秒杀结束时间
    /**
     * Stored and passed through the parcel like the other fields, but left out of toString.
     */
    private int remind;

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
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

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public float getSecSkillPrice() {
        return secSkillPrice;
    }

    public void setSecSkillPrice(float secSkillPrice) {
        this.secSkillPrice = secSkillPrice;
    }

    public int getSoldNumber() {
        return soldNumber;
    }

    public void setSoldNumber(int soldNumber) {
        this.soldNumber = soldNumber;
    }

    public int getKillId() {
        return killId;
    }

    public void setKillId(int killId) {
        this.killId = killId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // Debug text only; it lists ten fields and leaves out remind.
        return "SeckillEntity{" +
                "showPic='" + showPic + '\'' +
                ", showTitle='" + showTitle + '\'' +
                ", price=" + price +
                ", num=" + num +
                ", secSkillPrice=" + secSkillPrice +
                ", soldNumber=" + soldNumber +
                ", killId=" + killId +
                ", startTime='" + startTime + '\'' +
                ", id=" + id +
                ", endTime='" + endTime + '\'' +
                '}';
    }

    /**
     * Zero, because the parcel carries only strings, floats and ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here is the wire format: string, string, float, int, float, int, int, string, int,
        // string, int, matched one for one by the Parcel constructor.
        dest.writeString(this.showPic);
        dest.writeString(this.showTitle);
        dest.writeFloat(this.price);
        dest.writeInt(this.num);
        dest.writeFloat(this.secSkillPrice);
        dest.writeInt(this.soldNumber);
        dest.writeInt(this.killId);
        dest.writeString(this.startTime);
        dest.writeInt(this.id);
        dest.writeString(this.endTime);
        dest.writeInt(this.remind);
    }

    /**
     * Numbers start at 0 and strings at null until setters fill them.
     */
    public SeckillEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; reading a float where an int was written
     * gives garbage rather than an error.
     */
    protected SeckillEntity(Parcel in) {
        this.showPic = in.readString();
        this.showTitle = in.readString();
        this.price = in.readFloat();
        this.num = in.readInt();
        this.secSkillPrice = in.readFloat();
        this.soldNumber = in.readInt();
        this.killId = in.readInt();
        this.startTime = in.readString();
        this.id = in.readInt();
        this.endTime = in.readString();
        this.remind = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<SeckillEntity> CREATOR = new Parcelable.Creator<SeckillEntity>() {
        @Override
        public SeckillEntity createFromParcel(Parcel source) {
            return new SeckillEntity(source);
        }

        @Override
        public SeckillEntity[] newArray(int size) {
            return new SeckillEntity[size];
        }
    };
}
