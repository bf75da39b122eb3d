/*
 * Tells DiffUtil whether two home-list entries are the same item and whether their contents
 * changed. Identity comes from the bean's category type plus its sort index, and content from its
 * big and small picture fields. In both checks, headers, items of type 24 and any pair whose bean
 * data throws while being read count as equal.
 */
package com.solsabex.freemanga.adapter.diffutil;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import com.solsabex.freemanga.bean.comic.PreloadHomeModel;

public class DiffCallback extends DiffUtil.ItemCallback<PreloadHomeModel> {

    @Override
    public boolean areItemsTheSame(@NonNull PreloadHomeModel oldItem, @NonNull PreloadHomeModel newItem) {
        boolean result = true;
        try {
            // headers and type-24 items always count as the same
            if (!oldItem.isHeader && !newItem.isHeader && oldItem.getItemType() != 24 && newItem.getItemType() != 24) {
                // The new category type is turned into a string before equals, so values match by
                // their text. A null old value or a null bean throws, and the catch below leaves
                // result true.
                if (!oldItem.getBean().getCategoryType().equals("" + newItem.getBean().getCategoryType()) || oldItem.getBean().getIndexsort() != newItem.getBean().getIndexsort()
                        ) {
                    result = false;
                }
            }
        } catch (Exception e) {
            // missing data keeps the default result
        }

        return result;
    }

    @Override
    public boolean areContentsTheSame(@NonNull PreloadHomeModel oldItem, @NonNull PreloadHomeModel newItem) {
        boolean result = true;
        try {
            // headers and type-24 items always count as the same
            if (!oldItem.isHeader && !newItem.isHeader && oldItem.getItemType() != 24 && newItem.getItemType() != 24) {
                // Objects.equals treats two null pictures as equal, so only a real change in
                // either picture field marks the row as changed.
                if (!Objects.equals(oldItem.getBean().getBigpic(), newItem.getBean().getBigpic()) || !Objects.equals(oldItem.getBean().getPic(), newItem.getBean().getPic())) {
                    result = false;
                }
            }
        } catch (Exception e) {
            // missing data keeps the default result
        }
        return result;
    }

    @Override
    public Object getChangePayload(@NonNull PreloadHomeModel oldItem, @NonNull PreloadHomeModel newItem) {
        // A null payload makes the adapter rebind the whole row whenever areContentsTheSame
        // returns false.
        return null;
    }
}
