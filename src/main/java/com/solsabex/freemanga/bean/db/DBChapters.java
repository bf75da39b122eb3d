/*
 * Holds one chapter record as plain fields with getters and setters, and also serves as a row for
 * a multi-type list adapter through getItemType. Most fields are boxed and read as null until set,
 * while chapters, current_num, num and stateInte are primitives that start at 0. The download
 * state is kept as the integer stateInte, and getState and setState convert between that integer
 * and DownState. Code that stores the state reads the integer, while other code can work with the
 * enum.
 */
package com.solsabex.freemanga.bean.db;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.solsabex.freemanga.bean.comic.DownState;

import java.util.List;

public class DBChapters extends BaseBean implements MultiItemEntity {

    protected Long id;

    protected Integer comicid;

    protected String chapter;

    protected String name;

    protected Integer sort;

    protected Long createtime;

    protected Long updatetime;

    protected Integer status;

    /**
     * Primitive, so an unset value reads as 0 rather than null; the same holds for current_num,
     * num and stateInte.
     */
    protected int chapters;

    protected int current_num;

    protected int num;

    protected Long num_comment;

    protected Long num_fav;

    protected Long num_love;

    protected Integer if_love;

    protected Integer if_fav;

    protected Integer if_buy;

    protected Integer id_last;

    protected Integer id_next;

    /**
     * Both piclist and chapters_path hold ComicPicModel lists; the setters store the reference
     * they are given, and this class never reads the list contents.
     */
    protected List<ComicPicModel> piclist;

    protected List<ComicPicModel> chapters_path;

    /**
     * Public, and returned by getItemType, which the multi-item adapter uses to pick the view
     * type; it stays 0 until setItemType is called.
     */
    public int itemType;

    protected Integer vip;

    /**
     * coupon_num, coupon, noadtime, ifshowad, coupon_putnum and ifvipuser are private, unlike the
     * other fields, so subclasses reach them only through the accessors.
     */
    private Long coupon_num;

    protected Integer limitfree;

    private Long coupon;

    private Integer noadtime;

    private Integer ifshowad;
    private Long coupon_putnum;

    protected Integer if_close_auto;
    private Integer ifvipuser;
    /**
     * Raw download-state code that getState maps to DownState; a new object holds 0, which
     * getState reports as START.
     */
    protected int stateInte;

    public String getChapter() {
        return chapter;
    }

    public int getChapters() {
        return chapters;
    }

    public List<ComicPicModel> getChapters_path() {
        return chapters_path;
    }

    public Integer getComicid() {
        return comicid;
    }

    public Long getCoupon() {
        return coupon;
    }

    public Long getCoupon_num() {
        return coupon_num;
    }

