/*
 * Adds nothing to LinearLayoutManager; its one constructor gives the default vertical layout.
 */
package com.solsabex.freemanga.adapter.base;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * LinearLayoutManager of the reader's page list.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }
}
