/*
 * Holds shared default values; EMPTY is a public, non-final string field.
 */
package mediation.config;

/**
 * 默认的参数
 */
public class Defaults {

    public static String EMPTY = "";
}
