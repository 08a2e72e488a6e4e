/*
 * Names the two categories a flash sale can belong to.
 */
package com.valbelor.app.homebeauty.seckill.model;

import java.io.Serializable;

/**
 * 秒杀种类
 */

public enum  SeckillType implements Serializable{
    LIFE, //生活
    MEDICAL //医疗
}
