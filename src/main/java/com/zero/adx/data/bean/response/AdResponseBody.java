package com.zero.adx.data.bean.response;

import java.util.List;

/**
 * Answer of an own-ad request; code 0 is success.
 */
public class AdResponseBody {
    public int code;
    public String msg;
    public String rid;
    public List<AdBean> ads;
}
