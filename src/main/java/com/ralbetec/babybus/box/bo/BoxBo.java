package com.ralbetec.babybus.box.bo;

import com.ralbetec.babybus.base.SYBo;
import com.ralbetec.babybus.box.BoxConst;

/**
 * 盒子业务基类
 */
public class BoxBo extends SYBo implements BoxConst {
}
