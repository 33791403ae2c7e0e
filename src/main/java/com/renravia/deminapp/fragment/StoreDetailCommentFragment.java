/*
 * Declares an empty, deprecated fragment type with no members or behavior.
 */
package com.renravia.deminapp.fragment;

@Deprecated
public class StoreDetailCommentFragment {
}
