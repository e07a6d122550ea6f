package com.alnerio.apps.aizhuan.activity.igame.fragment;

import com.alnerio.apps.aizhuan.activity.base.BaseFragment;

/**
 * 游戏选项卡
 */
public class IndexIgameFragment extends BaseFragment{
}
