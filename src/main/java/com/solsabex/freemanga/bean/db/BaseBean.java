package com.solsabex.freemanga.bean.db;

import java.io.Serializable;

/**
 * Base of the stored beans, so they can travel in Intents and Bundles.
 */
public class BaseBean implements Serializable {
}
