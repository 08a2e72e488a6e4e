/*
 * Holds one product record as eleven String fields with plain getters and setters, so prices and
 * sale counts stay as text and nothing here parses, validates or compares them. A caller fills the
 * fields through the setters and reads them back unchanged; toString joins fields into a single
 * debug line.
 */
package com.valbelor.app.search.model;

public class ProductEntity {
    private String sid;
    private String id;
    private String sputype;
    private String showpic;
    /**
     * Like newprice and marketprice, this price is a String, so any arithmetic or ordering by
     * price needs the caller to parse it first.
     */
    private String originalprice;
    private String salecount;
    private String showtitle;
    /**
     * The underscore carries into the accessor names getIndex_name and setIndex_name.
     */
    private String index_name;
    private String newprice;
    private String url;
    private String marketprice;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getMarketprice() {
        return marketprice;
    }

    public void setMarketprice(String marketprice) {
        this.marketprice = marketprice;
    }

    public String getSputype() {
        return sputype;
    }

    public void setSputype(String sputype) {
        this.sputype = sputype;
    }

    public String getShowpic() {
        return showpic;
    }

    public void setShowpic(String showpic) {
        this.showpic = showpic;
    }

    public String getOriginalprice() {
        return originalprice;
    }

    public void setOriginalprice(String originalprice) {
        this.originalprice = originalprice;
    }

    public String getSalecount() {
        return salecount;
    }

    public void setSalecount(String salecount) {
        this.salecount = salecount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShowtitle() {
        return showtitle;
    }

    public void setShowtitle(String showtitle) {
        this.showtitle = showtitle;
    }

    public String getIndex_name() {
        return index_name;
    }

    public void setIndex_name(String index_name) {
        this.index_name = index_name;
    }

    public String getNewprice() {
        return newprice;
    }

    public void setNewprice(String newprice) {
        this.newprice = newprice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Concatenates ten of the fields, from sid to url in that order, each wrapped in single
     * quotes; a null field prints as the word null.
     */
    @Override
    public String toString() {
        return "ProductionEntity{" +
                "sid='" + sid + '\'' +
                ", id='" + id + '\'' +
                ", sputype='" + sputype + '\'' +
                ", showpic='" + showpic + '\'' +
                ", originalprice='" + originalprice + '\'' +
                ", salecount='" + salecount + '\'' +
                ", showtitle='" + showtitle + '\'' +
                ", index_name='" + index_name + '\'' +
                ", newprice='" + newprice + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

}
