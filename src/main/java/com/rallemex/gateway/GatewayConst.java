/*
 * Gateway constants: server addresses, the secret appended before MD5 in createCheckCode, the DES
 * on/off flag, and the DES key and IV.
 */
package com.rallemex.gateway;

public class GatewayConst {

	
	/** 正式服务器地址 **/
	public static String ONLINE_SERVER_URL = "http://203.0.113.1:8080/";


	/** 测试服务器地址 **/
	public static String TEST_SERVER_URL = "http://203.0.113.2:9101/dataserver/";
	


	
	public static String KEY = "CHECK_KEY_PLACEHOLDER";		//md5校验的密钥

	public static boolean sUseDes = true;

	/** des加密的key和iv */
	public static final String DES_KEY = "KEY_HERE";
	public static final String DES_IV = "IV__HERE";
}
