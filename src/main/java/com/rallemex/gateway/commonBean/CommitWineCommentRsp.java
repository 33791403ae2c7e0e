package com.rallemex.gateway.commonBean;

import com.rallemex.gateway.BaseResponse;

/**
 * 提交酒评论响应包
 */
public class CommitWineCommentRsp extends BaseResponse {

}
