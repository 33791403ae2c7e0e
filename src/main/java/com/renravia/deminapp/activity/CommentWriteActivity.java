/*
 * An empty activity marked deprecated, adding nothing to BaseActivity.
 */
package com.renravia.deminapp.activity;

@Deprecated
public class CommentWriteActivity extends BaseActivity {

}
