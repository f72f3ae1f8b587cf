package com.syvetor.basis.componentprovider.settings.bean;

/**
 * 服务端下发的设置，交给主业务服务
 */
public class Settings {
}
