package com.ch999.topic.view.fragment;

import com.ch999.baseres.BaseFragment;

/** Page of the pick-up stores ("自提点") in the store screen's pager; the pager does not show it at present. */
public class TopicZDTFragment extends BaseFragment {
}
