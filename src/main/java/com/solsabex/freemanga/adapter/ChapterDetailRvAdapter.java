package com.solsabex.freemanga.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solsabex.freemanga.R;
import com.solsabex.freemanga.bean.comic.ChapterListModel;

import java.util.List;

/**
 * Chapter list: item type 4 is a row of the catalogue dialog (title and like count), type 12 a
 * cell of the reader's chapter grid. The chapter being read and the selected chapter are shown
 * selected. Once the selected chapter is found in the data, its position is reported to the locate
 * listener so the list can scroll to it.
 */
public class ChapterDetailRvAdapter extends BaseMultiItemQuickAdapter<ChapterListModel, BaseViewHolder> {
    private long currentChapterId = -1;
    private long selectedChapterId = -1;
    private int selectedPosition = -1;
    private OnLocateListener onLocateListener;

    public ChapterDetailRvAdapter(List<ChapterListModel> data, Context context) {
        super(data);
        addItemType(4, R.layout.item_chapter_detail);
        addItemType(12, R.layout.item_chapter_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterListModel item) {
        boolean current = item.getId() != null
                && (item.getId() == currentChapterId || item.getId() == selectedChapterId);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.getView(R.id.tv_title).setSelected(current);
        helper.addOnClickListener(R.id.rl_root, R.id.tv_title);
        if (helper.getItemViewType() == 4) {
            helper.setText(R.id.tv_goodnum, item.getNum_love() == null ? "0" : item.getNum_love() + "");
            helper.getView(R.id.iv_good).setSelected(item.getIf_love() != null && item.getIf_love() == 1);
            helper.addOnClickListener(R.id.iv_good);
        }
    }

    @Override
    public void setNewData(List<ChapterListModel> data) {
        super.setNewData(data);
        locate();
    }

    public void setCurrentChapterId(long chapterId) {
        currentChapterId = chapterId;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedChapterId(int chapterId) {
        selectedChapterId = chapterId;
        locate();
    }

    /**
     * Takes the selected chapter's position in the current data (-1 while it is not there) and
     * reports it to the locate listener when found.
     */
    private void locate() {
        if (selectedChapterId == -1) {
            return;
        }
        selectedPosition = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getId() != null && getData().get(i).getId() == selectedChapterId) {
                selectedPosition = i;
            }
        }
        if (selectedPosition >= 0 && onLocateListener != null) {
            onLocateListener.onLocate(selectedPosition);
        }
    }

    public long getSelectedChapterId() {
        return selectedChapterId;
    }

    public void setOnLocateListener(OnLocateListener listener) {
        onLocateListener = listener;
    }

    public interface OnLocateListener {
        void onLocate(int position);
    }
}
