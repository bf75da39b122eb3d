package com.solsabex.freemanga.bean.comic;

import com.solsabex.freemanga.bean.db.ComicPicModel;

import java.util.List;

public class PreviewComicChapterEntity {
    // Chapter name and pages of the previewed chapter (ComicPreviewFragment).
    private String name;
    private List<ComicPicModel> piclist;

    public String getName() {
        return name;
    }

    public List<ComicPicModel> getPiclist() {
        return piclist;
    }
}
