package com.huawei.hicloud.event;

/**
 * 业务流程的基类，负责对依赖的事件进行注册
 */
public abstract class Flow {
  /**
   * 注册事件
   *
   * @param dispatcher 事件分发器
   */
  public abstract void register(Dispatcher dispatcher);
}
