package mediation.util;

import com.zero.common.utils.SpUtil;

import java.util.Locale;
import java.util.Set;

import mediation.data.AdEvent;

/**
 * Drops native ads whose title, description or brand holds one of the sensitive keywords from
 * the synced media config.
 */
public class AdFilter {
    public static boolean isFiltered(AdEvent item) {
        Set<String> keywords = SpUtil.getInstance().getStringSet("sensitive_keywords", null);
        if (keywords == null || item == null) {
            return false;
        }
        String text = (item.title + " " + item.desc + " " + item.brand).toLowerCase(Locale.ROOT);
        for (String keyword : keywords) {
            if (keyword != null && !keyword.isEmpty() && text.contains(keyword.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
