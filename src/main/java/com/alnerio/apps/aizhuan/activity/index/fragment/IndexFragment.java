package com.alnerio.apps.aizhuan.activity.index.fragment;

import com.alnerio.apps.aizhuan.activity.base.BaseFragment;

/**
 * 首页选项卡
 */
public class IndexFragment extends BaseFragment{
}
