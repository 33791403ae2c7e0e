package com.rallemex.gateway.handdevice;

/**
 * 扫描空桶入库
 */
public class EmptyBarrelInRsp extends EmptyBarrelOutRsp {

}
