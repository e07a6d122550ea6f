package com.alnerio.apps.aizhuan.activity.partjob.fragment;

import com.alnerio.apps.aizhuan.activity.base.BaseFragment;

/**
 * 兼职选项卡
 */
public class IndexPartjobFragment extends BaseFragment{
}
