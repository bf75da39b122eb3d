/*
 * Groups filter options into four lists: category, end, free and sort. Nothing here initializes
 * them, so any of them may be null.
 */
package com.solsabex.freemanga.bean.comic;

import java.util.List;

public class CatregroyModel {
    private List<CategroyChannelModel> category;
    private List<CategroyChannelModel> end;
    private List<CategroyChannelModel> free;
    private List<CategroyChannelModel> sort;

    public List<CategroyChannelModel> getCategory() {
        return category;
    }

    public List<CategroyChannelModel> getEnd() {
        return end;
    }

    public List<CategroyChannelModel> getFree() {
        return free;
    }

    public List<CategroyChannelModel> getSort() {
        return sort;
    }
}
