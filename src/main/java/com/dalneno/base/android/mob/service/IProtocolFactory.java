package com.dalneno.base.android.mob.service;

import com.dalneno.base.android.mob.service.impl.ProtocolWrap;

//协议处理需要返回的都是ProtocolWrap
public interface IProtocolFactory{
    //获取检查客户端更新的协议
    public ProtocolWrap checkClientUpdateDownload();
    
    
}
