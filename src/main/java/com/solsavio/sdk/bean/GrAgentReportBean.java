package com.solsavio.sdk.bean;

/** 代理上报数据 */
public class GrAgentReportBean {
}
