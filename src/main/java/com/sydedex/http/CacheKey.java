/*
 * Cache-key contract: implementers write their identity into a MessageDigest, using the shared
 * UTF-8 charset.
 */
package com.sydedex.http;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * http 的缓存key接口
 *
 */
public interface CacheKey {

    Charset charset = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
