package com.elneza.reader.lemengreader.bean;

/**
 * 章节点击统计（statis/chapter/click）的响应，应用不读其内容
 */
public class ChpClickStatisticsEntity {
}
