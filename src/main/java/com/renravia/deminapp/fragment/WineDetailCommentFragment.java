package com.renravia.deminapp.fragment;

/**
 *  deprecated
 */
@Deprecated
public class WineDetailCommentFragment {
}
