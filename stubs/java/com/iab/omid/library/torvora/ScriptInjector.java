// Stand-in for the IAB Open Measurement SDK 1.3 (partner build com.iab.omid.library.torvora, not served):
// puts the OM service script into an ad's HTML, at the start of its head (or html, or document).
package com.iab.omid.library.torvora;

import java.util.Locale;

public final class ScriptInjector {

    public static String injectScriptContentIntoHtml(String scriptContent, String html) {
        if (scriptContent == null || scriptContent.isEmpty()) {
            throw new IllegalArgumentException("Script content is empty");
        }
        if (html == null || html.isEmpty()) {
            throw new IllegalArgumentException("HTML is empty");
        }
        String tag = "<script type=\"text/javascript\">" + scriptContent + "</script>";
        String lower = html.toLowerCase(Locale.ROOT);
        int at = insertionPoint(lower, "<head");
        if (at < 0) {
            at = insertionPoint(lower, "<html");
        }
        if (at < 0) {
            at = 0;
        }
        return html.substring(0, at) + tag + html.substring(at);
    }

    /** Just after the opening tag's '>', or -1 when the tag is absent. */
    private static int insertionPoint(String lowerHtml, String openTag) {
        int start = lowerHtml.indexOf(openTag);
        if (start < 0) {
            return -1;
        }
        int end = lowerHtml.indexOf('>', start);
        return end < 0 ? -1 : end + 1;
    }
}
