/*
 * Null-safe checks for empty strings and collections. For strings, TextUtils treats both null and
 * "" as empty.
 */
package mediation.util;

import android.text.TextUtils;

import java.util.Collection;

public class EmptyChecks {

    public static boolean isStringEmpty(String string) {
        return TextUtils.isEmpty(string);
    }

    /**
     * A null collection counts as empty.
     */
    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.size() == 0;
    }

    public static boolean isStringNotEmpty(String string) {
        return !TextUtils.isEmpty(string);
    }

    public static boolean isCollectionNotEmpty(Collection<?> collection) {
        return collection != null && collection.size() > 0;
    }

}
