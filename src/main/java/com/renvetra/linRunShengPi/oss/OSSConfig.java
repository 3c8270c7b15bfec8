/*
 * Deprecated static holder for one set of upload settings; OSSHelper reads from OSSParamsManager
 * instead, which keeps one parameter set per URL.
 */
package com.renvetra.linRunShengPi.oss;

@Deprecated
public class OSSConfig {

	// 以杭州为例，其它region请按实际情况填写
	public static String endpoint = "http://oss-cn-hangzhou.aliyuncs.com";
	public static String accessKeyId;
	public static String secretKeyId;
	public static String securityToken;
	public static String bucketName = "static01-example";
	public static String host;
	public static String baseObjectKey;
	public static long expire;

}
