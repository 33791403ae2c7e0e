package com.rallemex.gateway.commonBean;

import com.rallemex.gateway.BaseResponse;

/**
 * 提交商家评论响应包
 */
public class CommitStoreCommentRsp extends BaseResponse {

}
