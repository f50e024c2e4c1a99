/*
 * Pairs three integer ids with a BaseFragment subclass to describe one item. The class is stored,
 * not an instance, so the caller must create the fragment.
 */
package com.bradetix.and.driverside.baidu;

import com.bradetix.and.driverside.view.base.BaseFragment;

public class ItemInfo {

    //图标、名字、描述、指定的Fragment
    public int titleIconId;
    public int titleId;
    public int descId;
    public Class<? extends BaseFragment> clazz;

    public ItemInfo(int titleIconId, int titleId, int descId, Class<? extends BaseFragment> clazz) {
        this.titleIconId = titleIconId;
        this.titleId = titleId;
        this.descId = descId;
        this.clazz = clazz;
    }
}
