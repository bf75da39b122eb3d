package com.zero.common.interfacz;

import com.zero.common.widget.WrapTadView;

/**
 * view {广告渲染View用到的接口声明}
 *
 */
public interface IadView {

    //渲染
    void show(WrapTadView container);
}
