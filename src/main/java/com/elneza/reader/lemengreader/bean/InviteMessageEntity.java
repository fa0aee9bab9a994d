package com.elneza.reader.lemengreader.bean;

/**
 * 邀请信息，member/invite/list 的 data
 */
public class InviteMessageEntity {
}
