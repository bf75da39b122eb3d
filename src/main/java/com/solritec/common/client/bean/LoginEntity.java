/*
 * Holds one user's login session and profile as a plain mutable bean: the access and refresh
 * tokens with their expiry values, the login and expiry timestamps, and profile fields such as
 * nick, icon, phone and level. Every getter and setter reads or writes its field directly, with no
 * checks or conversion.
 */
package com.solritec.common.client.bean;

public class LoginEntity{

	private String uid;
	private String icon;
	private String accessToken;
	private String nick;
	/**
	 * A primitive long, so it reads 0 until set, unlike the boxed Integer fields below, which read
	 * null.
	 */
	private long expiresIn;
	private String refreshToken;
	private long timestamp_login;//登入时间
	private long timestamp_expires;//token过期时间
	private String sex;
	private String phoneNum;
	private String signature;
	private String vipendday;
	/**
	 * This field and the next two are boxed, so they stay null when never set; unboxing one of
	 * them into an int would then throw NullPointerException.
	 */
	private Integer ifBindPhone;
	private Integer status;
	private Integer level;//用户等级

	public String getAccessToken() {
		return accessToken;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public String getIcon() {
		return icon;
	}

	public Integer getIfBindPhone() {
		return ifBindPhone;
	}

	public Integer getLevel() {
		return level;
	}

	public String getNick() {
		return nick;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getSex() {
		return sex;
	}

	/**
	 * getSign and getSignature return the same field, and setSign and setSignature both overwrite
	 * it, so whichever setter runs last wins.
	 */
	public String getSign() {
		return signature;
	}

	public String getSignature() {
		return signature;
	}

	public Integer getStatus() {
		return status;
	}

	public long getTimestamp_expires() {
		return timestamp_expires;
	}

	public long getTimestamp_login() {
		return timestamp_login;
	}

	public String getUid() {
		return uid;
	}

	public String getVipendday() {
		return vipendday;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIfBindPhone(Integer ifBindPhone) {
		this.ifBindPhone = ifBindPhone;
	}

	public void setLevel(Integer level) {
		this.level = level;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSign(String signature) {
		this.signature = signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setTimestamp_expires(long timestamp_expires) {
		this.timestamp_expires = timestamp_expires;
	}

	public void setTimestamp_login(long timestamp_login) {
		this.timestamp_login = timestamp_login;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setVipendday(String vipendday) {
		this.vipendday = vipendday;
	}

	@Override
	public String toString() {
		// Only uid, icon, accessToken, nick, expiresIn and refreshToken are printed; the
		// timestamps and the other profile fields are left out. expiresIn is quoted like a string
		// although it is a long.
		return "LoginEntity{" +
                "uid='" + uid + '\'' +
                ", icon='" + icon + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", nick='" + nick + '\'' +
                ", expiresIn='" + expiresIn + '\'' +
                ", refreshToken='" + refreshToken + '\'' +
                '}';
	}
}