    public Long getCoupon_putnum() {
        return coupon_putnum;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public int getCurrent_num() {
        return current_num;
    }

    public Long getId() {
        return id;
    }

    public Integer getId_last() {
        return id_last;
    }

    public Integer getId_next() {
        return id_next;
    }

    /**
     * Boxed getters like this one return null until set, so unboxing the result, as in getIf_buy()
     * == 1, throws NullPointerException on a record that was never filled.
     */
    public Integer getIf_buy() {
        return if_buy;
    }

    public Integer getIf_close_auto() {
        return if_close_auto;
    }

    public Integer getIf_fav() {
        return if_fav;
    }

    public Integer getIf_love() {
        return if_love;
    }

    public Integer getIfshowad() {
        return ifshowad;
    }

    public Integer getIfvipuser() {
        return ifvipuser;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    public Integer getLimitfree() {
        return limitfree;
    }

    public String getName() {
        return name;
    }

    public Integer getNoadtime() {
        return noadtime;
    }

    public int getNum() {
        return num;
    }

    public Long getNum_comment() {
        return num_comment;
    }

    public Long getNum_fav() {
        return num_fav;
    }

    public Long getNum_love() {
        return num_love;
    }

    public List<ComicPicModel> getPiclist() {
        return piclist;
    }

    public Integer getSort() {
        return sort;
    }

    /**
     * Maps the stored code to a DownState: 6 NONE, 3 STOP, 2 PAUSE, 0 START, 1 DOWN, 4 ERROR, -1
     * DELETE, 5 FINISH, -2 CACHE. Any other code, such as 7, falls out of the switch and is
     * reported as FINISH, the same as 5.
     */
    public DownState getState() {
        switch (getStateInte()) {
            case 6:
                return DownState.NONE;
            case 3:
                return DownState.STOP;
            case 2:
                return DownState.PAUSE;
            case 0:
                return DownState.START;
            case 1:
                return DownState.DOWN;
            case 4:
                return DownState.ERROR;
            case -1:
                return DownState.DELETE;
            case 5:
                return DownState.FINISH;
            case -2:
                return DownState.CACHE;
        }
        return DownState.FINISH;
    }

    public int getStateInte() {
        return stateInte;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getUpdatetime() {
        return updatetime;
    }

    public Integer getVip() {
        return vip;
    }


    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public void setChapters(int chapters) {
        this.chapters = chapters;
    }

    public void setChapters_path(List<ComicPicModel> chapters_path) {
        this.chapters_path = chapters_path;
    }

    public void setComicid(Integer comicid) {
        this.comicid = comicid;
    }

    public void setCoupon(Long coupon) {
        this.coupon = coupon;
    }

    public void setCoupon_num(Long coupon_num) {
        this.coupon_num = coupon_num;
    }

    public void setCoupon_putnum(Long coupon_putnum) {
        this.coupon_putnum = coupon_putnum;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public void setCurrent_num(int current_num) {
        this.current_num = current_num;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setId_last(Integer id_last) {
        this.id_last = id_last;
    }

    public void setId_next(Integer id_next) {
        this.id_next = id_next;
    }

    public void setIf_buy(Integer if_buy) {
        this.if_buy = if_buy;
    }

    public void setIf_close_auto(Integer if_close_auto) {
        this.if_close_auto = if_close_auto;
    }

    public void setIf_fav(Integer if_fav) {
        this.if_fav = if_fav;
    }

    public void setIf_love(Integer if_love) {
        this.if_love = if_love;
    }

    public void setIfshowad(Integer ifshowad) {
        this.ifshowad = ifshowad;
    }

    public void setIfvipuser(Integer ifvipuser) {
        this.ifvipuser = ifvipuser;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLimitfree(Integer limitfree) {
        this.limitfree = limitfree;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoadtime(Integer noadtime) {
        this.noadtime = noadtime;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setNum_comment(Long num_comment) {
        this.num_comment = num_comment;
    }

    public void setNum_fav(Long num_fav) {
        this.num_fav = num_fav;
    }

    public void setNum_love(Long num_love) {
        this.num_love = num_love;
    }

    public void setPiclist(List<ComicPicModel> piclist) {
        this.piclist = piclist;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    /**
     * Stores whatever code DownState.getState returns, so getState gives back the same constant
     * only if that code is one the switch above maps to it; a null state throws
     * NullPointerException here.
     */
    public void setState(DownState state) {
        setStateInte(state.getState());
    }

    /**
     * Accepts any int without a check; values the switch does not list are read back as FINISH.
     */
    public void setStateInte(int stateInte) {
        this.stateInte = stateInte;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

    @Override
    public String toString() {
        // Leaves out num_fav, if_fav, if_buy, id_last, id_next, vip, limitfree, if_close_auto and
        // the private coupon, ad and VIP-user fields, so log output does not show them.
        return "DBChapters{" +
                "id=" + id +
                ", comicid=" + comicid +
                ", chapter='" + chapter + '\'' +
                ", name='" + name + '\'' +
                ", sort=" + sort +
                ", createtime=" + createtime +
                ", updatetime=" + updatetime +
                ", status=" + status +
                ", chapters=" + chapters +
                ", current_num=" + current_num +
                ", num=" + num +
                ", num_comment=" + num_comment +
                ", num_love=" + num_love +
                ", if_love=" + if_love +
                ", piclist=" + piclist +
                ", chapters_path=" + chapters_path +
                ", itemType=" + itemType +
                ", stateInte=" + stateInte +
                '}';
    }


}
